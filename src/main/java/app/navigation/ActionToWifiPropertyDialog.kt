/*
 * Describes one navigation step whose destination is the action id from ResourceIds2, carrying a
 * NetworkConfiguration and three strings. getArguments packs them into a Bundle with the
 * configuration under "config" and the strings under snake_case keys. equals compares all four
 * fields and hashCode folds the same four, so equal instances hash alike.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources7.ResourceIds2
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.NetworkConfiguration
import java.io.Serializable

internal class ActionToWifiPropertyDialog(
    val config: NetworkConfiguration,
    val wifiNetwork: String,
    val wifiNetworkProperty: String,
    val input: String
): NavDirections {

    override fun getActionId(): Int = ResourceIds2.action_meshNetworkSettings_to_meshNetworkSettingsWifiPropertyDialog
    override fun getArguments(): Bundle = Bundle().apply {
            // region Putting config
            val objConfig = config
            // The check is made on the NetworkConfiguration class, so the branch is the same for
            // every instance, and Parcelable is preferred when both interfaces apply. With
            // neither, getArguments throws each time it is called.
            if (Parcelable::class.java.isAssignableFrom(NetworkConfiguration::class.java)) {
                putParcelable("config", objConfig as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NetworkConfiguration::class.java)) {
                putSerializable("config", objConfig as Serializable)
            } else {
                throw UnsupportedOperationException(NetworkConfiguration::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // endregion
            putString("wifi_network", wifiNetwork)
            // The keys differ from the property names, so a reader of this Bundle has to use
            // "wifi_network", "wifi_network_property" and "input".
            putString("wifi_network_property", wifiNetworkProperty)
            putString("input", input)
        }
    override fun hashCode(): Int {
        // Folds the hashes in field order with the multiplier 31, wrapping on Int overflow, e.g.
        // hashes 1, 2, 3, 4 give 31 + 2 = 33, then 33 * 31 + 3 = 1026, then 1026 * 31 + 4 = 31810.
        var result = config.hashCode()
        result = 31 * result + wifiNetwork.hashCode()
        result = 31 * result + wifiNetworkProperty.hashCode()
        result = 31 * result + input.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMeshNetworkSettingsToMeshNetworkSettingsWifiPropertyDialog(config=$config, wifiNetwork=$wifiNetwork, wifiNetworkProperty=$wifiNetworkProperty, input=$input)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToWifiPropertyDialog) return false

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (config != other.config) return false
        if (wifiNetwork != other.wifiNetwork) return false
        if (wifiNetworkProperty != other.wifiNetworkProperty) return false
        if (input != other.input) return false

        return true
    }
}
