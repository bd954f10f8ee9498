/*
 * Hosts the main hub screen on phones and TVs: it reacts to login states from LoginStateManager,
 * swaps top-level screens by tag in one container, and routes remote keys, deep links, cast state
 * and in-app update checks. Every screen switch goes through showFragment, which hides the
 * previous fragment and shows or adds the next one. currentFragmentTag is the shared state that
 * key handling, back handling, menu building and state restoration read to find the active screen.
 * Completed login, or onNavigationReady, runs a fixed order: show home, open any pending deep
 * link, initialise plugins, then check for updates. onCreate and onDestroy pair the registration
 * of the cast listener, media route provider, EventBus and plugins.
 */
package com.alrelio.diamondcore.ui.home

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.transition.TransitionInflater
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.SearchEditText
import androidx.leanback.widget.SpeechOrbView
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.media.MediaRouter
import login.AuthViewModel
import login.AuthViewModelOwner
import login.LoginState
import cast.CastDialogFactory
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.alrelio.diamondcore.R
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.base.manager.ConnectivityManager2
import com.alrelio.diamondcore.login.LoginStateManager
import com.alrelio.diamondcore.ui.common.RCUNumberView
import com.alrelio.diamondcore.ui.common.TvTabLayout
import com.alrelio.diamondcore.ui.custom.CustomProgressBar
import com.alrelio.diamondcore.ui.epg.EpgFragment
import com.alrelio.diamondcore.ui.home.custom.ToolbarLogoView
import com.alrelio.diamondcore.ui.home.tv.AvenueActivityTV
import app.settings.SettingsAvenueFragment
import com.alrelio.diamondcore.viewinghistory.ViewingHistoryCleanupWorker
import app.util.getParcelableCompat
import config.BackPressListener
import config.AppConfig
import app.authority.AuthoritiesManager
import app.authority.ChannelsManager
import app.authority.LocaleManager
import hub.CustomHubFragment
import app.deeplink.DeepLinkManager
import app.deeplink.PendingDeepLink
import app.debug.DiscoverFragment
import app.debug.SearchFragment
import app.event.LogoutEvent
import events.NotificationsCountEvent
import app.event.PendingPurchaseEvent
import app.event.PendingSubscriptionEvent
import app.event.UpdateResult
import app.event.ProductIdChangedEvent
import app.util.setVisibleOrGone
import app.hub.AvenuesFragment
import app.hub.HostView
import app.hub.MyListsFragment
import app.hub.Refreshable
import app.hub.Clearable
import app.hub.StateRestorable
import app.hub.StatefulComponent
import app.hub.TabFocusFragment
import app.hub.AppUpdateClickListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import epg.SharedEpg
import login.LoginFragment
import app.login.LoginWebViewFragment
import app.navigation2.NavigationActivity
import app.route.EvveraMediaRouteProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.google.android.gms.cast.framework.IntroductoryOverlay
import callbacks2.ServiceCallbacks
import prefs.PrefStore
import app.auth.api.RegistrationManager
import services.ServiceRegistry
import dms.DmsSettingsManager
import app.tile.TVCardTileView
import timber.log.Timber
import app.home.avenues.HomeAvenuesFragment
import app.ui2.AppDialogBuilder
import app.ui2.BackNavigable
import app.ui2.NumberInputController

/**
 * Acts as the HostView for child fragments (progress, alerts, loading). It reopens hub and search
 * screens through restoreState and onRestore, and owns the AuthViewModel that getAuthViewModel
 * hands out.
 */
class HubsActivity : NavigationActivity(), CastStateListener, HostView, StateRestorable, StatefulComponent,
    AuthViewModelOwner, BackPressListener {

    /**
     * Main-thread coroutine scope used for deep-link opening, subscription display and EPG
     * lookups; onDestroy cancels it, so launched work stops with the activity.
     */
    private val scope = MainScope()

    /**
     * Tag of the screen currently shown in the top-level container, empty when none is shown.
     * getFragment, key handling, back handling and menu building all look the screen up by this
     * tag. It is set in showFragment and reset to empty whenever the fragments are cleared.
     */
    private var currentFragmentTag: String = ""

    /**
     * Transient error and notice views. dismissTransientViews dismisses both before a new alert,
     * on completed login and on destroy.
     */
    var snackbar: Snackbar? = null
    var dialog: AlertDialog? = null
    /**
     * Cast button item kept from onCreateOptionsMenu so updateMediaRouteItem can relayout it when
     * the cast state changes; only set on non-TV devices.
     */
    private var mediaRouteMenuItem: MenuItem? = null
    var introOverlay: IntroductoryOverlay? = null

    // The delegate's private getter gets its own JVM name; getAuthViewModel() is the override below.
    @get:JvmName("authViewModelDelegate")
    private val authViewModel: AuthViewModel by viewModels()

    /**
     * Provider added to MediaRouter in onCreate when config_evvera_enabled is true, and removed
     * and closed in onDestroy; the null check in onCreate stops a second one being added.
     */
    private var evveraProvider: EvveraMediaRouteProvider? = null

    /**
     * Copy of the last configuration seen, compared in onConfigurationChanged to detect UI-mode
     * changes. A copy is stored so later changes to resources.configuration cannot alter the
     * baseline.
     */
    private var lastConfiguration: Configuration? = null

    /**
     * Progress indicator bound in onCreate; it is lateinit, so it must not be touched before
     * setContentView has run.
     */
    lateinit var loading: CustomProgressBar

    private lateinit var appbar: AppBarLayout
    /**
     * Channel number overlay used by the remote digit controller. The controller is built on the
     * first key press that no other branch of onKeyDown handles, and onDestroy cancels its pending
     * input.
     */
    private var channelNumberView: RCUNumberView? = null
    private var remoteKeyController: NumberInputController? = null

    /**
     * Resolved lazily on first access, which must come after setContentView. It is null when the
     * inflated layout has no navigation_view, so every use goes through safe calls.
     */
    val bottomNavigation: BottomNavigationView? by lazy { findViewById(R.id.navigation_view) }

    val toolbarLogoView: ToolbarLogoView? by lazy { findViewById(R.id.toolbar_logo_view) }

    /**
     * Root coordinator view: it is returned to NavigationActivity as the content view and is the
     * Snackbar anchor in showAlert.
     */
    private val hubsCoordinatorLayout: View by lazy { findViewById(R.id.hubs_coordinator_layout) }

    override fun getContentView(): View = hubsCoordinatorLayout

    var toolbar: Toolbar? = null
        private set
    var hubTabs: TabLayout? = null
    // True when the activity was started as the home screen (MAIN action with HOME category)
    private var launchedFromHome: Boolean = false
    /**
     * Deep link waiting to be opened. launchDeeplink clears it and opens it once the user is
     * logged in, the session is not restricted and the login screen is not current.
     */
    private var pendingDeepLink: PendingDeepLink? = null

    /**
     * Play in-app update client, created on first use by onResume or checkForAppUpdate.
     */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Set when the immediate update flow returns without RESULT_OK. From then on
     * checkUpdateOrNotify shows the update dialog for required updates instead of starting the
     * Play flow again.
     */
    private var updateDialogPending: Boolean = false
    /**
     * Toolbar scroll flags saved while the login screen pins the toolbar. Null means nothing to
     * restore, and it also keeps a second save from overwriting the originals with 0.
     */
    private var savedAppBarScrollFlags: Int? = null

    /**
     * The theme and window features are set before super.onCreate and setContentView, because
     * content transitions must be requested before content is added. After that the layout is
     * bound, login observers are attached, cast and media routing are set up on non-TV devices,
     * and the launching intent is handled.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        initAppearance()
        setTheme(if (isTvDevice()) R.style.AppTheme_Leanback_Cards else R.style.AppTheme_BrandedLaunch)
        window.run {
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            sharedElementExitTransition = TransitionInflater.from(this@HubsActivity)
                .inflateTransition(R.transition.tile_transition)

        }
        super.onCreate(savedInstanceState)
        BackPressListener.register(this, this)
        // Writes true to pref_key_toggle_pin_code on every creation of the activity.
        PrefStore.putBoolean("pref_key_toggle_pin_code", true)
        lastConfiguration = Configuration(resources.configuration)
        // Replaces the shared LocaleManager instance with a fresh one initialised from this
        // activity.
        LocaleManager.instance = LocaleManager().also { it.init(this) }

        // Removes every fragment the system restored, in one synchronous commit, and resets
        // currentFragmentTag. Screens are then rebuilt by the login state observer.
        clearFragmentBackStack()

        setContentView(R.layout.hubs_activity)

        toolbar = findViewById(R.id.hub_toolbar)
        loading = findViewById(R.id.loading)
        hubTabs = findViewById(R.id.hub_tabs)
        appbar = findViewById(R.id.app_bar)
        channelNumberView = findViewById(R.id.channel_number)

        // On TV the app bar drops its outline provider, so it casts no elevation shadow.
        if (isTvDevice()) {
            appbar.outlineProvider = null
        }

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
        }

        // Hook run when connectivity returns. internetRestart reloads the login web page when the
        // login screen is current.
        onReconnect = ::internetRestart

        // A null tint list keeps the bottom navigation icons in their own drawable colours.
        bottomNavigation?.itemIconTintList = null
        bottomNavigation?.setOnItemSelectedListener(::handleMenuItemSelected)

        // Restore the tag of the fragment shown before recreation
        savedInstanceState?.run {
            // Reads back the tag written by onSaveInstanceState.
            currentFragmentTag = getString("currentFragmentTag", "")
        }

        // Drives the whole screen from login state. STOPPED and LOGIN_IN_PROGRESS show progress.
        // UNREGISTERED tears the screen down into the login flow unless a registration is running.
        // GUEST_COMPLETE and LOGIN_COMPLETE build the main UI. LOGIN_ERROR hides navigation and
        // may warn about connectivity. UNCONFIGURED right after an error restarts login.
        LoginStateManager.stateData.observe(this) { loginState ->
            when (loginState) {
                LoginState.STOPPED -> showProgress()
                LoginState.UNREGISTERED -> {
                    hideProgress()
                    if (!getAuthViewModel().isRegistering) resetHomeView()
                }
                LoginState.LOGIN_IN_PROGRESS -> showProgress()
                LoginState.GUEST_COMPLETE, LoginState.LOGIN_COMPLETE -> {
                    hideProgress()
                    // Clears any error snackbar or dialog left from a failed attempt before the
                    // main UI appears.
                    dismissTransientViews()

                    // Remove the login fragment now that the login is complete
                    supportFragmentManager.findFragmentByTag("loginfragment")
                        ?.let { fragement ->
                            supportFragmentManager.beginTransaction().remove(fragement)
                                .commitNow()
                            if (currentFragmentTag == "loginfragment") currentFragmentTag =
                                ""
                        }
                    // Restores the toolbar scroll flags that showLoginScreen cleared and shows the
                    // app bar again on TV.
                    setToolbarVisibility()
                    bottomNavigation.setVisibleOrGone(true)

                    val menuItemMyVideos = bottomNavigation?.menu?.findItem(R.id.menu_my_videos)
                    // Guests do not get the My videos tab.
                    menuItemMyVideos?.isVisible = RegistrationManager.getInstance(this).isGuest().not()

                    val menuItemCustom = bottomNavigation?.menu?.findItem(R.id.menu_custom)
                    // The custom tab appears only when the platform.hubkeys setting has a
                    // non-empty customhub key.
                    menuItemCustom?.isVisible = DmsSettingsManager.getInstance().getStringOrDefault(
                        "platform.hubkeys",
                        "customhub",
                        "").isNotEmpty()

                    // Shows home when no fragment exists, when the error screen is current, or
                    // when arriving from LOGIN_IN_PROGRESS, STOPPED or LOGIN_ERROR and the current
                    // tag finds no fragment. For example, on a fresh start the list is empty and
                    // home is shown; if a tab such as Discover is still added, it is kept.
                    supportFragmentManager.fragments.run {
                        when {
                            isEmpty() -> showHomeScreen()
                            currentFragmentTag == "homeerrorfragment" -> showHomeScreen()
                            LoginStateManager.previousState.let {
                                it == LoginState.LOGIN_IN_PROGRESS || it == LoginState.STOPPED || it == LoginState.LOGIN_ERROR
                            } && supportFragmentManager.findFragmentByTag(currentFragmentTag) == null -> showHomeScreen()
                            else -> {}
                        }
                    }

                    // Runs after the home decision, so a pending deep link opens over the screen
                    // that was just set up.
                    launchDeeplink()
                    notifyPlugins(this@HubsActivity, isRestricted)
                    checkUpdateOrNotify()
                }
                LoginState.LOGIN_ERROR -> {
                    hideProgress()
                    invalidateOptionsMenu()
                    setToolbarVisibility()
                    bottomNavigation.setVisibleOrGone(false)

                    // Only when no screen is shown at all and the device is offline does a
                    // not-connected dialog appear. A missing status counts as offline, because
                    // isOnline must be exactly true.
                    if (supportFragmentManager.fragments.isEmpty()) {
                        val connected = ConnectivityManager2.distinctStatus.value?.isOnline == true
                        if (!connected) {
                            dialog = AppDialogBuilder(this@HubsActivity).run {
                                setTitleRes(R.string.s_not_connected_popup_title)
                                setMessageRes(R.string.s_not_connected_popup_message)
                                show()
                            }
                        }
                    }
                }
                LoginState.UNCONFIGURED -> {
                    // Only an UNCONFIGURED state reached straight from LOGIN_ERROR clears the
                    // fragments and restarts login; other transitions into it do nothing.
                    if (LoginStateManager.previousState == LoginState.LOGIN_ERROR)
                        clearFragmentsAndLogout()
                }
                else -> {
                    // Nothing to-do
                }
            }
        }

        // An error is passed to showAlert only when getContentIfNotHandled returns content for the
        // event.
        LoginStateManager.errorData.observe(this) { event ->
            event.getContentIfNotHandled()?.also {
                showAlert(it.message, it.code)
            }
        }

        // Cast is set up only off TV and only when AppConfig does not disable it. A failure to get
        // the CastContext is logged, and the activity then runs without a cast listener.
        if (!isTvDevice()) {
            var castContext: CastContext? = null
            if (!AppConfig.get(this).castDisabled) {
                try {
                    castContext = CastContext.getSharedInstance(this)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            castContext?.addCastStateListener(this)

            // Adds a single custom route provider to the process-wide MediaRouter; onDestroy
            // removes it again.
            if (evveraProvider == null && resources.getBoolean(R.bool.config_evvera_enabled)) {
                val provider = EvveraMediaRouteProvider(this)
                MediaRouter.getInstance(this).addProvider(provider)
                evveraProvider = provider
            }
        }

        // Registration is guarded because EventBus throws when the same subscriber registers
        // twice.
        EventBus.getDefault().run {
            if (!isRegistered(this@HubsActivity)) register(this@HubsActivity)
        }

        // Every plugin in the shared companion list is attached to this instance; onDestroy
        // detaches them.
        plugins.forEach { it.attach(this) }

        // Home-launch detection happens before the intent is handled; finishWithTransition reads
        // it to keep the activity open while it serves as the home screen.
        launchedFromHome = isHomeLaunch(intent)
        handleIntent(intent)
    }

    /**
     * Rebuilt whenever invalidateOptionsMenu runs, for example after login changes, screen
     * switches, notification counts and cast state. On TV, the settings, notifications and TV
     * guide items follow login state and navigator registration. On other devices only the cast
     * button and settings are configured.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_home, menu)
        val onLoginScreen = currentFragmentTag == "loginfragment"

        if (isTvDevice()) {
            // On TV, settings is shown to logged-in users and guests.
            menu.findItem(R.id.settings)?.isVisible =
                LoginStateManager.isLoggedIn() || LoginStateManager.isGuest()

            menu.findItem(R.id.notifications)?.let { item ->
                val type = NavigationActivity.NavDestination.Notifications
                // Notifications needs a registered destination and a logged-in or guest user; the
                // navigator is attached to the toolbar item either way.
                item.isVisible = NavigationActivity.navigator.isRegistered(type) &&
                    (LoginStateManager.isLoggedIn() || LoginStateManager.isGuest())
                NavigationActivity.navigator.attachToolbar(toolbar, type, item.itemId)
            }

            menu.findItem(R.id.tv_guide)?.let { item ->
                val type = NavigationActivity.NavDestination.TvGuide
                // The TV guide item needs a registered destination and a full login; guests do not
                // see it.
                item.isVisible = NavigationActivity.navigator.isRegistered(type) && LoginStateManager.isLoggedIn()
                NavigationActivity.navigator.attachToolbar(toolbar, type, item.itemId)
            }
        } else {
            // Binds the cast button to the menu item, then swaps the action provider's dialog
            // factory for CastDialogFactory.
            val item = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
            val actionProvider = MenuItemCompat.getActionProvider(item)
            (actionProvider as MediaRouteActionProvider).dialogFactory = CastDialogFactory()
            mediaRouteMenuItem = item
            // The cast button is visible only for logged-in, non-restricted sessions.
            item.isVisible = LoginStateManager.isLoggedIn() && !isRestricted

            // On phones the settings item shows on the login screen or for guests.
            menu.findItem(R.id.settings)?.isVisible = onLoginScreen || LoginStateManager.isGuest()
        }
        return true
    }

    /**
     * Handles TV remote keys before the default handling, where returning true consumes the key.
     * Focus is moved between the hub tabs and the content by hand, the guide key opens the TV
     * guide, and unhandled keys may be read as channel digits.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
        // The last child fragment of the current screen is taken as the innermost visible screen.
        // If it is a TabFocusFragment it decides whether focus may reach the tabs; otherwise tabs
        // are allowed.
        var childFragment: Fragment? = fragment?.childFragmentManager?.fragments?.lastOrNull()
        // Whether focus may move from the content up to the hub tabs
        val allowTabFocus = if (childFragment is TabFocusFragment) childFragment.allowTabFocus else true

        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // With focus inside the content and no child screen open, back scrolls the rows to
                // the top and focuses the selected tab instead of leaving. Otherwise focus goes
                // back to the screen's view and the key still reaches super.
                val childCount = getFragment()?.childFragmentManager?.fragments?.size ?: 0
                if (currentFocus is TVCardTileView || currentFocus is SpeechOrbView || currentFocus is SearchEditText) {
                    if (allowTabFocus && childCount == 0) {
                        (getFragment() as? RowsSupportFragment)?.setSelectedPosition(0, true)
                        val tabs = hubTabs
                        if (tabs != null && tabs.visibility == View.VISIBLE) {
                            if (tabs is TvTabLayout) tabs.focusSelectedTab() else tabs.requestFocus()
                            return true
                        }
                    } else {
                        getFragment()?.view?.requestFocus()
                    }
                } else if (currentFocus is TabLayout.TabView) {
                    val homeFragment = getFragment() as? HomeAvenuesFragment
                    if (homeFragment != null) {
                        val avenues = homeFragment.avenues
                        val homeAvenue = if (!avenues.isNullOrEmpty()) {
                            avenues.firstOrNull { it.resolveMain() } ?: avenues[0]
                        } else null
                        val index = avenues.indexOf(homeAvenue)
                        val tabs = (homeFragment.activity as? HubsActivity)?.hubTabs as TvTabLayout?
                        val focused = tabs?.getTabAt(index)?.view?.isFocused ?: false
                        // Back on the tabs jumps to the home avenue first
                        if (!focused) {
                            homeFragment.refresh()
                            return true
                        }
                    }
                }
            }
            // The guide key opens the TV guide only when that destination is registered and the
            // user is logged in; otherwise it falls through.
            KeyEvent.KEYCODE_GUIDE -> {
                val type = NavigationActivity.NavDestination.TvGuide
                if (NavigationActivity.navigator.isRegistered(type) && LoginStateManager.isLoggedIn()) {
                    NavigationActivity.destinations[type]?.launch(this)
                    return true
                }
            }
            // Up from the first row moves focus to the selected tab, but only when the focus is on
            // a tile, the speech orb or the search field and tab focus is allowed.
            KeyEvent.KEYCODE_DPAD_UP -> {
                val rowsFragment = getFragment() as? RowsSupportFragment
                if (rowsFragment != null && rowsFragment.selectedPosition == 0 && allowTabFocus) {
                    val focus = currentFocus
                    if (focus is SpeechOrbView || focus is SearchEditText || focus is TVCardTileView) {
                        val tabs = hubTabs
                        if (tabs != null && tabs.visibility == View.VISIBLE) {
                            if (tabs is TvTabLayout) tabs.focusSelectedTab() else tabs.requestFocus()
                            return true
                        }
                    }
                }
            }
            // Down from a tab or a toolbar action focuses the recycler_view of the child screen
            // (or of the activity), then the child screen's view, falling back to the current
            // screen. The key is always consumed.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (currentFocus is TabLayout.TabView || currentFocus is ActionMenuItemView) {
                    val recyclerView = childFragment?.view?.findViewById<View>(R.id.recycler_view)
                        ?: findViewById<View>(R.id.recycler_view)
                    if (recyclerView != null && recyclerView.visibility == View.VISIBLE) {
                        recyclerView.requestFocus()
                    }
                    if (childFragment == null) {
                        childFragment = getFragment()
                    }
                    childFragment?.view?.requestFocus()
                    return true
                }
            }
            else -> {
                // The controller is created lazily and only when the layout has a channel number
                // view. Its callback looks the channel up in SharedEpg and falls back to
                // channel.toFeedItem() when no item is found, then starts playback.
                if (remoteKeyController == null) {
                    channelNumberView?.let { view ->
                        remoteKeyController = NumberInputController(view) { channel ->
                            SharedEpg.getFeedItem(scope, channel.epgId) { item: FeedItem? ->
                                AuthoritiesManager.startPlayback(this, null, item ?: channel.toFeedItem(), false)
                            }
                        }
                    }
                }
                // Digits are only offered to the controller while logged in; the && skips
                // onDigitPressed otherwise, and the key goes to super.
                if (LoginStateManager.isLoggedIn() && remoteKeyController?.onDigitPressed(keyCode) == true) {
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles intents delivered to the running instance. A repeated home launch only flags the TV
     * home screen for a refresh, search intents feed the search screen, and VIEW or MAIN intents
     * go through handleIntent.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            if (isHomeLaunch(this)) {
                // Started again as the home screen: only flag the TV home fragment
                (getFragment() as? HomeAvenuesFragment)?.apply { pendingRefresh = true }
                return

            }
            when (action) {
                Intent.ACTION_SEARCH -> {
                    (supportFragmentManager.run {
                        (if (currentFragmentTag != "searchfragment")
                            findFragmentByTag(currentFragmentTag)?.childFragmentManager?.findFragmentByTag(
                                "searchfragment"
                            )
                        else findFragmentByTag("searchfragment")
                        ) as SearchFragment?
                    })?.apply {
                        // This return leaves onNewIntent when the intent carries no query.
                        val query = getStringExtra(SearchManager.QUERY) ?: return
                        searchView?.run {
                            if (this.query != query) {
                                // The listener is detached while the text is set, so the change
                                // made from code does not reach the screen's own query listener
                                // before performSearch runs.
                                setOnQueryTextListener(null)
                                setQuery(query, false)
                                setOnQueryTextListener(this@apply)
                            }
                        }
                        performSearch(query)
                    }
                }
                Intent.ACTION_VIEW, Intent.ACTION_MAIN -> handleIntent(this)
            }
        }
    }

    /**
     * If the Play store reports that an immediate update started by the app is still in progress,
     * the update flow is resumed.
     */
    override fun onResume() {
        super.onResume()
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, REQUEST_UPDATE)
                }
            }
    }

    /**
     * Saves the current tag so onCreate can read it back.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString("currentFragmentTag", currentFragmentTag)
    }

    /**
     * Results for REQUEST_UPDATE only mark a declined or failed update; every other request code
     * is forwarded to the AuthViewModel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_UPDATE) {
            if (resultCode != RESULT_OK) {
                updateDialogPending = true
            }
        } else {
            getAuthViewModel().onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * diff returns a bitmask of the changed fields, and masking it with CONFIG_UI_MODE isolates
     * UI-mode changes. For example, a night-mode switch sets that bit and recreates the activity,
     * while a screen size change alone does not.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.diff(lastConfiguration) and ActivityInfo.CONFIG_UI_MODE != 0) {
            // The UI mode has changed: recreate the activity
            recreate()
        }
        // The baseline is updated on every change, so the next diff compares against the latest
        // configuration.
        lastConfiguration = Configuration(newConfig)
    }

    /**
     * Closes with the shared-element exit transition, except when launched as the home screen,
     * where the activity stays open.
     */
    fun finishWithTransition() {
        if (launchedFromHome) return // Never close the activity while it serves as the home screen
        finishAfterTransition()
    }

    /**
     * Undoes onCreate: it cancels coroutines and pending digit input, dismisses views, removes the
     * media route provider and cast listener, and detaches plugins, then unregisters from EventBus
     * after super.
     */
    override fun onDestroy() {
        scope.cancel()
        remoteKeyController?.cancelPending()
        dismissTransientViews()

        if (!isTvDevice()) {
            evveraProvider?.let {
                MediaRouter.getInstance(this).removeProvider(it)
                it.close()
            }
            evveraProvider = null

            // CastContext is fetched under the same guard as in onCreate, so the listener is
            // removed only where it could have been added.
            var castContext: CastContext? = null
            if (!AppConfig.get(this).castDisabled) {
                try {
                    castContext = CastContext.getSharedInstance(this)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            castContext?.removeCastStateListener(this)
        }

        plugins.forEach { it.detach(this) }

        super.onDestroy()

        EventBus.getDefault().run {
            if (isRegistered(this@HubsActivity)) unregister(this@HubsActivity)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (handleMenuItemSelected(item)) return true
        return super.onOptionsItemSelected(item)
    }

    /**
     * VIEW intents carry the link as their data URI; MAIN intents may carry it as a deeplinkUrl
     * string extra. Other actions are ignored.
     */
    fun handleIntent(intent: Intent) {
        when (intent.action) {
            Intent.ACTION_VIEW -> handleDeepLink(intent.data)
            Intent.ACTION_MAIN -> {
                intent.getStringExtra("deeplinkUrl")?.let {
                    handleDeepLink(Uri.parse(it))
                }
            }
        }
    }

    /**
     * On logout the AuthViewModel's data is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        getAuthViewModel().clearViewModelData()
    }

    /**
     * Only a successful update, not a first load, clears selections in the top-level fragments
     * that implement Clearable; child fragments are not visited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDmsSettingsEvent(event: UpdateResult) {
        if (event.isSuccessful && event.isUpdate) {
            supportFragmentManager.fragments
                .mapNotNull { it as? Clearable }
                .run {
                    for (fragment in this) {
                        fragment.clearSelection()
                    }
                }
        }
    }

    /**
     * A product id change clears selections in the same top-level Clearable fragments, with no
     * condition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVodProductIdChanged(event: ProductIdChangedEvent) {
        supportFragmentManager.fragments
            .mapNotNull { it as? Clearable }
            .run {
                for (fragment in this) {
                    fragment.clearSelection()
                }
            }
    }

    /**
     * Maps the asset id to a link type: ids containing series give 2 and ids containing program
     * give 1. Series is tested first, so an id containing both gives 2. Any other id is dropped.
     * The link opens at once instead of waiting in pendingDeepLink.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPendingPurchaseEvent(event: PendingPurchaseEvent?) {
        event?.assetId?.run {
            val type = when {
                contains("series") -> 2
                contains("program") -> 1
                else -> return
            }
            val deepLink = PendingDeepLink(this, type, true, null, null)
            scope.launch { DeepLinkManager.open(this@HubsActivity, deepLink, isTvDevice()) }
        }
    }

    /**
     * Opens the subscription screen for this single asset id when a subscriptionHandler is
     * registered; otherwise the event has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPendingSubscriptionEvent(event: PendingSubscriptionEvent?) {
        event?.assetId?.run {
            scope.launch {
                ServiceRegistry.subscriptionHandler?.showSubscriptions(this@HubsActivity, null, listOf(this@run))
            }
        }
    }

    /**
     * Rebuilds the options menu so the notifications item is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationsCountUpdated(event: NotificationsCountEvent) {
        invalidateOptionsMenu()
    }

    /**
     * Reopens a hub channel screen from a saved bundle. A channel list, when present, is wrapped
     * as channelList in the options map. On TV it starts AvenueActivityTV with all values in one
     * params bundle; elsewhere it adds an AvenuesFragment as a child of the current screen.
     */
    override fun restoreState(bundle: Bundle) {

        //Get open hub channel bundle
        val channelData = bundle.getStringArrayList("open_hub_channel_data")
        val hubKey = bundle.getString("open_hub_hub_key")
        // LinkedHashMap is Serializable, which putSerializable needs below.
        val options: LinkedHashMap<String, Any>? = channelData?.let { data ->
            LinkedHashMap<String, Any>().apply { put("channelList", data) }
        }

        if (isTvDevice()) {
            with(bundle) {
                val imageUrl = getString("open_hub_channel_hub_image_url")
                val endpoint = getParcelableCompat("open_hub_channel_hub_endpoint", PlatformApiEndpoint::class.java)
                val feedItem = getParcelableCompat("open_hub_channel_hub_feed_item", FeedItem::class.java)
                // Only the values present in the bundle are copied, so absent keys stay unset for
                // the receiving activity.
                val params = Bundle().apply {
                    imageUrl?.let { putString("avenue_image_url", it) }
                    hubKey?.let { putString("avenue_key", it) }
                    endpoint?.let { putParcelable("avenue_endpoint", it) }
                    feedItem?.let { putParcelable("avenue_feed_item", it) }
                    options?.run { putSerializable("avenue_options", this) }
                }

                // Start the detailed hub activity
                ContextCompat.startActivity(
                    this@HubsActivity,
                    Intent(this@HubsActivity, AvenueActivityTV::class.java).apply {
                        putExtra("avenue_key_params", params)
                    },
                    null
                )
            }
        } else {
            // Nothing happens when no current screen is found under the tag.
            supportFragmentManager.findFragmentByTag(currentFragmentTag)?.let { parentFragment ->
                with(bundle) {
                    val imageUrl = getString("open_hub_channel_hub_image_url")
                    val endpoint = getParcelableCompat("open_hub_channel_hub_endpoint", PlatformApiEndpoint::class.java)
                    val feedItem = getParcelableCompat("open_hub_channel_hub_feed_item", FeedItem::class.java)
                    // The hub opens with an up button and without tabs.
                    val fragment = AvenuesFragment().apply {
                        arguments = Bundle().apply {
                            imageUrl?.let { putString("arg_image_uri", it) }
                            hubKey?.let { putString("arg_hub_key", it) }
                            endpoint?.let { putParcelable("arg_endpoint", it) }
                            feedItem?.let { putParcelable("arg_feed_item", it) }
                            options?.run { putSerializable("arg_options", this) }
                            putBoolean("arg_toolbar_up_button", true)
                            putBoolean("arg_toolbar_tabs", false)
                        }
                    }

                    //Compose a unique tag using hub_key & channel_id
                    val id = hubKey + "_" + getString("open_hub_channel_id")

                    // The hub is added inside the current screen's container with a back stack
                    // entry, so back closes it. commitAllowingStateLoss lets it open even after
                    // state was saved.
                    parentFragment.childFragmentManager.beginTransaction()
                        .add(R.id.container, fragment, id)
                        .addToBackStack(id)
                        .commitAllowingStateLoss()
                    expandAppBar()
                }
            }
        }
    }

    /**
     * Phone-only: opens a search screen tagged searchfragment inside the current screen, built
     * from the saved hub key and endpoint, with tabs and no up button.
     */
    override fun onRestore(bundle: Bundle) {
        if (isTvDevice()) return
        val parentFragment = supportFragmentManager.findFragmentByTag(currentFragmentTag) ?: return
        val fragment = SearchFragment().apply {
            arguments = AvenuesFragment.createArgs(
                hubKey = bundle.getString("open_search_hub_key"),
                endpoint = bundle.getParcelableCompat(
                    "open_search_channel_hub_endpoint",
                    PlatformApiEndpoint::class.java
                ),
                showUpButton = false,
                showTabs = true
            )
        }
        parentFragment.childFragmentManager.beginTransaction()
            .add(R.id.container, fragment, "searchfragment")
            .addToBackStack("searchfragment")
            .commitAllowingStateLoss()
        expandAppBar()
    }

    /**
     * Reached after navigation setup and from resetHomeView. An unregistered user gets the login
     * screen; everyone else gets the pending deep link, plugin initialisation and the update
     * check.
     */
    override fun onNavigationReady() {
        invalidateOptionsMenu()
        if (LoginStateManager.stateData.value == LoginState.UNREGISTERED) {
            showLoginScreen()
        } else {
            launchDeeplink()
            notifyPlugins(this@HubsActivity, isRestricted)
            checkUpdateOrNotify()
        }
    }

    /**
     * Restricted sessions skip update handling. After a declined update only a platform-required
     * update shows the dialog again; otherwise the Play update check runs.
     */
    private fun checkUpdateOrNotify() {
        if (isRestricted) return
        if (updateDialogPending) {
            if (isUpdateRequired()) notifyApkUpdate(false)
        } else {
            checkForAppUpdate()
        }
    }

    /**
     * Offline, the loader is hidden instead of spinning with no chance of a response.
     */
    override fun showProgress() {
        if (ConnectivityManager2.distinctStatus.value?.isOnline == true) loading.showDelayed()
        else loading.hide()
    }

    override fun hideProgress() {
        loading.hide()
    }

    /**
     * Looks up the current screen by tag; null before any screen is shown.
     */
    override fun getFragment(): Fragment? = supportFragmentManager.findFragmentByTag(currentFragmentTag)

    /**
     * The current screen handles back first when it can go back. Otherwise home and error screens
     * close the activity, and the login screen returns to home when the login flow has more than
     * one step, else closes. Other screens close when the activity back stack has entries and
     * otherwise switch to home. Screens that are not BackNavigable close the activity.
     */
    override fun handleBackPress() {
        when (val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)) {
            is BackNavigable -> {
                if (fragment.canGoBack()) {
                    fragment.onBackPressed()
                    return
                } else {
                    when (currentFragmentTag) {
                        "homeavenuesfragment", "homeerrorfragment" -> finishWithTransition()
                        "loginfragment" -> {
                            if (getAuthViewModel().loginSteps.size > 1) {
                                resetHomeView()
                            } else {
                                finishWithTransition()
                            }
                            return
                        }
                        else -> {
                            if (supportFragmentManager.backStackEntryCount > 0) {
                                finishWithTransition()
                            } else {
                                bottomNavigation?.let {
                                    // Setting selectedItemId fires the item listener, which runs
                                    // handleMenuItemSelected for home; without bottom navigation
                                    // home is shown directly.
                                    it.selectedItemId = R.id.menu_home
                                } ?: showHomeAvenues(true)
                            }
                            return
                        }
                    }
                }
            }
            else -> finishWithTransition()
        }
    }

    /**
     * Suppressed while the offline snackbar is shown or queued. The message is only logged; the
     * user sees the generic error text with the code appended, so code E42 shows as the generic
     * text followed by (E42). Retry on either surface clears all screens and restarts login.
     */
    override fun showAlert(message: String, code: String?) {
        if (offlineSnackbar?.isShownOrQueued == true) return

        dismissTransientViews()

        Timber.e("showError: $message")

        val text: CharSequence = if (code != null) {
            "%s (%s)".format(getText(R.string.s_error_generic), code)
        } else {
            getText(R.string.s_error_generic)
        }

        if (this@HubsActivity.isTvDevice()) {
            AppDialogBuilder(this).run {
                withCancelButton()
                setMessageText(text)
                // The dialog reference is dropped on dismiss, so dismissTransientViews does not
                // act on a closed dialog.
                dialog = setPositiveButton(R.string.s_retry) { _, _ ->
                    clearFragmentsAndLogout()
                }
                    .setOnDismissListener { this@HubsActivity.dialog = null }
                    .show()
            }
        } else {
            snackbar = Snackbar.make(hubsCoordinatorLayout, text, Snackbar.LENGTH_INDEFINITE)
                .apply {
                    setAction(R.string.s_retry) {
                        dismiss()
                        clearFragmentsAndLogout()
                    }
                    show()
                }
        }
    }

    /**
     * Shows the loader after its delay, or hides it at once.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (visible) loading.showDelayed() else loading.hide()
    }

    override fun getAuthViewModel(): AuthViewModel = authViewModel

    /**
     * Reloads the login web page after a reconnect when the login screen is current and its web
     * view's loginState is not 1.
     */
    private fun internetRestart() {
        if (currentFragmentTag == "loginfragment") {
            val fragment = (supportFragmentManager.findFragmentByTag(currentFragmentTag) as? LoginFragment)?.loginWebView
            if (fragment != null && fragment.loginState != 1) {
                fragment.loadLoginPage()
            }
        }
    }

    /**
     * Removes any intro overlay. When the cast item is visible, a menu rebuild and a relayout of
     * its action view are posted to the main looper, outside the cast state callback.
     */
    private fun updateMediaRouteItem() {
        introOverlay?.remove()
        mediaRouteMenuItem?.takeIf { it.isVisible }?.also { item ->
            Handler(Looper.getMainLooper()).run {
                post { invalidateOptionsMenu() }
                post { item.actionView?.requestLayout() }
            }
        }
    }

    /**
     * Keeps the link pending until the session is unrestricted, logged in and off the login
     * screen. The field is cleared before launching, so a second call cannot open the same link
     * again.
     */
    private fun launchDeeplink() {
        pendingDeepLink?.run {
            if (!isRestricted &&
                LoginStateManager.isLoggedInState(LoginStateManager.stateData.value) && // No use trying to deeplink if we are not logged in
                currentFragmentTag != "loginfragment" // Also no use when we are still on the login screen
            ) {
                pendingDeepLink = null
                scope.launch { DeepLinkManager.open(this@HubsActivity, this@run, isTvDevice()) }
            }
        }
    }

    /**
     * Resets the screen state and restarts login; the login state observer then rebuilds the UI.
     */
    fun clearFragmentsAndLogout() {
        currentFragmentTag = ""
        clearFragmentBackStack()

        LoginStateManager.restart()
    }

    /**
     * Reads program first and series second; the first parameter present wins. For example,
     * ?program=abc&series=xyz stores a type 1 link for abc. The source channel and kind are read
     * only when internalDeepLink is exactly true. Links with neither parameter are ignored.
     */
    private fun handleDeepLink(data: Uri?) {
        val fromPlatform = data?.getQueryParameter("internalDeepLink")?.equals("true") == true
        val srcChannelId = if (fromPlatform) data?.getQueryParameter("internalChannelId") else null
        val srcKind = if (fromPlatform) data?.getQueryParameter("internalKind") else null

        data?.getQueryParameter("program")?.run {
            pendingDeepLink = PendingDeepLink(this, 1, fromPlatform, srcChannelId, srcKind)
            launchDeeplink()
            return
        }

        data?.getQueryParameter("series")?.run {
            pendingDeepLink = PendingDeepLink(this, 2, fromPlatform, srcChannelId, srcKind)
            launchDeeplink()
            return
        }
    }

    /**
     * The update dialog's positive button hands off to AppUpdateClickListener with the force flag.
     */
    private fun notifyApkUpdate(force: Boolean) {
        AppDialogBuilder(this).run {
            withCancelButton()
            setTitleRes(R.string.s_app_update_message_title)
            setMessageRes(R.string.s_app_update_message_message)
            setPositiveButton(
                R.string.s_app_update_message_button_update_now,
                AppUpdateClickListener(force, this@HubsActivity)
            ).create().show()
        }
    }

    /**
     * When app_update_version_check is on, the local versionCode is compared with the platform's
     * androidVersionCode string. A missing or non-numeric server value becomes 0, so no update is
     * required. For example, local 120 and server 125 returns true.
     */
    private fun isUpdateRequired(): Boolean {
        return if (resources.getBoolean(R.bool.app_update_version_check)) {
            val versionCode = RegistrationManager.getInstance(this).versionCode
            val dmsEndpoints = DmsSettingsManager.getInstance().endpoints
            val serverVersion = dmsEndpoints?.clientVersion?.androidVersionCode
            versionCode < (serverVersion?.toIntOrNull() ?: 0)
        } else false
    }

    /**
     * In-app updates: checks for an available update and starts the update flow
     */
    fun checkForAppUpdate() {
        // The success listener only starts an immediate flow. An unknown staleness counts as -1,
        // so an update of unknown age is skipped unless required.
        val updateInfoTask = appUpdateManager.appUpdateInfo
        // For example, an update 3 days old that is not required returns early, while one 10 days
        // old starts the flow if IMMEDIATE is allowed.
        updateInfoTask.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Updates younger than a week are skipped unless the platform requires them
                if (!isUpdateRequired() && (info.clientVersionStalenessDays() ?: -1) < 7) {
                    return@addOnSuccessListener
                }
                if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, REQUEST_UPDATE)
                }
            }
        }
        // When the Play update info cannot be fetched, the platform version check alone decides
        // whether the dialog appears.
        updateInfoTask.addOnFailureListener {
            if (isUpdateRequired()) notifyApkUpdate(false)
        }
    }

    /**
     * Removes every top-level fragment in one synchronous commit and resets the tag; commitNow
     * makes later lookups see an empty manager.
     */
    private fun clearFragmentBackStack() {
        val fragmentManager = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach {
            fragmentManager.remove(it)
        }
        fragmentManager.commitNow()

        currentFragmentTag = ""
    }

    /**
     * Tears the screen down and rebuilds it through onNavigationReady, which shows the login
     * screen for unregistered users. Restricted sessions stop after the teardown.
     */
    private fun resetHomeView() {
        bottomNavigation?.visibility = View.GONE
        dismissTransientViews()
        hideProgress()
        clearFragmentBackStack()
        if (isRestricted) return
        onNavigationReady()
    }

    /**
     * If home is already current, refreshList decides whether it reloads. Otherwise the home
     * screen is shown, built for TV or phone with the platform.hubkeys home key, which defaults to
     * android. The home tab check is posted to the navigation view's queue.
     */
    private fun showHomeAvenues(refreshList: Boolean) {
        bottomNavigation?.post {
            bottomNavigation?.menu?.findItem(R.id.menu_home)?.isChecked = true
        }

        val fragment: Refreshable? = when {
            isTvDevice() -> supportFragmentManager.findFragmentByTag("homeavenuesfragment") as? HomeAvenuesFragment
            else -> supportFragmentManager.findFragmentByTag("homeavenuesfragment") as? AvenuesFragment
        }
        if (currentFragmentTag == "homeavenuesfragment" && fragment != null) {
            if (refreshList) fragment.refresh()
        } else {
            showFragment("homeavenuesfragment") {
                if (isTvDevice()) HomeAvenuesFragment.create(
                    key = DmsSettingsManager.getInstance().getStringOrDefault("platform.hubkeys", "home", "android"),
                    showToolbarLogo = true
                ) else AvenuesFragment().apply {
                    arguments = AvenuesFragment.createArgs(
                        null,
                        DmsSettingsManager.getInstance().getStringOrDefault("platform.hubkeys", "home", "android"),
                        null,
                        null,
                        null,
                        null,
                        false,
                        true
                    )
                }
            }
        }
        expandAppBar()
    }

    /**
     * The TV guide tab is enabled only when ChannelsManager has visible channels. Viewing-history
     * cleanup is queued with no initial delay before home is shown.
     */
    private fun showHomeScreen() {
        bottomNavigation?.visibility = View.VISIBLE

        val live = ChannelsManager.hasVisibleChannels()
        bottomNavigation?.menu?.run {
            findItem(R.id.menu_home)?.isEnabled = true
            findItem(R.id.menu_discover)?.isEnabled = true
            findItem(R.id.menu_tv_guide)?.isEnabled = live
        }

        hideProgress()

        ViewingHistoryCleanupWorker.enqueue(this@HubsActivity, withInitialDelay = false)

        // Show the home-screen by default
        showHomeAvenues(false)
    }

    /**
     * Shows the login screen and pins the toolbar by clearing its scroll flags. The originals are
     * saved only once, so setToolbarVisibility can restore them.
     */
    private fun showLoginScreen() {

        showFragment("loginfragment") { LoginFragment() }

        // Hide the app bar on TVs
        if (isTvDevice()) {
            appbar.visibility = View.GONE
        }

        // Save the toolbar's scroll flags so they can be restored later
        if (savedAppBarScrollFlags == null) {
            toolbar?.run {
                val params = (layoutParams as AppBarLayout.LayoutParams)
                savedAppBarScrollFlags = params.scrollFlags
                params.scrollFlags = 0
                layoutParams = params
            }
        }
    }

    /**
     * Dismisses the snackbar and dialog; the snackbar reference is also dropped.
     */
    private fun dismissTransientViews() {
        snackbar?.dismiss()
        snackbar = null
        dialog?.dismiss()
    }

    private fun expandAppBar() {
        appbar.setExpanded(true, true)
    }

    /**
     * Any state other than NO_DEVICES_AVAILABLE refreshes the cast button.
     */
    override fun onCastStateChanged(state: Int) {
        if (state != CastState.NO_DEVICES_AVAILABLE) updateMediaRouteItem()
    }

    /**
     * True only when the activity's own intent has action MAIN and the given intent has exactly
     * one category, CATEGORY_HOME. For example, a launcher intent with LAUNCHER as its category
     * returns false.
     */
    private fun isHomeLaunch(intent: Intent): Boolean {
        val isMainAction = getIntent().action == Intent.ACTION_MAIN
        return isMainAction && intent.run {
            categories?.run {
                size == 1 && hasCategory(Intent.CATEGORY_HOME)
            } ?: false
        }
    }

    /**
     * Undoes showLoginScreen: it shows the app bar on TV and restores the saved scroll flags once,
     * clearing the saved value.
     */
    private fun setToolbarVisibility() {
        if (isTvDevice()) {
            appbar.visibility = View.VISIBLE
        }

        // Restore the saved scroll flags
        savedAppBarScrollFlags?.let { flags ->
            savedAppBarScrollFlags = null
            toolbar?.run {
                val params = (layoutParams as AppBarLayout.LayoutParams)
                params.scrollFlags = flags
                layoutParams = params
            }
        }
    }

    /**
     * Reselecting the current tab refreshes it rather than recreating it. Discover first pops its
     * child stack, and the TV guide jumps back to today's tab. Settings opens the login screen for
     * guests. Unknown ids return false, so onOptionsItemSelected falls back to super.
     */
    private fun handleMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_home -> {
                setToolbarVisibility()
                showHomeAvenues(true)
                true
            }
            R.id.menu_custom -> {
                setToolbarVisibility()
                with(supportFragmentManager) {
                    val fragment = findFragmentByTag("customfragment") as CustomHubFragment?
                    if (currentFragmentTag == "customfragment" && fragment != null) {
                        fragment.refresh()
                    } else {
                        showFragment("customfragment") {
                            CustomHubFragment()
                        }
                    }
                }
                expandAppBar()
                true
            }
            R.id.menu_discover -> {
                setToolbarVisibility()
                with(supportFragmentManager) {
                    val fragment = findFragmentByTag("discoverfragment") as DiscoverFragment?
                    if (currentFragmentTag == "discoverfragment" && fragment != null) {
                        if (fragment.childFragmentManager.backStackEntryCount > 0) {
                            fragment.childFragmentManager.popBackStack()
                        } else {
                            fragment.refresh()
                        }
                    } else {
                        showFragment("discoverfragment") {
                            DiscoverFragment()
                        }
                    }
                }
                expandAppBar()
                true
            }
            R.id.menu_my_videos -> {
                setToolbarVisibility()

                with(supportFragmentManager) {
                    val fragment = findFragmentByTag("myvideosfragment") as MyListsFragment?
                    if (currentFragmentTag == "myvideosfragment" && fragment != null) {
                        fragment.refresh()
                    } else {
                        showFragment("myvideosfragment") {
                            MyListsFragment()
                        }
                    }
                }
                expandAppBar()
                true
            }
            R.id.menu_tv_guide -> {
                setToolbarVisibility()

                with(supportFragmentManager) {
                    val fragment = findFragmentByTag("tvguidefragment") as EpgFragment?
                    if (currentFragmentTag == "tvguidefragment" && fragment != null) {
                        // Selects today's tab, then posts the day change to the screen's view, so
                        // the presenter is updated after the selection.
                        val tab = fragment.tabLayout!!.getTabAt(fragment.presenter.todayIndex)
                        if (tab != null) {
                            fragment.tabLayout!!.selectTab(tab, true)
                            fragment.requireView().post { fragment.presenter.setSelectedDay(fragment.presenter.todayIndex) }
                        }
                    } else {
                        showFragment("tvguidefragment") {
                            EpgFragment()
                        }
                    }
                }
                expandAppBar()
                true
            }
            R.id.menu_settings -> {
                if (RegistrationManager.getInstance(this).isGuest()) {
                    showLoginScreen()
                    expandAppBar()
                } else {
                    setToolbarVisibility()
                    showFragment("settingsfragment") {
                        SettingsAvenueFragment()
                    }
                    expandAppBar()
                }
                true
            }
            else -> false
        }
    }

    /**
     * Does nothing when the tag is already current. Otherwise it reuses the fragment with that tag
     * or creates one, hides the previous screen, and shows the reused one or adds the new one, so
     * hidden screens keep their state. commit runs later, while the tag changes at once.
     */
    private fun showFragment(tag: String, createFragment: () -> Fragment) {
        if (currentFragmentTag == tag) return
        val previousTag = currentFragmentTag
        currentFragmentTag = tag

        supportFragmentManager.run {
            val newFragment: Fragment = findFragmentByTag(tag) ?: createFragment()
            val previousFragment = findFragmentByTag(previousTag)
            beginTransaction().apply {
                previousFragment?.let { hide(it) }
                when {
                    newFragment.isHidden -> show(newFragment)
                    !newFragment.isAdded -> add(
                        R.id.fragment_container,
                        newFragment,
                        tag
                    )
                }
            }.commit()
        }
        invalidateOptionsMenu()
    }

    /**
     * Plugins live in a shared list across instances; each activity attaches them in onCreate and
     * detaches them in onDestroy.
     */
    companion object {
        /**
         * Request code that tells in-app update results apart from those forwarded to the
         * AuthViewModel.
         */
        private const val REQUEST_UPDATE = 5

        val plugins = ArrayList<ServiceCallbacks>()

        /**
         * Calls init on every registered plugin with the context and the restricted flag; it runs
         * after login and navigation are ready.
         */
        fun notifyPlugins(context: Context, restricted: Boolean) {
            for (plugin in plugins) {
                plugin.init(context, restricted)
            }
        }
    }
}
