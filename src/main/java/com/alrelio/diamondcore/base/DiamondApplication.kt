/*
 * Provides the process-wide Android Application, which publishes itself through a static instance
 * when onCreate runs and sets up shared services once per process. onCreate installs Crashlytics
 * logging, a TLS provider, the default EventBus, the player view model and the parental control
 * settings, then registers process lifecycle observers. Each time the app comes to the foreground,
 * those observers run initServices, start analytics and stamp lastStartTime. Every companion
 * accessor returns the same instance, so any of them called before onCreate throws
 * UninitializedPropertyAccessException.
 */
package com.alrelio.diamondcore.base

import analytics.AppAnalytics
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.authority.AuthoritiesManager
import app.authority.LocaleManager
import app.authority.ParentalControl
import app.alrelio.AlrelioAuthority
import app.resources4.ArrayResources
import app.resources4.BooleanResources
import app.resources4.Integers
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import com.alrelio.diamondcore.base.manager.ConnectivityManager2
import com.alrelio.diamondcore.login.LoginStateManager
import config.AppConfig
import app.resources7.BoolResources
import errors.ErrorReporter
import player.PlayerViewModel
import prefs.PrefStore
import timber.log.Timber
import java.io.File
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import okhttp3.Cache
import org.greenrobot.eventbus.EventBus

open class DiamondApplication : Application() {

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes; the last factor is a Long, so the product is a Long.
     */
    val cacheSizeBytes = 50 * 1024 * 1024L // 50 mb in bytes

    /**
     * Both caches start null and this class never assigns them, so readers must handle null.
     */
    var networkCache: Cache? = null
    var imageCache: Cache? = null

    lateinit var playerViewModel: PlayerViewModel

    /**
     * Holds the uptime in milliseconds of the latest foreground start and stays 0 until the first
     * one; only markStarted writes it.
     */
    var lastStartTime: Long = 0
        private set

    lateinit var firebaseAnalytics: FirebaseAnalytics

    companion object {
        /**
         * Set as the first step of onCreate; the JvmName makes the Java getter read as instance().
         */
        lateinit var instance: DiamondApplication
            @JvmName("instance") get
            private set

        /** The companion, under the name some callers reach the application through. */
        @JvmField
        val instanceHolder: Companion = this

        val application: DiamondApplication get() = instance

        val app: DiamondApplication get() = instance

        @JvmStatic
        fun getInstance(): DiamondApplication = instance

        @JvmStatic
        fun get(): DiamondApplication = instance

        @JvmStatic
        fun client(): DiamondApplication = instance

        /**
         * Forwards to the instance method, so it has the same precondition as the other accessors.
         */
        fun markStarted() = instance.markStarted()
    }

    /**
     * Returns the File whether it already existed or was just made; a nested name such as "a/b" is
     * created in one mkdirs call.
     */
    fun cacheSubdir(subdir: String): File {
        val file = File(applicationContext.cacheDir, subdir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Runs on every move to the foreground, so both init calls can happen many times in one
     * process.
     */
    fun initServices() {
        val context = applicationContext

        LocaleManager.getInstance().init(context)

        ConnectivityManager2.init(context)
    }

    /**
     * The !! throws NullPointerException if the package has no launch activity; exiting the
     * runtime kills the process, so the next start runs onCreate again from scratch.
     */
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        context.startActivity(Intent.makeRestartActivityTask(intent.component))
        Runtime.getRuntime().exit(0)
    }

    /**
     * Timber tree that forwards every accepted message to the Crashlytics log and records the
     * throwable only for ERROR-level calls.
     */
    class CrashlyticsTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

            // log all levels to crashlytics logger
            FirebaseCrashlytics.getInstance().log(message)

            // only record exceptions logged at ERROR level to crashlytics
            if (t != null && priority == Log.ERROR) {
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }

        /**
         * Timber asks this before calling log, so only INFO, WARN, ERROR and ASSERT messages reach
         * Crashlytics.
         */
        override fun isLoggable(priority: Int): Boolean {
            return priority != Log.VERBOSE && priority != Log.DEBUG
        }
    }

    /**
     * Resource qualifiers can give new values after a rotation, size or theme change, so the
     * tablet flag and light-theme flag are read again here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val c = applicationContext
        AppConfig.instance(c).isTablet = c.resources.getBoolean(BoolResources.is_tablet)
        LocaleManager.getInstance().lightTheme = c.resources.getBoolean(BooleanResources.is_theme_light)
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else so that code run later in onCreate can already use the
        // companion accessors.
        instance = this

        // setup Timber to log to crashlytics
        Timber.plant(CrashlyticsTree())

        // Updates the security provider through Play services, then builds a TLSv1.2 context with
        // default key and trust managers; each listed failure is only printed and startup carries
        // on.
        try {
            ProviderInstaller.installIfNeeded(applicationContext)
            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(null, null, null)
            sslContext.createSSLEngine()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }

        // errors passed to the error reporter are ignored
        ErrorReporter.handler = NoOpErrorHandler

        // Registers AlrelioAuthority once, at process creation.
        AuthoritiesManager.register(AlrelioAuthority)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Debug ---------------------------------------------------------------------------------------------------------------------------------

        if (PrefStore.getBoolean("pref_key_debug_stetho", resources.getBoolean(BooleanResources.settings_stetho_enabled))) {
            com.facebook.stetho.Stetho.initializeWithDefaults(this)
        }

        if (PrefStore.getBoolean("pref_key_debug_webview", false)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // load the time zone data
        AndroidThreeTen.init(this)

        // setup eventbus with one builder flag turned off and install it as the default instance.
        // installDefaultEventBus throws if the default instance is already set, so this must run
        // once and before anything first uses the instance.
        EventBus.builder().logNoSubscriberMessages(false).installDefaultEventBus()

        // Created once per process and tied to the Application, not to any activity.
        playerViewModel = PlayerViewModel(this)

        ParentalControl.defaultAgeLimit = resources.getInteger(Integers.parental_control_adult_min_age)
        ParentalControl.ageOptions = resources.getIntArray(ArrayResources.parental_control_values).toList()
        // The PIN check is on only when the resource enables it and AppConfig also allows parental
        // control.
        ParentalControl.pinChecked = resources.getBoolean(BooleanResources.parental_control_enabled) &&
                AppConfig.instance(this).isParentalControlAllowed

        // lifecycle observer to detect application start/stop
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // start service
                initServices()

                // start analytics service
                AppAnalytics.instance().start(applicationContext)
                markStarted()
            }

            override fun onStop(owner: LifecycleOwner) {
                // nothing to do when the app goes to background
            }
        })
        // Observers get forward events in the order they were added, so initServices, which calls
        // ConnectivityManager2.init, runs before ConnectivityManager2's own onStart and before
        // LoginStateManager's.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ConnectivityManager2)

        // login state manager
        ProcessLifecycleOwner.get().lifecycle.addObserver(LoginStateManager)
    }

    /**
     * True for both STARTED and RESUMED, meaning at least one activity is visible.
     */
    fun isAppForeground(): Boolean {
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    fun markStarted() {
        // uptimeMillis stops during deep sleep and ignores wall-clock changes, so it only suits
        // comparisons with other uptime readings.
        lastStartTime = SystemClock.uptimeMillis()
    }

    /**
     * Set as ErrorReporter.handler in onCreate; any Throwable passed to it is dropped.
     */
    object NoOpErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            // NOP
        }
    }
}
