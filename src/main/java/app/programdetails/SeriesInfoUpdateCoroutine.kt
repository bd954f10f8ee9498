package app.programdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardSeriesPresenterImpl.seriesInfoUpdateCoroutine() {
    try {
        withContext(Dispatchers.Main) {
            // Filter calls are skipped when filter is null, but the view update still runs
            // afterwards.
            filter?.setProgramId(programSelector.title)
            filter?.setProgram(programSelector.nextItem?.id, programSelector.nextItem?.location, seasonLocation, dateLocation, null)
            view?.showLocations(programSelector.nextItem?.id, programSelector.nextItem?.location, seasonLocation, null)
        }
    } catch (ignored: Exception) {
    }
}
