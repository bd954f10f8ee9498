/*
 * Shows the details of one mesh pod or client device, picked by the macAddress navigation
 * argument, as a sectioned list with pull-to-refresh. onViewCreated observes one of two view model
 * LiveData streams, chosen by args.isPod, and loadData starts the load that feeds that same
 * stream. A load starts on the first resume, on a swipe, or on an enabled reload event. Each
 * SUCCESS result, and cached results until then, goes to showDetails. showDetails rebuilds the
 * shared items list and hands a copy to the section adapter. The nested item classes build each
 * section's rows and decide, through matches, when two sections count as the same.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import app.result2.Resource2
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import org.greenrobot.eventbus.Subscribe
import config.MeshUiConfig
import app.groupadapter.GroupViewHolder
import app.groupadapter.ItemGroup
import app.groupadapter.Item
import app.groupadapter.OnItemClickListener
import app.groupadapter.SectionAdapter
import app.groupadapter.viewbinding.BaseListItem
import app.ui.databinding.DeviceBinding2
import app.ui.databinding.ItemDeviceConnectivityBindingImpl
import android.widget.ImageView
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.NodeDetailsEditNameAction
import app.navigation.NodeDetailsFragmentArgs
import app.navigation.ReloadRequestEvent
import app.navigation.RenameDeviceLambda
import app.navigation.OpenAccessControlLambda
import app.resources7.ResourceIds as DrawableIds
import app.resources7.LayoutIds
import app.resources7.StringResources
import app.resources7.ResourceIds2 as ViewIds
import app.access.ui.BaseSection
import app.access.ui.DeviceNodeItem
import app.access.ui.DeviceViewUtils
import app.access.ui.ItemListBuilder
import app.access.ui.KeyValueData
import app.access.ui.MeshBaseFragment
import app.access.ui.areItemListsEqual
import app.access.ui.createListItem
import app.access.ui.isSameDevice
import snackbars.showMessage
import snackbars.lazySnackbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.ArrayList

/**
 * The layout must contain views with the ids recycler_view and swipe_to_refresh, because
 * onViewCreated assigns them to non-null lateinit fields.
 */
class MeshDashBoardNodeDetailsFragment : MeshBaseFragment(LayoutIds.fragment_mesh_dash_board_node_details) {

    private val args: NodeDetailsFragmentArgs by navArgs()

    private val viewModel: MeshDashBoardViewModel by viewModels {
        MeshDashBoardViewModelFactory.getInstance(requireActivity())
    }

    private val snackbar: Snackbar by lazySnackbar()
    /**
     * The adapter is created once per fragment instance and outlives the view. onViewCreated
     * attaches it and onDestroyView detaches it.
     */
    private val sectionAdapter = SectionAdapter<Any>()
    private val itemClickListener = OnItemClickListener { _, _ -> }

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    /**
     * Holds the groups from the latest showDetails call, so it stays empty until details are first
     * shown; the LOADING branch relies on that. The WMD024 path builds its own list and leaves
     * this one untouched.
     */
    private val items = ArrayList<ItemGroup>()

    override fun isMeshDashboard(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(ViewIds.recycler_view)
        swipeToRefresh = view.findViewById(ViewIds.swipe_to_refresh)

        recyclerView.layoutManager = LinearLayoutManager(context)
        DeviceViewUtils.addLinearDivider(recyclerView, DrawableIds.ic_list_divider_space)
        recyclerView.adapter = sectionAdapter

        lateinit var node: LiveData<Resource2<MeshDashBoardManager2.Device>>
        // This must follow the same args.isPod choice as loadData. Otherwise results for one kind
        // of load would never reach this observer.
        node = if (args.isPod) viewModel.nodeDetails else viewModel.deviceDetails
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again
        // when the view is recreated.
        node.observe(viewLifecycleOwner) { result ->
            when (result.state) {
                Resource2.Status.SUCCESS -> {
                    swipeToRefresh.isRefreshing = false
                    // Marks that fresh data has arrived, which makes the NOTHING branch stop
                    // showing cached results.
                    dataShown = true
                    result.data?.let { showDetails(it) }
                }
                Resource2.Status.ERROR -> {
                    swipeToRefresh.isRefreshing = false
                    // For WMD024 only the device header is shown, without details
                    if ((result.extra as? VelteRiaManager2.LoginResult.Error)?.code == "WMD024") {
                        // Passing a null device gives the fallback wifilink card image and a
                        // header section that holds null.
                        val tmpItems = mutableListOf<ItemGroup>()
                        addDeviceItems(tmpItems, null)
                        sectionAdapter.update(ArrayList(tmpItems))
                    } else {
                        snackbar.showMessage(result.extra)
                    }
                }
                Resource2.Status.LOADING -> {
                    // The spinner is turned on here only while nothing has been shown yet, so a
                    // load that starts after details are visible does not turn it on from this
                    // branch.
                    if (items.isEmpty()) {
                        swipeToRefresh.isRefreshing = true
                    }
                }
                Resource2.Status.NOTHING -> {
                    swipeToRefresh.isRefreshing = false
                    // A cached result is shown only until the first SUCCESS has set dataShown.
                    // After that, cached data never replaces fresh details.
                    if (!dataShown) {
                        result.data?.let { showDetails(it) }
                    }
                }
            }
        }

        swipeToRefresh.setOnRefreshListener {
            loadData()
        }
        // The spinner starts on before any load is requested and stays on until the first SUCCESS,
        // ERROR or NOTHING result turns it off.
        swipeToRefresh.isRefreshing = true
    }

    override fun onResume() {
        super.onResume()
        // The load runs only while firstResume is set, and the flag is cleared here, so later
        // resumes do not reload on their own.
        if (firstResume) {
            firstResume = false
            swipeToRefresh.isRefreshing = true
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the destroyed RecyclerView be released, while the fragment
        // keeps the adapter for the next view.
        recyclerView.adapter = null
    }

    /**
     * Events with enabled false are ignored. Otherwise this shows the spinner and runs the same
     * load as a swipe.
     */
    @Subscribe
    override fun onMeshDashBoardUpdated(event: ReloadRequestEvent) {
        if (event.enabled) {
            swipeToRefresh.isRefreshing = true
            loadData()
        }
    }

    /**
     * Pods load through loadNodeDetails and other devices through loadDeviceDetails, both keyed by
     * the same macAddress argument.
     */
    private fun loadData() = if (args.isPod) {
        viewModel.loadNodeDetails(args.macAddress)
    } else {
        viewModel.loadDeviceDetails(args.macAddress)
    }

    private fun addDeviceItems(items: MutableList<ItemGroup>, device: MeshDashBoardManager2.Device?) {
        // Picks the header image by device kind: RootPod gets the ethernet card, ExtenderPod the
        // wifilink card and Gateway the gateway card. A null device also gets the wifilink card,
        // and any other device gets the icon from DeviceViewUtils.getLinkIcon.
        items.add(
            DeviceImageItem(
                when (device) {
                    is MeshDashBoardManager2.Device.RootPod -> DrawableIds.ic_mesh_pod_ethernet_card
                    is MeshDashBoardManager2.Device.ExtenderPod -> DrawableIds.ic_mesh_pod_wifilink_card
                    is MeshDashBoardManager2.Device.Gateway -> DrawableIds.ic_mesh_gateway_card
                    else -> if (device == null) {
                        DrawableIds.ic_mesh_wifilink_card
                    } else {
                        DeviceViewUtils.getLinkIcon(device, false)
                    }
                }
            )
        )
        // The device header always follows the image, so every list starts with these two groups.
        items.add(DeviceItem(device, itemClickListener))
    }

    private fun showDetails(device: MeshDashBoardManager2.Device) {
        val displayName = DeviceViewUtils.getDisplayName(device, requireContext())
        (requireActivity() as AppCompatActivity).supportActionBar?.title = displayName

        // The list is rebuilt from scratch on every call rather than patched.
        items.clear()
        addDeviceItems(items, device)

        // A device whose link type is UNKNOWN shows only the image and the header, with no name,
        // connected-device or detail rows.
        if (device.linkType != MeshDashBoardManager2.LinkType.UNKNOWN) {
            // Access control rows appear only when the config enables them and the device is not a
            // pod. Each row maps to the action run for it. For example, accessControl
            // "unrestricted" shows the unrestricted label, and any other value, including null,
            // shows the scheduled label.
            if (MeshUiConfig.accessControl && !args.isPod) {
                items.add(ItemListBuilder(3, null, entries = mapOf(
                    KeyValueData(
                        getString(StringResources.s_mesh_device_name),
                        displayName, null) to RenameDeviceLambda(this, device),
                    KeyValueData(
                        getString(StringResources.s_mesh_device_access_control),
                        if (device.accessControl == "unrestricted") {
                            getString(StringResources.s_mesh_access_control_access_mode_unrestricted)
                        } else {
                            getString(StringResources.s_mesh_access_control_access_mode_scheduled)
                        }, null) to OpenAccessControlLambda(this, device)
                )))
            } else {
                items.add(
                    ItemListBuilder(
                        3,
                        null,
                        entries = mapOf(
                            KeyValueData(
                                getString(StringResources.s_mesh_device_name),
                                displayName, null) to NodeDetailsEditNameAction(this, device)
                        )
                    )
                )
            }

            // The connected devices section is added only for a PodDevice whose list is non-empty.
            var connectedDevices: List<MeshDashBoardManager2.Device>? = null
            if (device is MeshDashBoardManager2.Device.PodDevice) {
                connectedDevices = device.connectedDevices
                if (connectedDevices.isNotEmpty()) {
                    items.add(
                        ConnectedDevicesItem(
                            getString(StringResources.s_mesh_connected_devices),
                            connectedDevices
                        )
                    )
                }
            }

            // Rows are added in this order: link type, WAN IP for gateways only, IP, MAC, vendor,
            // then SDK and firmware versions for pods. A missing value shows the
            // information-not-available string, so a gateway with a null status still gets a WAN
            // IP row.
            val detailItems = ArrayList<KeyValueData<String>>()

            detailItems.add(
                KeyValueData(
                    getString(StringResources.s_mesh_link_type),
                    DeviceViewUtils.getLinkTypeLabel(device.linkType, requireContext())
                        ?: getString(StringResources.s_mesh_information_not_available), null)
            )

            if (device is MeshDashBoardManager2.Device.Gateway) {
                detailItems.add(
                    KeyValueData(
                    getString(StringResources.s_mesh_dashboard_controller_wan_ip),
                    device.status?.wanIp
                            ?: getString(StringResources.s_mesh_information_not_available), null)
                )
            }

            detailItems.addAll(
                listOf(
                    KeyValueData(
                    getString(StringResources.s_mesh_ip_address),
                    device.ipAddress
                            ?: getString(StringResources.s_mesh_information_not_available), null),
                    KeyValueData(
                    getString(StringResources.s_mesh_mac_address),
                    device.macAddress
                            ?: getString(StringResources.s_mesh_information_not_available), null),
                    KeyValueData(
                    getString(StringResources.s_mesh_vendor),
                    device.vendorName
                            ?: getString(StringResources.s_mesh_information_not_available), null),
                )
            )

            if (device is MeshDashBoardManager2.Device.PodDevice) {
                detailItems.addAll(
                    listOf(
                        KeyValueData(
                    getString(StringResources.s_mesh_sdk_version),
                    device.firmwareInfo?.sdkVersion
                                ?: getString(StringResources.s_mesh_information_not_available), null),
                        KeyValueData(
                    getString(StringResources.s_mesh_firmware_version),
                    device.firmwareInfo?.firmwareVersion
                                ?: getString(StringResources.s_mesh_information_not_available), null),
                    )
                )
            }

            items.add(DetailsSectionItem(detailItems))
        }

        // A copy is handed over, so the next clear on items does not change the list the adapter
        // received.
        sectionAdapter.update(ArrayList(items))
    }

    /**
     * The stable id comes from the MAC address hash. A null device or null MAC hashes to 0, and
     * two devices with the same MAC get the same id.
     */
    class ConnectivityItem(val device: MeshDashBoardManager2.Device?) : BaseListItem<DeviceBinding2>(
        device?.macAddress.hashCode().toLong()
    ) {
        override fun getLayoutId(): Int = LayoutIds.item_device_connectivity

        override fun initializeViewBinding(view: View): DeviceBinding2 = ItemDeviceConnectivityBindingImpl(null, view)

        override fun bind(viewBinding: DeviceBinding2) {
            viewBinding.setDevice(device)
            // Applies the pending binding at once, so the row shows the new device when bind
            // returns.
            viewBinding.executePendingBindings()
        }
    }

    class ConnectedDevicesItem(
        title: String?,
        devices: List<MeshDashBoardManager2.Device>
    ) : BaseSection<List<MeshDashBoardManager2.Device>>(title, devices, null) {
        override fun matches(other: ItemGroup): Boolean {
            // The section counts as unchanged when both device lists compare equal.
            return other is ConnectedDevicesItem && data.areItemListsEqual(other.data)
        }

        override fun buildItems(data: List<MeshDashBoardManager2.Device>): List<ItemGroup> {
            // Builds one DeviceNodeItem row per connected device, in list order.
            return data.map { DeviceNodeItem(it) }
        }
    }

    class DeviceItem(
        device: MeshDashBoardManager2.Device?,
        itemClickListener: OnItemClickListener
    ) : BaseSection<MeshDashBoardManager2.Device?>(title = null, data = device, itemClickListener = itemClickListener) {
        override fun matches(other: ItemGroup): Boolean {
            // The header matches when isSameDevice holds for both devices, including the null
            // device.
            return other is DeviceItem && data.isSameDevice(other.data)
        }

        override fun buildItems(data: MeshDashBoardManager2.Device?): List<ItemGroup> {
            val device = data

            // The header section always has exactly one row, which may hold a null device.
            return listOf(ConnectivityItem(device))
        }
    }

    /**
     * The id is fixed at 1, and matches compares only the image resource. A change of device kind
     * therefore shows as a different item.
     */
    class DeviceImageItem(val imageRes: Int) : Item<GroupViewHolder>(1) {
        override fun getLayoutId(): Int = LayoutIds.item_device_image

        override fun matches(other: Item<*>?): Boolean {
            return other is DeviceImageItem && imageRes == other.imageRes
        }

        override fun bind2(viewHolder: GroupViewHolder) {
            // If the layout has no image_view, the safe call skips setting the image.
            viewHolder.itemView.findViewById<ImageView>(ViewIds.image_view)?.setImageResource(imageRes)
        }
    }

    class DetailsSectionItem(data: List<KeyValueData<String>>?) :
        BaseSection<List<KeyValueData<String>>?>(title = null, data = data, itemClickListener = null) {
        override fun buildItems(data: List<KeyValueData<String>>?): List<ItemGroup> {
            // A null list yields no rows, and any entry for which createListItem returns null is
            // dropped.
            return data.orEmpty().mapNotNull {
                it.createListItem(null)
            }
        }
    }
}
