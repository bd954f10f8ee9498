package ui.help.positioning

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PositioningLoad(private val viewModel: PositioningViewModel, private val address: String, private val language: String) {

    suspend fun invokeSuspend() {
        // Any failure is logged and leaves viewModel.positioning unchanged.
        try {
            val help = withContext(Dispatchers.IO) {
                PositioningFetch(address, viewModel, language).invokeSuspend()
            }

            viewModel.positioning.value = help.positioning

        } catch (e: Exception) {
            Timber.e(e)
        }
    }


}
