/*
 * Adapts the presenter and view that TileHost builds lazily to the ContentView contract for a
 * Section and its FeedItem. showContent attaches the view to the presenter and then asks the
 * presenter for metadata from the section's tile source and enabled flag. Progress and error calls
 * go straight to the view, and release refreshes the presenter before unbinding the view.
 */
package app.tile

import android.content.Context
import android.view.View
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Section
import fragments.ContentView
import kotlinx.coroutines.CoroutineScope
import tile.TileDataPresenter2

open class SectionTile<P : TileDataPresenter2<*>, PV : BaseTileView<*>>(
    context: Context,
    sourceView: View,
    tileShape: Int,
    useFixedSize: Boolean,
    showDebug: Boolean,
    adjustImageSize: Boolean
) : TileHost<P, PV>(
    context,
    sourceView,
    tileShape,
    useFixedSize,
    showDebug,
    adjustImageSize
), ContentView<Section, FeedItem> {

    final override fun showContent(scope: CoroutineScope, model: Section, data: FeedItem?, resultFunc: () -> Unit) {
        val presenter = getPresenter()
        val view = getView()
        // The cast is needed because P is only known as TileDataPresenter2<*>, and attachView
        // needs the concrete view type.
        @Suppress("UNCHECKED_CAST")
        (presenter as TileDataPresenter2<PV>).attachView(view)
        // data may be null. resultFunc reaches the presenter only inside SectionBindCallback, so
        // when it runs is up to the presenter.
        presenter.getMetadata(scope, data, null, model.getTileSource(), model.isTileEnabled, SectionBindCallback(resultFunc))
    }

    override fun showProgress() = getView().showProgress()

    override fun hideProgress() = getView().hideProgress()

    override fun showError(message: String?) = getView().showError(message)

    /**
     * Both getters create their objects on first access, so calling release before showContent
     * still builds the presenter and view.
     */
    final override fun release() {
        getPresenter().refresh()
        resetView()
    }

    /**
     * Wraps resultFunc and forwards each invoke to it unchanged.
     */
    private class SectionBindCallback(private val callback: () -> Unit) : () -> Unit {
        override fun invoke() {
            callback.invoke()
        }
    }
}
