/*
 * Builds a MeshHelp from the code, shared state, application and locale on the IO dispatcher. It
 * then stores the resulting zenvaVel in the view model's pods.
 */
package zenvavel

import com.alrelio.wifimeshlib.help.MeshHelp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import util.coroutine.CoroutineUtilsKt.Companion.sharedState

class ZenvaVelLoad (private val viewModel: ZenvaVelViewModel,
                   private val code: String?,
                   private val locale: String) {

    suspend fun load() {
        try {
            val meshHelp = withContext(Dispatchers.IO) {
                MeshHelp.Builder()
                    .withUrl(code, sharedState, viewModel.getApplication(), locale)
                    .build()
            }
            // This runs on the caller's context once withContext returns.
            viewModel.pods.value = meshHelp.zenvaVel
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger2.d(ex)
        }
    }
}
