/*
 * Refreshes a pod's details in podDetails in the same way as the node loader, and fetches them
 * through getNodeDetails with the pod id. It first posts a state-1 resource that keeps the old
 * data, then hands the fetch to loadAndPost.
 */
package app.navigation

import app.result.Resource
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun MeshDashBoardViewModel.loadPodDetails(podId: String) {
    // This snapshot is taken before the state-1 post so that the catch block can restore it.
    val previous = podDetails.value
    try {
        withContext(Dispatchers.Main) {
            podDetails.value = Resource<Device>().apply {
                state = 1
                data = podDetails.value?.data
            }
        }

        loadAndPost(podDetails) {
            dashBoardManager.getNodeDetails(podId)
        }
    } catch (e: Exception) {
        Timber.e(e)
        // The restore must finish even during cancellation, and only then is a
        // CancellationException rethrown.
        withContext(NonCancellable + Dispatchers.Main) {
            podDetails.value = previous
        }
        if (e is CancellationException) throw e
    }
}
