/*
 * Builds a MeshHelp on the IO dispatcher from the type, shared state, application and MAC, then
 * publishes its leds into the view model's ledStates. Any other failure is only logged and leaves
 * ledStates unchanged.
 */
package app.dalrivo

import com.alrelio.wifimeshlib.help.MeshHelp

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

import util.coroutine.CoroutineUtilsKt.Companion.sharedState

suspend fun loadLedsHelp(
    viewModel: LedsViewModel,
    type: String?,
    mac: String
) {
    try {
        val help = withContext(Dispatchers.IO) {
            val meshHelp = MeshHelp.Builder()
                .withUrl(type, sharedState, viewModel.getApplication(), mac)
                .build()
            meshHelp
        }
        viewModel.ledStates.value = help.leds
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the caller's coroutine still stops it.
        throw e
    } catch (e: Exception) {
        Timber.e(e)
    }

}
