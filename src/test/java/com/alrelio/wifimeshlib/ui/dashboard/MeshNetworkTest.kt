package com.alrelio.wifimeshlib.ui.dashboard

import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.apart
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.clickOn
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.currentDestination
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.idleUntil
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.openDashboard
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.showing
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.shows
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.tap
import de.blox.graphview.GraphView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.alrelio.diamondcore.base.NewProcessTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * J55: signed in, the dashboard shows the controller's live topology: its root pod and extender by name, and under
 * "All devices" each pod's connected devices; on the network map a pod's details lead to renaming it on the backend.
 */
@RunWith(NewProcessTestRunner::class)
@Config(qualifiers = "h1600dp")
class MeshNetworkTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun dashboardShowsTheLiveTopology() {
        val activity = openDashboard(onboardingShown = true, signedIn = true)
        idleUntil { shows(activity, "Living room pod") }
        assertEquals(activity.getString(R.string.s_settings_wifi_mesh), activity.supportActionBar?.title.toString())
        assertTrue(shows(activity, "Kitchen pod"))
        assertTrue(apart(showing(activity, "Living room pod"), showing(activity, "1 connected device")))

        clickOn(activity, "All devices")
        idleUntil { shows(activity, "phone") }
        assertEquals(R.id.meshDashBoardAllNodesFragment, currentDestination(activity))
        assertEquals("All devices", activity.supportActionBar?.title.toString())
        assertTrue(apart(showing(activity, "phone"), showing(activity, "192.168.1.20")))
    }

    @Test
    fun podIsRenamedFromTheNetworkMap() {
        val activity = openDashboard(onboardingShown = true, signedIn = true)
        idleUntil { shows(activity, "Network map") }
        clickOn(activity, "Network map")
        idleUntil { node(activity, "Kitchen pod") != null }
        tap(node(activity, "Kitchen pod")!!)
        idleUntil { shows(activity, "Details") }
        assertTrue(shows(activity, "Connection type: Wi-Fi 5 GHz ac"))

        clickOn(activity, "Details")
        idleUntil { shows(activity, "02:00:00:00:00:02") }
        assertEquals(R.id.meshDashBoardNodeDetailsFragment, currentDestination(activity))
        clickOn(activity, "Name")
        idleUntil { currentDestination(activity) == R.id.meshRenamePodDialog }
        val sheet = ShadowDialog.getLatestDialog()
        clickOn(sheet.window!!.decorView, "Office")
        clickOn(sheet.window!!.decorView, "Save")
        idleUntil { givenName("02:00:00:00:00:02") == "Office" }
        assertEquals("Office", givenName("02:00:00:00:00:02"))
        // The details show the new name before the user goes back.
        idleUntil { activity.supportActionBar?.title.toString() == "Office" }
        // Back on the map, the title is the map's again, not the pod's.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { currentDestination(activity) == R.id.meshDashBoardTopologyFragment }
        assertEquals("Network map", activity.supportActionBar?.title.toString())
    }

    /** With the controller offline the dashboard tells the network is not connected; a tap on that tells why. */
    @Test
    fun offlineNetworkTellsWhy() {
        @Suppress("UNCHECKED_CAST")
        (backend.server().data<Map<String, Any>>("mesh")["controllers"] as List<MutableMap<String, Any>>)[0]["status"] = "offline"
        val activity = openDashboard(onboardingShown = true, signedIn = true)
        idleUntil { shows(activity, "Your network is not connected") }
        assertFalse(shows(activity, "Network map"))

        clickOn(activity, "Your network is not connected")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(shows(dialog.window!!.decorView, "The main pod is not connected. Check that it is plugged in and linked to the gateway."))
        clickOn(dialog.window!!.decorView, "Close")
        idleUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)
    }

    /** The node of the network map that shows the name (nodes draw their text themselves). */
    private fun node(activity: MeshDashBoardActivity, name: String): MeshTopologyNodeView? {
        val graph = activity.findViewById<GraphView>(R.id.graph_view) ?: return null
        return (0 until graph.childCount).mapNotNull { graph.getChildAt(it).findViewById<MeshTopologyNodeView>(R.id.node_view) }
            .firstOrNull { it.isShown && it.infoText == name }
    }

    /** The name the backend keeps for the node of the data's controller. */
    @Suppress("UNCHECKED_CAST")
    private fun givenName(macAddress: String): Any? {
        val nodes = (backend.server().data<Map<String, Any>>("mesh")["topology"] as Map<String, List<Map<String, Any>>>)["ctrl-1"]!!
        return (nodes.first { it["nodeMacAddress"] == macAddress }["lookupInfo"] as Map<String, Any?>)["givenName"]
    }
}
