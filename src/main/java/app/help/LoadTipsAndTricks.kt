/*
 * Builds a MeshHelp instance on the IO dispatcher and puts its tips and tricks into the view
 * model. Cancellation is passed on, and any other exception is only logged.
 */
package app.help

import com.alrelio.wifimeshlib.help.MeshHelp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import util.coroutine.CoroutineUtils

suspend fun loadTipsAndTricks(viewModel: TipsAndTricksViewModel, language: String, region: String) {
    try {
        val meshHelp = withContext(Dispatchers.IO) {
            MeshHelp.Builder()
                .withUrl(language, CoroutineUtils.sharedState, viewModel.getApplication(), region)
                .build()
        }

        viewModel.tipsAndTricks.setValue(meshHelp.tipsAndTricks)
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not swallowed by the general Exception
        // handler below.
        throw e
    } catch (e: Exception) {
        Timber.e(e)
    }
}
