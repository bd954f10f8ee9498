/*
 * Navigation action from the node-details screen to access control, which passes one device in the
 * argument Bundle under "device".
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import app.resources7.ResourceIds2
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2
import java.io.Serializable
import androidx.navigation.NavDirections

public data class NodeDetailsToAccessControlAction(
  public val device: MeshDashBoardManager2.Device,
) : NavDirections {
  /**
   * The action id comes from generated resources and must match the navigation graph.
   */
  public override fun getActionId(): Int = ResourceIds2.action_meshDashBoardNodeDetailsFragment_to_meshAccessControlFragment

  @Suppress("UNCHECKED_CAST")
  public override fun getArguments(): Bundle {
    val result = Bundle()
    // The check tests the declared Device class, so every instance takes the same branch.
    // Parcelable wins when both apply, and a class that is neither makes every call throw
    // UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(MeshDashBoardManager2.Device::class.java)) {
      result.putParcelable("device", device as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MeshDashBoardManager2.Device::class.java)) {
      result.putSerializable("device", device as Serializable)
    } else {
      throw
          UnsupportedOperationException(MeshDashBoardManager2.Device::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun toString(): String =
      "ActionMeshDashBoardNodeDetailsFragmentToMeshAccessControlFragment(device=$device)"
}
