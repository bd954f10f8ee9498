/*
 * Loads positioning help off the main thread: PositioningFetch builds the MeshHelp on
 * Dispatchers.IO, then its positioning value is written to the view model's positioningData in the
 * caller's context.
 */
package ui.help.positioning

import kotlinx.coroutines.Dispatchers
import positioning.PositioningViewModel
import kotlinx.coroutines.withContext
import timber.log.Timber

class PositioningLoad(private val viewModel: PositioningViewModel, private val address: String?, private val language: String) {

    suspend fun invokeSuspend() {
        // Any failure is logged and leaves viewModel.positioningData unchanged.
        try {
            val help = withContext(Dispatchers.IO) {
                PositioningFetch(address, viewModel, language).invokeSuspend()
            }

            viewModel.positioningData.value = help.positioning

        } catch (e: Exception) {
            Timber.e(e)
        }
    }


}
