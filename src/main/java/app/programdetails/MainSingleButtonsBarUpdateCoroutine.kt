package app.programdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardSeriesPresenterImpl.mainSingleButtonsBarUpdateCoroutine() {
    try {
        withContext(Dispatchers.Main) {
            // Runs nothing when selectedItems is empty.
            for (programDetailsActions in selectedItems) {
                // The first flag is always false. The second is true only when a title is present.
                programDetailsActions.updateButtons(false, programSelector.title != null, programSelector.title, programSelector.nextItem, programSelector.nextItem?.location)
                programDetailsActions.showLocations(loadedItems)
            }
        }
    } catch (ignored: Exception) {
    }
}
