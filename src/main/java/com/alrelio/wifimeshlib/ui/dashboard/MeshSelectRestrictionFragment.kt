/*
 * Lets the user pick one repeat mode for a device's access restriction in a bottom sheet, then
 * hands the choice back to the previous navigation destination. onViewCreated binds the four
 * checkboxes, expands the sheet, reads the device from the navigation arguments and calls
 * updateCheckboxes. updateCheckboxes works out the current mode from the device's schedules and
 * stores it in restrictionType. Each click goes through onCheckboxClicked, which unchecks the
 * other checkboxes in the container and may ask for confirmation. It then writes the mode under
 * "edit_restriction_result_key" and dismisses the sheet. updateCheckboxes must run before any
 * click, because restrictionType is lateinit.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.access.ui.MeshBottomSheetFragment
import logging.Logger2
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.navigation.RepeatMode
import app.navigation.SelectRestrictionFragmentArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2

class MeshSelectRestrictionFragment : MeshBottomSheetFragment(R.layout.fragment_mesh_select_restriction) {

    companion object {
        @JvmField val TAG = MeshSelectRestrictionFragment::class.java.name
    }

    private val argsLazy by navArgs<SelectRestrictionFragmentArgs>()
    lateinit var device: MeshDashBoardManager2.Device
    private val viewModel by activityViewModels<MeshDashBoardViewModel> {
        MeshDashBoardViewModelFactory.getInstance(requireActivity())
    }
    private lateinit var checkboxNone: CheckBox
    private lateinit var checkboxEveryDay: CheckBox
    private lateinit var checkboxWeekdaysWeekend: CheckBox
    private lateinit var checkboxDayByDay: CheckBox
    private lateinit var checkboxes: LinearLayout
    /**
     * This is the mode derived from the device, and onCheckboxClicked compares it with the clicked
     * mode to decide whether a confirmation may be needed.
     */
    private lateinit var restrictionType: RepeatMode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cbNone = view.findViewById<CheckBox>(R.id.checkbox_none)
        checkboxNone = cbNone
        val cbEveryDay = view.findViewById<CheckBox>(R.id.checkbox_every_day)
        checkboxEveryDay = cbEveryDay
        val cbWeekdaysWeekend = view.findViewById<CheckBox>(R.id.checkbox_weekdays_weekend)
        checkboxWeekdaysWeekend = cbWeekdaysWeekend
        val cbDayByDay = view.findViewById<CheckBox>(R.id.checkbox_day_by_day)
        checkboxDayByDay = cbDayByDay
        val cbs = view.findViewById<LinearLayout>(R.id.checkboxes)
        checkboxes = cbs

        // The cast assumes the fragment's dialog is a BottomSheetDialog, and setting the behavior
        // state opens the sheet fully expanded.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val behavior = bottomSheetDialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        device = argsLazy.device

        cbNone.setOnClickListener { onCheckboxClicked(it) }
        cbEveryDay.setOnClickListener { onCheckboxClicked(it) }
        cbWeekdaysWeekend.setOnClickListener { onCheckboxClicked(it) }
        cbDayByDay.setOnClickListener { onCheckboxClicked(it) }
        // This must follow the assignment of device, since it sets both the initial checks and
        // restrictionType.
        updateCheckboxes(device)
    }

    fun onCheckboxClicked(view: View) {
        if (view is CheckBox) {
            val checked = view.isChecked

            // Make sure the selected check box stays checked, can't reselect same option
            if (!checked) {
                // Clicking an already checked box toggles it off, so re-checking keeps one option
                // selected. Reselecting the current mode, say EVERY_DAY, then finds
                // restrictionType equal to the new mode, posts EVERY_DAY and dismisses without a
                // dialog.
                view.isChecked = true
            }

            Logger2.tag(TAG)
            Logger2.debug("${view.text} is checked")

            // Uncheck every other check box
            for (child in checkboxes.children) {
                (child as? CheckBox)?.takeIf { it != view }?.let { it.isChecked = false }
            }

            // If the view id matches none of the four branches, reading this later throws
            // UninitializedPropertyAccessException.
            lateinit var newRestrictionType: RepeatMode
            when (view.id) {
                R.id.checkbox_none -> newRestrictionType = RepeatMode.NONE
                R.id.checkbox_every_day -> newRestrictionType = RepeatMode.EVERY_DAY
                R.id.checkbox_weekdays_weekend -> newRestrictionType = RepeatMode.WEEKDAYS_WEEKEND
                R.id.checkbox_day_by_day -> newRestrictionType = RepeatMode.DAY_BY_DAY
            }

            // Ask for confirmation when the schedules are missing or not all the default two-range one
            if (restrictionType != newRestrictionType) {
                // Only BlockedDevice carries schedules; for any other device a changed mode is
                // posted without asking.
                val blockedDevice = device as? MeshDashBoardManager2.Device.BlockedDevice
                if (blockedDevice != null) {
                    // Null schedules yield false, so the dialog is shown, while an empty list
                    // yields true through all(). For example, a schedule with ranges 0–28800 and
                    // 72000–86400 matches, but one with three ranges does not.
                    val schedulesMatchDefault = blockedDevice.schedules?.all {
                        val timeRanges = it.timeRanges
                        // 00:00-08:00 and 20:00-24:00, in seconds
                        timeRanges.size == 2 &&
                            timeRanges.first().start == 0L &&
                            timeRanges.first().end == 8 * 60 * 60L &&
                            timeRanges.last().start == 20 * 60 * 60L &&
                            timeRanges.last().end == 24 * 60 * 60L
                    } ?: false
                    if (!schedulesMatchDefault) {
                        AlertDialog.Builder(requireContext())
                            .setTitle(resources.getString(R.string.s_mesh_access_control_schedule))
                            .setMessage(resources.getString(R.string.s_mesh_access_control_schedule_mode_change_warning))
                            .setPositiveButton(resources.getString(R.string.s_common_ok)) { _, _ ->
                                findNavController().previousBackStackEntry?.savedStateHandle?.set("edit_restriction_result_key", newRestrictionType)
                                // OK posts the new mode and closes the sheet.
                                dismiss()
                            }
                            .setNegativeButton(resources.getString(R.string.s_common_cancel)) { dialogInterface, _ ->
                                dialogInterface.cancel()
                                // Cancel re-derives the checks from the device, undoing the click
                                // while leaving the sheet open.
                                updateCheckboxes(device)
                            }
                            .setCancelable(false)
                            .setIconAttribute(android.R.attr.alertDialogIcon)
                            .show()
                        // Returning here keeps the result from being posted before the user
                        // answers the dialog.
                        return
                    }
                }
            }

            // Pass back the value of the newly selected check box
            findNavController().previousBackStackEntry?.savedStateHandle?.set("edit_restriction_result_key", newRestrictionType)
            // Because of the safe calls, with no previous back stack entry nothing is posted, but
            // the sheet is still dismissed.
            dismiss()
        }
    }

    /**
     * Maps a device to a mode. "unrestricted" or null schedules give NONE, one schedule gives
     * EVERY_DAY and two give WEEKDAYS_WEEKEND. Any other count, including zero or seven, gives
     * DAY_BY_DAY.
     */
    fun updateCheckboxes(device: MeshDashBoardManager2.Device) {

        // Clearing all four first leaves exactly one checked after the branch below.
        checkboxNone.isChecked = false
        checkboxEveryDay.isChecked = false
        checkboxWeekdaysWeekend.isChecked = false
        checkboxDayByDay.isChecked = false

        // Check the selected check box to match provided restriction type and repeats
        if (device.accessControl == "unrestricted") {
            restrictionType = RepeatMode.NONE
            checkboxNone.isChecked = true
        } else {
            // Every device whose accessControl is not "unrestricted" is cast to BlockedDevice,
            // which throws ClassCastException otherwise; the smart cast then allows reading
            // schedules.
            device as MeshDashBoardManager2.Device.BlockedDevice
            val schedules = device.schedules
            when {
                schedules == null -> {
                    restrictionType = RepeatMode.NONE
                    checkboxNone.isChecked = true
                }
                schedules.size == 1 -> {
                    restrictionType = RepeatMode.EVERY_DAY
                    checkboxEveryDay.isChecked = true
                }
                schedules.size == 2 -> {
                    restrictionType = RepeatMode.WEEKDAYS_WEEKEND
                    checkboxWeekdaysWeekend.isChecked = true
                }
                else -> {
                    restrictionType = RepeatMode.DAY_BY_DAY
                    checkboxDayByDay.isChecked = true
                }
            }
        }
    }
}
