/*
 * Builds playback metadata for every feed item concurrently and hands the results to the callback
 * once all finish, in item order. A null item list yields an empty list.
 */
package player

import app.audio2.PlayerControl
import br.p0_2
import com.alrelio.diamondcore.base.data.model.FeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LiveMetadataCoroutine(
    private val items: List<FeedItem>?,
    private val callback: (List<PlayerControl.MediaItem.Metadata?>) -> Unit,
    private val repository: PlayerViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val results = items.orEmpty()
            .map { item ->
                scope.async(p0_2.b) {
                    repository.buildMetadata(item.feedItemId, item)
                }
            }
            .awaitAll()

        // If any build throws, awaitAll rethrows and the callback is never called.
        callback(results)
    }
}
