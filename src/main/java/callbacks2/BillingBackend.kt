package callbacks2

import android.content.Context

/**
 * The subscription service as the rest of the app sees it: whether it is configured for this
 * device, and opening its subscription screen (every offer, or the offers that grant the given
 * missing rights or that the caller asks to show). Each open call returns false when the service
 * has no configuration and nothing was opened.
 */
interface BillingBackend {

    fun isConfigured(context: Context): Boolean

    fun showAllSubscriptions(context: Context): Boolean

    fun showSubscriptions(context: Context, missingRights: List<String>?, offersToShow: List<String>?): Boolean
}
