/*
 * Builds a settings screen from an XML resource id and an optional root key, both taken from the
 * fragment arguments. It then finds each known key and sets its visibility, summary and listeners
 * from registration state, channel and parental-control state, and presenter values. Clicks either
 * act on the spot or go through open(), which hands the preference to PreferenceActionHandler and
 * shows a toast if that throws. EventBus events refresh selected entries while the fragment
 * exists. Each visibility pass ends with updateCategoriesVisibility. Entering the parental-control
 * sub-screen requires validating an existing PIN or creating one, and creating one rebuilds the
 * whole screen.
 */
package app.settings2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import app.authority.ChannelsManager
import app.authority.ParentalControl
import app.auth.api.RegistrationManager
import app.channellist2.FavouriteChannelsEvent
import app.settings.PreferenceActionHandler
import app.settings5.SettingsPresenter
import app.ui.callbacks.PreferenceCallbackAdapter
import app.resources4.BooleanResources
import app.resources4.R.plurals as PluralResources
import app.resources4.StringResources
import app.resources4.XmlResources
import services.ServiceRegistry
import app.vellaro.NpvrManager
import app.audio2.FocusAwarePlayer
import app.login2.PinValidateDialogFragment
import app.event.ParentalControlUpdatedEvent
import app.event.UpdateResult
import player.PlayerManager
import app.preferences.isPreferenceEnabled
import config.AppConfig
import util.FocusUtils
import app.subscription2.BillingResultFormatter
import prefs.PrefStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alrelio.diamondcore.ui.login.tv.NewPinCodeActivity

/**
 * Registration and listener state is read once per build of the screen. Listeners created inside
 * onCreatePreferences use the values read at that moment, not values read at click time.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Created with the fragment; onDestroy clears its view so it keeps no reference to a destroyed
     * UI.
     */
    val presenter = SettingsPresenter()
    /**
     * open() and the PIN-toggle callback route work through this handler. onDestroy breaks its
     * links to the fragment and presenter and unregisters its launcher.
     */
    val preferenceHandler = PreferenceActionHandler(this, presenter)
    /**
     * Assigned in onCreate and launched only from onNavigateToScreen, when no PIN is stored yet.
     */
    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once a fragment, here rather than in onCreatePreferences, which the PIN result
        // below runs again. onDmsSettingsEvent and onFavouriteChannelsUpdated use the default thread
        // mode and run on the posting thread. onParentalControlUpdatedEvent is delivered on the main
        // thread.
        EventBus.getDefault().register(this)
        // registerForActivityResult must be called before the fragment is started, so it belongs
        // in onCreate. The callback ignores the result code, so the screen is rebuilt whether the
        // PIN activity succeeded or was cancelled.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                preferenceScreen =
                    null  // reset the underlying preferences so that they are rebuilt
                // The parameters passed here do not matter, because onCreatePreferences reads the
                // resource id and root key from arguments itself.
                onCreatePreferences(arguments, null)
            }
    }

    /**
     * Both parameters are ignored; the fragment arguments decide what is inflated. Without
     * arguments nothing is inflated, and every later step works on whatever preferenceScreen
     * already holds.
     */
    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        arguments?.let { args ->
            val resId = args.getInt("bundle_preference_resource")
            val prefRootKey: String? = arguments?.getString("bundle_preference_root")

            // There are three cases. With no root key, the whole resource is loaded, plus the
            // debug entries when allowed. With "pref_debug", the debug XML is used rooted at that
            // key, and resId is not used. Any other key opens that sub-screen of resId.
            when (prefRootKey) {
                null -> {
                    // This appends to the current screen, creating one if none exists. Rebuilding
                    // after the PIN result therefore relies on the screen having been cleared
                    // first.
                    addPreferencesFromResource(resId)
                    // Debug entries are added when the resource flag is set, or when the stored
                    // override is true. The override defaults to false when absent.
                    if (resources.getBoolean(BooleanResources.settings_can_show_debug_options) || PrefStore.getBoolean(
                            "pref_can_show_debug_options_force", false
                        )
                    ) {
                        // The debug entries are appended to the same screen, so the debug keys
                        // configured further down are found by the same findPreference calls.
                        addPreferencesFromResource(XmlResources.settings_debug)
                    }
                }
                "pref_debug" -> {
                    setPreferencesFromResource(XmlResources.settings_debug, prefRootKey)
                }

                else -> setPreferencesFromResource(resId, prefRootKey)
            }
        }
        val context = requireContext()

        val isAuthenticated = RegistrationManager.getInstance(context).isRegistered
        val isGuest = RegistrationManager.getInstance(context).isGuest

        AppConfig.getInstance(context)
        // This entry is always hidden here, although it still gets a click handler that opens the
        // system settings intent from AppConfig.
        preferenceScreen.findPreference<Preference?>("pref_key_user_system_settings")?.apply {
            isVisible = false
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                context.startActivity(
                    AppConfig.getInstance(context).navigationFactory.getSystemSettingsIntent(
                        context
                    )
                )
                true
            }
        }

        preferenceScreen.findPreference<Preference?>("pref_key_favorite_languages")?.apply {
            // All five conditions must hold. For example, a registered non-guest user whose
            // channels carry no tags still does not see this entry.
            val canLanguagesPreferenceBeDisplayed =
                isAuthenticated && !isGuest && ChannelsManager.canEnableFavouriteLanguages() && ChannelsManager.hasVisibleChannels() && ChannelsManager.getChannelTags().isNotEmpty()

            // The summary reads as "excluded X of Y languages"; see getExcludedLanguagesSummary.
            isVisible = canLanguagesPreferenceBeDisplayed
            summary = getExcludedLanguagesSummary(context)
            onPreferenceClickListener = SettingsActivityClickListener(this@SettingsFragment, 1)
        }

        preferenceScreen.findPreference<Preference?>("pref_key_favorite_channels")?.apply {
            val canFavouritesPreferenceBeDisplayed =
                isFavoriteChannelsEnabled(isAuthenticated, isGuest)

            isVisible = canFavouritesPreferenceBeDisplayed
            summary = getFavoriteChannelsSummary(context)
            onPreferenceClickListener = FilteringClickListener(this@SettingsFragment, 0)
        }

        // The master favourites switch needs the same conditions as the favourites list, plus the
        // general toggle. With zero favourites it stays visible but disabled, and shows the stored
        // activation state.
        preferenceScreen.findPreference<SwitchPreference?>("pref_key_toggle_favorite_channels")?.apply {
            val canFavouritesPreferenceBeDisplayed =
                isFavoriteChannelsEnabled(isAuthenticated, isGuest)

            isVisible =
                canFavouritesPreferenceBeDisplayed && ChannelsManager.isGeneralToggleEnabled()
            isChecked = ChannelsManager.isFavouritesActivated()
            isEnabled = ChannelsManager.getFavouriteChannelCount() > 0
            // Returning true lets the switch keep the new checked state. The value is also written
            // straight to ChannelsManager, so the two agree.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                ChannelsManager.setFavouritesActivated(newValue as Boolean)
                true
            }

        }

        preferenceScreen.findPreference<Preference?>("pref_key_npvr_management")?.apply {
            isVisible = isAuthenticated && !isGuest && NpvrManager.instance.isNpvrEnabled
        }

        preferenceScreen.findPreference<Preference?>("pref_key_npvr_management_message")?.apply {
            // The message is formatted with the app name and the website host as its two
            // arguments.
            val text = context.getString(
                StringResources.s_npvr_management_message_tv,
                getString(StringResources.s_app_name),
                getString(StringResources.website_host)
            )
            title = text
        }

        preferenceScreen.findPreference<Preference?>("pref_key_delete_viewing_history")?.apply {
            // Deleting the viewing history is offered only to registered non-guest users, and only
            // when isPreferenceEnabled() allows this key.
            isVisible = isAuthenticated && !isGuest && isPreferenceEnabled()
        }

        // The ok and cancel entries sit inside the delete confirmation. They are not hidden here,
        // so only the parent entry's visibility gates them.
        preferenceScreen.findPreference<Preference?>("pref_key_delete_viewing_history_ok")
            ?.apply {

                onPreferenceClickListener = ViewingHistoryClickListener(this@SettingsFragment, 1)
            }

        preferenceScreen.findPreference<Preference?>("pref_key_delete_viewing_history_cancel")
            ?.apply {
                onPreferenceClickListener = ViewingHistoryClickListener(this@SettingsFragment, 0)
            }

        preferenceScreen.findPreference<Preference?>("pref_key_delete_wishlist")?.apply {
            isVisible = isAuthenticated && !isGuest && isPreferenceEnabled()
        }

        preferenceScreen.findPreference<Preference?>("pref_key_delete_wishlist_ok")
            ?.apply {
                onPreferenceClickListener = WishListClickListener(this@SettingsFragment, 0)
            }
        preferenceScreen.findPreference<Preference?>("pref_key_delete_wishlist_cancel")
            ?.apply {
                onPreferenceClickListener = SettingsActivityClickListener(this@SettingsFragment, 2)
            }

        // Green Streaming preference
        preferenceScreen.findPreference<Preference?>("pref_key_green_streaming")?.apply {
            // The value comes from presenter.getGreenStreamingMaxMbps. A value of 0 or below hides the entry,
            // and the bitrate entry then shows "Disabled".
            val greenStreamingMaxMpbs = presenter.getGreenStreamingMaxMbps(this@SettingsFragment.activity)
            // Hidden unless the maximum is strictly positive. For example, 0f hides it even when
            // isPreferenceEnabled() is true.
            isVisible = isPreferenceEnabled() && greenStreamingMaxMpbs > 0f
        }

        // Parental Control preferences
        preferenceScreen.findPreference<PreferenceScreen?>("pref_parental_control")
            ?.apply {
                // Unlike most account entries, this checks neither the guest flag nor
                // isPreferenceEnabled(). ParentalControl.pinChecked must be true.
                isVisible = isAuthenticated && ParentalControl.pinChecked
            }

        preferenceScreen.findPreference<Preference?>("pref_key_blocked_channels")?.apply {
            summary = getBlockedChannelsSummary(context)
            onPreferenceClickListener = FilteringClickListener(this@SettingsFragment, 1)
        }

        preferenceScreen.findPreference<Preference?>("pref_key_hided_channels")?.apply {
            summary = getHiddenChannelsSummary(context)

            onPreferenceClickListener = ChannelsFilterClickListener(this@SettingsFragment, 1)
        }

        preferenceScreen.findPreference<Preference?>("pref_key_age_restrictions")
            ?.apply {
                // The summary comes from the first unlocked age level;
                // onParentalControlUpdatedEvent refreshes it.
                summary = ParentalControl.INSTANCE.firstUnlockedAge().summary

                onPreferenceClickListener = ViewingHistoryClickListener(this@SettingsFragment, 2)
            }

        preferenceScreen.findPreference<Preference?>("pref_key_toggle_pin_code")
            ?.apply {
                // The toggle can be changed only while no PIN is enabled; once ParentalControl
                // reports a PIN, it becomes read-only.
                isEnabled = !ParentalControl.INSTANCE.isPinEnabled()

                onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
                        (newValue as Boolean?)?.let {
                            // The presenter gets the negated value: switching on passes false,
                            // switching off passes true. Its callback reopens this preference
                            // through open().
                            presenter.setParentalPinCodeRequired(!it) {
                                open(
                                    preference
                                )
                            }
                        }
                        true
                    }
            }

        preferenceScreen.findPreference<Preference?>("pref_key_edit_pin_code")
            ?.apply {
                onPreferenceClickListener = WishListClickListener(this@SettingsFragment, 1)
            }

        // Account preferences
        preferenceScreen.findPreference<Preference?>("pref_key_user_account_signin")?.apply {
            isVisible = isAuthenticated && isGuest && isPreferenceEnabled()
            onPreferenceClickListener = SettingsActivityClickListener(this@SettingsFragment, 0)
        }

        preferenceScreen.findPreference<Preference?>("pref_key_account_subscriptions")
            ?.apply {
                // The handler is read once for visibility. The click listener reads it again with
                // a safe call, so a handler that became null by then makes the click do nothing.
                val subscriptionHandler = ServiceRegistry.subscriptionHandler
                // The subscriptions entry is hidden when no subscription handler is available, as
                // well as when it is not configured.
                isVisible = isAuthenticated && !isGuest && isPreferenceEnabled()
                        && subscriptionHandler != null && (subscriptionHandler.isConfigured(
                    context)
                )

                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    ServiceRegistry.subscriptionHandler?.showAllSubscriptions(it.context)
                    true
                }
            }

        preferenceScreen.findPreference<Preference?>("pref_key_account_access")?.apply {
            isVisible = isAuthenticated && !isGuest && isPreferenceEnabled()
        }

        preferenceScreen.findPreference<Preference?>("pref_key_logout")
            ?.apply {
                // Guests and unregistered users never see logout; otherwise isPreferenceEnabled()
                // decides.
                isVisible = if (isAuthenticated && !isGuest) {
                    AppConfig.getInstance(context)
                    isPreferenceEnabled()
                } else {
                    false
                }
            }
        // run only groups the logout confirmation and account-delete entries; it changes no scope
        // that matters.
        run {
            preferenceScreen.findPreference<Preference?>("pref_key_logout_ok")
                ?.apply {
                    onPreferenceClickListener = ChannelsFilterClickListener(this@SettingsFragment, 0)
                }
            preferenceScreen.findPreference<Preference?>("pref_key_logout_cancel")
                ?.apply {
                    onPreferenceClickListener = ParentalControlClickListener(this@SettingsFragment, 1)
                }

            preferenceScreen.findPreference<Preference?>("pref_key_account_delete")?.apply {
                isVisible = isAuthenticated && !isGuest && isPreferenceEnabled()
            }
        }

        // Feedback  preference
        preferenceScreen.findPreference<Preference?>("pref_key_feedback")?.apply {
            isVisible = isPreferenceEnabled()
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Any exception from the handler turns into a generic toast inside open(); see
                // below.
                open(it)
                true
            }
        }

        // Customer service preference
        preferenceScreen.findPreference<Preference?>("pref_key_customer_service")?.apply {
            isVisible = isPreferenceEnabled()

            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                open(it)
                true
            }

        }

        preferenceScreen.findPreference<Preference?>("pref_key_soft_version")
            ?.apply {
                val version = presenter.getVersionLabel(context)
                val build = presenter.formatBuildTimestamp(context)
                // The summary reads as version, then the formatted build time in parentheses, for
                // example "1.2 (build time)".
                summary = "$version ($build)"
            }

        // Terms and Conditions preference
        preferenceScreen.findPreference<Preference?>("pref_key_terms_and_conditions")
            ?.apply {
                isVisible = isPreferenceEnabled()
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    open(it)
                    true
                }
            }

        // Cookies Policy preference
        preferenceScreen.findPreference<Preference?>("pref_key_cookies_policy")
            ?.apply {
                isVisible = isPreferenceEnabled()
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    open(it)
                    true
                }
            }

        // Data Policy preference
        preferenceScreen.findPreference<Preference?>("pref_key_data_policy")?.apply {
            isVisible = isPreferenceEnabled()

            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                open(it)
                true
            }
        }

        // Legal notices preference
        preferenceScreen.findPreference<Preference?>("pref_key_legal_notices")
            ?.apply {
                // Shown only when both the key check and the legal-notice resource flag are true.
                isVisible = isPreferenceEnabled() && resources.getBoolean(
                    BooleanResources.legal_notice_enabled
                )

                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    open(it)
                    true
                }
            }

        // Rate app preference
        preferenceScreen.findPreference<Preference?>("pref_key_rate_app")?.apply {
            // Hidden for guests and unregistered users, even when isPreferenceEnabled() is true.
            isVisible = isAuthenticated && !isGuest && isPreferenceEnabled()
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    // The market URI carries this app's package name, so the store opens this
                    // app's own listing.
                    data = "market://details?id=${requireContext().packageName}".toUri()
                })
                true
            }
        }

        // DRM support preference
        preferenceScreen.findPreference<Preference?>("pref_key_drm_support")?.apply {

            val listDrm: MutableList<String?> = ArrayList<String?>()
            // The cast requires the current player to be a FocusAwarePlayer; any other type throws
            // here while the screen is built.
            val videoPlayer = PlayerManager.getPlayer() as FocusAwarePlayer

            // The summary lists the labels in a fixed order. Both checks true gives "Playready,
            // Widevine"; only the second gives "Widevine"; neither gives the localized none
            // string.
            if (videoPlayer.isPrepared()) {
                listDrm.add("Playready")
            }
            if (videoPlayer.isLive()) {
                listDrm.add("Widevine")
            }
            if (listDrm.isEmpty()) {
                listDrm.add(getString(StringResources.s_language_none))
            }
            summary = listDrm.joinToString(", ")
        }
        // NTG token key clear preference
        preferenceScreen.findPreference<Preference?>("pref_key_ntg_token_clear")?.apply {
            onPreferenceClickListener = FilteringClickListener(this@SettingsFragment, 3)
        }

        // Guest mode preference
        preferenceScreen.findPreference<Preference?>("pref_key_debug_guest_mode_enable")?.apply {
            // This uses the nullable context and resources. The entry stays hidden when either is
            // null, and also when guest mode is already enabled by configuration.
            val ctx = this@SettingsFragment.context
            val res = ctx?.resources
            isVisible = ctx != null && res != null && !res.getBoolean(
                BooleanResources.config_guest_mode_enabled
            )
        }

        preferenceScreen.findPreference<SwitchPreference?>("pref_key_debug_favourite_channels_general_toggle")
            ?.apply {
                // The enabled state follows the favourites feature flag, and the checked state
                // follows the stored general toggle.
                isEnabled = ChannelsManager.isFavouriteChannelsEnabled()
                isChecked = ChannelsManager.isGeneralToggleEnabled()
                // A click listener is used here, not a change listener. The switch flips its own
                // checked state before the click listener runs, so isChecked already holds the new
                // value passed to setGeneralToggle.
                onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                    ChannelsManager.setGeneralToggle((preference as SwitchPreference).isChecked)
                    true
                }

            }

        preferenceScreen.findPreference<Preference?>("pref_key_dump_dms_settings")?.apply {
            onPreferenceClickListener = ViewingHistoryClickListener(this@SettingsFragment, 4)
        }

        preferenceScreen.findPreference<Preference?>("pref_key_viewing_history_cleanup")?.apply {
            onPreferenceClickListener = ParentalControlClickListener(this@SettingsFragment, 0)

        }

        preferenceScreen.findPreference<Preference?>("pref_key_subscriber_id")?.apply {
            summary = presenter.getAccountDisplayName(this@SettingsFragment.activity)
            onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                val clipboard = preference.context.getSystemService(ClipboardManager::class.java)
                // The clip is labelled with the title, and its text is the summary shown, which is
                // the display name read when the screen was built.
                clipboard?.setPrimaryClip(ClipData.newPlainText(preference.title, preference.summary))
                true
            }
        }

        preferenceScreen.findPreference<Preference?>("pref_key_application_id")?.apply {
            // Same copy-on-click behaviour as above, for the account id.
            summary = presenter.getAccountId(this@SettingsFragment.activity)
            onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                val clipboard = preference.context.getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText(preference.title, preference.summary))
                true
            }

        }
        // Notification token preference
        preferenceScreen.findPreference<Preference?>("pref_key_notification_token")?.apply {
            summary =
                presenter.getNotificationToken(this@SettingsFragment.activity)
            // A null or blank token hides the entry, so no empty value can be copied.
            isVisible = !summary.isNullOrBlank()
            onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                val clipboard = preference.context.getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText(preference.title, preference.summary))
                true
            }
        }

        preferenceScreen.findPreference<Preference?>("pref_key_green_streaming_bitrate")
            ?.apply {
                val greenStreamingMaxMpbs = presenter.getGreenStreamingMaxMbps(this@SettingsFragment.activity)
                // A positive maximum is shown with its unit, for example 2.5f gives "2.5 Mbps".
                // Zero or below gives "Disabled", which matches the green streaming entry being
                // hidden.
                summary = if (greenStreamingMaxMpbs > 0f) {
                    "$greenStreamingMaxMpbs Mbps"
                } else {
                    "Disabled"
                }
            }

        preferenceScreen.findPreference<ListPreference?>("pref_key_selected_login_url")?.apply {
            val selectedUrl = presenter.getRegistrationUrl()
            // Labels and stored values are the same strings, so the chosen value is the URL
            // itself.
            val urls: Array<String> = presenter.allLoginUrls.toTypedArray()
            // The summary is set only here. Any later change to it is left to
            // PreferenceCallbackAdapter, which receives both this fragment and this preference.
            summary = selectedUrl
            entries = urls
            entryValues = urls
            value = selectedUrl
            onPreferenceChangeListener = PreferenceCallbackAdapter(this@SettingsFragment, this)
        }

        preferenceScreen.findPreference<Preference?>(
            "pref_key_platform_endpoints"
        )
            ?.apply {
                summary = presenter.getServerOrigins()
            }
        // This must run after every visibility above has been set, because it reads children's
        // visibility to decide each category's.
        updateCategoriesVisibility()
    }

    /**
     * onDestroy undoes what onCreate and the presenter set up. The unregister call balances the
     * register call in onCreate, so events stop reaching this fragment.
     */
    override fun onDestroy() {
        presenter.view = null
        preferenceHandler.fragment = null
        preferenceHandler.presenter = null
        // The handler's launcher may never have been set, hence the null check before
        // unregistering it.
        if (preferenceHandler.intentLauncher != null) preferenceHandler.intentLauncher!!.unregister()
        preferenceHandler.intentLauncher = null

        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * formatPlural takes the plural resource, the zero-case string, the quantity, and then the
     * format arguments. For example, 3 favourites among 40 playable channels passes 3, 3, 40. The
     * total counts playable channels only.
     */
    fun getFavoriteChannelsSummary(context: Context): String {
        val favouriteChannelCount = ChannelsManager.getFavouriteChannelCount()
        val playableChannelCount: Int =
            ChannelsManager.getPlayableChannels().size
        return BillingResultFormatter.formatPlural(
            context,
            PluralResources.s_settings_favourite_channels_summary,
            StringResources.s_settings_favourite_channels_summary_zero,
            favouriteChannelCount,
            favouriteChannelCount,
            playableChannelCount
        )
    }

    /**
     * Shared by the initial build and onFavouriteChannelsUpdated, so the list entry and the master
     * switch follow the same rule.
     */
    fun isFavoriteChannelsEnabled(
        isAuthenticated: Boolean,
        isGuest: Boolean
    ): Boolean {
        return isAuthenticated && !isGuest && ChannelsManager.isFavouriteChannelsEnabled() &&
                ChannelsManager.hasVisibleChannels()
    }

    /**
     * Unlike the favourites summary, the total here counts all channels, not only playable ones.
     * For example, 2 locked among 50 passes 2, 2, 50.
     */
    fun getBlockedChannelsSummary(context: Context): String {
        val blockedChannelCount = ParentalControl.INSTANCE.countLockedItems()
        val channelCount: Int = ChannelsManager.getChannels().size
        return BillingResultFormatter.formatPlural(
            context,
            PluralResources.s_settings_parental_block_channel_summary,
            StringResources.s_settings_parental_block_channel_summary_zero,
            blockedChannelCount,
            blockedChannelCount,
            channelCount
        )
    }

    /**
     * Same pattern as the blocked summary, using the hidden-item count.
     */
    fun getHiddenChannelsSummary(context: Context): String {
        val hiddenChannelCount = ParentalControl.INSTANCE.countHiddenItems()
        val channelCount: Int = ChannelsManager.getChannels().size
        return BillingResultFormatter.formatPlural(
            context,
            PluralResources.s_settings_parental_hide_channel_summary,
            StringResources.s_settings_parental_hide_channel_summary_zero,
            hiddenChannelCount,
            hiddenChannelCount,
            channelCount
        )
    }

    /**
     * The count is of the selected (excluded) languages. For example, 2 excluded out of 7 options
     * passes 2, 2, 7.
     */
    private fun getExcludedLanguagesSummary(context: Context): String {
        val selectedChannelLanguage = ChannelsManager.getSelectedLanguageOptions()
        val excludedCount: Int = selectedChannelLanguage.size

        val totalChannelLanguage = ChannelsManager.getLanguageOptions()
        val options = totalChannelLanguage.size

        return BillingResultFormatter.formatPlural(
            context,
            PluralResources.s_settings_excluded_languages_summary,
            StringResources.s_settings_excluded_languages_summary_zero,
            excludedCount,
            excludedCount, options
        )
    }

    /**
     * Only the NPVR entry is re-evaluated, because that is the only visibility here tied to
     * NpvrManager. Registration runs from onCreate to onDestroy, while the fragment is attached,
     * so requireContext has a context during delivery.
     */
    @Subscribe
    fun onDmsSettingsEvent(event: UpdateResult) {
        val isAuthenticated =
            RegistrationManager.getInstance(
            requireContext()
        ).isRegistered
        val isGuest =
            RegistrationManager.getInstance(
            requireContext()
        ).isGuest

        preferenceScreen.findPreference<Preference?>("pref_key_npvr_management")?.apply {
            isVisible = isAuthenticated && !isGuest && NpvrManager.instance.isNpvrEnabled
        }

        updateCategoriesVisibility()
    }

    @Subscribe
    fun onFavouriteChannelsUpdated(event: FavouriteChannelsEvent) {
        val isAuthenticated =
            RegistrationManager.getInstance(
            requireContext()
        ).isRegistered

        val isGuest =
            RegistrationManager.getInstance(
            requireContext()
        ).isGuest

        val canFavouritesPreferenceBeDisplayed = isFavoriteChannelsEnabled(
            isAuthenticated, isGuest
        )

        preferenceScreen.findPreference<Preference?>("pref_key_favorite_channels")?.apply {
            isVisible = canFavouritesPreferenceBeDisplayed
            summary = getFavoriteChannelsSummary(context)
        }

        preferenceScreen.findPreference<SwitchPreference?>("pref_key_toggle_favorite_channels")
            ?.apply {
                isVisible =
                    canFavouritesPreferenceBeDisplayed && ChannelsManager.isGeneralToggleEnabled()
                isChecked = ChannelsManager.isFavouritesActivated()
                isEnabled = ChannelsManager.getFavouriteChannelCount() > 0
            }

        // Only the enabled state of the debug toggle is refreshed; its checked state keeps the
        // value set at build time.
        preferenceScreen.findPreference<SwitchPreference?>("pref_key_debug_favourite_channels_general_toggle")
            ?.apply {
                isEnabled = ChannelsManager.isFavouriteChannelsEnabled()
            }
        updateCategoriesVisibility()

    }

    // A category is shown only while at least one of its children is visible.
    fun updateCategoriesVisibility() {
        val root = preferenceScreen
        val count = root.preferenceCount
        var i = 0
        while (i < count) {
            val pref = root.getPreference(i)
            if (pref is PreferenceCategory) {
                val childCount = pref.preferenceCount
                var visible = false
                // The loop stops at the first visible child. A category with no children at all
                // ends up hidden.
                for (j in 0..<childCount) {
                    if (pref.getPreference(j).isVisible) {
                        visible = true
                        break
                    }
                }
                pref.setVisible(visible)
            }
            i++

        }
    }

    /**
     * Any exception from the handler is caught here, so a failing action never crashes the
     * settings screen. The toast goes through runOnUiThread because callers such as the presenter
     * callback may run off the main thread. Without an activity, the failure is dropped silently.
     */
    fun open(
        preference: Preference
    ) {
        try {

            preferenceHandler.handlePreference(preference)
        } catch (e: Exception) {
            val activity = this.activity
            if (activity != null) {
                activity.runOnUiThread {
                    Toast.makeText(activity, StringResources.s_error_generic, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onNavigateToScreen(preferenceScreen: PreferenceScreen) {
        // Only the parental-control sub-screen is gated; every other screen navigates straight
        // away.
        if (preferenceScreen.key == "pref_parental_control") {
            // Any stored PIN string, even an empty one, counts as existing and leads to validation
            // rather than creation.
            if (PrefStore.getString(
                    "pin_code_key", null, null
                ) != null
            ) {
                // Navigation goes ahead only from the dialog's callback, so a dismissed dialog
                // leaves the user on the current screen.
                FocusUtils.showDialog(
                    PinValidateDialogFragment { super.onNavigateToScreen(preferenceScreen) },
                    this.requireActivity()
                )
            } else {
                val newpinInput = Intent(requireContext(), NewPinCodeActivity::class.java)
                // After a new PIN is created, the result callback rebuilds the screen and does not
                // open the sub-screen. The user has to select it again, and then meets the
                // validation branch.
                activityLauncher.launch(newpinInput)
            }
        } else {
            super.onNavigateToScreen(preferenceScreen)
        }
    }


    /**
     * Only the three parental summaries are refreshed. Visibility, and therefore category
     * visibility, is left as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentalControlUpdatedEvent(event: ParentalControlUpdatedEvent) {
        preferenceScreen.findPreference<Preference?>("pref_key_blocked_channels")
            ?.apply {
                summary = getBlockedChannelsSummary(context)
            }

        preferenceScreen.findPreference<Preference?>("pref_key_hided_channels")?.apply {
            summary = getHiddenChannelsSummary(context)
        }

        preferenceScreen.findPreference<Preference?>("pref_key_age_restrictions")
            ?.apply {
                summary = ParentalControl.INSTANCE.firstUnlockedAge().summary
            }
    }
}
