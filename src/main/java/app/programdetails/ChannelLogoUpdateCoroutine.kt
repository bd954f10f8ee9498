/*
 * Sets the view's channel from the next item's first location on the main thread, silently
 * dropping any exception.
 */
package app.programdetails

import app.feed.ui.FeedItemFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardSeriesPresenter.channelLogoUpdateCoroutine() {
    try {
        withContext(Dispatchers.Main) {
            // Does nothing while view is null.
            view?.apply {
                setChannel(FeedItemFormatter.getPlayableAsset(state.nextItem?.firstLocation()))
            }
        }
    } catch (ignored: Exception) {
    }
}
