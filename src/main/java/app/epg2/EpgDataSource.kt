/*
 * Caches channel EPG lists in an LruCache of at most 20 channel ids, each stored with the start
 * time it was fetched for. A null channel id returns null without fetching.
 */
package app.epg2

import android.util.LruCache
import android.util.Pair
import com.alrelio.diamondcore.base.data.model.FeedItem

object EpgDataSource {

    val cache = LruCache<String, Pair<Long, List<FeedItem>>>(20)

    suspend fun getEpg(
        channelId: String?,
        startTime: Long,
        endTime: Long
    ): List<FeedItem>? {
        return channelId?.let {
            val cached = cache[channelId]
            // A cached entry is only reused for the same start time
            if (cached != null && cached.first != null && cached.first == startTime) {
                cached.second
            } else {
                // The end time is not checked, so a call with the same start time but a different
                // end returns the cached list.
                cache.remove(channelId)
                ChannelEpgInteractor2().getEpg(channelId, startTime, endTime).also {
                    // A null result leaves no entry, so the next call fetches again.
                    if (it == null) {
                        cache.remove(channelId)
                    } else {
                        cache.put(channelId, Pair(startTime, it))
                    }
                }
            }
        }
    }
}
