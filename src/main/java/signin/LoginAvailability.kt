package signin

import android.content.Context
import app.signin.FacebookLoginAvailability
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Which identity providers this device can offer: Facebook when its SDK is present, Google when
 * Play services are.
 */
object LoginAvailability {
    @JvmStatic
    val isFacebookAvailable: Boolean
        get() = FacebookLoginAvailability.isFacebookAvailable

    @JvmStatic
    fun isGoogleAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
