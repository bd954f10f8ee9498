/*
 * On the main thread, refreshes the buttons of each selectedItems entry from current state and
 * gives it loadedItems; any exception is swallowed.
 */
package app.programdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardSeriesPresenter.mainSingleButtonsBarUpdateCoroutine() {
    try {
        withContext(Dispatchers.Main) {
            for (programDetailsActions in selectedItems) {
                // The second argument is true only when a title is set.
                programDetailsActions?.updateButtons(false, state.title != null, state.title, state.nextItem, state.nextItem?.firstLocation())
                programDetailsActions?.showLocations(loadedItems)
            }
        }
    } catch (ignored: Exception) {
    }
}
