package ui.help.positioning

import br.p0_2
import kotlinx.coroutines.withContext
import rs.a_2

class PositioningLoad(private val viewModel: PositioningViewModel, private val address: String, private val language: String) {

    suspend fun invokeSuspend() {
        // Any failure is logged and leaves viewModel.positioning unchanged.
        try {
            val help = withContext(p0_2.b) {
                PositioningFetch(address, viewModel, language).invokeSuspend()
            }

            viewModel.positioning.value = help.positioning

        } catch (e: Exception) {
            a_2.a.b(e)
        }
    }


}
