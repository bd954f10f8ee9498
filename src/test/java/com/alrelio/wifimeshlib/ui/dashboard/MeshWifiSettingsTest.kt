/*
 * Drives the dashboard activity under Robolectric to the Wi-Fi networks screen, flips its toggle
 * switch, saves, and then reads the stored configuration back from the backend with a direct HTTP
 * call. The helpers imported from the dashboard test's companion open the activity, wait with
 * idleUntil and look for shown text. The backend rule supplies both the server's data and its base
 * URL for that call.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.widget.CompoundButton
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.clickOn
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.idleUntil
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.openDashboard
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
import com.alrelio.diamondcore.base.NewProcessTestRunner
import org.robolectric.annotation.Config

/**
 * J56: the Wi-Fi settings screen opens on the controller's configuration (with no error told: the screen's reset of
 * the previous state is no failure), edits it and saves it on the backend.
 */
@RunWith(NewProcessTestRunner::class)
@Config(qualifiers = "h1600dp")
class MeshWifiSettingsTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun oneNetworkForBothBandsIsSaved() {
        val activity = openDashboard(onboardingShown = true, signedIn = true)
        idleUntil { shows(activity, "Wi-Fi networks") }
        clickOn(activity, "Wi-Fi networks")
        idleUntil { shows(activity, "Home-5G") }
        assertTrue(shows(activity, "home-wifi-24"))
        assertEquals("Wi-Fi networks", activity.supportActionBar?.title.toString())
        // The error string formatted with an empty argument must not be on screen once the
        // configuration has loaded.
        assertFalse(shows(activity, activity.getString(R.string.s_mesh_error, "")))

        // The toggle is the only edit made. Save has to appear before it can be clicked, hence the
        // wait that follows.
        tap(activity.requireViewById<CompoundButton>(R.id.toggle_switch))
        idleUntil { shows(activity, "Save") }
        clickOn(activity, "Save")
        idleUntil { shows(activity, "The Wi-Fi configuration has been saved") }

        // Reuses the signed-in account's id token, so the direct request carries the same bearer
        // authorisation as the app's own calls.
        val token = VelteRiaManager2.getInstance(activity).token!!.idToken
        val saved = OkHttpClient().newCall(Request.Builder().url(backend.server().baseUrl + "mesh/configuration/ctrl-1")
            .header("Authorization", "Bearer $token").build()).execute().body!!.string()
        // The raw body is also the assertion message, so a failure prints what was saved. The
        // check is a plain substring match on the JSON, so it needs "isSameConfig":true written
        // with no spaces.
        assertTrue(saved, saved.contains("\"isSameConfig\":true"))
    }
}
