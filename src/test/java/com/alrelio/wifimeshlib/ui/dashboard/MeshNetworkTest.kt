package com.alrelio.wifimeshlib.ui.dashboard

import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.idleUntil
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.openDashboard
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.shows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J55: signed in, the dashboard shows the controller's live topology: its root pod and extender by name. */
@RunWith(RobolectricTestRunner::class)
class MeshNetworkTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun dashboardShowsTheLiveTopology() {
        val activity = openDashboard(backend.server(), onboardingShown = true, signedIn = true)
        idleUntil { shows(activity, "Living room pod") }
        assertTrue(shows(activity, "Living room pod"))
        assertTrue(shows(activity, "Kitchen pod"))
    }
}
