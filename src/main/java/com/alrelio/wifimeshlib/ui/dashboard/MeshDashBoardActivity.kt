/*
 * Hosts the dashboard navigation graph in a NavHostFragment and keeps the toolbar in step with the
 * current destination. onCreate inflates the binding, makes the toolbar the support action bar,
 * registers a ToolbarDestinationListener and turns the view model's account events into navigation
 * calls. The listener holds the toolbar and the optional logo view weakly. On the dashboard and
 * onboarding screens it shows the logo with no title or back icon; elsewhere it shows a back icon
 * and builds the title from the destination label. Up presses go through onSupportNavigateUp,
 * which finishes the activity when there is nothing to go up to.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import app.base.BaseActivity
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import util.coroutine.CoroutineUtilsKt.Companion.baseUrl
import util.coroutine.CoroutineUtilsKt.Companion.sharedState
import app.ui.databinding.DashBoardActivityBinding
import app.access.ui.EventObserver
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import app.velteria.VelteRiaViewModel
import app.velteria.VelteRiaViewModelFactory
import app.util.ViewHelpers
import util.findActivityFromView

class MeshDashBoardActivity : BaseActivity() {

    /**
     * Built lazily through the factory on first access, which happens when onCreate observes
     * accountLiveData.
     */
    private val viewModel by viewModels<VelteRiaViewModel> {
        VelteRiaViewModelFactory(
            application, VelteRiaManager2.getInstance(
                applicationContext,
                sharedState, baseUrl
            )
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: DashBoardActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DashBoardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the container holds no NavHostFragment.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_dash_board) as NavHostFragment
        val navController = fragment.navController

        setSupportActionBar(binding.toolbar)

        // When this flag is false the listener gets a null logo, so the logo branch is skipped and
        // the back icon is always set.
        val useNavIcon = resources.getBoolean(R.bool.config_mesh_standalone)
        navController.addOnDestinationChangedListener(
            ToolbarDestinationListener(
                binding.toolbar,
                if (useNavIcon) binding.logoView else null,
                navController
            )
        )

        // The value handed over by EventObserver is passed straight to navigate, so the view model
        // decides screen changes.
        viewModel.accountLiveData.observe(this, EventObserver {
            findNavController(R.id.nav_host_fragment_container_dash_board).navigate(it)
        })
    }

    private class ToolbarDestinationListener(
        toolbar: Toolbar,
        navIcon: AppCompatImageView?,
        navController: NavController
    ) : NavController.OnDestinationChangedListener {
        /**
         * Weak references stop the listener, which the NavController keeps, from holding the
         * toolbar and logo alive.
         */
        private val toolbarRef = WeakReference<Toolbar>(toolbar)
        private val navIconRef =
            WeakReference<AppCompatImageView>(navIcon)

        init {
            // Applies the graph once, with no arguments, so the toolbar has a state before the
            // first destination callback.
            updateToolbar(navController.graph, null)
            // Resolves the hosting activity from the toolbar on each click; nothing happens if the
            // toolbar is gone or its activity is not an AppCompatActivity.
            toolbar.setNavigationOnClickListener {
                (toolbarRef.get()?.findActivityFromView() as? AppCompatActivity)?.onSupportNavigateUp()
            }
        }

        override fun onDestinationChanged(
            navController: NavController,
            destination: NavDestination, arguments: Bundle?
        ) {
            val toolbar: Toolbar? = toolbarRef.get()
            // Once the toolbar has been collected, the listener unregisters itself and does no
            // more work.
            if (toolbar == null) {
                navController.removeOnDestinationChangedListener(this)
                return
            }
            updateToolbar(destination, arguments)
        }

        private fun updateToolbar(destination: NavDestination?, arguments: Bundle?) {
            val toolbar: Toolbar = toolbarRef.get() ?: return
            val navIcon: AppCompatImageView? = navIconRef.get()
            // On mesh_dash_board_fragment and onBoardingFragment: no title and no back icon, show the logo
            if (navIcon != null) {
                val destinationId = destination?.id
                if (destinationId != null && (destinationId == R.id.mesh_dash_board_fragment ||
                            destinationId == R.id.onBoardingFragment)
                ) {
                    toolbar.title = null
                    // The title is cleared again on the next layout pass, and that one-shot
                    // listener then removes itself.
                    toolbar.addOnLayoutChangeListener(TitleClearLayoutListener(toolbar))
                    toolbar.navigationIcon = null
                    navIcon.isVisible = true
                    return
                }
            }
            toolbar.setNavigationIcon(R.drawable.back)
            navIcon?.isVisible = false

            val label = destination?.label
            if (label != null) {
                val title = StringBuffer()
                // Example: label "Device {name}" with argument name=Hub gives "Device Hub". A
                // placeholder whose argument is missing is not replaced, so appendTail later
                // copies it with its braces.
                val fillInPattern = PLACEHOLDER_PATTERN.matcher(label)
                while (fillInPattern.find()) {
                    val argName = fillInPattern.group(1)
                    if (arguments == null || !arguments.containsKey(argName)) {

                        continue
                    }
                    // Copies the text before the match and drops the placeholder; the value is
                    // appended directly, so '$' or '\' in it are not read as group references.
                    fillInPattern.appendReplacement(title, "")

                    title.append(arguments.get(argName).toString())
                }
                fillInPattern.appendTail(title)
                // Set the title
                val activity = toolbar.findActivityFromView() as? AppCompatActivity

                // The support action bar is this toolbar, since onCreate passed it to
                // setSupportActionBar.
                activity?.supportActionBar?.title = title

            }
        }

        private class TitleClearLayoutListener internal constructor(
            private val toolbar: Toolbar
        ) :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                toolbar.title = null
            }
        }

        companion object {
            /**
             * The reluctant match stops at the first closing brace, and group 1 is the argument
             * name.
             */
            private val PLACEHOLDER_PATTERN = Pattern.compile("\\{(.+?)}")
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_dash_board) as NavHostFragment).navController
        val appBarConfiguration = AppBarConfiguration.Builder()
            // Leave the screen when there is no destination to go up to
            .setFallbackOnNavigateUpListener {
                finish()
                true
            }
            .build()
        // With the fallback in place, navigateUp returns true after finish, so super is only
        // reached when navigateUp reports false.
        return navController.navigateUp(appBarConfiguration) ||
                super.onSupportNavigateUp()
    }

}
