/*
 * Base for the hub fragments that share the host activity's toolbar, tab bar and logo view.
 * Showing, hiding and resuming set the toolbar's scroll flags and refresh the toolbar, but only
 * for the fragment that `isCurrentFragment` reports. Tab selections reach `onTabSelected` only
 * while the fragment is not hidden. Child back stack changes refresh the toolbar. Logo and title
 * updates are spaced at least 400 ms apart. While a child fragment is stacked, they are handed to
 * the last child fragment instead.
 */
package app.hub

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import app.resources4.BooleanResources
import app.resources4.DrawableIds
import app.resources4.StringResources
import app.resources4.ViewIds
import app.ui2.BackNavigable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.alrelio.diamondcore.ui.home.HubsActivity
import com.alrelio.diamondcore.ui.home.custom.ToolbarLogoView
import fragments.SupportListenerFragment
import hub.CustomHubFragment
import timber.log.Timber

open class BaseHubFragment : SupportListenerFragment(), BackNavigable {
    var logoUri: String? = null
    var showUpButton = false
    var showTabs = false

    private val title by lazy { getString(StringResources.s_hub_home) }
    val bottomNav by lazy { (activity as? HubsActivity)?.bottomNavigation }
    /**
     * Looked up on first use and then kept for the fragment's lifetime.
     */
    private val toolbarLogo by lazy { (activity as? HubsActivity)?.toolbarLogoView }
    private val toolbarLogoView: ToolbarLogoView? get() = toolbarLogo

    private var lastLogoUpdateTime = 0L

    /**
     * The up action is offered when the arguments asked for it or a child fragment can be popped.
     */
    final override fun canGoBack(): Boolean = showUpButton || childFragmentManager.backStackEntryCount > 0

    /**
     * True when this is the host activity's fragment itself, or the first visible child of that
     * fragment. Without a `HostView` activity it is false.
     */
    fun isCurrentFragment(): Boolean {
        val any = (activity as? HostView)?.fragment ?: return false
        if (any === this) return true
        val list = any.childFragmentManager.fragments
        return list.find { it.isVisible } === this
    }

    override fun onActivityReady() {
        applyToolbarParams(!isHidden)
    }

    final override fun onBackPressed() {
        childFragmentManager.popBackStack()
    }

    /**
     * Undoes the listener registration from `onViewCreated`, so a fragment without a view no
     * longer reacts to the shared tabs.
     */
    override fun onDestroyView() {
        (activity as? HubsActivity)?.hubTabs?.removeOnTabSelectedListener(toolbarTabsListener)
        childFragmentManager.removeOnBackStackChangedListener(fragmentLifecycleListener)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        applyToolbarParams(!hidden)
    }

    override fun onResume() {
        super.onResume()
        applyToolbarParams(!isHidden && isCurrentFragment())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HubsActivity)?.hubTabs?.addOnTabSelectedListener(toolbarTabsListener)
        childFragmentManager.addOnBackStackChangedListener(fragmentLifecycleListener)
    }

    private val toolbarTabsListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (isHidden) return
            this@BaseHubFragment.onTabSelected(tab)
        }
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
    }

    open fun onTabSelected(tab: TabLayout.Tab?) {}

    private val fragmentLifecycleListener = object : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            if (isCurrentFragment()) {
                updateToolbar()
            }
        }
    }

    fun refreshToolbarLogo() {
        if (usesLogoResource() || hasCustomTitle()) {
            updateLogoImage()
        } else {
            updateLogoText(getToolbarTitle())
        }
    }

    open fun usesLogoResource(): Boolean = false

    open fun hasCustomTitle(): Boolean = false

    open fun getToolbarTitle(): String = title

    fun updateLogoImage() {
        if (isAdded && !isDetached) {
            if (childFragmentManager.backStackEntryCount > 0) {
                // The last child fragment redraws the logo itself, because it owns the toolbar
                // while stacked.
                val any = childFragmentManager.fragments.lastOrNull() as? BaseHubFragment ?: return
                any.refreshToolbarLogo()
            } else {
                val v = toolbarLogoView ?: return
                val curTime = System.currentTimeMillis()
                val delta = curTime - lastLogoUpdateTime
                // Updates closer than 400 ms are postponed. A call 100 ms after the last update
                // retries in 300 ms, and the retry checks again whether this fragment is current.
                if (delta < 400) {
                    v.postDelayed({ updateLogoImage() }, 400 - delta)
                } else if (isCurrentFragment()) {
                    lastLogoUpdateTime = curTime
                    if (usesLogoResource()) {
                        v.setLogo(DrawableIds.toolbar_logo)
                    } else {
                        v.setLogo(logoUri)
                    }
                } else {
                    Timber.d("[$tag] updateToolbarLogoSrc() called with: isCurrentFragment = [${isCurrentFragment()}]")
                }
            }
        }
    }

    open fun showError(message: String) {
        hideProgress()
        // The activity must be a `HostView`; the cast throws otherwise, and the same holds for the
        // progress methods below.
        val activity = activity as HostView
        activity.showAlert(message, null)
    }

    fun updateLogoText(text: String) {
        if (isAdded && !isDetached) {
            if (childFragmentManager.backStackEntryCount > 0) {
                val any = childFragmentManager.fragments.lastOrNull() as? BaseHubFragment ?: return
                // A stacked child refreshes its whole toolbar instead of receiving this text.
                any.updateToolbar()
            } else {
                val v = toolbarLogoView ?: return
                val curTime = System.currentTimeMillis()
                val delta = curTime - lastLogoUpdateTime
                if (delta < 400) {
                    v.postDelayed({ updateLogoText(text) }, 400 - delta)
                } else if (isCurrentFragment()) {
                    lastLogoUpdateTime = curTime
                    v.setTitle(text)
                } else {
                    Timber.d("[$tag] updateToolbarLogoSrc() called with: isCurrentFragment = [${isCurrentFragment()}]")
                }
            }
        }
    }

    fun setTabsVisible(visible: Boolean) {
        // `childFragmentManager` throws when no host is attached, so the back stack is read only
        // while attached.
        val hasChildFragments = (host != null && childFragmentManager.backStackEntryCount > 0)
        val v = (activity as? HubsActivity)?.hubTabs
        // Tabs appear only when requested, no child fragment is stacked and this fragment is not
        // hidden.
        v?.visibility = if (!visible || hasChildFragments || isHidden) View.GONE else View.VISIBLE
    }

    fun updateToolbar() {
        refreshToolbarLogo()
        toolbarLogoView?.visibility = toolbarLogoVisibility()
        setTabsVisible(showTabs)
        (activity as? AppCompatActivity)?.let {
            // The up arrow needs both the resource flag and `canGoBack`.
            it.supportActionBar?.setDisplayHomeAsUpEnabled(resources.getBoolean(BooleanResources.display_back_button) && canGoBack())
        }
    }

    /**
     * Must be one of [android.view.View.VISIBLE],
     * [android.view.View.INVISIBLE] or [android.view.View.GONE].
     */
    open fun toolbarLogoVisibility() = View.GONE

    fun hideProgress() {
        (activity as HostView).hideProgress()
    }

    fun showProgress() {
        (activity as HostView).showProgress()
    }

    /**
     * `CustomHubFragment` instances get scroll flags 0, so their toolbar does not scroll away.
     */
    open fun isToolbarLogoAllowed() = this !is CustomHubFragment

    private fun applyToolbarParams(switch: Boolean) {
        val toolbar = activity?.findViewById<Toolbar>(ViewIds.toolbar)
        if (toolbar != null) {
            // scroll | enterAlways | snap
            (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = if (isToolbarLogoAllowed()) 21 else 0
        }
        if (switch) {
            updateToolbar()
        }
    }

    companion object {
        const val NONE = 0
    }
}
