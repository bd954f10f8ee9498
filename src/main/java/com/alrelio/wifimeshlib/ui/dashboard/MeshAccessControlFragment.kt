/*
 * Shows and edits a mesh device's access control: a toggle row that blocks or allows the device, a
 * row naming the restriction mode and, for scheduled devices, a section listing the blocked time
 * ranges. Device data arrives through the view model's node details and access control LiveData.
 * Each result replaces device, and showDevice rebuilds items and hands a copy to sectionAdapter. A
 * mode picked on another screen comes back through the back stack entry's saved state, and
 * applyRestriction then fills the shared schedules list and sends the device to
 * updateAccessControls. The view model result values are reset in onViewCreated before observing,
 * so each new view starts from an empty Resource2.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.access.ui.BadgeData
import app.access.ui.BaseSection
import app.access.ui.ItemListBuilder
import app.access.ui.KeyValueData
import app.access.ui.MeshBaseFragment
import app.access.ui.SwipeRowItem
import app.access.ui.addLinearDivider
import app.access.ui.formatTimeRanges
import app.access.ui.getDayName
import app.access.ui.getDisplayName
import app.access.ui.getRestrictionType
import app.access.ui.isSameDevice
import app.access.ui.toDayValue
import app.access.ui.withEmptySchedules
import app.access.ui.withSchedules
import com.google.android.material.snackbar.Snackbar
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2
import com.alrelio.wifimeshlib.network.MeshApi
import snackbars.showMessage
import snackbars.lazySnackbar
import app.groupadapter.OnItemClickListener
import app.groupadapter.ItemGroup
import app.resources7.LayoutIds
import app.groupadapter.SectionAdapter
import app.navigation.OpenSelectRestrictionAction
import app.navigation.ToggleAccessRestrictionAction
import app.navigation.ReloadRequestEvent
import app.navigation.TabRefreshCallback
import app.navigation.AccessControlFragmentArgs
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.RepeatMode
import org.greenrobot.eventbus.EventBus
import app.result2.Resource2

class MeshAccessControlFragment : MeshBaseFragment(R.layout.fragment_mesh_access_control) {

    private val args: AccessControlFragmentArgs by navArgs()
    /**
     * The device currently shown; starts as the navigation argument and is replaced by every
     * successful load or update result.
     */
    private lateinit var device: MeshDashBoardManager2.Device
    /**
     * Set by showDevice from the device, and by the restriction result observer; it decides
     * whether a schedule section is built and whether a picked mode is new.
     */
    private lateinit var restrictionType: RepeatMode
    private lateinit var recyclerView: RecyclerView
    lateinit var swipeToRefresh: SwipeRefreshLayout
    private var schedules: MutableList<MeshApi.Schedule>? = null
    private val sectionAdapter = SectionAdapter<Any>()
    /**
     * The groups built by the last showDevice call; while empty, onResume fetches the device and
     * LOADING shows the spinner.
     */
    private val items = ArrayList<ItemGroup>()

    override fun isMeshDashboard(): Boolean = true

    /**
     * Scoped to this fragment by viewModels(), with the factory taken from
     * MeshDashBoardViewModelFactory.getInstance for the host activity.
     */
    val viewModel: MeshDashBoardViewModel by viewModels(
        factoryProducer = { MeshDashBoardViewModelFactory.getInstance(requireActivity()) },
    )

    /**
     * Created lazily on first use and reused for both the toggle message and error messages.
     */
    private val snackbar: Snackbar by lazySnackbar()

    private fun showDevice(device: MeshDashBoardManager2.Device) {
        val title = device.getDisplayName(requireContext())
        (requireActivity() as AppCompatActivity).supportActionBar?.title = title
        // Starts from the device's own type; the "unrestricted" branch below overrides it with
        // NONE.
        restrictionType = device.getRestrictionType()
        items.clear()

        items.add(
            ItemListBuilder(
                0,
                null,
                mapOf(
                    KeyValueData(
                        getString(R.string.s_mesh_access_control_allow_access),
                        device.accessControl != "restricted",
                        getString(R.string.s_mesh_access_control_allow_access_hint),
                    ) to ToggleAccessRestrictionAction(this, device)
                )
            )
        )

        // The restriction row and schedule section are only built while access is not fully
        // blocked; a "restricted" device shows just the toggle.
        if (device.accessControl != "restricted") {
            items.add(
                ItemListBuilder(
                    1,
                    null,
                    mapOf(
                        KeyValueData(
                            getString(R.string.s_mesh_access_control_restrictions),
                            when {
                                device.accessControl == "unrestricted" -> {
                                    restrictionType = RepeatMode.NONE
                                    getString(R.string.s_mesh_access_control_restrictions_none)
                                }
                                else -> {
                                    // Smart-casts device for the schedule count below.
                                    device as MeshDashBoardManager2.Device.BlockedDevice
                                    // The label follows the schedule count that applyRestriction
                                    // writes: 1 schedule for every day, 2 for weekdays and
                                    // weekend, 7 for day by day; a null list reads as none and any
                                    // other count, including 0, as day by day.
                                    when (device.schedules?.size) {
                                        null -> getString(R.string.s_mesh_access_control_restrictions_none)
                                        1 -> getString(R.string.s_mesh_access_control_restrictions_every_day)
                                        2 -> getString(R.string.s_mesh_access_control_restrictions_weekdays_weekend)
                                        else -> getString(R.string.s_mesh_access_control_restrictions_day_by_day)
                                    }
                                }
                            },
                            when (device) {
                                is MeshDashBoardManager2.Device.BlockedDevice -> getString(R.string.s_mesh_access_control_scheduled_mode_hint)
                                else -> getString(R.string.s_mesh_access_control_unrestricted_mode_hint)
                            },
                        ) to OpenSelectRestrictionAction(this, device)
                    ),
                )
            )
            // Checks restrictionType as it stands after the when above, so an "unrestricted"
            // device gets no schedule section.
            if (restrictionType != RepeatMode.NONE) {
                device as MeshDashBoardManager2.Device.BlockedDevice
                // Points the shared list at the device's own schedules, so edits through
                // applyRestriction or the click listener act on that list.
                schedules = device.schedules
                items.add(ScheduleSection(requireContext(), device, itemClickListener))
            } else {
                // A fresh empty list, so that applyRestriction's clear and addAll calls have a
                // list to fill when a scheduled mode is picked later.
                schedules = ArrayList()
            }
        }
        // Passes a new list, so clearing items on the next showDevice call does not touch the one
        // handed to the adapter.
        sectionAdapter.update(ArrayList<ItemGroup>(items))
    }

    fun fetchDevice() {
        // Loads by the MAC address from the navigation argument; the result arrives in the
        // nodeDetailsDistinct observer set up in onViewCreated.
        viewModel.loadNodeDetails(args.device.macAddress)
    }

    /**
     * Asks the view model for a navigation target for the tapped schedule item and navigates only
     * when it returns one.
     */
    private val itemClickListener = OnItemClickListener { item, _ ->
        viewModel.scheduleClick(requireContext(), item.id, device, schedules!!)?.let {
            findNavController().navigate(it)
        }
    }

    private fun applyRestriction(
        device: MeshDashBoardManager2.Device,
        type: RepeatMode,
        fetchNewSchedule: Boolean,
    ) {
        // Blocking and unblocking send the device with no schedules; the three scheduled modes
        // send "scheduled" with the schedules list, either freshly filled with defaults when
        // fetchNewSchedule is true or left as it is.
        when (type) {
            RepeatMode.RESTRICTED -> {
                schedules?.clear()
                viewModel.updateAccessControls(device.withEmptySchedules("restricted"))
            }
            RepeatMode.NONE -> {
                schedules?.clear()
                viewModel.updateAccessControls(device.withEmptySchedules("unrestricted"))
            }
            RepeatMode.EVERY_DAY -> {
                // Default blocked ranges are in seconds from midnight: 0 to 8 * 3600 = 28800 and
                // 20 * 3600 = 72000 to 24 * 3600 = 86400, applied to days 0 through 6 in one
                // schedule.
                if (fetchNewSchedule) {
                    schedules?.clear()
                    schedules?.addAll(
                        listOf(
                            MeshApi.Schedule(
                                mutableListOf(
                                    MeshApi.TimeRange(0, 8 * 60 * 60), //0 - 8a.m
                                    MeshApi.TimeRange(20 * 60 * 60, 24 * 60 * 60) //8p.m - 00
                                ),
                                listOf(0, 1, 2, 3, 4, 5, 6)
                            )
                        )
                    )
                }
                viewModel.updateAccessControls(device.withSchedules("scheduled", schedules!!))
            }
            RepeatMode.WEEKDAYS_WEEKEND -> {
                // Same two ranges split into two schedules, days 0 to 4 and days 5 to 6, which
                // buildItems later tells apart by their 5 and 2 day counts.
                if (fetchNewSchedule) {
                    schedules?.clear()
                    schedules?.addAll(
                        listOf(
                            MeshApi.Schedule(
                                mutableListOf(
                                    MeshApi.TimeRange(0, 8 * 60 * 60), //0 - 8a.m
                                    MeshApi.TimeRange(20 * 60 * 60, 24 * 60 * 60) //8p.m - 00
                                ),
                                listOf(0, 1, 2, 3, 4)
                            ),
                            MeshApi.Schedule(
                                mutableListOf(
                                    MeshApi.TimeRange(0, 8 * 60 * 60), //0 - 8a.m
                                    MeshApi.TimeRange(20 * 60 * 60, 24 * 60 * 60) //8p.m - 00
                                ),
                                listOf(5, 6)
                            )
                        )
                    )
                }
                viewModel.updateAccessControls(device.withSchedules("scheduled", schedules!!))
            }
            RepeatMode.DAY_BY_DAY -> {
                // One schedule per day, 7 in all, each holding the same two default ranges and a
                // single day value from 0 to 6.
                if (fetchNewSchedule) {
                    schedules?.clear()
                    schedules?.addAll((0..6).map {
                        MeshApi.Schedule(
                            mutableListOf(
                                MeshApi.TimeRange(0, 8 * 60 * 60), //0 - 8a.m
                                MeshApi.TimeRange(20 * 60 * 60, 24 * 60 * 60) //8p.m - 00
                            ),
                            listOf(it)
                        )
                    })
                }
                viewModel.updateAccessControls(device.withSchedules("scheduled", schedules!!))
            }
        }
    }

    /**
     * Lists the schedule rows of a blocked device under the schedule section title; the rows
     * depend on the device's restriction type.
     */
    class ScheduleSection(
        private val context: Context,
        device: MeshDashBoardManager2.Device.BlockedDevice,
        itemClickListener: OnItemClickListener
    ) : BaseSection<MeshDashBoardManager2.Device.BlockedDevice>(
        context.getString(R.string.s_mesh_access_control_schedule),
        device,
        itemClickListener,
    ) {

        /**
         * Sections match when they refer to the same device.
         */
        override fun matches(other: ItemGroup): Boolean =
            other is ScheduleSection && data.isSameDevice(other.data)

        /**
         * NONE, RESTRICTED and any other type yield no rows.
         */
        override fun buildItems(data: MeshDashBoardManager2.Device.BlockedDevice): List<ItemGroup> = mutableListOf<ItemGroup>().apply {
            when (data.getRestrictionType()) {

                // One row whose subtitle formats the time ranges of the first schedule.
                RepeatMode.EVERY_DAY -> {
                    add(
                        ScheduleRowItem(
                            BadgeData(
                                title = context.getString(R.string.s_mesh_access_control_restrictions_every_day),
                                subtitle = data.schedules?.first()?.timeRanges?.formatTimeRanges(context),
                            )
                        )
                    )
                }

                // Picks the weekday schedule as the one with 5 days and the weekend schedule as
                // the one with 2 days.
                RepeatMode.WEEKDAYS_WEEKEND -> {
                    add(
                        ScheduleRowItem(
                            BadgeData(
                                title = context.getString(R.string.s_mesh_access_control_schedule_weekdays),
                                subtitle = data.schedules?.first { it.weekdays.size == 5 }?.timeRanges?.formatTimeRanges(context),
                            )
                        )
                    )
                    add(
                        ScheduleRowItem(
                            BadgeData(
                                title = context.getString(R.string.s_mesh_access_control_schedule_weekend),
                                subtitle = data.schedules?.first { it.weekdays.size == 2 }?.timeRanges?.formatTimeRanges(context),
                            )
                        )
                    )
                }

                RepeatMode.DAY_BY_DAY -> {
                    // For example 7 schedules give lastDay 6 and rows for indexes 0 to 6; a null
                    // list gives -1 and one schedule gives 0, both of which build no rows.
                    val lastDay = (data.schedules?.size ?: 0) - 1
                    if (lastDay > 0) {
                        (0..lastDay).forEach {
                            add(
                                ScheduleRowItem(
                                    BadgeData(
                                        title = getDayName(it),
                                        subtitle = data.schedules?.first { s -> s.weekdays.first() == toDayValue(it) }?.timeRanges?.formatTimeRanges(context),
                                    )
                                )
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * A row built from BadgeData with the simple text layout and no further arguments.
     */
    class ScheduleRowItem(schedule: BadgeData) : SwipeRowItem(schedule, null, null, LayoutIds.item_simple_text)

    override fun onDestroyView() {
        super.onDestroyView()
        /**
         * sectionAdapter is a fragment field that outlives the view, so detaching it lets the old
         * RecyclerView go.
         */
        recyclerView.adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Fetches only while nothing has been built; items is kept across view recreation, so
        // returning to this fragment does not reload.
        if (items.isEmpty()) {
            fetchDevice()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeToRefresh = view.findViewById(R.id.swipe_to_refresh)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addLinearDivider(R.drawable.ic_list_divider_space)
        recyclerView.adapter = sectionAdapter
        sectionAdapter.onClickListener = itemClickListener
        // Keeps a device already set by an earlier view instead of resetting it to the navigation
        // argument.
        if (!this::device.isInitialized) device = args.device
        (device as? MeshDashBoardManager2.Device.BlockedDevice)?.let {
            schedules = it.schedules
        }

        // Fires when the view model reports an update; the flag is reset first so that the same
        // update is not handled again.
        viewModel.updatedFlagDistinct.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.setUpdatedFlag(false)
                dataShown = false
                swipeToRefresh.isRefreshing = true
                // Resends the current schedules unchanged (fetchNewSchedule false) under the
                // device's own restriction type.
                applyRestriction(device, device.getRestrictionType(), false)
            }
        }

        // Set before observing, so the first value this view's observer receives is this empty
        // Resource2 rather than a result left from an earlier view.
        viewModel.nodeDetails.value = Resource2()
        viewModel.nodeDetailsDistinct.observe(viewLifecycleOwner) { result ->
            when (result.state) {
                Resource2.Status.LOADING -> {
                    // The spinner is only turned on here when nothing has been built yet.
                    if (items.isEmpty()) {
                        swipeToRefresh.isRefreshing = true
                    }
                }

                Resource2.Status.SUCCESS -> {
                    swipeToRefresh.isRefreshing = false
                    dataShown = true
                    result.data?.let {
                        device = it
                        showDevice(it)
                    }
                }

                Resource2.Status.ERROR -> {
                    swipeToRefresh.isRefreshing = false
                    // dataShown is true once a device has been shown. After that, ERROR only stops the
                    // spinner and keeps the shown data.
                    if (!dataShown) {
                        result.data?.let {
                            device = it
                            showDevice(it)
                        }
                    }
                }

                Resource2.Status.NOTHING -> {
                    swipeToRefresh.isRefreshing = false
                    // The reset above: each new view (also back from the schedule editor) shows the
                    // held device and its name as the title again.
                    dataShown = true
                    showDevice(device)
                }

                else -> {}
            }
        }

        // Reset before observing for the same reason as the node details above.
        viewModel.accessControlsResult.value = Resource2()
        viewModel.accessControlsResultLive.observe(viewLifecycleOwner) {
            when (it.state) {
                Resource2.Status.LOADING -> {}
                Resource2.Status.SUCCESS -> {
                    it.data?.content?.let { result ->
                        device = result.first()
                        // Only a block or unblock result shows a message; "scheduled" and other
                        // values map to null and skip the snackbar.
                        when (device.accessControl) {
                            "restricted" -> {
                                R.string.s_mesh_device_access_control_toggle_message_blocked
                            }
                            "unrestricted" -> {
                                R.string.s_mesh_device_access_control_toggle_message_unblocked
                            }
                            else -> null
                        }?.let { resId ->
                            snackbar.apply {
                                // Formats the message with the display name of the first returned
                                // device.
                                setText(getString(resId, result.first().getDisplayName(context)))
                                duration = Snackbar.LENGTH_SHORT
                            }.show()
                        }
                        swipeToRefresh.isRefreshing = false
                        dataShown = true
                        showDevice(device)
                    }
                }
                Resource2.Status.ERROR -> {
                    swipeToRefresh.isRefreshing = false
                    snackbar.apply {
                        snackbar.showMessage(it.extra)
                    }
                    // Rebuilds from the unchanged device, so the rows again match the state before
                    // the failed update.
                    showDevice(device)
                }
                else -> {
                    swipeToRefresh.isRefreshing = false
                }
            }
        }

        // The chosen mode arrives through the saved state of this screen's back stack entry, the
        // sheet's previous one. It is applied only when it differs from the current restrictionType.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<RepeatMode>(
            "edit_restriction_result_key"
        )?.observe(viewLifecycleOwner) {
            // Only a mode different from the shown one is applied, so a value the saved state
            // hands out again to a new view does not overwrite schedules a second time.
            if (restrictionType != it) {
                restrictionType = it
                dataShown = false
                swipeToRefresh.isRefreshing = true
                // true replaces the schedules with the defaults for the newly picked mode before
                // sending them.
                applyRestriction(device, it, true)
                // Posts a ReloadRequestEvent on the default EventBus for any subscribers.
                EventBus.getDefault().post(ReloadRequestEvent())
            }
        }

        // Pull-to-refresh is handed to a TabRefreshCallback for this fragment with the value 0.
        swipeToRefresh.setOnRefreshListener(TabRefreshCallback(this, 0))
        // The spinner stays on from view creation until one of the observers above turns it off.
        swipeToRefresh.isRefreshing = true
    }
}
