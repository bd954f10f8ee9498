/*
 * Builds a Leanback row of channel cards from the repository's filtered channels and appends it to
 * the given rows adapter. Channel ids are read on the IO dispatcher. The card adapter is then
 * created, stored on the fragment, and wrapped in the row.
 */
package app.player.related

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import app.resources4.StyleIds
import app.tv.cards.ChannelCardPresenter
import app.tv.cards.ChannelId
import com.alrelio.diamondcore.ui.player.tv.PlayerFragmentForTelevision
import epg.ChannelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun relatedVideosRowCoroutine(
    fragment: PlayerFragmentForTelevision,
    mRowsAdapter: ArrayObjectAdapter
) {
    // A failure while loading the channels leaves the row out
    val channelIds: List<ChannelId>? = try {
        withContext(Dispatchers.IO) {
            // Channels without an epgId are dropped, so three channels with one lacking an epgId
            // give two cards.
            ChannelRepository.INSTANCE.filteredChannels
                .mapNotNull { it.epgId?.let { epgId -> ChannelId(epgId) } }
        }
    } catch (e: Exception) {
        null
    }

    val relatedVideosRow: ListRow? = channelIds?.let {
        // Context is null when the fragment is not attached, and then no row is built.
        val context = fragment.context
        if (context != null && it.isNotEmpty()) {
            // This replaces the fragment's adapter on every call, and the new row shares that same
            // instance.
            fragment.rowsAdapter = ArrayObjectAdapter(
                ChannelCardPresenter(context, StyleIds.AppTheme_Leanback_SquareBigCard)
            )
            for (id in it) {
                fragment.rowsAdapter?.add(id)
            }
            ListRow(null, fragment.rowsAdapter)
        } else null
    }

    relatedVideosRow?.let { mRowsAdapter.add(it) }
}
