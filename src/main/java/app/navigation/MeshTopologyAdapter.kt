/*
 * Binds topology graph nodes to MeshTopologyNodeView cells, either a fixed Internet node or a mesh
 * device. Each node uses one layout, and bind turns the node's data into an Info of label, icon
 * type, indicator, selection and click handling before applying it to the view. Selection is the
 * adapter's device field, compared by MAC address. A click stores the tapped device, notifies the
 * observers and then calls the weakly held listener.
 */
package app.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.access.ui.DeviceViewUtils
import app.graph.BaseGraphAdapter
import de.blox.graphview.Node
import de.blox.graphview.Graph
import app.resources7.LayoutIds
import app.resources7.ResourceIds2
import app.resources7.StringResources
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.ConnectivityQuality
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardTopologyFragment
import com.alrelio.wifimeshlib.ui.dashboard.MeshTopologyNodeView
import com.alrelio.wifimeshlib.ui.dashboard.MeshTopologyNodeView.IndicatorState
import com.alrelio.wifimeshlib.ui.dashboard.MeshTopologyNodeView.NodeListener
import com.alrelio.wifimeshlib.ui.dashboard.MeshTopologyNodeView.NodeType
import de.blox.graphview.GraphView
import java.lang.ref.WeakReference

class MeshTopologyAdapter(
    graph: Graph,
    listener: OnNodeSelectedListener,
    device: MeshDashBoardManager2.Device?
) : BaseGraphAdapter<GraphView.ViewHolder>(graph) {
    /**
     * The listener is held weakly, so the adapter does not keep it alive; once it is collected,
     * clicks still change the selection but report to no one.
     */
    private val listenerRef: WeakReference<OnNodeSelectedListener> =
        WeakReference(listener)

    var device: MeshDashBoardManager2.Device? = device

    /**
     * The layout id doubles as the view type, and createViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int): Int {
        return LayoutIds.mesh_topology_node
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): GraphView.ViewHolder {
        return NodeViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )
    }

    override fun bindItem(holder: GraphView.ViewHolder, data: Any) {
        (holder as NodeViewHolder).also { viewHolder ->
            viewHolder.bind(data as Node, device)
        }
    }

    /**
     * The device is stored before notifying, so any rebind triggered by the notifications already
     * sees the new selection. The observer is notified under the adapter's lock, and the
     * observable outside it.
     */
    fun updateDevice(device: MeshDashBoardManager2.Device?) {
        this.device = device
        synchronized(this) {
            observer?.onChanged()
        }
        observable.notifyChanged()
    }

    /**
     * Negative positions raise IllegalArgumentException, and positions at or past the node count
     * raise IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Any? {
        if (position < 0) {
            throw IllegalArgumentException("position can't be negative")
        }
        val size = source.nodes.size
        if (position >= size) {
            throw IndexOutOfBoundsException("Position: $position, Size: $size")
        }
        return source.nodes[position]
    }

    override fun getCount(): Int {
        return source.size()
    }

    override fun isEmpty() = source.isEmpty()

    inner class NodeViewHolder internal constructor(itemView: View) : GraphView.ViewHolder(itemView), NodeListener {
        val nodeView: MeshTopologyNodeView? = itemView.findViewById(ResourceIds2.node_view)

        // The tag is set to the Node in bind; if it is missing or the node's data is not a Device,
        // null is stored and reported, which clears the selection.
        override fun onNodeClicked(view: MeshTopologyNodeView) {
            val node = view.tag as? Node
            val device = node?.data as? Device
            updateDevice(device)
            this@MeshTopologyAdapter.listenerRef.get()?.onDeviceSelected(device)
        }
    }


    fun NodeViewHolder.bind(item: Node, selectedDevice: MeshDashBoardManager2.Device?) {
        // InternetConnection data is the Internet node: never selected, not clickable and without a
        // listener. Any other data must be a Device.
        val (infoText, nodeType, nodeInfoState, isSelected, clickable, listener) = if (item.data !is MeshDashBoardTopologyFragment.InternetConnection) {
            val device = item.data as Device
            // A node is selected when its MAC equals the selected device's MAC. A different Device
            // object with the same MAC still shows as selected.
            Info(
                infoText = DeviceViewUtils.getDisplayName(device, itemView.context),
                nodeType = when (device) {
                    is Device.Gateway -> NodeType.Gateway
                    is Device.RootPod -> NodeType.RootPod
                    is Device.ExtenderPod -> NodeType.ExtenderPod
                    else -> NodeType.Station
                },
                nodeInfoState = when {
                    // Restricted access control overrides link quality and shows as Disconnected.
                    // Otherwise quality is shifted down one step: good and average show Good, poor
                    // shows Average, and unknown shows Disconnected.
                    device.accessControl == "restricted" -> IndicatorState.Disconnected
                    else -> when (device.connectivityQuality) {
                        ConnectivityQuality.GoodQuality -> IndicatorState.Good
                        is ConnectivityQuality.AverageQuality -> IndicatorState.Good
                        ConnectivityQuality.PoorQuality -> IndicatorState.Average
                        ConnectivityQuality.UnknownQuality -> IndicatorState.Disconnected
                    }
                },
                isSelected = device.macAddress == selectedDevice?.macAddress,
                clickable = true,
                listener = this
            )
        } else {
            Info(
                infoText = itemView.context.getString(StringResources.s_mesh_network_topology_internet_node),
                nodeType = NodeType.Internet,
                nodeInfoState = IndicatorState.Good,
                isSelected = false,
                clickable = false,
                listener = null
            )
        }

        // If the layout has no node_view, binding does nothing. The tag lets onNodeClicked recover
        // the Node.
        nodeView?.apply {
            tag = item
            this.infoText = infoText
            this.imageType = nodeType
            this.infoIndicatorState = nodeInfoState
            this.isSelected = isSelected
            isClickable = clickable
            this.listener = listener
        }
    }

    /**
     * Lets both branches of bind return all six display values as one destructurable result.
     */
    private data class Info(
        val infoText: String,
        val nodeType: NodeType,
        val nodeInfoState: IndicatorState,
        val isSelected: Boolean,
        val clickable: Boolean,
        val listener: NodeListener?
    )

    /**
     * Receives the tapped device, or null when the click carried no Device.
     */
    interface OnNodeSelectedListener {
        fun onDeviceSelected(device: MeshDashBoardManager2.Device?)
    }
}
