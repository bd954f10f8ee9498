/*
 * Shows the devices blocked on a mesh network, grouped into scheduled and restricted sections, and
 * lets the user unblock them. Dashboard data flows from the view model's dashBoardDataDistinct
 * into buildSections, which groups blocked devices by accessControl and hands the section items to
 * the SectionAdapter. A row's grant button calls unblockDevice, which marks the device
 * "unrestricted", sends it through updateAccessControls and posts a ReloadRequestEvent. A
 * successful access-control result then calls refresh, which reloads the list. Tapping a row
 * elsewhere navigates to that device's access-control screen.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import app.result2.Resource2
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device
import app.groupadapter.ItemGroup
import app.ui.databinding.ItemBlockedDeviceNodeBindingImpl
import app.groupadapter.SectionAdapter
import kotlin.reflect.KFunction
import app.ui.databinding.DeviceBinding
import app.navigation.BlockedNodesRefreshCallback
import app.navigation.BlockedNodesToAccessControlAction
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.ReloadRequestEvent
import com.alrelio.wifimeshlib.R
import app.access.ui.BaseSection
import app.access.ui.DeviceBindingItem
import app.access.ui.EmptySectionData
import app.access.ui.EmptySectionItem
import app.access.ui.MeshBaseFragment
import app.access.ui.addLinearDivider
import app.access.ui.areItemListsEqual
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import snackbars.showMessage
import snackbars.lazySnackbar

class MeshAccessControlBlockedNodes : MeshBaseFragment(R.layout.fragment_mesh_access_control_blocked_nodes) {

    /**
     * Holds the sections from the last buildSections call. While it is empty, a loading state
     * shows the refresh spinner, so only a list with nothing on screen shows it.
     */
    private var sections = ArrayList<ItemGroup>()

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeToRefresh: SwipeRefreshLayout

    /**
     * The factory is built from requireActivity(), which throws if the fragment is not attached.
     * The lazy delegate defers this to the first access of viewModel.
     */
    val viewModel: MeshDashBoardViewModel by viewModels {
        MeshDashBoardViewModelFactory.getInstance(requireActivity())
    }

    /**
     * Created with the fragment rather than with its view, so the adapter outlives each view.
     * onDestroyView detaches it for that reason.
     */
    private val adapter = SectionAdapter<Any>()

    private val snackbar: Snackbar by lazySnackbar()

    override fun isMeshDashboard(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the link between the destroyed view's RecyclerView and the adapter, which a later
        // view reuses.
        recyclerView.adapter = null
    }

    /**
     * Refreshes only when the event's enabled flag is set. Other ReloadRequestEvents are ignored.
     */
    @Subscribe
    override fun onMeshDashBoardUpdated(event: ReloadRequestEvent) {
        if (event.enabled) {
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on the first resume only. Clearing the flag afterwards keeps later resumes,
        // such as returning from the access-control screen, from reloading.
        if (firstResume) {
            viewModel.refresh()
        }
        firstResume = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        recyclerView = view.findViewById(R.id.recycler_view)
        swipeToRefresh = view.findViewById(R.id.swipe_to_refresh)

        recyclerView.addLinearDivider(R.drawable.ic_list_divider_space)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        swipeToRefresh.setOnRefreshListener(BlockedNodesRefreshCallback(this))

        // Dashboard data
        viewModel.dashBoardDataDistinct.observe(viewLifecycleOwner) {
            when (it.state) {
                Resource2.Status.LOADING -> {
                    // On a reload with sections already built, the spinner stays hidden and the
                    // current list remains visible.
                    if (sections.isEmpty())
                        swipeToRefresh.isRefreshing = true
                }
                Resource2.Status.SUCCESS -> {
                    swipeToRefresh.isRefreshing = false
                    dataShown = true
                    adapter.update(buildSections(it.data?.topology?.blockedDevices))
                }
                Resource2.Status.NOTHING -> {
                    swipeToRefresh.isRefreshing = false
                    // Only rebuild from an update while no successful load has been shown yet
                    if (!dataShown) {
                        adapter.update(buildSections(it.data?.topology?.blockedDevices))
                    }
                }
                Resource2.Status.ERROR -> {
                    swipeToRefresh.isRefreshing = false
                    // Keeps the current sections on screen and reports the failure text from
                    // it.extra.
                    snackbar.showMessage(it.extra)
                }
                else -> {}
            }
        }

        viewModel.accessControlsResultLive.observe(viewLifecycleOwner) {
            when (it.state) {
                Resource2.Status.LOADING -> {}
                // Reloads the dashboard, so a device that was just unblocked drops out of the
                // blocked lists.
                Resource2.Status.SUCCESS -> viewModel.refresh()
                Resource2.Status.ERROR -> {
                    swipeToRefresh.isRefreshing = false
                    snackbar.showMessage(it.extra)
                }
                else -> {
                    swipeToRefresh.isRefreshing = false
                }
            }
        }
    }

    /**
     * A null device does nothing. The device is changed in place, so the object already shown in
     * the adapter carries "unrestricted" until the next refresh rebuilds the sections.
     */
    private fun unblockDevice(device: Device.BlockedDevice?) {
        device?.let {
            swipeToRefresh.isRefreshing = true
            viewModel.updateAccessControls(
                it.apply {
                    accessControl = "unrestricted"
                }
            )
            // Reaches every ReloadRequestEvent subscriber, including onMeshDashBoardUpdated, which
            // refreshes only if the event is enabled.
            EventBus.getDefault().post(ReloadRequestEvent())
        }
    }

    // Sections

    private fun buildSections(devices: List<Device.BlockedDevice>?): MutableList<ItemGroup> {
        // Returns a copy of sections, so the next call's clear() does not empty the list already
        // given to the adapter.
        val list: ArrayList<ItemGroup> = ArrayList()
        sections.clear()

        when {
            // A null list, meaning no topology data, and an empty list each produce a single
            // empty-state item with different messages.
            devices == null -> sections.add(
                EmptySectionItem(EmptySectionData(getString(R.string.s_mesh_no_data)))
            )
            devices.isEmpty() -> sections.add(
                EmptySectionItem(EmptySectionData(getString(R.string.s_mesh_access_control_no_blocked_devices)))
            )
            else -> {
                // Map devices by block type.
                val mapOfDevices: MutableMap<String?, ArrayList<Device.BlockedDevice>> = mutableMapOf()
                // For example, [A scheduled, B restricted, C scheduled] becomes {scheduled: [A,
                // C], restricted: [B]}, which keeps the input order within each group.
                devices.forEach { device ->
                    val key = mapOfDevices[device.accessControl]
                    val block = key ?: run {
                        arrayListOf<Device.BlockedDevice>().also {
                            mapOfDevices[device.accessControl] = it
                        }
                    }
                    block.add(device)
                }

                // Scheduled comes before restricted. Devices with any other accessControl value
                // get no section, so sections can end up empty.
                mapOfDevices["scheduled"]?.let {
                    sections.add(
                        BlockedDeviceSection(
                            data = it,
                            title = getString(R.string.s_mesh_access_control_scheduled_devices),
                            grantAction = ::unblockDevice,
                        )
                    )
                }

                mapOfDevices["restricted"]?.let {

                    sections.add(
                        BlockedDeviceSection(
                            data = it,
                            title = getString(R.string.s_mesh_access_control_restricted_devices),
                            grantAction = ::unblockDevice,
                        )
                    )
                }
            }
        }

        list.addAll(sections)
        return list
    }

    class BlockedDeviceSection<T : Device>(
        data: List<T>,
        title: String,
        private val grantAction: KFunction<Unit>,
    ) : BaseSection<List<T>>(title, data, null) {

        /**
         * Two sections match when both are BlockedDeviceSection and their device lists are equal
         * under areItemListsEqual. The title is not compared.
         */
        override fun matches(other: ItemGroup): Boolean =
            other is BlockedDeviceSection<*> && data.areItemListsEqual(other.data)

        /**
         * The cast is unchecked: it holds because ::unblockDevice takes one BlockedDevice? and
         * data here is only BlockedDevice, so a mismatch would fail at call time, not here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun buildItems(data: List<T>): List<ItemGroup> =
            data.map { DeviceViewHolder(it, grantAction as (T) -> Unit) }
    }

    /**
     * One row per device. A tap on the row navigates with BlockedNodesToAccessControlAction
     * carrying that device, while the grant view runs onGrantClickAction.
     */
    class DeviceViewHolder<T : Device>(
        accessControl: T,
        internal val onGrantClickAction: (T) -> Unit,
    ) : DeviceBindingItem<DeviceBinding>(accessControl, { view: View ->
        view.findNavController().navigate(
            BlockedNodesToAccessControlAction(accessControl)
        )
        Unit
    }) {
        override fun getLayoutId(): Int = R.layout.item_blocked_device_node

        @Suppress("UNCHECKED_CAST")
        override fun bind(viewBinding: DeviceBinding) {
            viewBinding.setDevice(device)

            // The safe call means a layout without a grant view gets no unblock listener and binds
            // without failing.
            viewBinding.root.findViewById<View>(R.id.grant)?.setOnClickListener {
                onGrantClickAction(device as T)
            }

            // Applies the device binding at once rather than on the next frame, so the recycled
            // row never shows the previous device's data.
            viewBinding.executePendingBindings()
        }

        override fun initializeViewBinding(view: View): DeviceBinding = ItemBlockedDeviceNodeBindingImpl(null, view)
    }
}
