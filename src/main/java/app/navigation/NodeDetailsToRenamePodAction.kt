/*
 * Navigation action from the node-details screen to the rename-pod dialog, which carries a device
 * and an optional default name in the Bundle.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import app.resources7.ResourceIds2
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2
import java.io.Serializable
import androidx.navigation.NavDirections

public data class NodeDetailsToRenamePodAction(
  public val device: MeshDashBoardManager2.Device,
  public val defaultName: String?,
) : NavDirections {
  public override fun getActionId(): Int = ResourceIds2.action_meshDashBoardNodeDetailsFragment_to_meshRenamePodDialog

  @Suppress("UNCHECKED_CAST")
  public override fun getArguments(): Bundle {
    val result = Bundle()
    // Device is stored as a Parcelable if its class is one, otherwise as a Serializable. If it is
    // neither, the call throws before anything is returned.
    if (Parcelable::class.java.isAssignableFrom(MeshDashBoardManager2.Device::class.java)) {
      result.putParcelable("device", device as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MeshDashBoardManager2.Device::class.java)) {
      result.putSerializable("device", device as Serializable)
    } else {
      throw
          UnsupportedOperationException(MeshDashBoardManager2.Device::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null defaultName is still stored under its key.
    result.putString("defaultName", defaultName)
    return result
  }

  public override fun toString(): String =
      "ActionMeshDashBoardNodeDetailsFragmentToMeshRenamePodDialog(device=$device, defaultName=$defaultName)"
}
