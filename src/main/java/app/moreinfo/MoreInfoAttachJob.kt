/*
 * Binds a more-info tile by looking the item's id up through SharedEpg. With no cached item, the
 * passed item is bound at once; otherwise MoreInfoLoadJob binds the cached one.
 */
package app.moreinfo

import com.alrelio.diamondcore.base.data.model.FeedItem
import epg.SharedEpg
import hub.MoreInfoViewHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MoreInfoAttachJob(
    private val scope: CoroutineScope,
    private val item: FeedItem,
    private val holder: MoreInfoTileViewHolder,
    private val info: MoreInfoViewHandler
) {
    suspend fun run() {
        val url = item.id
        
        SharedEpg.getFeedItem(scope, url) { cachedItem ->
            if (cachedItem == null) {
                holder.bindItem(info, item)
            } else {
                // The callback only launches the load job and does not wait for it.
                scope.launch {
                    MoreInfoLoadJob(cachedItem, holder, info).run()
                }
            }
        }
    }
}
