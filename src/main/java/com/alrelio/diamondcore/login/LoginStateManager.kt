/*
 * Drives sign-in and start-up provisioning. A ProvisioningStateMachine reports its states to
 * handleState, which starts the work for each state. The results come back through EventBus
 * subscribers and coroutines, and each one feeds a condition back into the machine. Progress is
 * published as a LoginState on stateData and failures as one-shot events on errorData, while
 * StartupTasks logs the timing of each named step. startObserving must run first, because it
 * creates the machine and registers the subscribers. A logout clears all session data and then
 * restarts the flow unless the event asks not to.
 */
package com.alrelio.diamondcore.login

import android.net.Uri
import android.os.SystemClock
import android.webkit.WebStorage
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.mediarouter.media.MediaRouter
import androidx.preference.PreferenceManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.manager.ConnectivityManager2
import com.alrelio.diamondcore.home.network.ConfigActions
import com.alrelio.diamondcore.ui.home.HubsActivity
import config.AppConfig
import avenues.ConfigServiceProvider
import defaults.PlatformDefaults
import dms.ChannelListObserver
import dms.DmsSettingsManager
import dms.PlatformApiEndpointsObserver
import epg.SharedEpg
import app.epg2.EpgDataSource
import app.event.AppConfigResult
import app.event.BaseResult
import app.event.ErrorResult
import app.event.ErrorResultWithMessage
import app.event.GuestRegisteredEvent
import event.LauncherRegistrationCloseEvent
import app.event.LoginSuccessEvent
import event.LogoutCompleteEvent
import app.event.LogoutEvent
import app.event.UpdateResult
import app.feed.ui.FeedItemFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui2.Event
import logging.Logger2
import login.LoginError
import login.LoginState
import login.StateObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.provider.AppConfigFetchCallback
import app.provider.ProviderHolder
import app.auth.api.RegistrationManager
import app.result2.Resource
import app.retry.RetryOperator
import app.dialogs.PlatformRightsManager
import schedulers.AppSchedulers
import app.authority.AuthoritiesManager
import app.authority.ChannelsManager
import app.authority.LocationRepository
import app.authority.ParentalControl
import app.signin.FacebookLoginAvailability
import statemachine.ProvisioningStateMachine
import statemachine.StateMachine
import app.sylenix.SyleNixManager
import wishlist.WishListManager
import jsonadapter.PersonalDataManager
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import util.coroutine.CoroutineUtilsKt

object LoginStateManager : DefaultLifecycleObserver, StateMachine.StateListener {

    /**
     * The backing LiveData; stateData and errorData below expose these same instances, still typed
     * as mutable.
     */
    private val mutableStateData = MutableLiveData<LoginState>()
    private val mutableErrorData = MutableLiveData<Event<LoginError>>()

    val stateData: MutableLiveData<LoginState> = mutableStateData
    val errorData: MutableLiveData<Event<LoginError>> = mutableErrorData

    /**
     * Created by startObserving and nulled by resetSession; every handler calls it through ?., so
     * conditions that arrive while it is null are dropped.
     */
    var loginFlow: ProvisioningStateMachine? = null
    /**
     * SupervisorJob keeps one failing launch from cancelling the others, and Dispatchers.Main
     * makes stateData.value writes legal.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val startupTasks = StartupTasks()
    private val connectivityObserver = StateObserver.LOGIN_OBSERVER

    /**
     * The elapsedRealtime time, in ms, of the last settings request; used to throttle the
     * LISTENER_FLAGS refreshes.
     */
    private var lastRefreshTime = 0L
    /**
     * Both are updated at once in updateLoginState, while stateData follows later on Main, so
     * currentState can be ahead of stateData.value.
     */
    var previousState: LoginState? = null
        private set
    var currentState: LoginState? = null
        private set

    /**
     * The default argument reads stateData.value at call time.
     */
    fun isLoggedIn(state: LoginState? = stateData.value): Boolean = isLoggedInState(state)

    /**
     * True once a guest session has completed its start-up.
     */
    fun isGuest(): Boolean = stateData.value == LoginState.GUEST_COMPLETE

    /**
     * Guest and full logins both count as logged in; null does not.
     */
    fun isLoggedInState(state: LoginState?): Boolean =
        (state == LoginState.LOGIN_COMPLETE || state == LoginState.GUEST_COMPLETE)

    /**
     * A null state gives false.
     */
    fun isLoginRequired(): Boolean =
        stateData.value.let { it == LoginState.UNREGISTERED || it == LoginState.LOGIN_ERROR }

    /**
     * Tears down every per-user cache, sign-in and right, and posts LogoutCompleteEvent only after
     * all of them are done. It leaves observing and loginFlow alone; onLogoutEvent calls restart
     * for that.
     */
    fun clearSession() {
        val app = DiamondApplication.instance

        // EPGs
        EpgDataSource.cache.evictAll()
        // Locking the map while disposing and clearing it keeps other synchronized users from
        // seeing it half-emptied. A null disposable is skipped because null == false is false.
        synchronized(SharedEpg.epgCache) {
            for (cacheEntry in SharedEpg.epgCache.values)
                (cacheEntry as SharedEpg.EpgRequestState).disposable.let {
                    if (it?.isDisposed == false)
                        it.dispose()
                }
            SharedEpg.epgCache.clear()
        }

        DmsSettingsManager.getInstance().resetAll()

        // Both evictions share one try, so an IOException from the network cache also skips the
        // image cache. The steps after it still run.
        try {
            app.networkCache?.evictAll()
            app.imageCache?.evictAll()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        DiamondApplication.instance.applicationContext?.also {
            PreferenceManager.getDefaultSharedPreferences(it)?.also { sp ->
                sp.edit().apply {
                    // Removes every default shared preference; apply writes asynchronously.
                    clear()
                    apply()
                }
            }
        }

        // Facebook
        if (FacebookLoginAvailability.isFacebookAvailable) {
            // Any logout failure is swallowed so the rest of the teardown still runs.
            try {
                LoginManager.getInstance().logOut()
            } catch (e: Exception) {
                // ignored
            }
        }

        // Google
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app) == ConnectionResult.SUCCESS) {
            GoogleSignIn.getClient(
                app,
                GoogleSignInOptions.DEFAULT_SIGN_IN
            ).signOut()
        }

        SyleNixManager.getInstance().repository.clear()
        WishListManager.getInstance().repository.clear()
        // The ETags went with the data just cleared; kept, the next sign-in would be answered "not modified".
        PersonalDataManager.getInstance().etags.clear()

        // Unregisters only if registered, then drops the cached offers and rights so no user's
        // data outlives the session.
        PlatformRightsManager.let {
            if (EventBus.getDefault().isRegistered(it))
                EventBus.getDefault().unregister(it)
        }
        PlatformRightsManager.commercialOffers = null
        PlatformRightsManager.defaultRights = null
        PlatformRightsManager.userRights = null

        // Unselects any media route only when the media router is enabled; failures are ignored.
        if (AppConfig.getInstance(app).isMediaRouterEnabled) {
            try {
                MediaRouter.getInstance(app).unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED)
            } catch (e: Exception) {
            }
        }

        WebStorage.getInstance().deleteAllData()

        for (p in HubsActivity.plugins) {
            p.release()
        }

        ParentalControl.cachedRestrictions = null

        EventBus.getDefault().post(LogoutCompleteEvent())
    }

    /**
     * Ties observing to the owner's lifecycle: on in onStart and off in onStop.
     */
    override fun onStart(owner: LifecycleOwner) {
        startObserving()
    }

    override fun onStop(owner: LifecycleOwner) {
        stopObserving()
    }

    /**
     * stopObserving publishes STOPPED, the machine and task list are dropped, and startObserving
     * builds a fresh ProvisioningStateMachine.
     */
    fun restart() {
        resetSession()
        startObserving()
    }

    /**
     * Safe to call repeatedly: the machine is kept if present, EventBus registration is checked,
     * and removing before observeForever leaves a single registration.
     */
    fun startObserving() {
        if (loginFlow == null)
            loginFlow = ProvisioningStateMachine(LoginStateManager)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        ConnectivityManager2.distinctStatus.removeObserver(connectivityObserver)
        ConnectivityManager2.distinctStatus.observeForever(connectivityObserver)
    }

    /**
     * Keeps loginFlow, so a later startObserving resumes with the same machine.
     */
    fun stopObserving() {
        ConnectivityManager2.distinctStatus.removeObserver(connectivityObserver)
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        updateLoginState(LoginState.STOPPED)
    }

    fun resetSession() {
        stopObserving()
        loginFlow = null
        synchronized(startupTasks) {
            startupTasks.tasks.clear()
        }
    }

    /**
     * Only a guest is reset: the guest and registered flags and the DMS settings are cleared.
     * Because it runs just before the registered check in handleState and onAppConfiguredEvent, a
     * former guest always yields DEVICE_NOT_REGISTERED.
     */
    fun resetUserState() = with(RegistrationManager.getInstance()) {
        if (isGuest) {
            isGuest = false
            isRegistered = false
            DmsSettingsManager.getInstance().resetAll()
        }
    }

    override fun onStateChanged(state: StateMachine.State) {
        handleState(state)
    }

    /**
     * Every state, including those with no branch below, is recorded as a task named after it,
     * marking when it was entered.
     */
    fun handleState(state: StateMachine.State?) {
        startupTasks.beginTask(state.toString())
        when (state) {
            ProvisioningStateMachine.STOPPED -> {
                updateLoginState(LoginState.STOPPED)
                // The AppConfiguration task is ended either here or by onAppConfiguredEvent, as
                // the comment below explains.
                startupTasks.beginTask("AppConfiguration")
                val c = ProviderHolder.FACTORY.fromApplication()
                c.provider.fetchConfiguration(AppConfigFetchCallback(c.isConfigured, c))
                // When already configured, no configuration event follows, so the
                // AppConfiguration task is closed here. Otherwise onAppConfiguredEvent closes it
                // and raises the same registered or not-registered condition.
                loginFlow?.also {
                    if (!ProviderHolder.FACTORY.fromApplication().isConfigured) {
                        it.onCondition(ProvisioningStateMachine.DEVICE_NOT_CONFIGURED)
                    } else {
                        startupTasks.endTask("AppConfiguration")
                        resetUserState()
                        it.onCondition(
                            if (RegistrationManager.getInstance().isRegistered)
                                ProvisioningStateMachine.DEVICE_REGISTERED
                            else
                                ProvisioningStateMachine.DEVICE_NOT_REGISTERED
                        )
                    }
                }
            }
            // UNCONFIGURED and UNREGISTERED only log and publish; progress then waits for a
            // registration event.
            ProvisioningStateMachine.UNCONFIGURED -> {
                logEvent(Pair("label", "unconfigured"))
                updateLoginState(LoginState.UNCONFIGURED)
            }
            ProvisioningStateMachine.UNREGISTERED -> {
                logEvent(Pair("label", "unregistered"))
                updateLoginState(LoginState.UNREGISTERED)
            }
            ProvisioningStateMachine.REGISTERED -> {
                logEvent(Pair("label", "registered"))
                // Publishes LOGIN_IN_PROGRESS and requests all settings, stamping lastRefreshTime;
                // onDmsSettingsEvent ends the DmsSettings task.
                updateLoginState(LoginState.LOGIN_IN_PROGRESS)
                startupTasks.beginTask("DmsSettings")
                scope.launch {
                    lastRefreshTime = SystemClock.elapsedRealtime()
                    DmsSettingsManager.getInstance().requestSettings(scope, DmsSettingsManager.ALL_FLAGS)
                }
            }
            ProvisioningStateMachine.LOADED_PHASE_0 -> {
                startupTasks.beginTask("PlatformChannelList")
                scope.launch {
                    val now = SystemClock.elapsedRealtime()
                    // Refreshes only after more than 600000 ms. For example, with the last request
                    // at 100000 and now 500000 the gap is 400000, so nothing is sent.
                    if (now - lastRefreshTime > 600000) {
                        lastRefreshTime = now
                        DmsSettingsManager.getInstance().requestSettings(scope, DmsSettingsManager.LISTENER_FLAGS)
                    }
                }
                // With the channel list and the platform endpoints in, the channels' metadata and
                // language aliases complete the line-up. As for the default config, a failure is
                // only logged and the flow goes on. The request carries the platform token through
                // its endpoint headers, so no token is passed here.
                scope.launch {
                    val result = withContext(Dispatchers.IO) {
                        ChannelsManager.retrieveChannelsMetadata("")
                    }
                    if (result is Resource.Error) {
                        Logger2.instance.error(result.exception, "Failed to retrieve the channels metadata")
                    }
                    // The task is ended and the condition raised even when the metadata fetch
                    // failed, so the flow never stalls here.
                    startupTasks.endTask("PlatformChannelList")
                    loginFlow?.onCondition(ProvisioningStateMachine.CHANNELS_METADATA_RECEIVED)
                }
            }
            ProvisioningStateMachine.LOADED_PHASE_1 -> {
                logEvent(Pair("label", "complete"))
                // currentState is read before updateLoginState below replaces it, so the throttled
                // refresh runs only when the machine reaches this state straight after STOPPED.
                if (currentState == LoginState.STOPPED) {
                    scope.launch {
                        val now = SystemClock.elapsedRealtime()
                        if (now - lastRefreshTime > 600000) {
                            lastRefreshTime = now
                            DmsSettingsManager.getInstance().requestSettings(scope, DmsSettingsManager.LISTENER_FLAGS)
                        }
                    }
                }
                // isGuest picks which of the two complete states is published.
                updateLoginState(if (RegistrationManager.getInstance().isGuest) LoginState.GUEST_COMPLETE else LoginState.LOGIN_COMPLETE)
                // Holding the list's monitor keeps beginTask and endTask from changing it while it
                // is printed.
                synchronized(startupTasks) {
                    Logger2.instance.info("Startup tasks:")
                    startupTasks.tasks.forEachIndexed { index, task ->
                        Logger2.instance.info("$index - ${task.describe(startupTasks.createdAt)}")
                    }
                }
            }
        }
    }

    fun logEvent(vararg params: Pair<String, Any?>) {
        // Every login analytics event shares the name "login"; the pairs, null values included,
        // become the bundle.
        DiamondApplication.instance.firebaseAnalytics.logEvent("login", bundleOf(*params))
    }

    /**
     * Publishes LOGIN_ERROR, which makes isLoginRequired true, and posts the error with postValue
     * so it can be called off the main thread. A null message becomes an empty string.
     */
    fun reportError(message: String?, code: String?) {
        logEvent(
            Pair("label", "error"),
            Pair("message", message)
        )
        updateLoginState(LoginState.LOGIN_ERROR)
        errorData.postValue(Event(LoginError((message ?: ""), code)))
    }

    fun reportErrorEvent(result: BaseResult, defaultCode: String) {
        // failReason is preferred over the throwable's message, and the result's own code over the
        // default. For example, a failed AppConfigResult with no errorCode reports "STA014".
        reportError(result.failReason ?: result.throwable?.message, result.errorCode ?: defaultCode)
    }

    /**
     * Repeating the current state is a no-op, so two STOPPEDs in a row publish once. The LiveData
     * write is deferred to Main.
     */
    fun updateLoginState(to: LoginState) {
        if (currentState == to)
            return
        previousState = currentState
        currentState = to
        scope.launch {
            stateData.value = to
        }
    }

    /**
     * An ordered log of named steps, timed in wall-clock ms. Names may repeat; endTask closes the
     * newest entry with that name.
     */
    class StartupTasks {
        class StartupTask(val name: String) {
            val startTime = System.currentTimeMillis()
            var endTime = 0L

            /**
             * createdAt is the list's, so the values are offsets from its creation. For example,
             * with createdAt 1000, start 1250 and end 1400 this reads "from: 250 - to: 400 -
             * duration: 150". An unended task has endTime 0, so its negative offset and the
             * duration are omitted.
             */
            fun describe(createdAt: Long): String {
                // Pads the name to 20 characters so the offsets line up in the log.
                var description = name.padEnd(20)
                val startOffset = startTime - createdAt
                if (startOffset > 0L) {
                    description += " - from: $startOffset"
                }
                val endOffset = endTime - createdAt
                if (endOffset > 0L) {
                    description += " - to: $endOffset"
                    description += " - duration: ${endTime - startTime}"
                }
                return description
            }
        }

        /**
         * Set once. startupTasks is never replaced and resetSession only clears the list, so
         * offsets after a restart count from the first creation.
         */
        val createdAt = System.currentTimeMillis()
        val tasks = ArrayList<StartupTask>()

        @Synchronized
        fun endTask(name: String): Boolean {
            // Returns false, with a warning, when no task has the name or the newest one has
            // already ended. Callers use this to ignore repeated events.
            val task = tasks.lastOrNull { it.name == name }
            if (task == null) {
                Logger2.instance.warn("Cannot find task with name $name")
                return false
            }
            if (task.endTime > 0) {
                Logger2.instance.warn("Task with name $name already ended")
                return false
            }
            task.endTime = System.currentTimeMillis()
            return true
        }

        @Synchronized
        fun beginTask(name: String) {
            tasks.add(StartupTask(name))
        }
    }

    @Keep
    @Suppress("unused", "UNUSED_ANONYMOUS_PARAMETER")
    @Subscribe
    fun onAppConfiguredEvent(event: AppConfigResult) {
        startupTasks.endTask("AppConfiguration")
        if (event.isSuccessful) {
            resetUserState()
            loginFlow?.onCondition(
                if (RegistrationManager.getInstance().isRegistered)
                    ProvisioningStateMachine.DEVICE_REGISTERED
                else
                    ProvisioningStateMachine.DEVICE_NOT_REGISTERED
            )
        } else {
            reportErrorEvent(event, "STA014")
        }
    }

    @Keep
    @Suppress("unused", "UNUSED_ANONYMOUS_PARAMETER")
    @Subscribe
    fun onChannelListChangedEvent(event: ErrorResultWithMessage) {
        // A failed channel list reports STA005 and raises no condition.
        startupTasks.endTask("DmsChannelList")
        if (event.isSuccessful) {
            loginFlow?.onCondition(ProvisioningStateMachine.CHANNEL_LIST_RECEIVED)
        } else {
            reportErrorEvent(event, "STA005")
        }
    }

    @Keep
    @Suppress("unused", "UNUSED_ANONYMOUS_PARAMETER")
    @Subscribe
    fun onDmsSettingsEvent(event: UpdateResult) {
        if (event.isSuccessful) {
            with(DmsSettingsManager.getInstance()) {
                val startoffset = getInt("epg.hours", "startoffset", 0)
                val endoffset = getInt("epg.hours", "endoffset", 0)
                val margin = getInt("epg.hours", "margin", 0)
                val refreshStart = TimeUnit.HOURS.toMillis((startoffset - margin).toLong())
                val refreshEnd = TimeUnit.HOURS.toMillis((endoffset + margin).toLong())
            }
            with(DmsSettingsManager.getInstance()) {
                val startoffset = getInt("epg.hours", "startoffset", 0)
                val endoffset = getInt("epg.hours", "endoffset", 0)
                val margin = getInt("epg.hours", "margin", 0)
                // The EPG values are hour offsets widened by the margin on both sides. For
                // example, startoffset 6, endoffset 12 and margin 1 give 5 h = 18000000 ms and 13
                // h = 46800000 ms.
                SharedEpg.lastRefreshTime = TimeUnit.HOURS.toMillis((startoffset - margin).toLong())
                SharedEpg.lastCleanupTime = TimeUnit.HOURS.toMillis((endoffset + margin).toLong())
            }
        }
        // Only the event that ends an open DmsSettings task drives the flow. The throttled
        // refreshes open no such task, so their results, like any repeat, fall to the "already
        // ended" path and only update the EPG values.
        if (startupTasks.endTask("DmsSettings")) {
            if (event.isSuccessful) {
                // Three branches then start in parallel: the platform endpoints, the VOD check and
                // the DMS channel list.
                loginFlow?.onCondition(ProvisioningStateMachine.DMS_SETTINGS_RECEIVED)
                startupTasks.beginTask("PlatformApiEndpoints")

                scope.launch {
                    val dmsSettingsComp = DmsSettingsManager.getInstance()

                    val apiKeyId = dmsSettingsComp.getStringOrDefault("platform.discovery", "apikeyid", "")

                    val rawUrl =
                        dmsSettingsComp.getStringOrDefault(
                            "platform.discovery",
                            "url",
                            "https://discovery.example/v8/discovery/{realm}?q={date}/{apiKeyId}"
                        )
                    // Each placeholder is replaced with an URI-encoded value; the realm defaults
                    // to "devapps". A placeholder missing from the URL is simply not replaced.
                    val encodedRealm = Uri.encode(dmsSettingsComp.getStringOrDefault("platform", "realm", "devapps"))
                    var url = rawUrl.replace("{realm}", encodedRealm)

                    // time_round is read in seconds and turned into ms; the default is 24 h =
                    // 86400 s, which gives 86400000.
                    val timeRound = dmsSettingsComp.getLong(
                        "platform.discovery", "time_round", TimeUnit.HOURS.toSeconds(24)
                    ) * 1000
                    val d = FeedItemFormatter.formatTimestampAt(System.currentTimeMillis(), timeRound)

                    // Make request to sas url
                    val date = d?.run { Uri.encode(this) } ?: ""
                    url = url.replace("{date}", date)
                    url = url.replace("{apiKeyId}", Uri.encode(apiKeyId))

                    // Retries are delayed by RetryWithDelay. Work runs on the background
                    // scheduler and the observer is called on main.
                    dmsSettingsComp.service.fetchEndpoints(mapOf("NTG_SAS_API_KEY_ID" to apiKeyId), url)
                        .retryWhen(RetryOperator.RetryWithDelay())
                        .subscribeOn(AppSchedulers.background)
                        .observeOn(AppSchedulers.main)
                        .subscribe(PlatformApiEndpointsObserver(dmsSettingsComp, url))
                }

                startupTasks.beginTask("VodModule")
                // The callback ends VodModule and raises VOD_INSTALLED whether or not VOD turned
                // out to be available.
                DmsSettingsManager.getInstance().let { dms ->
                    LocationRepository.verifyAll(dms.mContext, { vodAvailable: Boolean ->
                        startupTasks.endTask("VodModule")
                        loginFlow?.onCondition(ProvisioningStateMachine.VOD_INSTALLED)
                        // VOD metadata (each authority's related lists, such as the VOD purchases)
                        // is refreshed on IO only when VOD is available and the media router is
                        // enabled.
                        if (vodAvailable &&
                            AppConfig.getInstance(DiamondApplication.instance.applicationContext).isMediaRouterEnabled) {

                            scope.launch(Dispatchers.IO) {
                                AuthoritiesManager.syncRelatedLists()
                            }
                        }
                    })
                }

                startupTasks.beginTask("DmsChannelList")
                scope.launch {
                    val dmsSettingsComp = DmsSettingsManager.getInstance()
                    val converter = CoroutineUtilsKt.instance
                    // When createUpgradeService returns null nothing is subscribed, so
                    // DmsChannelList stays open and CHANNEL_LIST_RECEIVED is never raised.
                    dmsSettingsComp.createUpgradeService()?.also { upgradeService ->
                        upgradeService.getChannelList()
                            .retryWhen(RetryOperator.RetryWithDelay())
                            .subscribeOn(AppSchedulers.background)
                            .observeOn(AppSchedulers.main)
                            .subscribe(ChannelListObserver(converter))
                    }
                }
            } else {
                // Reached only for a failed event that ended an open DmsSettings task.
                reportErrorEvent(event, "STA002")
            }
        }
    }

    @Keep
    @Suppress("unused", "UNUSED_ANONYMOUS_PARAMETER")
    @Subscribe
    fun onGuestRegistrationCloseEvent(event: GuestRegisteredEvent) {
        logEvent(
            Pair("label", "guestSuccess")
        )
        // Guest, launcher and regular registration all advance the machine with the same
        // DEVICE_REGISTERED condition.
        loginFlow?.onCondition(ProvisioningStateMachine.DEVICE_REGISTERED)
    }

    @Keep
    @Suppress("unused", "UNUSED_ANONYMOUS_PARAMETER")
    @Subscribe
    fun onLauncherRegistrationCloseEvent(event: LauncherRegistrationCloseEvent) {
        logEvent(
            Pair("label", "launcherSuccess")
        )
        loginFlow?.onCondition(ProvisioningStateMachine.DEVICE_REGISTERED)
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        logEvent(
            Pair("label", "logout"),
            Pair("fromUser", logoutEvent.fromUser),
            Pair("reason", logoutEvent.reason)
        )
        clearSession()
        if (!logoutEvent.noRestart)
            restart()
    }

    @Keep
    @Suppress("unused", "UNUSED_ANONYMOUS_PARAMETER")
    @Subscribe
    fun onPlatformApiEndpointsEvent(event: ErrorResult) {
        // On success four fetches run concurrently. A failed default config is only logged and
        // still raises its condition. A failed rights fetch reports STA015, STA016 or STA017,
        // leaves its task open and raises no condition.
        startupTasks.endTask("PlatformApiEndpoints")
        if (event.isSuccessful) {
            loginFlow?.onCondition(ProvisioningStateMachine.PLATFORM_API_ENDPOINTS_RECEIVED)
            startupTasks.beginTask("PlatformDefaultConfig")
            scope.launch {
                // The try turns any exception from the IO call into Resource.Error, so the task
                // and condition below are always reached.
                val result: Resource<ConfigActions?> = try {
                    withContext(Dispatchers.IO) {
                            ConfigServiceProvider.getDefaultConfigAsync()
                    }
                } catch (e: Exception) {
                    Resource.Error(e)
                }
                if (result is Resource.Error) {
                    Logger2.instance.error(result.exception, "Failed to retrieve Platform default config")
                } else {
                    // Stores the data of a success; any other non-error result stores null.
                    PlatformDefaults.configActions = (result as? Resource.Success)?.data
                }
                startupTasks.endTask("PlatformDefaultConfig")
                loginFlow?.onCondition(ProvisioningStateMachine.PLATFORM_DEFAULT_CONFIG_RECEIVED)
            }
            startupTasks.beginTask("PlatformRights.commercialOffers")
            scope.launch {
                try {
                    PlatformRightsManager.retrieveCommercialOffers()
                    startupTasks.endTask("PlatformRights.commercialOffers")
                    loginFlow?.onCondition(ProvisioningStateMachine.PLATFORM_COMMERCIAL_OFFERS)
                } catch (e: Exception) {
                    reportError(e.message, "STA015")
                }
            }
            startupTasks.beginTask("PlatformRights.default")
            scope.launch {
                try {
                    PlatformRightsManager.retrieveDefaultRights()
                    startupTasks.endTask("PlatformRights.default")
                    loginFlow?.onCondition(ProvisioningStateMachine.PLATFORM_RIGHTS_DEFAULT)
                } catch (e: Exception) {
                    reportError(e.message, "STA016")
                }
            }
            startupTasks.beginTask("PlatformRights.user")
            scope.launch {
                try {
                    PlatformRightsManager.retrieveUserRights()
                    startupTasks.endTask("PlatformRights.user")
                    loginFlow?.onCondition(ProvisioningStateMachine.PLATFORM_RIGHTS_USER)
                } catch (e: Exception) {
                    reportError(e.message, "STA017")
                }
            }
        } else {
            // A failed endpoints fetch reports STA004 and none of the four fetches are started.
            reportErrorEvent(event, "STA004")
        }
    }

    @Keep
    @Suppress("unused", "UNUSED_ANONYMOUS_PARAMETER")
    @Subscribe
    fun onRegistrationCloseEvent(event: LoginSuccessEvent) {
        logEvent(
            Pair("label", "success")
        )
        loginFlow?.onCondition(ProvisioningStateMachine.DEVICE_REGISTERED)
    }
}
