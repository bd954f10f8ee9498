/*
 * Base class for hub screens that drives the host activity's shared chrome: the toolbar logo, the
 * header action buttons, the hub tabs, the up arrow and the toolbar scroll flags. Lifecycle
 * callbacks and child back-stack changes lead into setToolbarScrollable or updateToolbar. These
 * re-evaluate that chrome from the title, showToolbarLogo and forceBack fields and from the child
 * back stack. Tab selections from the activity's TabLayout reach the overridable onTabSelected
 * only while this fragment is shown. Both listeners are attached in onViewCreated and removed in
 * onDestroyView, so they live only as long as the view.
 */
package app.home.avenues

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import app.util.setVisibleOrGone
import com.google.android.material.tabs.TabLayout
import app.hub.HostView
import com.alrelio.diamondcore.ui.home.HubsActivity
import data.image.ImageUrlProvider
import fragments.LeanbackListenerFragment

open class HubFragment : LeanbackListenerFragment(), app.ui2.BackNavigable {
    /**
     * Resolved on first access and then cached; if the activity is null at that moment, null stays
     * cached for this fragment instance.
     */
    private val toolbarLogoLazy = lazy {
        activity?.findViewById<AppCompatImageView>(app.resources4.ViewIds.toolbar_logo)
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Hidden hubs ignore selections on the activity-wide tab bar, so only the shown one
            // reacts.
            if (isHidden) return
            this@HubFragment.onTabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        // Only the fragment currently on top refreshes the shared toolbar when its child back
        // stack changes.
        if (isTopFragment) {
            updateToolbar()
        }
    }

    /**
     * Passed to the image loader as the source of the toolbar logo.
     */
    protected var title: String? = null
    protected var showToolbarLogo = false
    /**
     * When true, canGoBack reports true even with an empty child back stack, which also turns on
     * the up arrow in updateToolbar.
     */
    protected var forceBack = false

    //region Getters

    val toolbarLogo: AppCompatImageView?
        get() = toolbarLogoLazy.value

    private val hubTabs: TabLayout?
        get() = (activity as? HubsActivity)?.hubTabs

    val isTopFragment: Boolean
        get() {
            // True when this is the host's current fragment or that fragment's first visible
            // child; false when the activity is not a HostView or has no current fragment.
            val fragment = (activity as? HostView)?.getFragment()
            return if (fragment === this) {
                true
            } else if (fragment != null) {
                val children = fragment.childFragmentManager.fragments
                children.firstOrNull { it.isVisible } === this
            } else false
        }

    /**
     * Also decides whether updateToolbar shows the up arrow.
     */
    final override fun canGoBack() = forceBack || childFragmentManager.backStackEntryCount > 0

    //endregion

    //region Lifecycle events

    override fun onActivityReady() {
        // The toolbar scrolls, and the chrome is refreshed, only while this fragment is shown.
        setToolbarScrollable(!isHidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hubTabs?.addOnTabSelectedListener(tabSelectedListener)
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        hubTabs?.removeOnTabSelectedListener(tabSelectedListener)
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        setToolbarScrollable(!hidden)
    }

    override fun onResume() {
        super.onResume()

        // Unlike the other two callers, resume also requires being on top, so a resumed but
        // covered hub clears the scroll flags and leaves the chrome untouched.
        setToolbarScrollable(!isHidden && isTopFragment)
    }

    //endregion

    //region Overridable

    open fun toolbarLogoVisibility() = View.GONE

    open fun onTabSelected(tab: TabLayout.Tab?) {}

    //endregion

    //region Utils

    private fun updateToolbar() {
        // loadToolbarLogo sets the logo VISIBLE; the next line then applies the subclass choice,
        // which is GONE by default.
        loadToolbarLogo()
        toolbarLogo?.visibility = toolbarLogoVisibility()
        setHeaderActionsVisible(showToolbarLogo)
        val activity = activity as? AppCompatActivity
        // The up arrow needs both the resource flag and canGoBack.
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(
            resources.getBoolean(app.resources4.BooleanResources.display_back_button) && canGoBack()
        )
    }

    final override fun onBackPressed() {
        childFragmentManager.popBackStack()
    }

    fun setHeaderActionsVisible(isVisible: Boolean) {
        // Each button appears only when requested and the fragment is not hidden; notifications
        // and TV guide also need their destination registered with the navigator.
        activity?.findViewById<View>(app.resources4.ViewIds.settings).setVisibleOrGone(isVisible && !isHidden)
        activity?.findViewById<View>(app.resources4.ViewIds.notifications).setVisibleOrGone(
            app.navigation2.NavigationActivity.navigator.isRegistered(app.navigation2.NavigationActivity.NavDestination.Notifications) && isVisible && !isHidden
        )
        activity?.findViewById<View>(app.resources4.ViewIds.tv_guide).setVisibleOrGone(
            app.navigation2.NavigationActivity.navigator.isRegistered(app.navigation2.NavigationActivity.NavDestination.TvGuide) && isVisible && !isHidden
        )

        // Checking host first matters because childFragmentManager throws when the fragment is not
        // attached.
        val hasBackStack = host != null && childFragmentManager.backStackEntryCount > 0
        hubTabs?.run {
            setVisibleOrGone(isVisible && !hasBackStack && !isHidden)
            // Selecting the already selected tab dispatches onTabReselected to listeners, which
            // this class ignores.
            selectTab(getTabAt(selectedTabPosition), true)
        }
    }

    /**
     * The cast to AppBarLayout.LayoutParams throws if the toolbar is not laid out inside an
     * AppBarLayout.
     */
    private fun setToolbarScrollable(isScrollable: Boolean) {
        // Scroll flags are set only when scrolling is requested; otherwise they are cleared.
        activity?.findViewById<androidx.appcompat.widget.Toolbar>(app.resources4.ViewIds.toolbar)?.run {
            (layoutParams as com.google.android.material.appbar.AppBarLayout.LayoutParams).scrollFlags =
                if (isScrollable) 0x15 else NO_FLAGS
        }

        if (isScrollable) {
            // Only the enabling path refreshes the chrome; disabling leaves the last logo and
            // buttons as they were.
            updateToolbar()
        }
    }

    open fun loadToolbarLogo() {
        toolbarLogo?.run {
            visibility = View.VISIBLE

            // title is the image source; with showToolbarLogo false, 0 is passed instead of the
            // logo drawable for both placeholder and error.
            ImageUrlProvider.getInstance().requestManager
                .load(title)
                .placeholder(if (showToolbarLogo) app.resources4.DrawableIds.toolbar_logo else 0)
                .error(if (showToolbarLogo) app.resources4.DrawableIds.toolbar_logo else 0)
                .fitCenter()
                .into(this)
        }
    }

    /**
     * The activity must implement HostView, or these casts throw.
     */
    fun showProgress() = (activity as HostView).showProgress()
    /**
     * Like showProgress, this throws if the activity is not a HostView.
     */
    fun hideProgress() = (activity as HostView).hideProgress()

    fun showError(message: String) {
        // Hides any progress indicator before showing the alert.
        hideProgress()
        (activity as HostView).showAlert(message, null)
    }

    //endregion

    companion object {
        const val NO_FLAGS = 0
    }
}
