/*
 * Shows the mesh network's connected client devices in a swipe-to-refresh list, with one section
 * for the gateway, one for the root pod and one for each extender pod. The fragment observes the
 * view model's distinct dashboard stream. Its loading, success, nothing and error states drive the
 * refresh spinner, an error snackbar and populateNodes, which rebuilds the sections and passes
 * them to the adapter. A reload runs on an enabled reload event, on every resume after the first,
 * or on a user swipe. The flags firstResume and dataShown control when a reload runs and when
 * empty data may replace what is shown.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import app.result2.Resource2
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device.ExtenderPod
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device.RootPod
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Topology
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.ReloadRequestEvent
import app.navigation.TabRefreshCallback
import org.greenrobot.eventbus.Subscribe
import app.groupadapter.ItemGroup
import app.groupadapter.SectionAdapter
import app.access.ui.BaseSection
import app.access.ui.DeviceNodeItem
import app.access.ui.EmptySectionData
import app.access.ui.EmptySectionItem
import app.access.ui.ExtenderPodItem
import app.access.ui.MeshBaseFragment
import app.access.ui.RootPodItem
import app.access.ui.addLinearDivider
import app.access.ui.areItemListsEqual
import app.resources7.LayoutIds
import app.resources7.ResourceIds
import app.resources7.ResourceIds2
import app.resources7.StringResources
import snackbars.showMessage
import snackbars.lazySnackbar

class MeshDashBoardAllNodesFragment :
    MeshBaseFragment(LayoutIds.fragment_mesh_dash_board_all_nodes) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeToRefresh: SwipeRefreshLayout

    /**
     * Built by the factory from the hosting activity, so it must not be read before the fragment
     * is attached.
     */
    val viewModel: MeshDashBoardViewModel by viewModels {
        MeshDashBoardViewModelFactory.getInstance(requireActivity())
    }

    /**
     * Holds the sections from the last populateNodes call. The LOADING branch checks whether it is
     * empty.
     */
    private val nodes = mutableListOf<ItemGroup>()
    private val adapter = SectionAdapter<Any>()

    private val snackbar: Snackbar by lazySnackbar()

    override fun isMeshDashboard(): Boolean = true

    /**
     * Events with enabled set to false are ignored. The spinner is turned on before refresh, and
     * the observer turns it off again.
     */
    @Subscribe
    override fun onMeshDashBoardUpdated(event: ReloadRequestEvent) {
        if (event.enabled) {
            swipeToRefresh.isRefreshing = true
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()

        // The first resume comes right after view creation and does not reload. Every later resume
        // reloads with the spinner showing.
        if (!firstResume) {
            swipeToRefresh.isRefreshing = true
            viewModel.refresh()
        }
        firstResume = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(ResourceIds2.recycler_view)
        swipeToRefresh = view.findViewById(ResourceIds2.swipe_to_refresh)

        recyclerView.addLinearDivider(ResourceIds.ic_list_divider_space)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        viewModel.dashBoardDataDistinct.observe(viewLifecycleOwner) { state ->
            when (state.state) {
                Resource2.Status.LOADING -> {
                    // The spinner appears only while nothing is listed, so a reload over existing
                    // sections does not flash it.
                    if (nodes.isEmpty()) {
                        swipeToRefresh.isRefreshing = true
                    }
                }

                Resource2.Status.SUCCESS -> {
                    swipeToRefresh.isRefreshing = false
                    // Records that real data has been shown, so a later NOTHING state cannot
                    // replace it.
                    dataShown = true
                    populateNodes(state.data?.topology)
                }

                Resource2.Status.NOTHING -> {
                    swipeToRefresh.isRefreshing = false
                    // NOTHING only fills the list before any SUCCESS. A null topology there
                    // produces the no-data placeholder.
                    if (!dataShown) {
                        populateNodes(state.data?.topology)
                    }
                }

                Resource2.Status.ERROR -> {
                    swipeToRefresh.isRefreshing = false
                    // The current sections stay on screen, and only the message from state.extra
                    // is shown.
                    snackbar.showMessage(state.extra)
                }
            }
        }

        swipeToRefresh.setOnRefreshListener(TabRefreshCallback(this, 1))
    }

    /**
     * One list section that holds the devices connected to a single mesh node.
     */
    class DeviceGroup(
        id: Long,
        name: String,
        devices: List<Device>,
    ) : BaseSection<List<Device>>(name, devices, null) {
        /**
         * Two groups match when their device lists are equal by areItemListsEqual. The section
         * name is not compared.
         */
        override fun matches(other: ItemGroup): Boolean =
            other is DeviceGroup && data.areItemListsEqual(other.data)

        /**
         * Root and extender pods get their own row types. Every other device falls through to
         * DeviceNodeItem.
         */
        override fun buildItems(data: List<Device>): List<ItemGroup> =
            data.map { device ->
                when (device) {
                    is RootPod -> RootPodItem(device)
                    is ExtenderPod -> ExtenderPodItem(device)
                    else -> DeviceNodeItem(device)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so it is detached here to stop it holding
        // the destroyed RecyclerView.
        recyclerView.adapter = null
    }

    private fun populateNodes(topology: Topology?) {
        nodes.clear()

        // A missing topology becomes a single placeholder section. A topology whose nodes all have
        // empty device lists instead produces an empty list.
        if (topology == null) {
            nodes.add(
                EmptySectionItem(
                    EmptySectionData(
                        getString(StringResources.s_mesh_no_data)
                    )
                )
            )
        } else {
            topology.gateway?.run {
                if (connectedDevices.isNotEmpty()) {
                    // The name falls back from givenName to friendlyName and then to the generic
                    // gateway label.
                    val groupName = givenName ?: friendlyName
                        ?: getString(StringResources.s_mesh_gateway)
                    nodes.add(
                        DeviceGroup(
                            id = 0,
                            name = groupName,
                            devices = connectedDevices
                        )
                    )
                }
            }
            topology.rootPod?.run {
                if (connectedDevices.isNotEmpty()) {
                    val groupName = givenName ?: friendlyName
                        ?: getString(StringResources.s_mesh_pod_root)
                    nodes.add(
                        DeviceGroup(
                            id = 1,
                            name = groupName,
                            devices = connectedDevices
                        )
                    )
                }
            }

            // Extender ids start at 10, so they stay apart from the gateway (0) and the root pod
            // (1). For example, the third extender (index 2) gets id 12.
            topology.extenderPods.forEachIndexed { index, extenderPod ->
                if (extenderPod.connectedDevices.isNotEmpty()) {
                    val groupName = extenderPod.givenName ?: extenderPod.friendlyName
                        ?: getString(StringResources.s_mesh_pod_extender)
                    nodes.add(
                        DeviceGroup(
                            id = 10L + index,
                            name = groupName,
                            devices = extenderPod.connectedDevices
                        )
                    )
                }
            }
        }

        // The adapter receives a fresh list rather than nodes itself, because the next
        // populateNodes call clears nodes.
        val items = mutableListOf<ItemGroup>()
        items.addAll(nodes)
        adapter.update(items)
    }
}
