/*
 * NetworkConfigToggle is a Boolean callback. On each call it copies the fragment's current
 * configuration with isSameConfig set to the argument, then passes the stored configuration and
 * that copy to updateNetworkConfiguration.
 */
package app.navigation

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.NetworkConfiguration
import com.alrelio.wifimeshlib.ui.dashboard.MeshNetworkSettingsFragment

class NetworkConfigToggle(
    private val fragment: MeshNetworkSettingsFragment,
    private val configuration: NetworkConfiguration
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        // When the fragment has no configuration yet, the toggle does nothing.
        fragment.configuration?.let { currentConfiguration ->
            fragment.updateNetworkConfiguration(
                configuration,
                currentConfiguration.copy(
                    isSameConfig = enabled
                )
            )
        }
    }
}
