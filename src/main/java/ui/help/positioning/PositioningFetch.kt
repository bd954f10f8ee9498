/*
 * Builds help content for the positioning screen by giving a MeshHelp builder the address, the
 * shared coroutine state, the view model's application and the language.
 */
package ui.help.positioning

import com.alrelio.wifimeshlib.help.MeshHelp
import positioning.PositioningViewModel
import util.coroutine.CoroutineUtilsKt

class PositioningFetch(private val address: String?, private val viewModel: PositioningViewModel, private val language: String) {

    suspend fun invokeSuspend(): MeshHelp {

        return MeshHelp.Builder()
            .withUrl(address, CoroutineUtilsKt.sharedState, viewModel.getApplication(), language)
            .build()
    }


}
