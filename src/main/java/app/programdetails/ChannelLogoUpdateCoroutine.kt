package app.programdetails

import app.feed.ui.FeedItemFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardSeriesPresenterImpl.channelLogoUpdateCoroutine() {
    try {
        withContext(Dispatchers.Main) {
            // Does nothing without an attached view. A missing nextItem passes a null location.
            view?.apply {
                setChannel(FeedItemFormatter.getPlayableAsset(programSelector.nextItem?.location))
            }
        }
    } catch (ignored: Exception) {
    }
}
