package com.alrelio.wifimeshlib.ui.dashboard

import android.widget.EditText
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import com.alrelio.wifimeshlib.login.VelteRiaManager2.LoginResult
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.clickOn
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.idleUntil
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.openDashboard
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.shows
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J58: the account's password is changed from the dashboard's account entries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class MeshAccountTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun passwordIsChanged() {
        val activity = openDashboard(backend.server(), onboardingShown = true, signedIn = true)
        idleUntil { shows(activity, "Change password") }
        clickOn(activity, "Change password")
        idleUntil { activity.findViewById<EditText>(R.id.old_password_input) != null }

        activity.requireViewById<EditText>(R.id.old_password_input).setText("Mesh-pass1")
        activity.requireViewById<EditText>(R.id.new_password_input_1).setText("Mesh-pass2")
        activity.requireViewById<EditText>(R.id.new_password_input_2).setText("Mesh-pass2")
        activity.requireViewById<android.view.View>(R.id.button).performClick()
        idleUntil { shows(activity, "Your password has been changed") }

        val another = VelteRiaManager2(activity.applicationContext, OkHttpClient(), backend.server().baseUrl + "mesh")
        assertEquals(LoginResult.LoginSuccess(true), runBlocking { another.login("mesh@example.com", "Mesh-pass2") })
    }
}
