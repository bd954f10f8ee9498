/*
 * Clears the view model's state on logout by resetting each state holder to an empty Resource2 on
 * the main dispatcher. After that it drops the manager's rootControllerID.
 */
package app.navigation

import app.result2.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun MeshDashBoardViewModel.logoutCoroutine() {
    try {
        withContext(Dispatchers.Main) {
            isUpdated = false
            dashBoardData.value = Resource2()
            topology.value = Resource2()
            nodeDetails.value = Resource2()
            podDetails.value = Resource2()
            allNodes.value = Resource2()
            accessControlsResult.value = Resource2()
            clearNetworkState()
            renameResult.value = Resource2()
            accessControlsResult.value = Resource2()
            accessControlsUpdate.value = Resource2()
        }
        // This runs after leaving the main context, on the caller's dispatcher. If the reset block
        // throws, the catch skips this line, so the ID keeps its value.
        dashBoardManager.rootControllerID = null
    } catch (e: Exception) {
        Timber.e(e)
    }
}
