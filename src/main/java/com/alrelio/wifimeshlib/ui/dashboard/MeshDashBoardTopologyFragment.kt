package com.alrelio.wifimeshlib.ui.dashboard

import app.result2.Resource2
import snackbars.showMessage
import snackbars.lazySnackbar
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Topology
import com.otaliastudios.zoom.ZoomLayout
import app.access.ui.MeshBaseFragment
import app.access.ui.getConnectionIcon
import app.access.ui.getConnectionMessage
import app.access.ui.getDisplayName
import app.access.ui.getLinkTypeLabel
import de.blox.graphview.GraphView
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs
import kotlinx.coroutines.launch
import listeners.NodeDetailsClickListener
import com.alrelio.wifimeshlib.R
import app.resources7.LayoutIds
import app.resources7.StringResources
import app.resources7.TransitionIds
import app.resources7.ResourceIds2 as ViewIds
import app.result2.Resource
import app.navigation.DashedLinePaint
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.MeshTopologyAdapter
import app.navigation.ReloadRequestEvent
import app.navigation.TabRefreshCallback
import app.navigation.TopologyGraphTouchListener
import app.navigation.TopologyLayoutListener
import app.navigation.TopologyRadialLayout
import app.navigation.TopologyZoomRestorer
import app.navigation.TopologyZoomTouchListener
import de.blox.graphview.Graph
import app.subscription2.BillingResultFormatter
import de.blox.graphview.Edge
import de.blox.graphview.Node

/**
 * Fragment which displays the mesh topology graph in a zoomable and scrollable view.
 */
class MeshDashBoardTopologyFragment : MeshBaseFragment(LayoutIds.fragment_mesh_dash_board_topology),
    MeshTopologyAdapter.OnNodeSelectedListener {

    /** Views of the layout, set in onViewCreated. */
    lateinit var swipeToRefresh: SwipeRefreshLayout
    lateinit var graphView: GraphView
    lateinit var zoomLayout: ZoomLayout
    lateinit var details: View
    lateinit var detailsButton: Button
    lateinit var detailsQuality: AppCompatImageView
    lateinit var detailsTitle: TextView
    lateinit var detailsConnectivityCondition: TextView
    lateinit var detailsConnectionType: TextView

    val viewModel by viewModels<MeshDashBoardViewModel> {
        MeshDashBoardViewModelFactory.getInstance(requireActivity())
    }

    val snackbar: Snackbar by lazySnackbar()

    /**
     * Fragment fields outlive the view, so zoom-to-fit happens only for the first topology this
     * instance shows. Later views rely on the saved zoom instead.
     */
    var needsInitialZoom = true

    // Zoom and pan, saved in onDestroyView and restored when the graph is set again
    var zoomScale: Float? = null
    var zoomX: Float? = null
    var zoomY: Float? = null

    var selectedDevice: Device? = null

    // Gesture detector to be used for double tap zoom in
    val gestureDetector by lazy { GestureDetector(requireContext(), GestureListener()) }

    // Layout of the graph, told which device to highlight
    var graphLayout: TopologyRadialLayout? = null

    override fun isMeshDashboard(): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeToRefresh = view.findViewById(ViewIds.swipe_to_refresh)
        graphView = view.findViewById(ViewIds.graph_view)
        zoomLayout = view.findViewById(ViewIds.zoom_layout)
        details = view.findViewById(ViewIds.details)
        detailsButton = view.findViewById(ViewIds.details_button)
        detailsQuality = view.findViewById(ViewIds.details_quality)
        detailsTitle = view.findViewById(ViewIds.details_title)
        detailsConnectivityCondition = view.findViewById(ViewIds.details_connectivity_condition)
        detailsConnectionType = view.findViewById(ViewIds.details_connection_type)

        // Setup swipe refresh layout listener
        swipeToRefresh.setOnRefreshListener(TabRefreshCallback(this, 2))

        // Apply current orientation: 1 in portrait, 0 otherwise
        val orientation = if (graphView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            1
        } else {
            0
        }

        // Initialize graph view
        val graph = Graph()
        // An empty graph lets the view have an adapter before the first topology arrives.
        // selectedDevice survives view recreation, so the highlight is kept.
        graphView.adapter = MeshTopologyAdapter(graph, this, selectedDevice)

        // Initialize graph layout
        val context = requireContext()
        val nodeLinkColor = ContextCompat.getColor(view.context, R.color.color_mesh_node_link)
        val iconPresentColor = ContextCompat.getColor(view.context, R.color.color_accent)
        val linkDecorator = DashedLinePaint(context, nodeLinkColor, iconPresentColor)
        val topologyLayoutListener = TopologyRadialLayout(context, orientation, linkDecorator)
        graphLayout = topologyLayoutListener
        graphView.setLayout(topologyLayoutListener)
        graphView.setOnTouchListener(TopologyGraphTouchListener(this, graphView))

        // Touch handling of the zoom layout
        zoomLayout.setOnTouchListener(TopologyZoomTouchListener(this, zoomLayout))

        // Observe mesh update
        viewModel.topology.observe(viewLifecycleOwner) {
            when (it.state) {
                // Request finished, show the new topology
                Resource2.Status.SUCCESS -> {
                    swipeToRefresh.isRefreshing = false
                    updateTopology(it.data)
                }

                // Request failed
                Resource2.Status.ERROR -> {
                    swipeToRefresh.isRefreshing = false
                    snackbar.showMessage(it.extra)
                }

                // Request running
                Resource2.Status.LOADING -> {
                    swipeToRefresh.isRefreshing = true
                }

                // Handled like SUCCESS: stop the spinner and rebuild the graph from the data.
                Resource2.Status.NOTHING -> {
                    swipeToRefresh.isRefreshing = false
                    updateTopology(it.data)
                }
            }
        }
    }

    /**
     * Requests a reload of the topology
     */
    fun refreshTopology() {
        viewModel.scope.launch {
            viewModel.loadTopology()
        }
    }

    @Subscribe
    override fun onMeshDashBoardUpdated(event: ReloadRequestEvent) {
        // Reload events with enabled false are ignored.
        if (event.enabled) {
            swipeToRefresh.isRefreshing = true
            refreshTopology()
        }
    }

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            swipeToRefresh.isRefreshing = true
            refreshTopology()
        }
        // Cleared whether or not a reload ran, so one flag set triggers at most one reload on
        // resume.
        firstResume = false
    }

    /**
     * A null device skips filling the fields, but the panel is still shown and the highlight is
     * cleared.
     */
    override fun onDeviceSelected(device: Device?) {
        selectedDevice = device

        // Fill the details panel with the selected device
        device?.run {
            val context = requireContext()
            detailsQuality.setImageResource(getConnectionIcon())
            detailsQuality.contentDescription = getConnectionMessage(context)
            detailsTitle.text = SpannableString(getDisplayName(context)).also {
                val span = TextAppearanceSpan(context, R.style.TopologyPanelItemTitle)
                // The span covers the whole text; flag 0 uses the default span behaviour.
                it.setSpan(span, 0, it.length, 0)
            }
            detailsConnectivityCondition.text = SpannableString(getConnectionMessage(context)).also {
                val span = TextAppearanceSpan(context, R.style.TopologyPanelItemEntryKey)
                it.setSpan(span, 0, it.length, 0)
            }
            detailsConnectionType.text = SpannableStringBuilder().apply {
                append(context.getString(StringResources.s_mesh_link_type))
                append(context.getString(StringResources.s_common_colon))
                // This span covers only the label and colon because it is applied before the value
                // is appended.
                setSpan(
                    TextAppearanceSpan(context, R.style.TopologyPanelItemEntryKey),
                    0,
                    length,
                    0
                )
                val value = SpannableString(getLinkTypeLabel(linkType, context)
                    ?: context.getString(StringResources.s_mesh_information_not_available))
                value.setSpan(TextAppearanceSpan(context, R.style.TopologyPanelItemEntryValue), 0, value.length, 0)
                append(value)
            }
        }

        // beginDelayedTransition captures the current state, so it must run before the visibility
        // change for that change to animate.
        applyDetailsTransition()

        details.visibility = View.VISIBLE
        // Inform layout to hightlight it (lines and nodes)
        graphLayout?.selectDevice(device)
        // Force redraw
        graphView.invalidate()

        detailsButton.setOnClickListener(NodeDetailsClickListener(device, this))
    }

    fun applyDetailsTransition() {
        val context = requireContext()
        val transition = TransitionInflater.from(context)
            .inflateTransition(TransitionIds.mesh_topology_node_details_transition)

        // Apply the transition
        TransitionManager.beginDelayedTransition(details as ViewGroup, transition)
    }

    /**
     * Saves the graph's zoom and pan values before the view is destroyed.
     */
    override fun onDestroyView() {
        // Save the current zoom settings
        zoomScale = zoomLayout.engine.zoom
        zoomX = zoomLayout.engine.panX
        zoomY = zoomLayout.engine.panY

        super.onDestroyView()
    }

    /**
     * @brief   Update the topology with latest data.
     * @param   topologyRelations - New topology to be set.
     */
    fun MeshDashBoardTopologyFragment.updateTopology(topologyRelations: Topology?) {
        val graph = Graph()
        topologyRelations?.run {
            // Map all devices (graph nodes) to avoid instantiating them multiple times.
            val nodes: Map<Device, Node> = allDevices?.associateWith { Node(it) } ?: return@run
            val gateway = allDevices.find { it is Device.Gateway }
            // Without a gateway the graph stays empty
            if (gateway != null) {
                // Links with an endpoint missing from allDevices are dropped rather than failing.
                val edges: MutableList<Edge> = links.mapNotNull { link ->
                    val source = nodes[link.source]
                    val destination = nodes[link.destination]
                    if (source != null && destination != null) {
                        Edge(source, destination)
                    } else {
                        null
                    }
                }.toMutableList()

                // Add fake InternetConnection node and edge between it and gateway
                nodes[gateway]?.run {
                    // Inserted at index 0, so the internet node and its edge are added to the
                    // graph before all others. A new node is created on every update.
                    edges.add(0, Edge(Node(InternetConnection), this))
                }

                // Append edges to GraphView's data structure
                edges.forEach { edge ->
                    graph.addNode(edge.from)
                    graph.addNode(edge.to)
                    // Duplicate edges are skipped, and the graph is invalidated once per edge actually
                    // added. Both endpoints are added to the graph even for skipped edges.
                    if (!graph.edges.contains(edge)) {
                        graph.edges.add(edge)
                        graph.notifyGraphInvalidated()
                    }
                }
            }
        }

        // Set the new graph, keeping the selected device
        graphView.adapter = MeshTopologyAdapter(graph, this, selectedDevice)

        // Zoom the newly created graph to fit the screen
        if (needsInitialZoom) {
            needsInitialZoom = false
            // Register a zoom-to-fit OnGlobalLayoutListener
            val zoomListener = TopologyLayoutListener(this)
            zoomLayout.viewTreeObserver?.addOnGlobalLayoutListener(zoomListener)
        }

        // Restore the zoom saved in onDestroyView
        zoomScale?.let {
            // Register a zoom & scroll restore OnGlobalLayoutListener
            val zoomRestorer = TopologyZoomRestorer(this, it)
            zoomLayout.viewTreeObserver?.addOnGlobalLayoutListener(zoomRestorer)
        }
    }

    /**
     * Gesture listener of the graph: a double tap zooms in around the tapped point,
     * a single tap clears the selected device.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(event: MotionEvent): Boolean {
            val x: Float = event.x
            val y: Float = event.y
            val zoomLayoutWidth: Int = zoomLayout.measuredWidth
            val zoomLayoutHeight: Int = zoomLayout.measuredHeight
            val defaultZoom: Float = 0.5f

            val engine = zoomLayout.engine
            // Each double tap adds 0.5 to the current zoom, e.g. 1.2 becomes 1.7. If the sum would
            // pass the maximum zoom, the zoom falls back to 1 instead of stopping at that value.
            val desiredZoom: Float = if (engine.zoom + defaultZoom > engine.getMaxZoom()) 1F else engine.zoom + defaultZoom

            // Integer halves, so an odd size truncates, e.g. 1001 gives 500.
            val zoomLayoutWidthPointer: Int = abs(zoomLayoutWidth) / 2
            val zoomLayoutHeightPointer: Int = abs(zoomLayoutHeight) / 2

            val scrollX: Float = abs(engine.panX)
            val scrollY: Float = abs(engine.panY)

            // Converts the tap to content coordinates at the new zoom, then subtracts half the
            // layout so the tapped point ends up centred. For example, with width 1000, x 700,
            // zoom 2 and scroll 100: 350 + 100 - 250 = 200, which is then passed as -200.
            var offsetX: Float = (abs(x) / desiredZoom) + scrollX - (zoomLayoutWidthPointer / desiredZoom)
            var offsetY: Float = (abs(y) / desiredZoom) + scrollY - (zoomLayoutHeightPointer / desiredZoom)

            // The engine takes the pan as a negative offset. A result at or below zero is pinned
            // to 0, so a tap near the left edge never pans right of the origin.
            if (offsetX > 0) {
                offsetX = -offsetX
            } else {
                offsetX = 0F
            }

            // Same rule as the horizontal offset, applied to the top edge.
            if (offsetY > 0) {
                offsetY = -offsetY
            } else {
                offsetY = 0F
            }

            engine.moveTo(desiredZoom, offsetX, offsetY, true)

            return true
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            selectedDevice = null
            // Starts the transition before hiding the panel so the hide animates.
            applyDetailsTransition()
            details.visibility = View.INVISIBLE
            // Inform layout to remove the highlight (lines and nodes)
            graphLayout?.selectDevice(null)
            // Force redraw
            graphView.invalidate()
            (graphView.adapter as? MeshTopologyAdapter)?.updateDevice(null)

            return true
        }
    }

    /**
     * Single object used as the data of the internet node that is linked to the gateway.
     */
    object InternetConnection
}
