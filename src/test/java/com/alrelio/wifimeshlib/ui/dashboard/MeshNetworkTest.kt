package com.alrelio.wifimeshlib.ui.dashboard

import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.idleUntil
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.openDashboard
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.shows
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/** J55: signed in, the dashboard shows the controller's live topology: its root pod and extender by name. */
@RunWith(RobolectricTestRunner::class)
class MeshNetworkTest {
    private val server = BackendServer.start(18080)

    @After
    fun stopServer() = server.stop()

    @Test
    fun dashboardShowsTheLiveTopology() {
        val activity = openDashboard(server, onboardingShown = true, signedIn = true)
        idleUntil { shows(activity, "Living room pod") }
        assertTrue(shows(activity, "Living room pod"))
        assertTrue(shows(activity, "Kitchen pod"))
    }
}
