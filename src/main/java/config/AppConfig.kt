package config

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.config.ContextSingletonHolder
import com.alrelio.diamondcore.R

/**
 * The app's build-time configuration: device kind from the resource qualifiers, and the feature
 * switches that screens read. One instance per process, built from the application context.
 */
class AppConfig private constructor(context: Context) {

    @JvmField
    val isTv: Boolean = context.applicationContext.resources.getBoolean(R.bool.is_television)

    @JvmField
    val isTelevision: Boolean = isTv

    @JvmField
    val isPhone: Boolean = !isTv

    /** Re-read on each configuration change by the application. */
    @JvmField
    var isTablet: Boolean = context.applicationContext.resources.getBoolean(R.bool.is_tablet)

    @JvmField
    var isMediaRouterEnabled: Boolean = context.applicationContext.resources.getBoolean(R.bool.config_evvera_enabled)

    @JvmField
    var debugEnabled: Boolean = context.applicationContext.resources.getBoolean(R.bool.settings_can_show_debug_options)

    /** Registration through the operator's app configuration (AppConfigApi). */
    @JvmField
    var appConfigEnabled: Boolean = true

    @JvmField
    var configEnabled: Boolean = true

    @JvmField
    var isParentalControlAllowed: Boolean = true

    @JvmField
    var castDisabled: Boolean = false

    @JvmField
    var requestDialogFocus: Boolean = isTv

    @JvmField
    var hasTvSearch: Boolean = isTv

    @JvmField
    var unlimitedQuota: Boolean = false

    @JvmField
    var isNewLayout: Boolean = false

    @JvmField
    var tileClickDisabled: Boolean = false

    @JvmField
    var disableClicks: Boolean = false

    @JvmField
    var skipCardTheme: Boolean = false

    @JvmField
    var openInWebView: Boolean = true

    @JvmField
    var multiProfile: Boolean = false

    /** The subscription screen opens as a sheet over the current screen (SubscriptionBottomSheet). */
    @JvmField
    var useDialog: Boolean = false

    @JvmField
    var trackingEnabled: Boolean = true

    @JvmField
    var reportingEnabled: Boolean = true

    /** The push token last handed in by Firebase Messaging. */
    @JvmField
    var fcmToken: String? = null

    @JvmField
    val navigationFactory: NavigationFactory = NavigationFactory()

    /** Intents to screens outside the app. */
    class NavigationFactory {
        fun getSystemSettingsIntent(context: Context): Intent =
            Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    companion object : ContextSingletonHolder<AppConfig>({ AppConfig(it.applicationContext) }) {

        @JvmField
        val holder: ContextSingletonHolder<AppConfig> = this

        @JvmField
        val instanceHolder: ContextSingletonHolder<AppConfig> = this

        @JvmStatic
        fun instance(context: Context): AppConfig = getInstance(context)

        @JvmStatic
        fun from(context: Context): AppConfig = getInstance(context)

        @JvmStatic
        fun getAppConfig(context: Context): AppConfig = getInstance(context)
    }
}
