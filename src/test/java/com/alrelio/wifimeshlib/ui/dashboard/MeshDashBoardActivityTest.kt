package com.alrelio.wifimeshlib.ui.dashboard

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.diamondcore.base.NewProcessTestRunner
import com.alrelio.diamondcore.ui.settings.SettingsActivityTest
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.coroutine.CoroutineUtilsKt

/**
 * J53: Settings → Wi-Fi mesh opens the mesh dashboard; with no mesh session it shows the onboarding once, then offers
 * the sign-in.
 */
@RunWith(NewProcessTestRunner::class)
class MeshDashBoardActivityTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun dashboardWithoutSessionShowsOnboardingThenOffersSignIn() {
        val activity = openDashboard()
        idleUntil { currentDestination(activity) == R.id.onBoardingFragment }
        assertEquals(R.id.onBoardingFragment, currentDestination(activity))
        val pages = activity.requireViewById<ViewPager2>(R.id.pager)
        idleUntil { pages.adapter != null }
        assertEquals(2, pages.adapter?.itemCount)

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.findViewById<View>(R.id.not_logged_in_group)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.not_logged_in_group).visibility)

        tap(activity.requireViewById(R.id.connect_account))
        idleUntil { currentDestination(activity) == R.id.first_login_step_credentials_fragment }
        assertEquals(R.id.first_login_step_credentials_fragment, currentDestination(activity))
    }

    companion object {
        /**
         * Opens the dashboard as a user does: the app launched to its sign-in screen, its toolbar's Settings, then the
         * Wi-Fi mesh entry (which hands the mesh URLs to the callbacks the mesh plugin registered at the process's
         * start, and starts the dashboard). onboardingShown: the dashboard was opened before; signedIn: the mesh
         * account signed in before (its credentials stored for the silent login).
         */
        @JvmStatic
        fun openDashboard(onboardingShown: Boolean = false, signedIn: Boolean = false): MeshDashBoardActivity {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("mesh_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("first_time_on_boarding_shown", onboardingShown).commit()
            val settings = SettingsActivityTest.openFromSignIn()
            SettingsActivityTest.tap(SettingsActivityTest.list(settings), "pref_key_wifi_mesh")
            val intent = shadowOf(settings).nextStartedActivity
            if (signedIn) {
                runBlocking { VelteRiaManager2.getInstance(app, CoroutineUtilsKt.sharedState, CoroutineUtilsKt.baseUrl).login("mesh@example.com", "Mesh-pass1") }
            }
            return Robolectric.buildActivity(MeshDashBoardActivity::class.java, intent).setup().get()
        }

        /** Whether a view of the activity shows text. */
        fun shows(activity: Activity, text: String): Boolean = shows(activity.window.decorView, text)

        /** Whether a view under root (a window's, or a dialog's) shows text. */
        fun shows(root: View, text: String): Boolean = shown(root, text) != null

        /** The views of the activity that show text (or a text that holds it). */
        fun showing(activity: Activity, text: String): List<View> =
            ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filter { it.isShown }

        /** Whether each of the views a has a place on the screen, and none of the views b covers it. */
        fun apart(a: List<View>, b: List<View>): Boolean {
            fun bounds(view: View) = Rect().also { view.getGlobalVisibleRect(it) }
            return a.isNotEmpty() && a.all { view -> !bounds(view).isEmpty && b.none { Rect.intersects(bounds(view), bounds(it)) } }
        }

        private fun shown(view: View, text: String): View? =
            if (view is TextView && view.isShown && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { shown(group.getChildAt(it), text) } }

        /** Clicks the view, as a tap on it does; it must be shown. */
        fun tap(view: View) {
            check(view.isShown) { "${view.javaClass.simpleName} is not shown" }
            view.performClick()
        }

        /** Clicks the row (or button) that shows text, as a tap on it does. */
        fun clickOn(activity: Activity, text: String) = clickOn(activity.window.decorView, text)

        /** Clicks the row (or button) under root (a window's, or a dialog's) that shows text. */
        fun clickOn(root: View, text: String) {
            var view: View? = shown(root, text)
            while (view != null && !view.hasOnClickListeners()) {
                view = view.parent as? View
            }
            checkNotNull(view) { "Nothing to click shows $text" }.performClick()
        }

        fun currentDestination(activity: MeshDashBoardActivity): Int? =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_dash_board) as NavHostFragment)
                .navController.currentDestination?.id

        /** Runs the main looper (and its frames) until done, for up to 5 s (the server answers on its own threads). */
        fun idleUntil(done: () -> Boolean) {
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (done()) return
                Thread.sleep(100)
            }
        }
    }
}
