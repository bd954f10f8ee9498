package app.programdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardSeriesPresenterImpl.seriesButtonsBarUpdateCoroutine() {
    try {
        withContext(Dispatchers.Main) {
            seasonHolder?.apply {
                // Unlike the main bar, the title flag is always true here. Does nothing without
                // seasonHolder.
                updateButtons(false, true, programSelector.title, programSelector.nextItem, programSelector.nextItem?.location)
            }
        }
    } catch (ignored: Exception) {
    }
}
