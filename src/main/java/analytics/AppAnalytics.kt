package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's usage analytics. Started each time the process comes to the foreground, it records the
 * app being opened.
 */
object AppAnalytics {

    @JvmStatic
    fun instance(): AppAnalytics = this

    fun start(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("app_open", null)
    }
}
