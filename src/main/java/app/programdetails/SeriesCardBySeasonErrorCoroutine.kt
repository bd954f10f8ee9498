/*
 * Passes a failed by-season series card load to handleError on the main thread as one message;
 * exceptions are swallowed.
 */
package app.programdetails

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardSeriesPresenter.seriesCardBySeasonErrorCoroutine(t: Throwable, endpoint: PlatformApiEndpoint?) {
    try {
        withContext(Dispatchers.Main) {
            // String concatenation renders a null throwable message, title or endpoint as the text
            // null.
            handleError("onSeriesCardBySeasonError: t=" + t.message + ", seriesId=" + state.title + ", endpoint=" + endpoint)
        }
    } catch (ignored: Exception) {
    }
}
