/*
 * Shows a mesh network dashboard whose content is driven by login results: a silent login runs on
 * resume, and a LoginNotNeeded result starts loadDashBoard. The Resource2 states of dashBoardData
 * then drive the refresh spinner, error snackbars and, on SUCCESS, a full rebuild of the section
 * list in updateDashBoard. That list holds a connectivity section, an optional node section built
 * from the topology, a settings link list and a logout section. Credential loss or one specific
 * error code swaps in the logged-out list instead. A ReloadRequestEvent clears dataShown and
 * repeats the silent login, so the next SUCCESS is drawn again.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import app.result2.Resource2
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.DashBoard
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.LinkType
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Topology
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import com.alrelio.wifimeshlib.login.VelteRiaManager2.LoginResult
import app.access.ui.MeshBaseFragment
import app.access.ui.EmptySectionItem
import app.access.ui.RootPodItem
import app.access.ui.BaseSection
import app.access.ui.ItemListBuilder
import app.access.ui.BadgeData
import app.access.ui.EmptySectionData
import app.access.ui.SwipeRowItem
import app.groupadapter.viewbinding.BaseListItem
import app.groupadapter.ItemGroup
import app.resources7.LayoutIds
import app.ui.databinding.ItemDashBoardConnectivityBindingImpl
import android.text.SpannableString
import app.access.ui.EventObserver
import app.access.ui.ExtenderPodItem
import app.access.ui.addLinearDivider
import app.access.ui.isSameRootPod
import app.access.ui.isSameGateway
import app.access.ui.isSameExtenderPod
import app.access.ui.isSameDevice
import app.groupadapter.SectionAdapter
import app.groupadapter.OnItemClickListener
import app.navigation.ReloadRequestEvent
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.MeshDashBoardUiHelper
import app.navigation.DashboardRefreshListener
import app.navigation.NavigateToNetworkSettingsAction
import app.navigation.NavigateToChangeEmailAction
import app.navigation.NavigateToChangePasswordAction
import app.velteria.VelteRiaViewModel
import app.velteria.VelteRiaViewModelFactory
import app.ui.databinding.DashboardBinding
import config.MeshUiConfig
import util.coroutine.CoroutineUtilsKt
import snackbars.lazySnackbar
import snackbars.showMessage
import app.ui.callbacks.ViewCallbackAdapter
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

/**
 * Uses the fragment_mesh_dash_board layout, whose view ids onViewCreated looks up.
 */
class MeshDashBoardFragment : MeshBaseFragment(R.layout.fragment_mesh_dash_board) {

    /**
     * Activity scoped, so other fragments of the same activity share this login state. The factory
     * lambda runs only when the property is first read in onViewCreated, after attach, so
     * requireActivity does not throw there.
     */
    private val loginViewModel: VelteRiaViewModel by activityViewModels {
        VelteRiaViewModelFactory(
            requireActivity().application,
            VelteRiaManager2.getInstance(
                requireActivity().applicationContext,
                CoroutineUtilsKt.sharedState,
                CoroutineUtilsKt.baseUrl
            )
        )
    }

    /**
     * Activity scoped, so dashboard data and login status LiveData outlive this fragment's view
     * and are replayed to new observers after the view is recreated.
     */
    val dashBoardViewModel: MeshDashBoardViewModel by activityViewModels {
        MeshDashBoardViewModelFactory.getInstance(requireActivity())
    }

    /**
     * Backs recyclerView while logged in. Sections are passed in through update(list) in
     * updateDashBoard.
     */
    private val dashBoardAdapter: SectionAdapter<Any> = SectionAdapter()

    /**
     * Receives the logged-out choices submitted by updateLoggedInView(false).
     */
    private val notLoggedInAdapter: SectionAdapter<Any> = SectionAdapter()

    /**
     * The logged-out list's listener; handleItemClick only acts on LogoutItem. The dashboard's rows
     * go to ViewCallbackAdapter.
     */
    private val itemClickListener: OnItemClickListener = OnItemClickListener { item, _ ->
        handleItemClick(item)
    }

    /**
     * Created on first use. It shows load errors and login errors other than the session error
     * code.
     */
    private val snackbar: Snackbar by lazySnackbar()

    /**
     * Sections last handed to dashBoardAdapter. It is cleared on every logout path. While it is
     * empty, a LOADING state turns the spinner on, so a reload over an already drawn dashboard
     * does not show it.
     */
    private val list: ArrayList<ItemGroup> = ArrayList()

    /**
     * user is logged in
     */
    private var isLoggedIn = false

    /**
     * last received topology
     */
    var topology: Topology? = null

    /**
     * All of these are assigned in onViewCreated. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var installWifiNetwork: Button
    private lateinit var connectAccount: Button
    private lateinit var orderPods: Button
    private lateinit var loggedInGroup: Group
    private lateinit var notLoggedInGroup: Group

    /**
     * Wires views and click targets, then starts observing. It ends with the spinner running and
     * the logged-in group visible, until the first login result decides which group stays.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Row clicks of the logged-in list go through ViewCallbackAdapter, not through
        // itemClickListener.
        dashBoardAdapter.onClickListener = ViewCallbackAdapter(this, 0)
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeToRefresh = view.findViewById(R.id.swipe_to_refresh)

        installWifiNetwork = view.findViewById(R.id.install_wifi_network)
        connectAccount = view.findViewById(R.id.connect_account)
        orderPods = view.findViewById(R.id.order_pods)
        loggedInGroup = view.findViewById(R.id.logged_in_group)
        notLoggedInGroup = view.findViewById(R.id.not_logged_in_group)

        // Adds spacing dividers before the adapter is attached.
        recyclerView.addLinearDivider(R.drawable.ic_list_divider_space)
        recyclerView.adapter = dashBoardAdapter
        notLoggedInAdapter.onClickListener = itemClickListener

        //observe login state
        loginViewModel.silentLoginLiveData.observe(viewLifecycleOwner, EventObserver<LoginResult> {
            handleLoginStatus(it)
        })

        dashBoardViewModel.loginStatusLive.observe(viewLifecycleOwner, EventObserver<LoginResult> {
            handleLoginStatus(it)
        })

        // observe data
        dashBoardViewModel.dashBoardData.observe(viewLifecycleOwner) { dataResult ->
            when (dataResult.state) {
                Resource2.Status.ERROR -> {

                    // Errors only stop the spinner and show the message. Sections already drawn
                    // stay on screen.
                    swipeToRefresh.isRefreshing = false
                    snackbar.showMessage(dataResult.extra)
                }
                Resource2.Status.LOADING -> {
                    // The spinner starts only while no sections are drawn. Once updateDashBoard
                    // has filled list, later reloads load without it.
                    if (list.isEmpty()) {
                        swipeToRefresh.isRefreshing = true
                    }
                    // Loading implies a session, so the logged-in group is forced visible.
                    updateLoggedInView(true)
                }
                Resource2.Status.SUCCESS -> {
                    swipeToRefresh.isRefreshing = false
                    // The flag is cleared by an enabled ReloadRequestEvent.
                    if (dataShown.not()) {
                        updateLoggedInView(true)
                        // Also stores the topology, when present, before rebuilding every section.
                        updateDashBoard(dataResult.data)
                    }
                }
            }
        }

        // Same destination as the first choice in the logged-out list.
        installWifiNetwork.setOnClickListener {
            findNavController().navigate(R.id.action_mesh_dash_board_fragment_to_meshStaticSetupFragment)
        }
        connectAccount.setOnClickListener {
            // Same destination as the login choice in the logged-out list.
            findNavController().navigate(R.id.action_mesh_dash_board_fragment_to_nav_graph_first_login)
        }
        // The label is loaded from a string resource and wrapped in a SpannableString.
        orderPods.text = orderPods.context?.getString(R.string.s_mesh_dashboard_order_button_label)?.let { SpannableString(it) }
        orderPods.setOnClickListener {
        }
        // A pull to refresh is handled by DashboardRefreshListener, which gets this fragment.
        swipeToRefresh.setOnRefreshListener(DashboardRefreshListener(this))
        // Starts in a loading look before any login result arrives. NoCredentials or an error
        // result turns the spinner off again.
        swipeToRefresh.isRefreshing = true
        updateLoggedInView(true)
    }

    /**
     * Toggles the two view groups. For the logged-out case, it first submits a single
     * ItemListBuilder (id 0L) to notLoggedInAdapter. That item maps two badges, static setup and
     * login, to navigation lambdas.
     */
    fun updateLoggedInView(isLoggedIn: Boolean) {
        if (isLoggedIn) {

            loggedInGroup.visibility = View.VISIBLE
            notLoggedInGroup.visibility = View.GONE

        } else {
            // requireContext throws if the fragment is detached, so this branch must run while
            // attached.
            val context = requireContext()
            notLoggedInAdapter.submitList(
                listOf(
                    ItemListBuilder(
                        0L,
                        null,
                        mapOf(
                            BadgeData(
                                context.getString(R.string.s_mesh_help_static_setup_title)
                            ) to {
                                // Each lambda calls findNavController when it is clicked, not when
                                // the list is built.
                                findNavController().navigate(
                                    ActionOnlyNavDirections(R.id.action_mesh_dash_board_fragment_to_meshStaticSetupFragment)
                                )
                            },
                            BadgeData(
                                context.getString(R.string.s_mesh_login_title)
                            ) to {
                                findNavController().navigate(
                                    ActionOnlyNavDirections(R.id.action_mesh_dash_board_fragment_to_nav_graph_first_login)
                                )
                            }
                        )
                    )
                ))
            loggedInGroup.visibility = View.GONE
            notLoggedInGroup.visibility = View.VISIBLE
        }
    }

    override fun hasExtraMenu(): Boolean {
        return true
    }

    /**
     * Silent login runs on the first resume and on every resume while logged out. Once logged in,
     * later resumes keep the shown data and do not reload. Reloads then come from pull to refresh
     * or a ReloadRequestEvent.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume || !isLoggedIn) {
            loginViewModel.silentLogin()
        }
        // Cleared after the first check, so only the isLoggedIn test gates later resumes.
        firstResume = false
    }

    /**
     * handle item click event
     */
    private fun handleItemClick(item: Any?) {
        when (item) {
            is LogoutItem -> {
                loginViewModel.logout()
            }
        }
    }

    /**
     * handle login status
     */
    private fun handleLoginStatus(loginResult: LoginResult) {
        when (loginResult) {
            LoginResult.LoginNotNeeded -> {
                // The load starts before the flag flips. The data observer then renders the
                // result.
                dashBoardViewModel.loadDashBoard()
                isLoggedIn = true
            }
            LoginResult.NoCredentials -> {
                isLoggedIn = false
                swipeToRefresh.isRefreshing = false
                // Drops the drawn sections, so a later login and LOADING show the spinner again.
                list.clear()
                updateLoggedInView(isLoggedIn)
                // Skipped when the fragment has no context. The flag is stored before navigating,
                // so onboarding opens only on the first NoCredentials result with no saved flag.
                context?.apply {
                    val sharedPreferences =
                        getSharedPreferences("mesh_preferences", Context.MODE_PRIVATE)
                    val firstTime =
                        sharedPreferences.getBoolean("first_time_on_boarding_shown", false)
                    if (!firstTime) {
                        sharedPreferences.edit().putBoolean("first_time_on_boarding_shown", true)
                            .apply()
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_onBoardingFragment))
                    }
                }
            }
            is LoginResult.Error -> {
                isLoggedIn = false
                swipeToRefresh.isRefreshing = false
                // This one code clears the local and server session and shows the logged-out list.
                // Any other error keeps the current view and only shows a snackbar.
                if (loginResult.code == "WML011") {
                    list.clear()
                    dashBoardViewModel.clearSession()
                    loginViewModel.clearSessionOnServer()
                    updateLoggedInView(false)
                } else {
                    snackbar.showMessage(loginResult)
                }
            }
            is LoginResult.ResetPasswordNeeded -> {
                // Only stops the spinner. The visible group and the drawn list stay as they are.
                isLoggedIn = false
                swipeToRefresh.isRefreshing = false
            }
            else -> {
            }
        }
    }

    /**
     * Rebuilds every section from scratch. The topology field is replaced only by a non-null
     * topology, so the last known one survives a dashboard without topology.
     */
    private fun updateDashBoard(dashBoard: DashBoard?) {
        list.clear()
        dashBoard?.topology?.let {
            topology = it
        }
        // The connectivity section is always first, even when dashBoard is null.
        list.add(DashBoardItem(dashBoard, itemClickListener))

        // The node section needs connected == true and a root pod. For example, a disconnected
        // dashboard yields three sections: connectivity, the settings links and logout.
        if (dashBoard != null && dashBoard.connectivity?.connected == true && dashBoard.topology.rootPod != null) {
            list.add(
                NodesHeaderItem(
                    requireContext(),
                    getString(R.string.s_mesh_dashboard_section_nodes),
                    dashBoard.topology,
                    itemClickListener
                )
            )
        }
        val context = requireContext()
        // Fixed id 3L. Each badge maps to an action object that navigates from this fragment.
        list.add(
            ItemListBuilder(
                3L,
                null,
                mapOf(
                    BadgeData(context.getString(R.string.s_mesh_networks_configuration)) to
                            NavigateToNetworkSettingsAction(this),
                    BadgeData(context.getString(R.string.s_mesh_change_email_address)) to
                            NavigateToChangeEmailAction(this),
                    BadgeData(context.getString(R.string.s_mesh_change_password)) to
                            NavigateToChangePasswordAction(this)
                )
            )
        )
        list.add(LogoutSection(requireContext(), itemClickListener))

        // The matches overrides below compare old and new section content.
        dashBoardAdapter.update(list)
    }

    /**
     * Its data is always null and ignored. It yields one LogoutItem row, whose clicks reach
     * handleItemClick and then logout.
     */
    class LogoutSection(
        val context: Context,
        itemClickListener: OnItemClickListener
    ) : BaseSection<String?>(
        title = null,
        data = null,
        itemClickListener = itemClickListener
    ) {
        override fun buildItems(data: String?): List<ItemGroup> {
            return listOf(
                LogoutItem(
                    BadgeData(
                        context.getString(R.string.s_mesh_dashboard_logout)
                    )
                )
            )
        }
    }

    /**
     * handleItemClick recognises a logout click by this type.
     */
    class LogoutItem(
        entry: BadgeData
    ) : SwipeRowItem(entry, null, null, R.layout.item_logout)

    /**
     * Wraps one ConnectivityItem that receives the whole dashboard, or null.
     */
    class DashBoardItem(
        dashBoard: DashBoard?,
        itemClickListener: OnItemClickListener,
    ) : BaseSection<DashBoard?>(title = null, data = dashBoard, itemClickListener = itemClickListener) {
        override fun buildItems(data: DashBoard?): List<ItemGroup> {

            return listOf(
                ConnectivityItem(
                    data,
                )
            )
        }

        /**
         * Compares only the connectivity and the root pod. Changes to extenders or devices are
         * checked in NodesHeaderItem.matches.
         */
        override fun matches(other: ItemGroup): Boolean {
            val isSame = other is DashBoardItem &&
                data?.connectivity == other.data?.connectivity &&
                        data?.topology?.rootPod.isSameRootPod(other.data?.topology?.rootPod)
            return isSame
        }
    }

    /**
     * Binds the dashboard and the MeshDashBoardUiHelper status object through data binding.
     * executePendingBindings applies them during bind rather than on the next frame.
     */
    class ConnectivityItem(
        val dashBoard: DashBoard?,
    ) : BaseListItem<DashboardBinding>(0) {
        override fun getLayoutId(): Int {
            return R.layout.item_dash_board_connectivity
        }

        override fun bind(viewBinding: DashboardBinding) {
            viewBinding.setStatus(MeshDashBoardUiHelper.INSTANCE)
            viewBinding.setDashboard(dashBoard)
            viewBinding.executePendingBindings()
        }

        override fun initializeViewBinding(view: View): DashboardBinding {
            return ItemDashBoardConnectivityBindingImpl(null, view)
        }
    }

    /**
     * These three row types share the item_simple_text layout and differ only in class.
     */
    class TopologyLinkItem(
        entry: BadgeData
    ) : SwipeRowItem(entry, null, null, LayoutIds.item_simple_text)

    class TopologyItem(
        entry: BadgeData
    ) : SwipeRowItem(entry, null, null, LayoutIds.item_simple_text)

    class AccessControlItem(
        entry: BadgeData
    ) : SwipeRowItem(entry, null, null, LayoutIds.item_simple_text)

    /**
     * A titled section built from the topology. Its rows are the root pod, the extenders, a device
     * count and optional links.
     */
    class NodesHeaderItem(
        val context: Context,
        title: String,
        topology: Topology?,
        itemClickListener: OnItemClickListener
    ) : BaseSection<Topology?>(
        title = title,
        data = topology,
        itemClickListener = itemClickListener
    ) {
        /**
         * Returns true only when the root pod and gateway are the same, the extender lists pair up
         * in order, and the device lists have equal size and pair up in order. Reordered extenders
         * give false. Two null topologies also give false, because the topology != null check
         * fails.
         */
        override fun matches(other: ItemGroup): Boolean {
            val topology = data
            val otherTopology = (other as? NodesHeaderItem ?: return false).data
            if (topology?.rootPod.isSameRootPod(otherTopology?.rootPod) &&
                topology?.gateway.isSameGateway(otherTopology?.gateway) &&
                topology?.extenderPods?.size == otherTopology?.extenderPods?.size
            ) {
                // pods and devices are compared pairwise, in list order
                if (topology != null &&
                    topology.extenderPods.zip(otherTopology?.extenderPods ?: emptyList()) { pod, otherPod ->
                        pod.isSameExtenderPod(otherPod)
                    }.all { it }
                ) {
                    val otherDevices = otherTopology?.otherDevices
                    // A null device list on the other side also ends in false.
                    if (otherDevices != null && topology.otherDevices.size == otherDevices.size) {
                        return topology.otherDevices.zip(otherDevices) { device, otherDevice ->
                            device.isSameDevice(otherDevice)
                        }.all { it }
                    }
                }
            }
            return false
        }

        override fun buildItems(data: Topology?): List<ItemGroup> {
            val topology = data
            val items = mutableListOf<ItemGroup>()
            // Without a root pod, the section holds only an empty row with the no-data text.
            if (topology?.rootPod == null) {
                items.add(
                    EmptySectionItem(
                        EmptySectionData(
                            context.getString(R.string.s_mesh_no_data)
                        )
                    )
                )
            } else {
                val devices = topology.allDevices
                topology.rootPod.let {
                    items.add(RootPodItem(it))
                }
                if (topology.extenderPods.isNotEmpty()) {
                    topology.extenderPods.forEach {
                        items.add(ExtenderPodItem(it))
                    }
                }
                // The all-devices row appears only when at least one device that is not a pod or
                // gateway has accessControl other than "restricted". Its count comes from
                // connectedDevices, not from this filter.
                if (devices.any { device ->
                        device.accessControl != "restricted" &&
                                device !is Device.Gateway &&
                                device !is Device.RootPod &&
                                device !is Device.ExtenderPod &&
                                device !is Device.PodDevice
                    }) {
                    // extender pods are only counted when the root pod has a known link
                    var i = 0
                    if (topology.rootPod.linkType != LinkType.UNKNOWN) {
                        // Example: the root pod has a known link and 3 devices, extender A has a
                        // known link and 2, and extender B is UNKNOWN with 4. The count is 5. An
                        // UNKNOWN root pod gives 0.
                        i += topology.rootPod.connectedDevices.size
                        topology.extenderPods.forEach {
                            if (it.linkType != LinkType.UNKNOWN) {
                                i += it.connectedDevices.size
                            }
                        }
                    }
                    items.add(
                        TopologyItem(
                            BadgeData(
                                context.getString(R.string.s_mesh_dashboard_all_devices),
                                count = i
                            )
                        )
                    )
                }
                // Whether the topology link row appears depends on a config flag.
                if (MeshUiConfig.topology) {
                    items.add(
                        TopologyLinkItem(
                            BadgeData(
                                context.getString(R.string.s_mesh_network_topology)
                            )
                        )
                    )
                }
                // The count is the number of client configs with accessMode "restricted" or
                // "scheduled". For example, restricted, scheduled and one other mode give 2. It is
                // null when the config or client list is missing.
                if (MeshUiConfig.accessControl) {
                    items.add(
                        AccessControlItem(
                            BadgeData(
                                context.getString(R.string.s_mesh_dashboard_access_control_devices),
                                count = topology.accessControlConfig?.clientsConfig?.filter { device ->
                                    device.accessMode == "restricted" || device.accessMode == "scheduled"
                                }?.size
                            )
                        )
                    )
                }
            }
            return items
        }
    }

    /**
     * Both adapters are fields of the fragment and outlive its view. Clearing the listeners and
     * the adapter drops their references to this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dashBoardAdapter.onClickListener = null
        recyclerView.adapter = null
        notLoggedInAdapter.onClickListener = null
    }

    /**
     * Receives ReloadRequestEvent posts through EventBus. Disabled events are ignored. Enabled
     * ones clear dataShown first, so the SUCCESS that follows the new silent login is drawn.
     */
    @Subscribe
    override fun onMeshDashBoardUpdated(event: ReloadRequestEvent) {
        if (event.enabled) {
            dataShown = false
            loginViewModel.silentLogin()
        }
    }
}
