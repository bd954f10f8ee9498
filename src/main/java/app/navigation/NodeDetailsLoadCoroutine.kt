/*
 * Refreshes one node's details in nodeDetails. It first posts a resource in state 1 that keeps the
 * last data, on the main thread. It then passes nodeDetails and a getNodeDetails call to
 * loadAndPost.
 */
package app.navigation

import app.result.Resource
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun MeshDashBoardViewModel.loadNodeDetails(nodeId: String) {
    // This value is captured before the state-1 post, so a failure can put it back.
    val previous = nodeDetails.value
    try {
        withContext(Dispatchers.Main) {
            nodeDetails.value = Resource<Device>().apply {
                state = 1
                data = nodeDetails.value?.data
            }
        }

        loadAndPost(nodeDetails) {
            dashBoardManager.getNodeDetails(nodeId)
        }
    } catch (e: Exception) {
        Timber.e(e)
        // NonCancellable lets the restore run even when the failure is a cancellation. The
        // cancellation is rethrown afterwards, while other errors are only logged.
        withContext(NonCancellable + Dispatchers.Main) {
            nodeDetails.value = previous
        }
        if (e is CancellationException) throw e
    }
}
