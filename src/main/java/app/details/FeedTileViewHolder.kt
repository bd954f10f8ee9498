/*
 * Binds a feed tile by giving its view a fresh main-thread coroutine scope, the section and the
 * item. On recycle it cancels that scope and releases the view. The view must implement
 * ContentView for Section and FeedItem or the casts throw, and prepare leaves the tile untouched.
 */
package app.details

import android.view.View
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Section
import fragments.ContentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class FeedTileViewHolder(view: View) : BaseViewHolder(view) {
    private var collectionJob: CoroutineScope? = null

    override fun prepare() {
    }

    override fun unbind() {
        collectionJob?.cancel()

        @Suppress("UNCHECKED_CAST")
        (itemView as ContentView<Section, FeedItem>).release()
    }

    fun bind(section: Section, feedItem: FeedItem) {
        // SupervisorJob keeps one failing child from cancelling the rest of the scope.
        collectionJob = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        @Suppress("UNCHECKED_CAST")
        (itemView as ContentView<Section, FeedItem>).showContent(
            collectionJob!!,
            section,
            feedItem
        ) {

        }
    }
}
