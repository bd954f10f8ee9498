package wishlist

import app.feed.ui.FeedItemFormatter
import com.alrelio.diamondcore.base.data.model.WishProgram
import com.alrelio.diamondcore.wishlist.network.WishListRequest
import datastore.PersonalDataStore

/**
 * The user's wish list: the programs and series recorded from the cards, by id, filled from the
 * personal-data service and emptied at logout.
 */
class WishListManager private constructor() {

    val repository = PersonalDataStore("WishListDataManager")

    /** The wish list read as programs by id. */
    val wishList = WishList()

    inner class WishList {
        /** The wish-listed programs by id; entries of another kind are skipped. */
        fun list(): Map<String, WishProgram> {
            val programs = LinkedHashMap<String, WishProgram>()
            for ((key, entry) in repository.snapshot()) {
                if (key is String && entry is WishProgram) programs[key] = entry
            }
            return programs
        }
    }

    /**
     * Toggles a program or series ("program" or "series") in the wish list, as the card's wish
     * button does: one not in it is recorded with the channel it was seen on and the time of
     * recording, one in it is taken out. A null id records nothing.
     */
    fun recordEvent(id: String?, type: String, channelId: String?) {
        if (id == null) return
        if (repository.items.containsKey(id)) {
            repository.remove(id)
        } else {
            val date = FeedItemFormatter.formatTimestampAt(System.currentTimeMillis(), 0L) ?: ""
            repository.put(id, WishProgram(id, type, channelId, date))
        }
        // The personal-data service keeps the wish list in one piece, so the whole list is sent.
        repository.publish(WishListRequest(ArrayList(wishList.list().values), repository.getCurrent(), 0))
    }

    companion object {
        private var instance: WishListManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): WishListManager = instance ?: WishListManager().also { instance = it }
    }
}
