package com.alrelio.wifimeshlib.ui.login

import android.view.View
import android.widget.EditText
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.currentDestination
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.idleUntil
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.openDashboard
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J54: signing in from the dashboard's sign-in entry keeps the account for silent logins and shows the network. */
@RunWith(RobolectricTestRunner::class)
class MeshSignInTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun signInReturnsToTheDashboardSignedIn() {
        val activity = openDashboard(backend.server(), onboardingShown = true)
        idleUntil { activity.findViewById<View>(R.id.not_logged_in_group)?.visibility == View.VISIBLE }
        activity.requireViewById<View>(R.id.connect_account).performClick()
        idleUntil { currentDestination(activity) == R.id.first_login_step_credentials_fragment }

        activity.requireViewById<EditText>(R.id.username).setText("mesh@example.com")
        activity.requireViewById<EditText>(R.id.password).setText("Mesh-pass1")
        activity.requireViewById<View>(R.id.next).performClick()
        idleUntil { activity.findViewById<View>(R.id.logged_in_group)?.visibility == View.VISIBLE }

        assertEquals(R.id.mesh_dash_board_fragment, currentDestination(activity))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.logged_in_group).visibility)
        assertEquals("mesh@example.com", VelteRiaManager2.getInstance(activity).loadCredentials()?.username)
    }
}
