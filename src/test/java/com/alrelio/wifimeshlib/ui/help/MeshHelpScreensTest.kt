package com.alrelio.wifimeshlib.ui.help

import androidx.viewpager2.widget.ViewPager2
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.clickOn
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.currentDestination
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.idleUntil
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.openDashboard
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.shows
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J59: the dashboard's Help menu lists the help topics; a topic pages through its part of the help document. */
@RunWith(RobolectricTestRunner::class)
class MeshHelpScreensTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun helpMenuOpensTheStaticSetupPages() {
        val activity = openDashboard(backend.server(), onboardingShown = true)
        idleUntil { shows(activity, "Help") }
        clickOn(activity, "Help")
        idleUntil { shows(activity, "Install my Wi-Fi network") }
        assertEquals(R.id.meshHelpMainFragment, currentDestination(activity))

        clickOn(activity, "Install my Wi-Fi network")
        idleUntil { activity.findViewById<ViewPager2>(R.id.pager)?.adapter != null }
        assertEquals(R.id.meshStaticSetupFragment, currentDestination(activity))
        assertEquals(1, activity.requireViewById<ViewPager2>(R.id.pager).adapter?.itemCount)
    }
}
