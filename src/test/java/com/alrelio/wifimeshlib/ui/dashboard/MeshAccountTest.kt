/*
 * Drives the mesh dashboard, opened already signed in with onboarding marked shown, through two
 * account flows using the helpers from MeshDashBoardActivityTest. One fills the change-password
 * form and proves the new password against the backend with a separate manager. The other confirms
 * the log-out dialog, then checks the sign-in offer, the absence of the error text and the emptied
 * stored credentials.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import com.alrelio.wifimeshlib.login.VelteRiaManager2.LoginResult
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.clickOn
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.idleUntil
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.openDashboard
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.shows
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.tap
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.alrelio.diamondcore.base.NewProcessTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J58: the account's password is changed from the dashboard's account entries; logging out offers the sign-in again. */
@RunWith(NewProcessTestRunner::class)
@Config(qualifiers = "h1600dp")
class MeshAccountTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun passwordIsChanged() {
        val activity = openDashboard(onboardingShown = true, signedIn = true)
        idleUntil { shows(activity, "Change password") }
        clickOn(activity, "Change password")
        // Waits on findViewById returning non-null, since requireViewById below would throw while
        // the form is not yet shown.
        idleUntil { activity.findViewById<EditText>(R.id.old_password_input) != null }

        activity.requireViewById<EditText>(R.id.old_password_input).setText("Mesh-pass1")
        activity.requireViewById<EditText>(R.id.new_password_input_1).setText("Mesh-pass2")
        activity.requireViewById<EditText>(R.id.new_password_input_2).setText("Mesh-pass2")
        tap(activity.requireViewById(R.id.button))
        // The confirmation text appears only after the backend has answered, so the idle loop
        // gives the server threads time.
        idleUntil { shows(activity, "Your password has been changed") }

        // A new VelteRiaManager2 on the same backend, so this sign-in with Mesh-pass2 goes to the
        // server instead of reusing the dashboard's manager.
        val another = VelteRiaManager2(activity.applicationContext, OkHttpClient(), backend.server().baseUrl + "mesh")
        assertEquals(LoginResult.LoginSuccess(true), runBlocking { another.login("mesh@example.com", "Mesh-pass2") })
    }

    /** After log out the dashboard offers the sign-in, and tells of no error (its states are emptied, not failed). */
    @Test
    fun logOutOffersTheSignInAgain() {
        val activity = openDashboard(onboardingShown = true, signedIn = true)
        idleUntil { shows(activity, "Log out") }
        clickOn(activity, "Log out")
        // Waits until the latest dialog exists and is showing; the ?. gives false before any
        // dialog has been created.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The positive button confirms the log out; the sign-in offer appearing afterwards shows
        // it went through.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { shows(activity, "Connect my account") }

        assertTrue(shows(activity, "Connect my account"))
        // s_mesh_error is formatted with an empty argument, so this matches only an error line
        // whose variable part is empty, since shows compares the whole text.
        assertFalse(shows(activity, activity.getString(R.string.s_mesh_error, "")))
        // loadCredentials on the getInstance manager must return null once log out has run.
        assertNull(VelteRiaManager2.getInstance(activity).loadCredentials())
    }
}
