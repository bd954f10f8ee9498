package com.alrelio.wifimeshlib.ui.dashboard

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.diamondcore.base.NewProcessTestRunner
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.apart
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.clickOn
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.currentDestination
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.idleUntil
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.openDashboard
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.showing
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.shows
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.tap
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * J57: from the dashboard's access-control entry, a device with a schedule is paused, its schedule gets another
 * time range, or another restriction, or it is granted full access; each time the controller's access control
 * holds the change.
 */
@RunWith(NewProcessTestRunner::class)
@Config(qualifiers = "h1600dp")
class MeshAccessControlTest {
    @get:Rule
    val backend = BackendServerRule()

    /** Opens the access control of the data's scheduled device ("phone"), as the dashboard's rows lead to it. */
    private fun openPhoneAccessControl(): MeshDashBoardActivity {
        val activity = openDashboard(onboardingShown = true, signedIn = true)
        idleUntil { shows(activity, "Access control") }
        clickOn(activity, "Access control")
        idleUntil { shows(activity, "phone") }
        clickOn(activity, "phone")
        idleUntil { shows(activity, "Allow access") && shows(activity, "Every day") }
        assertEquals(R.id.meshAccessControlFragment, currentDestination(activity))
        return activity
    }

    private fun accessControl(activity: MeshDashBoardActivity): String {
        val token = VelteRiaManager2.getInstance(activity).token!!.idToken
        return OkHttpClient().newCall(Request.Builder().url(backend.server().baseUrl + "mesh/accesscontrol/ctrl-1")
            .header("Authorization", "Bearer $token").build()).execute().body!!.string()
    }

    @Test
    fun pausedDeviceIsRestricted() {
        val activity = openPhoneAccessControl()
        tap(activity.requireViewById<CompoundButton>(R.id.toggle_switch))
        idleUntil { accessControl(activity).contains("\"restricted\"") }
        assertTrue(accessControl(activity), accessControl(activity).contains("\"accessMode\":\"restricted\""))
    }

    @Test
    fun addedTimeRangeIsSaved() {
        val activity = openPhoneAccessControl()
        // The schedule's row, below the restriction's row that shows "Every day" too.
        fun scheduleRow(): View {
            val rows = ArrayList<View>()
            activity.window.decorView.findViewsWithText(rows, "Every day", View.FIND_VIEWS_WITH_TEXT)
            var row: View? = rows.last()
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
            return row!!
        }
        assertEquals("phone", activity.supportActionBar?.title.toString())
        // The editor is titled by its schedule; back from it unchanged, the device's title shows again.
        tap(scheduleRow())
        idleUntil { currentDestination(activity) == R.id.meshEditSchedulesFragment }
        assertEquals("Every day", activity.supportActionBar?.title.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { currentDestination(activity) == R.id.meshAccessControlFragment && shows(activity, "Allow access") }
        assertEquals("phone", activity.supportActionBar?.title.toString())

        tap(scheduleRow())
        idleUntil { currentDestination(activity) == R.id.meshEditSchedulesFragment }
        shadowOf(activity).clickMenuItem(R.id.mesh_add)
        val picker: Dialog = ShadowDialog.getLatestDialog()
        tap(picker.requireViewById(R.id.validationButton))
        idleUntil { shows(activity, "12:00 - 12:30") }
        // A start dragged past the end (to 15:00) takes the end along, 30 minutes on.
        shadowOf(activity).clickMenuItem(R.id.mesh_add)
        val dragged: Dialog = ShadowDialog.getLatestDialog()
        dragged.requireViewById<SeekBar>(R.id.startTimeSeekBar).progress = 30
        tap(dragged.requireViewById(R.id.validationButton))
        idleUntil { shows(activity, "15:00 - 15:30") }

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { accessControl(activity).contains("43200") }
        assertTrue(accessControl(activity), accessControl(activity).contains("{\"start\":43200,\"end\":45000}"))
        assertTrue(accessControl(activity), accessControl(activity).contains("{\"start\":54000,\"end\":55800}"))
    }

    /**
     * The restriction chosen in the sheet (after the warning that the edited schedule goes) comes back and is sent;
     * Cancel in the warning leaves the sheet on the device's restriction.
     */
    @Test
    fun chosenRestrictionReplacesTheSchedule() {
        val activity = openPhoneAccessControl()
        clickOn(activity, "Every day")
        idleUntil { currentDestination(activity) == R.id.meshSelectRestrictionFragment }
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        tap(sheet.requireViewById(R.id.checkbox_weekdays_weekend))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.requireViewById<CompoundButton>(R.id.checkbox_every_day).isChecked)
        assertFalse(sheet.requireViewById<CompoundButton>(R.id.checkbox_weekdays_weekend).isChecked)
        tap(sheet.requireViewById(R.id.checkbox_weekdays_weekend))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { accessControl(activity).contains("[5,6]") }
        assertTrue(accessControl(activity), accessControl(activity).contains("\"weekdays\":[5,6]"))
    }

    /** The list of devices with a schedule or paused grants one full access again; the list then has none. */
    @Test
    fun grantedDeviceIsUnrestricted() {
        val activity = openDashboard(onboardingShown = true, signedIn = true)
        idleUntil { shows(activity, "Access control") }
        clickOn(activity, "Access control")
        idleUntil { shows(activity, "phone") }
        assertEquals("Access control", activity.supportActionBar?.title.toString())
        assertTrue(apart(listOf(activity.requireViewById(R.id.grant)), showing(activity, "phone")))
        tap(activity.requireViewById(R.id.grant))
        idleUntil { accessControl(activity).contains("\"unrestricted\"") }
        assertTrue(accessControl(activity), accessControl(activity).contains("\"accessMode\":\"unrestricted\""))
        idleUntil { !shows(activity, "phone") }
        assertFalse(shows(activity, "phone"))
    }
}
