/*
 * Refreshes the season holder's buttons from the current title and next item on the main thread,
 * ignoring any exception.
 */
package app.programdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardSeriesPresenter.seriesButtonsBarUpdateCoroutine() {
    try {
        withContext(Dispatchers.Main) {
            // Does nothing when seasonHolder is null.
            seasonHolder?.apply {
                updateButtons(false, true, state.title, state.nextItem, state.nextItem?.firstLocation())
            }
        }
    } catch (ignored: Exception) {
    }
}
