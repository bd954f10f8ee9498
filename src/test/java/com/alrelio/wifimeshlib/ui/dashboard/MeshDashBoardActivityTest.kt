package com.alrelio.wifimeshlib.ui.dashboard

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import app.navigation.MeshDashBoardViewModel
import app.navigation.MeshDashBoardViewModelFactory
import app.feed.ui.HttpClientProvider
import app.callbacks.ActivityCallbacksHolder
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import datasource.DataSourceConfig
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import singleton.SingletonHolder
import util.coroutine.CoroutineUtilsKt

/**
 * J53: the settings entry's callbacks open the mesh dashboard; with no mesh session it shows the onboarding once,
 * then offers the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class MeshDashBoardActivityTest {
    @get:Rule
    val backend = BackendServerRule()

    @Test
    fun dashboardWithoutSessionShowsOnboardingThenOffersSignIn() {
        val activity = openDashboard(backend.server())
        idleUntil { currentDestination(activity) == R.id.onBoardingFragment }
        assertEquals(R.id.onBoardingFragment, currentDestination(activity))
        val pages = activity.requireViewById<ViewPager2>(R.id.pager)
        idleUntil { pages.adapter != null }
        assertEquals(2, pages.adapter?.itemCount)

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.findViewById<View>(R.id.not_logged_in_group)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.not_logged_in_group).visibility)

        activity.requireViewById<View>(R.id.connect_account).performClick()
        idleUntil { currentDestination(activity) == R.id.first_login_step_credentials_fragment }
        assertEquals(R.id.first_login_step_credentials_fragment, currentDestination(activity))
    }

    companion object {
        /**
         * Opens the dashboard as the settings entry does: the DMS mesh URLs handed to the callbacks the mesh plugin
         * registered at the process's start, then the
         * activity; signedIn: the mesh account signed in before (its credentials stored for the silent login).
         */
        @JvmStatic
        fun openDashboard(server: BackendServer, onboardingShown: Boolean = false, signedIn: Boolean = false): MeshDashBoardActivity {
            forgetMeshSingletons()
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("mesh_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("first_time_on_boarding_shown", onboardingShown).commit()
            // The process's startup initializers (the mesh plugin registers the callbacks), as Android runs them.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.alrelio.diamondcore.androidx-startup")
            val callbacks = ActivityCallbacksHolder.getInstance()!!
            callbacks.request(server.baseUrl + "mesh/help", server.baseUrl + "mesh/", DataSourceConfig(HttpClientProvider.newClientBuilder(true, false)))
            if (signedIn) {
                runBlocking { VelteRiaManager2.getInstance(app, CoroutineUtilsKt.sharedState, CoroutineUtilsKt.baseUrl).login("mesh@example.com", "Mesh-pass1") }
            }
            val settings = Robolectric.buildActivity(Activity::class.java).setup().get()
            callbacks.attachActivity(settings)
            val intent = shadowOf(settings).nextStartedActivity
            return Robolectric.buildActivity(MeshDashBoardActivity::class.java, intent).setup().get()
        }

        /**
         * The mesh manager and dashboard view model are process-wide singletons; each test is a new process
         * (application, preferences, server), so the previous test's instances are dropped.
         */
        private fun forgetMeshSingletons() {
            VelteRiaManager2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            val viewModel = MeshDashBoardViewModel::class.java.getDeclaredConstructor(FragmentActivity::class.java).apply { isAccessible = true }
            reset(MeshDashBoardViewModel.Factory) { activity: FragmentActivity -> viewModel.newInstance(activity) }
            reset(MeshDashBoardViewModelFactory.Companion) { activity: FragmentActivity -> MeshDashBoardViewModelFactory(activity) }
        }

        private fun reset(holder: SingletonHolder<*, *>, creator: (FragmentActivity) -> Any) {
            for ((name, value) in listOf("instance" to null, "creator" to creator)) {
                SingletonHolder::class.java.getDeclaredField(name).apply { isAccessible = true }.set(holder, value)
            }
        }

        /** Whether a view of the activity shows text. */
        fun shows(activity: Activity, text: String): Boolean = shown(activity.window.decorView, text) != null

        private fun shown(view: View, text: String): View? =
            if (view is TextView && view.isShown && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { shown(group.getChildAt(it), text) } }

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
