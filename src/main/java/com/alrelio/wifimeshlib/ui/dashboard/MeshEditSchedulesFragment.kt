/*
 * Shows one schedule received through navigation arguments as a progress preview above a swipeable
 * list of its time ranges, and lets the user add ranges through a time-range picker dialog. The
 * schedule object is shared by reference between the fragment and both list sections, so edits to
 * its timeRanges are visible everywhere once refreshItems rebuilds the sections. After an add, the
 * dashboard view model's updated flag is set to true. onViewCreated must assign the schedule
 * before any refresh or add can run.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.wifimeshlib.network.MeshApi
import app.access.ui.BadgeData
import app.access.ui.BaseSection
import app.access.ui.MeshBaseFragment
import app.access.ui.ScheduleProgressData
import app.access.ui.ScheduleProgressItem
import app.access.ui.SwipeRowItem
import app.access.ui.DeviceViewUtils.addLinearDivider
import app.access.ui.AccessControlUtilsKt.areItemListsEqual
import app.navigation.EditSchedulesFragmentArgs
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.TimeRangePickerDialog
import app.groupadapter.ItemGroup
import app.groupadapter.SectionAdapter
import logging.Logger2
import app.resources7.LayoutIds
import app.resources7.ResourceIds
import app.resources7.ResourceIds2

class MeshEditSchedulesFragment : MeshBaseFragment(LayoutIds.fragment_mesh_edit_schedules) {

    companion object {
        @JvmField val TAG = MeshEditSchedulesFragment::class.java.name
    }

    private val argsLazy by navArgs<EditSchedulesFragmentArgs>()
    private val dashBoardViewModel by viewModels<MeshDashBoardViewModel> {
        MeshDashBoardViewModelFactory.getInstance(requireActivity())
    }
    /**
     * Built with the fragment rather than the view, so the same adapter is attached again whenever
     * the view is recreated.
     */
    private val adapter = SectionAdapter<Any>()
    private lateinit var recyclerView: RecyclerView
    /**
     * Lateinit and first assigned in onViewCreated, so calling onAddClicked or refreshItems before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var schedule: MeshApi.Schedule

    class SchedulePreviewItem(item: ScheduleProgressData) :
        BaseSection<ScheduleProgressData>(null, item, null) {

        override fun buildItems(data: ScheduleProgressData): List<ItemGroup> {
            return arrayListOf<ItemGroup>(ScheduleProgressItem(data))
        }

        /**
         * Treats two previews as equal when both have null data, or when id, title, weekdays and
         * time ranges all match.
         */
        override fun matches(other: ItemGroup): Boolean {
            val oldInfo = data
            val newInfo = (other as SchedulePreviewItem).data
            if (oldInfo == null || newInfo == null) return oldInfo == null && newInfo == null
            return oldInfo.id == newInfo.id && oldInfo.title == newInfo.title &&
                areItemListsEqual(oldInfo.schedule.weekdays, newInfo.schedule.weekdays) &&
                areItemListsEqual(oldInfo.schedule.timeRanges, newInfo.schedule.timeRanges)
        }
    }

    // the add action is always available on this screen
    override fun hasExtraMenu(): Boolean = true

    /**
     * Opens the picker with a default range and the existing ranges, and on confirm appends the
     * chosen range to the shared schedule.
     */
    override fun onAddClicked() {
        Logger2.debug(TAG, "onAddItem Clicked")
        TimeRangePickerDialog(
            requireContext(),
            // default range 12:00 - 12:30, in seconds of the day
            MeshApi.TimeRange(43200, 45000),
            schedule.timeRanges
        ) { timeRange: MeshApi.TimeRange ->
            schedule.timeRanges.add(timeRange)
            // Re-sorting after each append keeps ranges in ascending start order, the same order
            // onViewCreated sets up.
            schedule.timeRanges.sortBy { it.start }
            // Tells the dashboard view model the schedule has changed.
            dashBoardViewModel.setUpdatedFlag(true)
            refreshItems()
        }.show()
    }

    /**
     * Rebuilds both sections from the current schedule; ids 0 and 1 tell the preview section and
     * the list section apart.
     */
    private fun refreshItems()
    {
        val items = listOf(
            SchedulePreviewItem(ScheduleProgressData(0, schedule)),
            TimeRangeListItem(
                requireContext(),
                dashBoardViewModel,
                ScheduleProgressData(1, schedule), { item -> refreshItems() }
            )
        )
        adapter.setItems(items)
    }

    /**
     * Lists every time range of the schedule as a swipe row, each with its own click and delete
     * actions that reference this section.
     */
    class TimeRangeListItem(
        val ctx: Context,
        val dashBoardViewModel: MeshDashBoardViewModel,
        item: ScheduleProgressData,
        val onItemChanged: (ScheduleProgressData) -> Unit
    ) :
        BaseSection<ScheduleProgressData>(null, item) {

        /**
         * Builds one row per range in the schedule's current order, so an empty list gives an
         * empty section.
         */
        override fun buildItems(data: ScheduleProgressData): List<ItemGroup> {
            val items: MutableList<ItemGroup> = java.util.ArrayList()
            for (timeRange in data.schedule.timeRanges) {
                items.add(
                    TimeRangeRowItem(
                        BadgeData(
                            formatTime(timeRange.start) + " - " + formatTime(timeRange.end)
                        ),
                        TimeRangeClickAction(
                            this,
                            timeRange,
                            data
                        ),
                        DeleteTimeRangeAction(
                            this,
                            data,
                            timeRange
                        )
                    )
                )
            }
            return items
        }

        /**
         * Drops any leftover seconds, so 45000 gives 12 hours, then (45000 - 43200) / 60 = 30
         * minutes, shown as "12:30".
         */
        fun formatTime(seconds: Long): String {
            val hours = seconds / 3600
            val minutes = (seconds - hours * 3600) / 60
            return "%02d:%02d".format(hours, minutes)
        }
    }

    /**
     * Uses the item_schedule layout and passes the click and delete callbacks through to
     * SwipeRowItem.
     */
    class TimeRangeRowItem(
        properties: BadgeData,
        onTimeRangeClicked: () -> Unit,
        onTimeRangeDelete: () -> Unit
    ) :
        SwipeRowItem(properties, onTimeRangeClicked, onTimeRangeDelete, LayoutIds.item_schedule)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(ResourceIds2.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        addLinearDivider(recyclerView, ResourceIds.ic_list_divider_space)
        recyclerView.adapter = adapter
        /**
         * Must come before the sort and refreshItems below, since both read the lateinit schedule.
         */
        schedule = argsLazy.schedule
        schedule.timeRanges.sortBy { it.start }
        refreshItems()
    }
}
