/*
 * Shows an onboarding screen inside the hubs activity and sends the user into registration: an
 * optional parental PIN setup first, then a short-code, sign-in or account-picker flow chosen from
 * the provider's configured URLs. onCreate decides once whether onboarding is skipped; if so,
 * onViewCreated hides the container and starts the PIN/registration path at once.
 * updateHubsAppearance strips the host activity's chrome (tabs, backgrounds, app bar elevation)
 * and keeps the originals in a BackgroundState, which applyState puts back when registration
 * starts or the view is destroyed. EventBus delivery is only active between onResume and onPause,
 * and the hosting activity must implement AuthViewModelOwner.
 */
package app.login

import app.util.setDebouncedClickListener
import app.util.setVisibleOrGone
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.auth.api.RegistrationManager
import app.authority.ParentalControl
import app.card.ResultObserver
import codec.CodecEnumIndex
import config.AppConfig
import app.event.LoginSuccessEvent
import app.hub.HostView
import app.login2.ChildHostFragment
import app.navigation2.NavigationActivity
import app.login2.PinCodeFragment
import app.login2.ShortCodeFragment
import app.login2.SignInFragment
import prefs.PrefStore
import app.provider.ProviderHolder
import app.resources4.R
import app.ui2.AppDialogBuilder
import com.google.android.material.appbar.AppBarLayout
import com.alrelio.diamondcore.base.manager.ConnectivityManager2
import login.AuthViewModel
import login.AuthViewModelOwner
import com.alrelio.diamondcore.ui.home.HubsActivity
import com.alrelio.diamondcore.ui.home.custom.ToolbarLogoView
import com.alrelio.diamondcore.ui.settings.SettingsActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OnBoardingFragment : ChildHostFragment(R.layout.onboarding_fragment) {

    /**
     * Back navigation is refused outright when onboarding is skipped; otherwise it depends on the
     * child host's own back stack check.
     */
    override fun canGoBack(): Boolean {
        return !skipOnboarding && super.canGoBack()
    }

    /**
     * Runs the guest registration launched from the discover button; it is cancelled in onDestroy.
     */
    private val coroutineScope = MainScope()

    /**
     * The cast throws ClassCastException if the activity is not an AuthViewModelOwner; lazy so it
     * resolves on first use in onCreate, once the fragment is attached.
     */
    val viewModel: AuthViewModel by lazy {
        (activity as AuthViewModelOwner).getAuthViewModel()
    }

    /**
     * Snapshot of the configuration last seen, diffed in onConfigurationChanged to detect
     * rotation; assigned in onCreate, before any configuration change can arrive.
     */
    private lateinit var lastConfig: Configuration
    /**
     * Computed once in onCreate and read by onViewCreated, canGoBack and updateHubsAppearance.
     */
    private var skipOnboarding = false

    /**
     * These lazy views are looked up through requireView, which throws if accessed before
     * onViewCreated or after the view is gone.
     */
    private val container: View by lazy {
        requireView().findViewById(R.id.app_onboarding_container)
    }

    private val message: TextView by lazy {
        requireView().findViewById(R.id.label_text_view)
    }

    private val loginButton: AppCompatButton by lazy {
        requireView().findViewById(R.id.button_login)
    }

    /** A restricted user profile may not add accounts, so it gets no sign-up picker. */
    private val restrictedMode: Boolean
        get() = (activity as? NavigationActivity)?.isRestricted ?: false

    /**
     * Last visibility given to the toolbar logo by setToolbarLogoVisible, reapplied by
     * updateHubsAppearance.
     */
    private var toolbarVisible = false
    /**
     * Non-null while the activity's chrome is altered, holding the originals to restore; null
     * before the first alteration and after each restore.
     */
    private var savedBackground: BackgroundState? = null

    private val discoverButton: AppCompatButton by lazy {
        requireView().findViewById(R.id.button_discover)
    }

    /**
     * Nullable because findViewById returns null when the layout has no help button, in which case
     * no listener is attached.
     */
    private val helpButton: AppCompatButton? by lazy {
        requireView().findViewById(R.id.button_help)
    }

    /**
     * Null when the host is not a HubsActivity or it exposes no logo view.
     */
    private val toolbarLogo: ToolbarLogoView? by lazy {
        (activity as? HubsActivity)?.toolbarLogoView
    }

    /**
     * Attached to loginStatus in onCreate and removed in onDestroy, so observation spans the
     * fragment's whole lifetime rather than its view's.
     */
    private val stateObserver = ResultObserver(this, 1)

    override fun getProgressBar(): ProgressBar = requireView().findViewById(R.id.spinner)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = requireContext()

        val registrationManager = RegistrationManager.singletonHolder.get(context)
        // Skipped for an existing guest registration, or when guest mode is off and the resource
        // flag does not ask for onboarding anyway. Example: not a guest, guest mode off, flag
        // false gives true; the same with flag true gives false.
        skipOnboarding = registrationManager.isGuest ||
                (!ProviderHolder.FACTORY.get(context).isGuestModeActive &&
                        !resources.getBoolean(R.bool.display_onboarding_if_no_guest_mode))

        // Stored as a copy so the later diff compares against a fixed snapshot rather than the
        // live resources object.
        lastConfig = Configuration(resources.configuration)

        viewModel.loginStatus.observe(this, stateObserver)
        // Stays true for the fragment's lifetime and is reset in onDestroy.
        viewModel.pickerShown = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Fades the logo out after back navigation and records the new state for later
        // reapplication.
        toolbarVisible = setToolbarLogoVisible(false, true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // diff returns a bit mask of the fields that changed; only the orientation bit matters,
        // and only while chrome is altered, to set the onboarding background image again.
        val diff = newConfig.diff(lastConfig)
        if ((diff and ActivityInfo.CONFIG_ORIENTATION) != 0) {
            savedBackground?.let {
                val drawable = it.host.activity?.findViewById<AppCompatImageView>(R.id.hubs_background_image)
                drawable?.setImageResource(R.drawable.onboarding_background)
            }
        }
        lastConfig = Configuration(newConfig)
    }

    /**
     * Called by EventBus for a posted LoginSuccessEvent while registered. The entry count is read
     * once before the loop, so with two entries popBackStack is requested twice; the onboarding
     * container is then hidden and the progress bar shown.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onRegistrationCloseEvent(event: LoginSuccessEvent) {
        val manager: FragmentManager = childFragmentManager
        repeat(this.getChildFragmentManager().backStackEntryCount) {
            manager.popBackStack()
        }
        hideContainer()
    }

    /**
     * Reapplies the hubs chrome once the activity is ready, and again whenever this fragment
     * becomes the top of the back stack.
     */
    override fun onActivityReady() {
        updateHubsAppearance()
    }

    override fun onBackStackChanged(topmost: Boolean) {
        if (topmost) {
            updateHubsAppearance()
        }
    }

    /**
     * Cancels pending coroutines and detaches the status observer before the base teardown.
     */
    override fun onDestroy() {
        coroutineScope.cancel()
        viewModel.pickerShown = false
        viewModel.loginStatus.removeObserver(stateObserver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is cleared before restoring so no other path restores the same state a second
        // time.
        savedBackground?.let {
            savedBackground = null
            it.applyState(false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateHubsAppearance()
        }
    }

    override fun onPause() {
        // Registration and unregistration are paired across onResume/onPause; EventBus rejects a
        // second register of the same subscriber.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        // Hub tabs are hidden only while this fragment is actually visible.
        if (isVisible) {
            (activity as? HubsActivity)?.hubTabs.setVisibleOrGone(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        val holder = ProviderHolder.FACTORY.get(context)

        helpButton?.let { button ->
            button.setDebouncedClickListener {
                // Context is re-checked at click time because the debounced click may arrive after
                // the fragment is detached.
                this.getContext()?.let {
                    SettingsActivity.start(
                        it
                    )
                }
            }
        }

        message.text = holder.provider.getResourceString(
            getResources(),
            CodecEnumIndex.resourceIdOf(15)
        )

        val config = AppConfig.instanceHolder.get(context)
        val configEnabled = config.appConfigEnabled

        // URLs are read from the provider only when app config is enabled; otherwise all three are
        // null.
        val provider = if (configEnabled) ProviderHolder.FACTORY.get(context).provider else null
        val defaultGuestUrl = provider?.getDefaultGuestUrl()
        val defaultUrl = provider?.getDefaultUrl()
        val fallbackUrl = provider?.getFallbackUrl()
        val urls = ShortCodeFragment.ShortCodeConfUrls(defaultGuestUrl, defaultUrl, fallbackUrl)

        if (skipOnboarding) {
            // Skipped onboarding shows progress instead of the container and goes straight to the
            // PIN/registration flow.
            hideContainer()
            checkParentalPinAndProceed(urls)
        } else {
            loginButton.requestFocus()
            loginButton.setDebouncedClickListener {
                // Ignores the click while any child fragment exists, so a second PIN or
                // registration screen is not stacked on top.
                if (childFragmentManager.fragments.size > 0) return@setDebouncedClickListener

                // A null status, before the first connectivity report, is treated the same as
                // offline.
                val conn = ConnectivityManager2.distinctStatus.value
                if (conn == null || !conn.isOnline) {
                    showNotConnectedPopup(this@OnBoardingFragment)
                    return@setDebouncedClickListener
                }

                checkParentalPinAndProceed(urls)
            }

            // INVISIBLE keeps the button's layout space so the other views don't shift when guest
            // mode is off.
            discoverButton.visibility =
                if (ProviderHolder.FACTORY.get(context).isGuestModeActive)
                    View.VISIBLE else View.INVISIBLE

            discoverButton.setDebouncedClickListener {
                val conn = ConnectivityManager2.distinctStatus.value
                if (conn == null || !conn.isOnline) {
                    showNotConnectedPopup(this@OnBoardingFragment)
                    return@setDebouncedClickListener
                }
                // Guest registration starts when either URL set is present; with neither, a
                // restricted profile gets a toast instead.
                if (urls.hasBothServiceUrls || urls.hasManualRegistrationUrl) {
                    coroutineScope.launch {
                        StartGuestRegistrationCoroutine.run(this@OnBoardingFragment)
                    }
                } else {
                    if (restrictedMode) {
                        Toast.makeText(
                            getContext(),
                            R.string.s_purchase_soon_available,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        coroutineScope.launch {
                            StartGuestRegistrationCoroutine.run(this@OnBoardingFragment)
                        }
                    }
                }
            }

            // The logo starts hidden without a fade on the onboarding screen.
            toolbarVisible = setToolbarLogoVisible(false, false)
        }

        updateHubsAppearance()
    }

    private fun updateHubsAppearance() {
        // Restricted profiles keep the activity's chrome untouched.
        if (restrictedMode) return

        // Once skipped or already captured, only the tabs, home-as-up and logo are reapplied; the
        // capture below runs only while savedBackground is null.
        if (skipOnboarding || savedBackground != null) {
            // Both checks test the same flag; the logo visibility below is applied only when not
            // hidden.
            if (!isHidden) {
                if (!isHidden) {
                    val activity = activity as? HubsActivity

                    activity?.hubTabs?.visibility = View.GONE

                    val compatActivity = getActivity() as? AppCompatActivity
                    compatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(canGoBack())

                    toolbarLogo?.setLogo(R.drawable.toolbar_logo)
                }

                toolbarLogo?.let { it.setVisibleOrGone(toolbarVisible) }
            }
        } else {
            // First pass: each view's original background is recorded before being cleared, so
            // applyState can put it back.
            val background = BackgroundState(this)
            val activity: Activity? = background.host.activity
            if (activity != null) {
                background.hideChrome()
                background.toolbarLogoLazy?.let { it.setVisibleOrGone(false) }
                val backgroundImage =
                    activity.findViewById<AppCompatImageView>(R.id.hubs_background_image)
                if (backgroundImage != null) {
                    backgroundImage.setImageResource(R.drawable.onboarding_background)
                    backgroundImage.setVisibleOrGone(true)
                }
                activity.findViewById<View?>(R.id.hubs_coordinator_layout)?.let {
                    background.coordinatorBackground = it.getBackground()
                    it.setBackground(null)
                }
                activity.findViewById<View?>(R.id.container)?.let {
                    background.containerBackground = it.getBackground()
                    it.setBackground(null)
                }
                activity.findViewById<AppBarLayout?>(R.id.app_bar)?.let { appBar ->
                    background.appBarBackground =
                        appBar.getBackground()
                    appBar.setBackground(null)
                    background.appBarElevation =
                        appBar.getElevation()
                    // Zero elevation removes the app bar's shadow over the background image.
                    appBar.setElevation(0.0f)
                }

                activity.findViewById<View?>(R.id.hub_toolbar)?.let {
                    background.toolbarBackground = it.getBackground()
                    it.setBackground(null)
                }
            }
            // Assigned even when no activity was found, so the capture branch is not retried on
            // later calls.
            savedBackground = background
        }
    }

    /**
     * Replaces the onboarding container with the progress bar, fades the logo in and restores the
     * app bar and hub toolbar while keeping the background image.
     */
    private fun hideContainer() {
        container.setVisibleOrGone(false)
        setProgressVisible(true)
        toolbarVisible = setToolbarLogoVisible(true, true)
        savedBackground?.applyState(true)
    }

    /**
     * Restores the chrome first, then, if parental control has been checked and no PIN is stored,
     * shows the PIN setup screen whose completion callback toasts and continues to registration;
     * otherwise continues directly.
     */
    private fun checkParentalPinAndProceed(urls: ShortCodeFragment.ShortCodeConfUrls) {
        savedBackground?.let {
            savedBackground = null
            it.applyState(false)
        }
        toolbarVisible = setToolbarLogoVisible(true, true)

        if (ParentalControl.pinChecked) {
            val pinCode =
                PrefStore.getString("pin_code_key", null, null)
            if (pinCode == null) {
                val pinFragment = PinCodeFragment(
                    null,
                    {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.s_parental_control_pin_code_setup_message),
                            Toast.LENGTH_LONG
                        ).show()
                        openRegistrationScreen(urls)
                    },
                    3
                )
                showChildFragment(pinFragment)
                return
            }
        }

        openRegistrationScreen(urls)
    }

    /**
     * Order of the branches decides the flow: both service URLs win over a manual registration
     * URL, which wins over the restricted-profile toast; the account picker is the fallback.
     */
    private fun openRegistrationScreen(urls: ShortCodeFragment.ShortCodeConfUrls) {
        when {
            urls.hasBothServiceUrls -> {
                // Reuses this fragment's own arguments bundle when present, so the three keys are
                // also written into it.
                val args = arguments ?: Bundle()
                val fragment = ShortCodeFragment()
                args.putString("SERVICE_URL", urls.serviceUrl)
                args.putString("REGISTRATION_URL", urls.registrationUrl)
                args.putString("MANUAL_REGISTRATION_URL", urls.manualRegistrationUrl)
                fragment.setArguments(args)
                showChildFragment(fragment)
            }

            urls.hasManualRegistrationUrl -> {
                val fragment = SignInFragment.create(urls.manualRegistrationUrl!!)
                showChildFragment(fragment)
            }

            restrictedMode -> {
                Toast.makeText(
                    getContext(),
                    R.string.s_purchase_soon_available,
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                val activity = requireActivity()
                viewModel.launchPicker(activity, R.style.AuthUI)
            }
        }
    }

    /**
     * Returns the requested state even when there is no HubsActivity or logo, so callers always
     * record what they asked for. With animation, a fade of medium system duration targeting the
     * logo is started on the toolbar before the visibility change.
     */
    private fun setToolbarLogoVisible(toggle: Boolean, animate: Boolean): Boolean {
        val activity = activity as? HubsActivity ?: return toggle
        val logo = activity.toolbarLogoView ?: return toggle
        val toolbar = activity.toolbar

        if (toolbar != null && animate) {
            val fade = Fade().apply {
                setDuration(
                    activity.resources
                        .getInteger(android.R.integer.config_mediumAnimTime)
                        .toLong()
                )
                addTarget(R.id.toolbar_logo)
            }
            TransitionManager.beginDelayedTransition(toolbar, fade)
        }

        logo.setVisibleOrGone(toggle)

        return toggle
    }

    /**
     * Holds the host activity's original backgrounds and app bar elevation while onboarding
     * replaces them.
     */
    private class BackgroundState(val host: OnBoardingFragment) {
        var coordinatorBackground: Drawable? = null
        var containerBackground: Drawable? = null
        var appBarBackground: Drawable? = null
        var appBarElevation: Float = 0f
        var toolbarBackground: Drawable? = null
        /**
         * Looked up lazily against the activity attached at first use.
         */
        val toolbarLogoLazy by lazy { (host.getActivity() as? HubsActivity)?.toolbarLogoView }

        /**
         * With false the restore is complete: the background image is hidden, coordinator and
         * container backgrounds return and the logo is shown. The app bar and hub toolbar are
         * restored for either value.
         */
        fun applyState(visible: Boolean) {
            val activity = host.getActivity() ?: return
            if (!visible) {
                activity.findViewById<AppCompatImageView>(R.id.hubs_background_image)?.let {
                    it.setVisibleOrGone(false)
                }
                activity.findViewById<View?>(R.id.hubs_coordinator_layout)?.let {
                    it.background = coordinatorBackground
                }
                activity.findViewById<View?>(R.id.container)?.let {
                    it.background = containerBackground
                }

                hideChrome()

                val toolbar = toolbarLogoLazy
                if (toolbar != null) {
                    toolbar.setVisibleOrGone(true)
                }

            }
            activity.findViewById<AppBarLayout?>(R.id.app_bar)?.let {
                it.background = appBarBackground
                it.elevation = appBarElevation
            }
            activity.findViewById<View>(R.id.hub_toolbar)?.let {
                it.background = toolbarBackground
            }
        }

        /**
         * Hides hub tabs, turns off home-as-up and sets the toolbar logo image; each step is
         * skipped if its view is absent.
         */
        fun hideChrome() {
            val activity = host.getActivity()

            val hubs = activity as? HubsActivity
            hubs?.hubTabs?.visibility = View.GONE

            activity?.let {
                if (it is AppCompatActivity) {
                    it.getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
                }
            }

            toolbarLogoLazy?.setLogo(R.drawable.toolbar_logo)
        }
    }

    companion object {
        init {
            // Runs once when the class is initialised, enabling vector drawables from resources
            // before any of this fragment's layouts inflate.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Hides both this fragment's progress bar and, when the activity is a HostView, the
         * activity's own.
         */
        fun hideLoading(fragment: OnBoardingFragment) {
            fragment.setProgressVisible(false)
            val activity = fragment.activity
            if (activity is HostView) {
                (activity as HostView).hideProgress()
            }
        }

        /**
         * Requires an attached fragment, since requireContext throws otherwise.
         */
        fun showNotConnectedPopup(fragment: OnBoardingFragment) {
            val context = fragment.requireContext()

            AppDialogBuilder(context).let { builder ->
                builder.setTitleRes(R.string.s_not_connected_popup_title)
                builder.setMessageRes(R.string.s_not_connected_popup_message)
                builder.withOkButton(DialogDismissListener.ONBOARDING_DISMISS)
                builder.show()
            }
        }
    }
}
