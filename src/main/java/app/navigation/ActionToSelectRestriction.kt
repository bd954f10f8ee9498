/*
 * Describes one navigation step whose destination is the action id from ResourceIds2, carrying a
 * single Device. getArguments puts it under the key "device", choosing the Bundle entry type from
 * Device's class. equals, hashCode and toString all depend on that one field.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources7.ResourceIds2
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device
import java.io.Serializable

internal class ActionToSelectRestriction(
    val device: Device
): NavDirections {
    override fun getActionId(): Int = ResourceIds2.action_meshAccessControlFragment_to_meshSelectRestrictionFragment
    override fun getArguments(): Bundle = Bundle().apply {
        // region Putting device
            val objDevice = device
            // The check is on the Device class, so every instance goes down the same branch, and
            // Parcelable is tried before Serializable. A class implementing neither makes
            // getArguments throw on each call.
            if (Parcelable::class.java.isAssignableFrom(Device::class.java)) {
                putParcelable("device", objDevice as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Device::class.java)) {
                putSerializable("device", objDevice as Serializable)
            } else {
                throw UnsupportedOperationException(Device::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // endregion
        }

    /**
     * Uses only the device's hash, which stays consistent with equals because equals compares
     * nothing else.
     */
    override fun hashCode(): Int = device.hashCode()

    override fun toString(): String =
        "ActionMeshAccessControlFragmentToMeshSelectRestrictionFragment(device=$device)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToSelectRestriction) return false

        if (device != other.device) return false

        return true
    }
}
