package app.subscription2

import android.content.Context
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object BillingResultFormatter {

    /** The process-wide scope that shared work (SharedEpg's fetches) runs on, for the app's life. */
    @JvmStatic
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The name of the Play billing response code of [result], e.g. "ITEM_ALREADY_OWNED (7)". */
    @JvmStatic
    fun format(result: BillingResult): String {
        val name = when (result.responseCode) {
            BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
            BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
            BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
            BillingResponseCode.OK -> "OK"
            BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
            BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
            BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
            BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
            BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
            BillingResponseCode.ERROR -> "ERROR"
            BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
            BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
            else -> "UNKNOWN"
        }
        return "$name (${result.responseCode})"
    }

    /**
     * The [pluralsRes] text for [quantity], formatted with [args]; a quantity of 0 gives the
     * [zeroRes] text instead (e.g. "No language excluded").
     */
    @JvmStatic
    fun formatPlural(context: Context, pluralsRes: Int, zeroRes: Int, quantity: Int, vararg args: Any): String =
        if (quantity == 0) context.getString(zeroRes)
        else context.resources.getQuantityString(pluralsRes, quantity, *args)
}
