/*
 * Refreshes topology by posting a state-1 resource that keeps the old data on the main thread,
 * then runs getTopologyLive through loadAndPost.
 */
package app.navigation

import app.result.Resource
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Topology
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun MeshDashBoardViewModel.loadTopology() {
    try {
        withContext(Dispatchers.Main) {
            topology.value = Resource<Topology>().apply {
                state = 1
                data = topology.value?.data
            }
        }

        loadAndPost(topology) {
            dashBoardManager.getTopologyLive()
        }
    } catch (e: Exception) {
        // Every exception, cancellation included, stops here. It is logged, the state-1 resource
        // stays posted, and nothing is rethrown.
        Timber.e(e)
    }
}
