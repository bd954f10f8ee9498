/*
 * Writes a network configuration through the manager and then calls fetchNetworkConfiguration. A
 * pending Resource2 is published first, then updateLiveData runs the manager call against
 * networkConfigurationSet, and the fetch runs only after that call returns.
 */
package app.navigation

import app.result2.Resource2
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.NetworkConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MeshDashBoardViewModel.setNetworkConfigurationCoroutine(
    configuration: NetworkConfiguration,
) {
    try {
        withContext(Dispatchers.Main) {
            // Mark as pending while keeping the last known data
            networkConfigurationSet.value = Resource2().apply {
                status = 1
                // Carries over the previous data. On the first call the value may be null, so data
                // is null.
                data = networkConfigurationSet.value?.data
            }
        }
        updateLiveData(networkConfigurationSet) {
            dashBoardManager.setNetworkConfiguration(configuration)
        }

        fetchNetworkConfiguration()
    } catch (e: Exception) {
        // An exception from any step lands here, and every later step is skipped.
        rs.a_2.a.b(e)
    }
}
