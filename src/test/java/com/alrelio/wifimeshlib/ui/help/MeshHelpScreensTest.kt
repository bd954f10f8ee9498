/*
 * Opens the dashboard, enters the Help menu and checks, for each topic, the navigation destination
 * a click lands on and some text of that topic's pages. openHelpTopic chains the common steps:
 * open, wait for Help, click it, wait for the topic, click it. It returns while the topic may
 * still be loading, so each test waits for its own first text before asserting. The two help-link
 * tests also press back and check that both the destination and the action-bar title, read through
 * title, return to the page the link was followed from.
 */
package com.alrelio.wifimeshlib.ui.help

import androidx.viewpager2.widget.ViewPager2
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivity
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.apart
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.clickOn
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.currentDestination
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.idleUntil
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.openDashboard
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.showing
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivityTest.Companion.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.alrelio.diamondcore.base.NewProcessTestRunner

/** J59: the dashboard's Help menu lists the help topics; a topic shows (or pages through) its part of the help document. */
@RunWith(NewProcessTestRunner::class)
class MeshHelpScreensTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun helpMenuOpensTheStaticSetupPages() {
        val activity = openDashboard(onboardingShown = true)
        idleUntil { shows(activity, "Help") }
        clickOn(activity, "Help")
        idleUntil { shows(activity, "Install my Wi-Fi network") }
        assertEquals(R.id.meshHelpMainFragment, currentDestination(activity))

        clickOn(activity, "Install my Wi-Fi network")
        // The wait is on the pager's adapter rather than on a text, because the item count read
        // next needs it. A null adapter would make that count null and fail the check against 1.
        idleUntil { activity.findViewById<ViewPager2>(R.id.pager)?.adapter != null }
        assertEquals(R.id.meshStaticSetupFragment, currentDestination(activity))
        assertEquals(1, activity.requireViewById<ViewPager2>(R.id.pager).adapter?.itemCount)
    }

    @Test
    fun positioningShowsThePositioningPages() {
        val activity = openHelpTopic("Where to place the pods")
        idleUntil { shows(activity, "Where to place a pod") }
        assertEquals(R.id.meshPositioningFragment, currentDestination(activity))
        assertTrue(apart(showing(activity, "Where to place a pod"), showing(activity, "Halfway between the gateway and the area with weak Wi-Fi, in the open.")))
    }

    @Test
    fun ledsShowTheLightStates() {
        val activity = openHelpTopic("What the pod lights mean")
        idleUntil { shows(activity, "Blinking white") }
        assertEquals(R.id.meshLedsHelpFragment, currentDestination(activity))
        assertTrue(apart(showing(activity, "Steady white"), showing(activity, "The pod is connected and working.")))
    }

    @Test
    fun addAPodShowsTheAddExtenderPages() {
        val activity = openHelpTopic("Add a pod")
        idleUntil { shows(activity, "Add an extender") }
        assertEquals(R.id.meshAddExtenderFragment, currentDestination(activity))
        assertTrue(shows(activity, "Plug the new pod in near the gateway and press its button."))
    }

    @Test
    fun tipsAndTricksListTheFaq() {
        val activity = openHelpTopic("Tips and tricks")
        idleUntil { shows(activity, "Why is a pod slow?") }
        assertEquals(R.id.meshTipsAndTricksFragment, currentDestination(activity))
        assertTrue(shows(activity, "Why is a pod slow?"))
    }

    /** The other guide is opened by the help link (link "zenvaVel") of a static setup page. */
    @Test
    fun staticSetupHelpLinkOpensTheOtherGuide() {
        val activity = openHelpTopic("Install my Wi-Fi network")
        idleUntil { shows(activity, "Which pods do I need?") }
        clickOn(activity, "Which pods do I need?")
        idleUntil { shows(activity, "Another guide") }
        assertEquals(R.id.meshZenvaVelFragment, currentDestination(activity))
        assertTrue(shows(activity, "Follow the steps in the app to set up your network."))
        // The followed link changes the action-bar title. Back must then restore the static setup
        // page's title, which is checked two lines down.
        assertEquals("Buy pods", title(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { currentDestination(activity) == R.id.meshStaticSetupFragment }
        assertEquals("Install my Wi-Fi network", title(activity))
    }

    /** The stop Wi-Fi help is opened by the help link (link "stopWifi") of the introduction's second page. */
    @Test
    fun introductionHelpLinkOpensStopWifi() {
        val activity = openHelpTopic("Watch the introduction")
        idleUntil { shows(activity, "Welcome") }
        assertEquals("Watch the introduction", title(activity))
        // The stop Wi-Fi link is on the introduction's second page, so Next pages forward once
        // before its text can be shown.
        clickOn(activity, "Next")
        idleUntil { shows(activity, "How do I stop the Wi-Fi?") }
        clickOn(activity, "How do I stop the Wi-Fi?")
        idleUntil { shows(activity, "Stop Wi-Fi") }
        assertEquals(R.id.meshStopWifiFragment, currentDestination(activity))
        assertTrue(shows(activity, "Wi-Fi can be switched off for the night from the access control schedules."))
        assertEquals("Stop the Wi-Fi", title(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the stop Wi-Fi help lands on the onboarding destination that shows the
        // introduction, not on the help menu. A second back is needed to reach the menu and its
        // "Help" title.
        idleUntil { currentDestination(activity) == R.id.onBoardingFragment }
        assertEquals("Watch the introduction", title(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { currentDestination(activity) == R.id.meshHelpMainFragment }
        assertEquals("Help", title(activity))
    }

    /**
     * toString on a null title yields the text "null", so a missing action bar or title fails the
     * equality checks instead of throwing.
     */
    private fun title(activity: MeshDashBoardActivity) = activity.supportActionBar?.title.toString()

    /**
     * Returns right after the topic click without waiting for its destination. Callers wait for a
     * text of their own before checking currentDestination.
     */
    private fun openHelpTopic(topic: String): MeshDashBoardActivity {
        val activity = openDashboard(onboardingShown = true)
        idleUntil { shows(activity, "Help") }
        clickOn(activity, "Help")
        idleUntil { shows(activity, topic) }
        clickOn(activity, topic)
        return activity
    }
}
