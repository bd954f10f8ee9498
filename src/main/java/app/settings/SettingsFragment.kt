/*
 * Builds a settings screen from an XML preference resource chosen by a subclass, then shows, hides
 * and wires each known preference key. Each entry's visibility depends on registration and guest
 * state, resource flags and remote DMS settings. onCreatePreferences runs the init methods in a
 * fixed order; each looks preferences up by key, skips those the resource lacks, and the run ends
 * by hiding categories left with no visible entries. Clicks start activities, show confirmation
 * dialogs, or go through open(), which delegates to the shared PreferenceActionHandler working
 * with SettingsPresenter. EventBus events later re-evaluate the affected entries, and
 * fragment-typed preferences are stacked as new fragments over this one, with the toolbar
 * refreshed whenever this fragment is shown again.
 */
package app.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.XmlRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference

import app.R
import app.auth.api.RegistrationManager
import app.authority.ChannelsManager
import app.callbacks.ActivityCallbacksHolder
import app.channellist2.ExcludedLanguagesUpdated
import app.channellist2.FavouriteChannelsEvent
import codec.CodecEnumIndex
import dms.DmsSettingsManager
import app.event.UpdateResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import services.ServiceRegistry
import app.feed.ui.HttpClientProvider
import datasource.DataSourceConfig
import logging.Logger2
import app.vellaro.DefaultNpvrManager
import app.preferences.isPreferenceEnabled
import prefs.PrefStore
import app.provider.ProviderHolder
import app.ui.callbacks.PreferenceCallbackAdapter
import app.settings5.LogoutListener
import app.settings5.SettingsPresenter
import app.subscription2.BillingResultFormatter
import app.ui2.AppDialogBuilder
import app.ui2.BackNavigable

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.material.snackbar.Snackbar
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.ui.channellist.ExcludedLanguagesActivity
import com.alrelio.diamondcore.ui.channellist.FavoritesChannelsActivity
import com.alrelio.diamondcore.ui.home.HubsActivity
import com.alrelio.diamondcore.ui.home.custom.ToolbarLogoView
import com.alrelio.diamondcore.ui.npvr.NpvrActivity
import com.alrelio.diamondcore.ui.settings.SettingsActivity
import com.alrelio.diamondcore.ui.settings.SwitchPreferenceCustom
import com.alrelio.diamondcore.viewinghistory.ViewingHistoryCleanupWorker
import com.alrelio.evvera.mediaroute.ui.EvveraRemoteControlActivity

/**
 * Subclasses choose the preference XML and whether the debug section may ever be added, and they
 * supply the toolbar title through getFragmentName. The fragment serves as the presenter's view,
 * receives logout callbacks and opens nested preference fragments itself.
 */
abstract class SettingsFragment(
    @XmlRes private val resourceId: Int,
    private val debugAllowed: Boolean
) : PreferenceFragmentCompat(), LogoutListener, PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
    BackNavigable {

    /**
     * Count of consecutive quick taps on the version entry; it restarts at 1 when a tap comes 500
     * ms or more after the previous one.
     */
    private var debugUnlockClickCounter = 0

    /**
     * Time of the previous version tap in epoch milliseconds. A value of 0 means no tap yet, and
     * the unlock logic then treats the tap as continuing a streak rather than as a timeout.
     */
    private var debugUnlockLastClickTimeMs: Long = 0

    /**
     * Created with the fragment, bound to it as view in onCreatePreferences, and unbound in
     * onDestroy.
     */
    private val presenter = SettingsPresenter()

    /**
     * Holds this fragment and the presenter. onDestroy releases both references and its intent
     * launcher, so it must not be used after that.
     */
    private val actions = PreferenceActionHandler(this, presenter)

    /**
     * Resolved once on first access and then cached, so the first read must happen while attached
     * to a HubsActivity. Under any other activity it stays null and the logo calls do nothing.
     */
    private val toolbarLogoView: ToolbarLogoView? by lazy {
        (activity as? HubsActivity)?.toolbarLogoView
    }

    /**
     * Same caching rule as the logo view, but only present when hosted by SettingsActivity.
     */
    private val toolbar: Toolbar? by lazy {
        (activity as? SettingsActivity)?.toolbar
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Bound first so the presenter has its view during the init steps that follow.
        presenter.view = this

        // Inflates the subclass's resource. Every findPreference call below returns null for keys
        // that resource lacks, and the matching block is then skipped.
        addPreferencesFromResource(resourceId)

        // Both flags are read once here and passed down; the event handlers later re-read them
        // from RegistrationManager.
        val isRegistered = RegistrationManager.getInstance(requireContext()).isRegistered
        val isGuest = RegistrationManager.getInstance(requireContext()).isGuest

        // Category visibility must be computed last, after every child's visibility is set,
        // including any debug entries that initDebugPreferences appends.
        initDalriVo()
        initPreferences(isRegistered, isGuest)
        initAccount(isRegistered, isGuest)
        initAbout(isRegistered, isGuest)
        initDebugPreferences()

        updateCategoriesVisibility()

        // Paired with the unregister in onDestroy. The @Subscribe handlers below use
        // preferenceScreen, which exists from this point on.
        EventBus.getDefault().register(this)
    }

    /** Hands this fragment to the preference library as the one that opens a fragment-typed preference. */
    override fun getCallbackFragment(): Fragment = this

    /**
     * This fragment is hidden and the target is added on top in the settings container. The
     * transaction goes on the back stack, so Back removes the target and reveals this fragment
     * again; that fires onHiddenChanged and the back-stack listener, which restore the toolbar.
     */
    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat,
        pref: Preference
    ): Boolean {
        // With no attached activity there is no class loader to build the fragment, so false
        // reports the click as not handled here.
        val activity = activity ?: return false

        // The class name comes from the preference's fragment attribute; the non-null assertion
        // throws if a preference without one reaches this point.
        val prefFragment: Fragment = parentFragmentManager.fragmentFactory.instantiate(
            activity.classLoader,
            pref.fragment!!
        )

        parentFragmentManager.beginTransaction().apply {
            hide(this@SettingsFragment)
            // Animations apply only to operations added after this call, so the hide above is not
            // animated. The four values cover enter, exit and the reverse pair used when the back
            // stack pops.
            setCustomAnimations(
                R.anim.slide_in_up,
                R.anim.slide_out_down,
                R.anim.slide_in_up,
                R.anim.slide_out_down
            )
            add(
                R.id.settings_fragment_container,
                prefFragment
            )
            // Popping this unnamed entry reverses both the add and the hide.
            addToBackStack(null)
            commit()
        }

        return true
    }

    /**
     * Shows the mesh entry only when isMeshEnabled holds. A click passes the help value and the
     * base service value to the activity callbacks holder, then attaches the current activity to
     * it.
     */
    private fun initDalriVo() {
        val prefDalriVo: Preference? = preferenceScreen.findPreference("pref_key_wifi_mesh")

        prefDalriVo?.let {
            it.isVisible = isMeshEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                val activity = activity
                if (activity != null) {
                    // If no callbacks holder is installed, the click is consumed with no effect.
                    ActivityCallbacksHolder.getInstance()?.let { callbacks ->
                        val meshConfig = DmsSettingsManager.getInstance()
                            .findValue("mesh", "helpurl")
                            ?: ProviderHolder.FACTORY.getInstance(requireContext()).getProvider()
                                .getResourceString(resources, CodecEnumIndex.codecIndex(13))
                        // As with the help value above, the DMS setting in the "mesh" section
                        // takes priority and the provider resource string is only the fallback
                        // when the setting is absent.
                        val meshOnlineService =
                            DmsSettingsManager.getInstance().findValue("mesh", "baseurl")
                                ?: ProviderHolder.FACTORY.getInstance(requireContext()).getProvider()
                                    .getResourceString(resources, CodecEnumIndex.codecIndex(12))

                        // A fresh HTTP client builder is made on every click.
                        val dataSourceConfig = DataSourceConfig(HttpClientProvider.newClientBuilder(true, false))
                        callbacks.request(meshConfig, meshOnlineService, dataSourceConfig)
                        callbacks.attachActivity(activity)
                    }
                }
                // The click is always reported as handled, even when no activity is attached.
                true
            }
        }
    }

    /**
     * Sets visibility, summaries and handlers for the channel, recording, history, wishlist, green
     * streaming and STB pairing entries. Most of them are shown only to registered non-guest users
     * whose entry passes isPreferenceEnabled.
     */
    private fun initPreferences(isRegistered: Boolean, isGuest: Boolean) {
        val prefFavouriteLanguages: Preference? =
            preferenceScreen.findPreference("pref_key_favorite_languages")
        prefFavouriteLanguages?.let {
            it.isVisible = isFavoriteLanguagesEnabled(isRegistered, isGuest)
            // onExcludedLanguagesUpdated refreshes this summary the same way, so the two places
            // must stay consistent.
            it.summary = getExcludeLanguagesSummary(it.context)
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                val activity = activity
                activity?.startActivity(Intent(activity, ExcludedLanguagesActivity::class.java))
                true
            }
        }

        val prefFavouriteChannels: Preference? =
            preferenceScreen.findPreference("pref_key_favorite_channels")
        prefFavouriteChannels?.let {
            it.isVisible = isFavoriteChannelsEnabled(isRegistered, isGuest)
            it.summary = getFavoriteChannelsSummary(it.context)
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                val activity = activity
                activity?.startActivity(Intent(activity, FavoritesChannelsActivity::class.java))
                true
            }
        }

        val prefToggleFavouriteChannels: SwitchPreference? =
            preferenceScreen.findPreference("pref_key_toggle_favorite_channels")
        prefToggleFavouriteChannels?.let {
            // Requires both the favourite-channels feature and the general toggle;
            // onFavouriteChannelsUpdated repeats these three assignments.
            it.isVisible = isFavoriteChannelsEnabled(isRegistered, isGuest) && ChannelsManager.isGeneralToggleEnabled()
            it.isChecked = ChannelsManager.isFavouritesActivated()
            // With no favourite channels the switch stays visible but greyed out: a count of 0
            // disables it and a count of 1 enables it.
            it.isEnabled = ChannelsManager.getFavouriteChannelCount() > 0
            // Writes the new state straight to PrefStore. Returning true lets the switch apply its
            // new checked state.
            it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                PrefStore.putBoolean("favourite_channels_activated", newValue as Boolean)
                true
            }
        }

        val prefNpvrManagement: Preference? =
            preferenceScreen.findPreference("pref_key_npvr_management")
        prefNpvrManagement?.let {
            // onDmsSettingsEvent recomputes this visibility when remote settings change.
            it.isVisible = isNpvrEnabled(isRegistered, isGuest)
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                val activity = activity
                activity?.startActivity(Intent(activity, NpvrActivity::class.java))
                true
            }
        }

        val prefDeleteViewingHistory: Preference? =
            preferenceScreen.findPreference("pref_key_delete_viewing_history")
        prefDeleteViewingHistory?.let {
            // Only registered non-guest users may clear history. The dialog's OK logs the action
            // and clears caches through the presenter; Cancel changes nothing.
            it.isVisible = isRegistered && !isGuest && it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                val activity = activity ?: return@OnPreferenceClickListener false
                val builder = AppDialogBuilder(activity)
                builder.withCancelButton()
                builder.setTitleRes(R.string.s_settings_delete_viewing_history_confirmation_title)
                builder.setMessageRes(R.string.s_settings_delete_viewing_history_confirmation_main_text)
                builder.setPositiveButton(getString(R.string.s_common_ok)) { dialog, _ ->
                    dialog.dismiss()
                    actions.logUserAction("delete viewing history")
                    presenter.clearCaches()
                }
                builder.create().show()
                true
            }
        }

        val prefDeleteWishlist: Preference? =
            preferenceScreen.findPreference("pref_key_delete_wishlist")
        prefDeleteWishlist?.let {
            it.isVisible = isRegistered && !isGuest && it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                val activity = activity ?: return@OnPreferenceClickListener false
                val builder = AppDialogBuilder(activity)
                builder.withCancelButton()
                builder.setTitleRes(R.string.s_settings_delete_wishlist_confirmation_title)
                builder.setMessageRes(R.string.s_settings_delete_wishlist_confirmation_main_text)
                // Unlike the history dialog, OK here is handled by a separate listener object that
                // is given this fragment and the value 2.
                builder.setPositiveButton(getString(R.string.s_common_ok), app.lorrelio.DialogClickListener(this@SettingsFragment, 2))
                builder.create().show()
                true
            }
        }

        val prefGreenStreamingEnabled: SwitchPreferenceCustom? =
            preferenceScreen.findPreference("pref_key_green_streaming_enabled")
        prefGreenStreamingEnabled?.let {
            // Reads the maximum rate from the presenter and shows the switch only when it is
            // positive: 0f hides it and 3.5f shows it.
            val greenStreamingMaxMpbs = presenter.getGreenStreamingMaxMbps(activity)
            it.isVisible = it.isPreferenceEnabled() && greenStreamingMaxMpbs > 0f
        }

        val prefSTBPairing: Preference? = preferenceScreen.findPreference("pref_key_stb_pairing")
        prefSTBPairing?.let {
            // Also requires the remote-control feature flag from resources; clicks go through
            // open().
            it.isVisible = isRegistered && !isGuest && it.isPreferenceEnabled() && resources.getBoolean(
                R.bool.config_evvera_enabled
            )
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { pref ->
                open(pref)
                true
            }
        }
    }

    /**
     * Gives the plural formatter a plural resource, a separate zero string, the excluded count
     * twice and the total number of language options, for example 2 excluded out of 9.
     */
    private fun getExcludeLanguagesSummary(context: Context): String {
        val excludedLanguages = ChannelsManager.getSelectedLanguageOptions()
        return BillingResultFormatter.formatPlural(
            context,
            R.plurals.s_settings_excluded_languages_summary,
            R.string.s_settings_excluded_languages_summary_zero,
            excludedLanguages.size,
            excludedLanguages.size,
            ChannelsManager.getLanguageOptions().size
        )
    }

    /**
     * Same pattern as the language summary, using the favourite count against the size of the full
     * channel list.
     */
    private fun getFavoriteChannelsSummary(context: Context): String {
        val numChannels = ChannelsManager.getFavouriteChannelCount()
        return BillingResultFormatter.formatPlural(
            context,
            R.plurals.s_settings_favourite_channels_summary,
            R.string.s_settings_favourite_channels_summary_zero,
            numChannels,
            numChannels,
            ChannelsManager.getChannels().size
        )
    }

    /**
     * All four account entries are limited to registered non-guest users. Subscriptions go to the
     * registry's handler, access and deletion go through open(), and logout asks for confirmation
     * first.
     */
    private fun initAccount(isRegistered: Boolean, isGuest: Boolean) {
        val prefSubscriptions: Preference? =
            preferenceScreen.findPreference("pref_key_account_subscriptions")
        prefSubscriptions?.let {
            // A null subscription handler compares as not true, which hides the entry.
            it.isVisible = isRegistered && !isGuest && it.isPreferenceEnabled() &&
                ServiceRegistry.subscriptionHandler?.isConfigured(it.context) == true
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                ServiceRegistry.subscriptionHandler?.showAllSubscriptions(it.context)
                true
            }
        }

        val prefAccountAccess: Preference? =
            preferenceScreen.findPreference("pref_key_account_access")
        prefAccountAccess?.let {
            it.isVisible = isRegistered && !isGuest && it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { pref ->
                open(pref)
                true
            }
        }

        val prefAccountDeletion: Preference? =
            preferenceScreen.findPreference("pref_key_account_delete")
        prefAccountDeletion?.let {
            it.isVisible = isRegistered && !isGuest && it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { pref ->
                open(pref)
                true
            }
        }

        val prefLogout: Preference? = preferenceScreen.findPreference("pref_key_logout")
        prefLogout?.let {
            it.isVisible = isRegistered && !isGuest && it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                val activity = activity ?: return@OnPreferenceClickListener false
                val builder = AppDialogBuilder(activity)
                builder.withCancelButton()
                builder.setTitleRes(R.string.s_settings_user_account_logout_title)
                builder.setMessageRes(R.string.s_settings_logout_confirmation_main_text)
                builder.setPositiveButton(getString(R.string.s_common_ok)) { dialog, _ ->
                    dialog.dismiss()
                    // Passes false here, whereas a guest URL change calls logout(true) before
                    // restarting.
                    presenter.logout(false)
                }
                builder.create().show()
                true
            }
        }
    }

    /**
     * Wires the feedback, legal and about entries, which are mostly visible when
     * isPreferenceEnabled allows, and sets up the hidden debug unlock on the version entry.
     */
    private fun initAbout(isRegistered: Boolean, isGuest: Boolean) {

        val prefFeedback: Preference? = preferenceScreen.findPreference("pref_key_feedback")
        prefFeedback?.let {
            it.isVisible = it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { pref ->
                open(pref)
                true
            }
        }

        val prefCustomerService: Preference? =
            preferenceScreen.findPreference("pref_key_customer_service")
        prefCustomerService?.let {
            it.isVisible = it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { pref ->
                open(pref)
                true
            }
        }

        val prefSoftwareVersion: Preference? = preferenceScreen.findPreference("pref_key_soft_version")
        prefSoftwareVersion?.let { preference ->
            val version = presenter.getVersionLabel(activity)
            val timestamp = presenter.formatBuildTimestamp(activity)

            // For example, a version label 5.2.0 and timestamp text T produce "5.2.0 (T)".
            preference.summary = "$version ($timestamp)"

            val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // The unlock listener is installed only when the music stream volume is zero while the
            // screen is being built. Changing the volume later has no effect until the fragment is
            // created again.
            if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
                // Ten quick taps on the version, with the volume muted, unlock the debug section
                preference.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                    if (preferenceScreen.findPreference<Preference>("pref_debug") != null) {
                        // Once the debug entry is present, taps are ignored and reported as
                        // unhandled.
                        return@OnPreferenceClickListener false
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    val lastClickTimeMs = debugUnlockLastClickTimeMs
                    // Trace: the first tap finds 0 as last time and raises the count to 1. Taps
                    // less than 500 ms apart keep raising it, a gap of 500 ms or more restarts it
                    // at 1, and the tenth quick tap unlocks.
                    if (lastClickTimeMs != 0L && currentTimeMillis - lastClickTimeMs >= 500L) {
                        debugUnlockClickCounter = 1
                    } else if (++debugUnlockClickCounter == 10) {
                        activity?.let { act ->
                            Snackbar.make(
                                act.findViewById<View>(android.R.id.content),
                                "Waka-waka! You just unlocked the Debug section",
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                        // The force flag persists, so later screens add the debug entry without
                        // the tap sequence, but only in subclasses built with debugAllowed.
                        PrefStore.putBoolean("pref_can_show_debug_options_force", true)
                        // Running the debug setup again appends the debug entry and wires its
                        // keys; category visibility is not recomputed here.
                        initDebugPreferences()
                    }
                    // Stored after every tap, including reset and unlock taps, so the next gap is
                    // measured from this one.
                    debugUnlockLastClickTimeMs = currentTimeMillis
                    true
                }
            }
        }

        val prefTOC: Preference? = preferenceScreen.findPreference("pref_key_terms_and_conditions")
        prefTOC?.let {
            it.isVisible = it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { pref ->
                open(pref)
                true
            }
        }

        val prefCP: Preference? = preferenceScreen.findPreference("pref_key_cookies_policy")
        prefCP?.let {
            it.isVisible = it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { pref ->
                open(pref)
                true
            }
        }

        val prefDP: Preference? = preferenceScreen.findPreference("pref_key_data_policy")
        prefDP?.let {
            it.isVisible = it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { pref ->
                open(pref)
                true
            }
        }


        val prefLegalNotice: Preference? = preferenceScreen.findPreference("pref_key_legal_notices")
        prefLegalNotice?.let {
            // Also gated by a resource flag.
            it.isVisible = it.isPreferenceEnabled() && resources.getBoolean(
                R.bool.legal_notice_enabled
            )
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { pref ->
                open(pref)
                true
            }
        }

        val prefAboutUs: Preference? = preferenceScreen.findPreference("pref_key_about_us")
        prefAboutUs?.let {
            it.isVisible = it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { pref ->
                open(pref)
                true
            }
        }

        val prefRatePlayStore: Preference? = preferenceScreen.findPreference("pref_key_rate_app")
        prefRatePlayStore?.let {
            // Rating is offered only to registered non-guest users.
            it.isVisible = isRegistered && !isGuest && it.isPreferenceEnabled()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { pref ->
                open(pref)
                true
            }
        }
    }


    /**
     * Adds the debug entry resource when allowed, then wires every debug key. Keys missing from
     * the screen come back null, and their blocks do nothing.
     */
    private fun initDebugPreferences() {
        // debugAllowed is checked first, so neither the resource flag nor the forced preference
        // can add the entry without it.
        if (debugAllowed) {
            if (resources.getBoolean(R.bool.settings_can_show_debug_options) || PrefStore.getBoolean(
                    "pref_can_show_debug_options_force", false)
            ) {
                // Appends to the existing screen rather than replacing it.
                addPreferencesFromResource(R.xml.settings_debug_entry)
            }
        }

        val prefGuestModeEnable: Preference? = preferenceScreen.findPreference("pref_key_debug_guest_mode_enable")
        prefGuestModeEnable?.let {
            val appContext = context
            val appResources = appContext?.resources
            // Shown only while a context is attached and the guest mode resource flag is false.
            it.isVisible = appContext != null && appResources != null && !appResources.getBoolean(
                R.bool.config_guest_mode_enabled
            )
        }

        val prefDebugFavouriteChannelsEnabled: SwitchPreference? =
            preferenceScreen.findPreference("pref_key_debug_favourite_channels_general_toggle")
        prefDebugFavouriteChannelsEnabled?.let {
            it.isEnabled = ChannelsManager.isFavouriteChannelsEnabled()
            it.isChecked = ChannelsManager.isGeneralToggleEnabled()
            // The click posts FavouriteChannelsEvent, which this fragment also receives in
            // onFavouriteChannelsUpdated, so the favourite entries refresh.
            it.onPreferenceClickListener =
                Preference.OnPreferenceClickListener { _ ->
                    EventBus.getDefault().post(FavouriteChannelsEvent())
                    true
                }
        }

        val prefTokenClear: Preference? = preferenceScreen.findPreference("pref_key_ntg_token_clear")
        prefTokenClear?.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
            presenter.clearToken()
            // The toast is shown after the presenter call returns.
            Toast.makeText(context, "Token cleared", Toast.LENGTH_SHORT).show()
            true
        }


        val prefDumpSettings: Preference? = preferenceScreen.findPreference("pref_key_dump_dms_settings")
        prefDumpSettings?.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
            DmsSettingsManager.getInstance().dumpSettings()
            Toast.makeText(context, "Settings dumped", Toast.LENGTH_SHORT).show()
            true
        }

        val prefAccountId: Preference? = preferenceScreen.findPreference("pref_key_subscriber_id")
        prefAccountId?.let {
            // The summary also serves as the copy source, so a click copies whatever text is
            // displayed; a null summary copies nothing.
            it.summary = presenter.getAccountDisplayName(activity)
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                Logger2.debug("subscriberId = [" + it.summary + "]")
                it.summary?.let { summary -> copyToClipboard(summary.toString()) }
                true
            }
        }

        val prefNgdsId: Preference? = preferenceScreen.findPreference("pref_key_application_id")
        prefNgdsId?.let {
            it.summary = presenter.getAccountId(activity)
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                Logger2.debug("applicationId = [" + it.summary + "]")
                it.summary?.let { summary -> copyToClipboard(summary.toString()) }
                true
            }
        }

        val prefNotificationToken: Preference? = preferenceScreen.findPreference("pref_key_notification_token")
        prefNotificationToken?.let {
            it.summary = presenter.getNotificationToken(activity)
            // Hidden when the presenter returns null, empty or blank text.
            it.isVisible = !it.summary.isNullOrBlank()
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                Logger2.debug("notificationToken copied")
                it.summary?.let { summary -> copyToClipboard(summary.toString()) }
                true
            }
        }

        val prefGreenStreamingBitrate: Preference? =
            preferenceScreen.findPreference("pref_key_green_streaming_bitrate")
        prefGreenStreamingBitrate?.let {
            val greenStreamingMaxMpbs = presenter.getGreenStreamingMaxMbps(activity)
            // For example, 2.5f shows "2.5 Mbps", and zero or a negative value shows "Disabled".
            it.summary = if (greenStreamingMaxMpbs > 0f) "$greenStreamingMaxMpbs Mbps" else "Disabled"
        }

        val prefDebugSubtitlesFormat: DropDownPreference? =
            preferenceScreen.findPreference("pref_key_debug_subtitles_format")
        prefDebugSubtitlesFormat?.let {
            // A stored null or "default" is shown as "webvtt_ttml"; any other stored value is
            // selected as it is.
            it.value = PrefStore.getString("pref_key_debug_subtitles_format", null).let {
                    value ->
                if (value != null && value != "default") {
                    value
                } else {
                    "webvtt_ttml"
                }
            }
        }

        val prefSubtitlesLayoutEnable: SwitchPreference? =
            preferenceScreen.findPreference("pref_key_debug_simple_subtitles_layout")
        // Defaults to checked when nothing is stored.
        prefSubtitlesLayoutEnable?.isChecked = PrefStore.getBoolean(
            "pref_key_debug_simple_subtitles_layout", true)

        val prefSelectedLoginUrl: Preference? =
            preferenceScreen.findPreference("pref_key_selected_login_url")
        // The guest URL entry follows the same dialog flow through selectGuestUrlClick, but a
        // change there also logs out and restarts.
        prefSelectedLoginUrl?.let { preference ->
            preference.summary = presenter.getRegistrationUrl()
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                val activity = activity
                if (activity != null) {
                    // The edit option is always last, so index size - 1 opens the editor and every
                    // lower index is a preset URL.
                    val urlList = presenter.allLoginUrls + "Edit…"
                    // indexOf returns -1 when the current URL is not a preset, and the dialog then
                    // shows no item checked.
                    val selectedIndex = urlList.indexOf(presenter.getRegistrationUrl())
                    val builder = AppDialogBuilder(activity)
                    builder.setTitleText("Select or edit the login URL")
                    builder.setSingleChoiceItems(urlList.toTypedArray(), selectedIndex) { dialog, which ->
                        if (which == urlList.size - 1) {
                            val editText = EditText(activity)
                            editText.setText(presenter.getRegistrationUrl(), TextView.BufferType.EDITABLE)
                            val editTextBuilder = AppDialogBuilder(activity)
                            editTextBuilder.setTitleText("Enter the login URL")
                            editTextBuilder.setCustomView(editText)
                            editTextBuilder.setPositiveButton("Apply") { editTextDialog, _ ->
                                presenter.setRegistrationUrl(preference.context, editText.text.toString())
                                preference.summary = presenter.getRegistrationUrl()
                                editTextDialog.dismiss()
                            }.create().show()
                        } else {
                            presenter.setRegistrationUrl(preference.context, urlList[which])
                            preference.summary = presenter.getRegistrationUrl()
                        }
                        // Closes the list in both branches; the edit dialog stays open until
                        // Apply.
                        dialog.dismiss()
                    }.create().show()
                }
                true
            }
        }

        val prefSelectedGuestUrl: Preference? =
            preferenceScreen.findPreference("pref_key_selected_guest_url")
        prefSelectedGuestUrl?.let { preference ->
            preference.isVisible = !presenter.allGuestUrls.isNullOrEmpty()
            preference.summary = presenter.getGuestRegistrationUrl()
            preference.onPreferenceClickListener = PreferenceCallbackAdapter(this, preference)
        }

        val prefPlatformEndpoints: Preference? = preferenceScreen.findPreference("pref_key_platform_endpoints")
        prefPlatformEndpoints?.let {
            it.summary = presenter.getServerOrigins()
        }

        val prefCleanupViewingHistory: Preference? = preferenceScreen.findPreference("pref_key_viewing_history_cleanup")
        prefCleanupViewingHistory?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { _ ->
                Toast.makeText(context, "Viewing history cleanup ongoing", Toast.LENGTH_SHORT).show()
                // The cleanup runs as a queued worker, so its result is not reported here.
                ViewingHistoryCleanupWorker.enqueue(activity, false, true, true)
                true
            }

        val prefEvveRaRemoteControl: Preference? = preferenceScreen.findPreference("pref_key_evvera_remote_control")
        prefEvveRaRemoteControl?.let {
            it.isVisible = resources.getBoolean(R.bool.config_evvera_enabled)
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                val activity = activity
                activity?.startActivity(Intent(activity, EvveraRemoteControlActivity::class.java))
                true
            }
        }

        val prefInstallReferrer: Preference? = preferenceScreen.findPreference("pref_key_install_referrer")
        prefInstallReferrer?.let {
            it.isVisible = resources.getBoolean(R.bool.login_install_referrer)
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                val client = InstallReferrerClient.newBuilder(it.context).build()
                client.startConnection(InstallReferrerCallback(client, it))
                true
            }
        }
    }

    /**
     * Offers the preset guest registration URLs and a free-text entry, and applies the choice to
     * [preference]'s summary.
     */
    fun selectGuestUrlClick(preference: Preference): Boolean {
        // Callers must make sure allGuestUrls is not null, because the assertion below throws
        // otherwise. Without an activity nothing opens, yet true is still returned.
        val activity = activity
        if (activity != null) {
            val urlList = presenter.allGuestUrls!! + "Edit…"
            val selectedIndex = urlList.indexOf(presenter.getGuestRegistrationUrl())
            val builder = AppDialogBuilder(activity)
            builder.setTitleText("Select or edit the guest registration service URL")
            builder.setSingleChoiceItems(urlList.toTypedArray(), selectedIndex) { dialog, which ->
                if (which == urlList.size - 1) {
                    val editText = EditText(activity)
                    editText.setText(presenter.getGuestRegistrationUrl(), TextView.BufferType.EDITABLE)
                    val editTextBuilder = AppDialogBuilder(activity)
                    editTextBuilder.setTitleText("Enter the guest registration service URL")
                    editTextBuilder.setCustomView(editText)
                    editTextBuilder.setPositiveButton("Apply") { editTextDialog, _ ->
                        applyGuestRegistrationUrl(preference.context, editText.text.toString())
                        preference.summary = presenter.getGuestRegistrationUrl()
                        editTextDialog.dismiss()
                    }.create().show()
                } else {
                    // Picking the preset that is already current changes nothing, because
                    // applyGuestRegistrationUrl returns early for an equal URL.
                    applyGuestRegistrationUrl(preference.context, urlList[which])
                    preference.summary = presenter.getGuestRegistrationUrl()
                }
                dialog.dismiss()
            }.create().show()
        }
        return true
    }

    /**
     * Only a different URL triggers work: the user is logged out, the URL is stored in the
     * registration URL provider when one exists, and the app restarts. Choosing the current URL
     * again returns immediately.
     */
    private fun applyGuestRegistrationUrl(context: Context, url: String) {
        if (presenter.getGuestRegistrationUrl() != url) {
            presenter.logout(true)
            val registrationUrlProvider = RegistrationManager.getInstance(context).registrationUrlProvider
            // With no provider the error is logged, but logout and restart still happen.
            if (registrationUrlProvider == null) {
                Logger2.error("baseGuestRegistrationServiceUrl setter called, no registrationUrlProvider")
            } else {
                registrationUrlProvider.setCurrentGuestRegistrationUrl(url)
            }
            DiamondApplication.getInstance().restartApp(context)
        }
    }

    /**
     * Used as the toolbar title each time the fragment becomes visible.
     */
    abstract fun getFragmentName(): String


    /**
     * Requires registration, non-guest state, the feature permission, at least one visible channel
     * and a non-empty tag list; any false term hides the languages entry.
     */
    private fun isFavoriteLanguagesEnabled(isRegistered: Boolean, isGuest: Boolean): Boolean {
        return isRegistered && !isGuest
                && ChannelsManager.canEnableFavouriteLanguages()
                && ChannelsManager.hasVisibleChannels()
                && ChannelsManager.getChannelTags().isNotEmpty()
    }

    private fun isFavoriteChannelsEnabled(isRegistered: Boolean, isGuest: Boolean): Boolean {
        return isRegistered && !isGuest
                && ChannelsManager.isFavouriteChannelsEnabled()
                && ChannelsManager.hasVisibleChannels()
    }

    private fun isNpvrEnabled(isRegistered: Boolean, isGuest: Boolean): Boolean {
        return isRegistered && !isGuest && DefaultNpvrManager.INSTANCE.isNpvrEnabled
    }

    /**
     * False whenever no callbacks holder exists. Otherwise the DMS "mesh"/"enabled" boolean
     * decides, with a provider resource value as the default when that setting is absent.
     */
    private fun isMeshEnabled(): Boolean {
        return ActivityCallbacksHolder.getInstance() != null
                && DmsSettingsManager.getInstance()
            .getBoolean(
                "mesh", "enabled",
                ProviderHolder.FACTORY.getInstance(requireContext()).getProvider()
                    .isEnabledForItem(resources, CodecEnumIndex.codecIndex(11))
            )
    }

    /**
     * Any exception from the handler becomes a generic error toast, posted through runOnUiThread.
     * No toast appears if the fragment has lost its activity.
     */
    private fun open(preference: Preference) {
        try {
            actions.handlePreference(preference)

        } catch (e: Exception) {
            val activity = activity
            activity?.runOnUiThread {
                Toast.makeText(activity, R.string.s_error_generic, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Remote settings can change mesh and recording availability, so only those two entries are
     * recomputed before the categories. Registration state is read again rather than reused from
     * creation.
     */
    @Subscribe
    fun onDmsSettingsEvent(event: UpdateResult) {
        val isRegistered = RegistrationManager.getInstance(requireContext()).isRegistered
        val isGuest = RegistrationManager.getInstance(requireContext()).isGuest

        val prefDalriVo: Preference? = preferenceScreen.findPreference("pref_key_wifi_mesh")
        prefDalriVo?.let { it.isVisible = isMeshEnabled() }

        val prefNpvrManagement: Preference? =
            preferenceScreen.findPreference("pref_key_npvr_management")
        prefNpvrManagement?.let {
            it.isVisible = isNpvrEnabled(isRegistered, isGuest)
        }

        updateCategoriesVisibility()
    }

    /**
     * Refreshes the languages entry's visibility and count summary, then the categories.
     */
    @Subscribe
    fun onExcludedLanguagesUpdated(event: ExcludedLanguagesUpdated) {
        val prefFavouriteLanguages =
            preferenceScreen.findPreference<Preference>("pref_key_favorite_languages")

        prefFavouriteLanguages?.let {
            val isRegistered = RegistrationManager.getInstance(requireContext()).isRegistered
            val isGuest = RegistrationManager.getInstance(requireContext()).isGuest
            it.isVisible = isFavoriteLanguagesEnabled(isRegistered, isGuest)
            it.summary = getExcludeLanguagesSummary(it.context)
        }
        updateCategoriesVisibility()
    }

    /**
     * Walks only the screen's direct children. A PreferenceCategory stays visible if any child is
     * visible and is hidden otherwise, including when it has no children. Categories nested inside
     * categories are not searched, and top-level entries that are not categories are left alone.
     */
    private fun updateCategoriesVisibility() {
        preferenceScreen.run {
            for (index in 0 until preferenceCount) {

                val preference = getPreference(index)

                if (preference is PreferenceCategory) {
                    var isCategoryVisible = false

                    for (categoryPrefIndex in 0 until preference.preferenceCount) {
                        val categoryPreference = preference.getPreference(categoryPrefIndex)
                        if (categoryPreference.isVisible) {
                            isCategoryVisible = true
                            break
                        }
                    }

                    preference.isVisible = isCategoryVisible
                }
            }
        }
    }

    /**
     * Repeats the initial setup of the two favourite entries and also refreshes whether the debug
     * general toggle can be used.
     */
    @Subscribe
    fun onFavouriteChannelsUpdated(event: FavouriteChannelsEvent) {
        val isRegistered = RegistrationManager.getInstance(requireContext()).isRegistered
        val isGuest = RegistrationManager.getInstance(requireContext()).isGuest

        val isEnabled = isFavoriteChannelsEnabled(isRegistered, isGuest)

        val prefFavouriteChannels = preferenceScreen.findPreference<Preference>("pref_key_favorite_channels")

        prefFavouriteChannels?.let {
            it.isVisible = isEnabled
            it.summary = getFavoriteChannelsSummary(it.context)
        }

        val prefToggleFavouriteChannels =
            preferenceScreen.findPreference<SwitchPreference>("pref_key_toggle_favorite_channels")

        prefToggleFavouriteChannels?.let {
            it.isVisible = isEnabled && ChannelsManager.isGeneralToggleEnabled()
            it.isChecked = ChannelsManager.isFavouritesActivated()
            it.isEnabled = ChannelsManager.getFavouriteChannelCount() > 0
        }

        val prefFavouriteChannelsActivation =
            preferenceScreen.findPreference<SwitchPreference>("pref_key_debug_favourite_channels_general_toggle")
        prefFavouriteChannelsActivation?.isEnabled = ChannelsManager.isFavouriteChannelsEnabled()
        updateCategoriesVisibility()
    }

    /**
     * Hides the hub tabs, shows the up arrow only when canGoBack holds, and sets the title on
     * whichever toolbar the host provides.
     */
    private fun updateToolbar() {
        (activity as? HubsActivity)?.hubTabs?.visibility = View.GONE

        (activity as? HubsActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(
            canGoBack()
        )

        toolbarLogoView?.setTitle(getFragmentName())
        toolbar?.title = getFragmentName()
    }

    override fun showProgress() {
        //no-op
    }

    override fun hideProgress() {
        //no-op
    }

    override fun showError(message: String) {
    }

    override fun onBackPressed() {
    }

    override fun canGoBack(): Boolean {
        // More than one fragment in the parent manager means another fragment shares it; this
        // screen plus one opened through onPreferenceStartFragment gives 2 and true.
        return parentFragmentManager.fragments.size > 1
    }

    /**
     * Runs when a stacked fragment is popped and this one is shown again, replacing whatever
     * toolbar state the stacked fragment set.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateToolbar()
            updateToolbarLogoVisibility()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while hidden, so a fragment underneath the stack does not overwrite the visible
        // one's toolbar.
        if (!isHidden) {
            updateToolbar()
            updateToolbarLogoVisibility()
        }
    }

    override fun onLogout() {
        //no-op
    }

    /**
     * Drops the presenter's and handler's references to this fragment and unregisters the
     * launcher, so late callbacks find nulls instead of a destroyed fragment. The EventBus
     * unregister matches the register in onCreatePreferences.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null

        actions.fragment = null
        actions.presenter = null
        actions.intentLauncher?.unregister()
        actions.intentLauncher = null

        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Removed before the view is torn down, matching the add in onViewCreated, so a recreated
        // view does not register the listener twice.
        parentFragmentManager.removeOnBackStackChangedListener(backStackChangeListener)
        super.onDestroyView()
    }

    /**
     * Any back-stack change, push or pop, refreshes the toolbar, but only while this fragment is
     * shown.
     */
    private val backStackChangeListener: FragmentManager.OnBackStackChangedListener =
        FragmentManager.OnBackStackChangedListener {
            if (!isHidden) {
                updateToolbar()
                updateToolbarLogoVisibility()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragmentManager.addOnBackStackChangedListener(backStackChangeListener)
    }

    private fun updateToolbarLogoVisibility() {
        toolbarLogoView?.setVisibility(toolbarLogoVisibility())
    }

    private fun toolbarLogoVisibility(): Int {
        // The logo is always made visible.
        return View.VISIBLE
    }

    /**
     * Does nothing without an activity or clipboard service. Otherwise it stores plain text under
     * a fixed label and confirms with a toast.
     */
    private fun copyToClipboard(text: String) {
        val clipboardManager =
            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("label", text))
            Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reports the install referrer query in a dialog on the preference's context. Both callbacks
     * end the connection before the dialog is shown.
     */
    class InstallReferrerCallback(
        val client: InstallReferrerClient,
        val preference: Preference
    ) : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // OK yields the raw referrer string; any other response code N is shown as "Error:
            // code N".
            val parameters = when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    client.installReferrer.installReferrer
                }
                else -> "Error: code $responseCode"
            }
            client.endConnection()

            AppDialogBuilder(preference.context).apply {
                setTitleText("Install referrer parameters")
                setMessageText(parameters)
                withOkButton(null)
                show()
            }
        }

        /**
         * A lost connection also ends the client and shows a fixed error message.
         */
        override fun onInstallReferrerServiceDisconnected() {
            client.endConnection()

            AppDialogBuilder(preference.context).apply {
                setTitleText("Install referrer parameters")
                setMessageText("Error: service disconnected")
                withOkButton(null)
                show()
            }
        }
    }

    companion object {
        private const val DEBUG = false

        /**
         * OK of the delete-wishlist confirmation (app.lorrelio.DialogClickListener type 2).
         */
        @JvmStatic
        fun confirmDeleteWishlist(fragment: SettingsFragment, dialog: DialogInterface, which: Int) {
            // Sits in the companion yet reaches the fragment's private actions and presenter,
            // which Kotlin allows inside the enclosing class. It follows the viewing-history OK
            // path, but deletes the wishlist instead.
            dialog.dismiss()
            fragment.actions.logUserAction("delete wish list")
            fragment.presenter.deleteWishlist()
        }
    }
}
