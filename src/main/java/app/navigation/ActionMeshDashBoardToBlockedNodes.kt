/*
 * Builds navigation directions that carry one mesh topology to the blocked-nodes screen under a
 * fixed action id. getArguments picks how to store the topology by checking at runtime whether its
 * class is Parcelable or Serializable, and always writes it under the "topology" key. Equality and
 * hashing depend only on the topology.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import app.resources7.ResourceIds2
import androidx.navigation.NavDirections
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2
import java.io.Serializable

class ActionMeshDashBoardToBlockedNodes(
    val topology: MeshDashBoardManager2.Topology,
) : NavDirections {
    private val actionId: Int =
        ResourceIds2.action_mesh_dash_board_fragment_to_meshAccessControlBlockedNodesFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a topology class implementing both interfaces is stored
        // as a parcelable.
        if (Parcelable::class.java.isAssignableFrom(MeshDashBoardManager2.Topology::class.java)) {
            result.putParcelable("topology", this.topology as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MeshDashBoardManager2.Topology::class.java)) {
            result.putSerializable("topology", this.topology as Serializable)
        } else {
            // Thrown on every call when the class implements neither interface, since the check is
            // on the class and not the value.
            throw UnsupportedOperationException(
                MeshDashBoardManager2.Topology::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun getActionId() = actionId

    /**
     * Two directions are equal exactly when their topologies are equal, which matches hashCode
     * using only the topology hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMeshDashBoardToBlockedNodes) return false
        if (topology != other.topology) return false
        return true
    }

    override fun hashCode(): Int {
        var result = topology.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMeshDashBoardFragmentToMeshAccessControlBlockedNodesFragment(topology=$topology)"
    }
}
