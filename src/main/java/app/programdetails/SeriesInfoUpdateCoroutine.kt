/*
 * On the main thread, pushes the title, the next item's id and first location, seasonLocation and
 * dateLocation into filter, then shows those locations in view; exceptions are swallowed.
 */
package app.programdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardSeriesPresenter.seriesInfoUpdateCoroutine() {
    try {
        withContext(Dispatchers.Main) {
            filter?.setProgramId(state.title)
            filter?.setProgram(state.nextItem?.id, state.nextItem?.firstLocation(), seasonLocation, dateLocation, null)
            // Skipped when view is null.
            view?.showLocations(state.nextItem?.id, state.nextItem?.firstLocation(), seasonLocation, null)
        }
    } catch (ignored: Exception) {
    }
}
