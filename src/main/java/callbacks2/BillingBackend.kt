package callbacks2

import android.content.Context

/**
 * The subscription service as the rest of the app sees it: whether it is configured for this
 * device, and opening its subscription screen (every offer, or the offers that grant the given
 * missing rights or that the caller asks to show). Each open call returns false when the service
 * has no configuration and nothing was opened.
 */
interface BillingBackend {

    fun hasBasePermissions(context: Context): Boolean

    fun hasOverlayPermission(context: Context): Boolean

    fun hasAllPermissions(context: Context, permissions: List<String>?, optInPermissions: List<String>?): Boolean
}
