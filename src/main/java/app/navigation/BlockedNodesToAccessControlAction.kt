/*
 * Builds the navigation action that carries a dashboard device from the blocked-nodes access
 * control screen to the access control screen. getActionId names the graph action, and
 * getArguments puts the device into a new Bundle under the key "device", choosing Parcelable first
 * and Serializable second.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2
import java.io.Serializable

data class BlockedNodesToAccessControlAction(
    val device: MeshDashBoardManager2.Device
) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_meshAccessControlBlockedNodesFragment_to_meshAccessControlFragment

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The test is made on the declared Device class, not on the instance, so every call
            // takes the same branch; a class that implements both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(MeshDashBoardManager2.Device::class.java)) {
                bundle.putParcelable("device", device as Parcelable)
            } else {
                // If Device implements neither interface, this throws while the arguments are
                // being built.
                if (!Serializable::class.java.isAssignableFrom(MeshDashBoardManager2.Device::class.java)) {
                    throw UnsupportedOperationException(
                        MeshDashBoardManager2.Device::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("device", device as Serializable)
            }
            return bundle
    }

    override fun toString(): String =
        "ActionMeshAccessControlBlockedNodesFragmentToMeshAccessControlFragment(device=$device)"
}
