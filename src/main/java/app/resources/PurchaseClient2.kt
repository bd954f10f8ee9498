package app.resources

import android.app.Activity
import app.authority.AuthoritiesManager
import app.license.LicenseStatus
import app.result2.Resource
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.Location
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.launch

/**
 * The purchase flow of one VOD title (rent or buy, BillingManager.obtainVodPurchase): the price
 * and the purchase come from the title's store (AuthoritiesManager), the payment from Google Play
 * when the device has it.
 */
class PurchaseClient2(listener: PurchaseListener, @JvmField val assetId: String) : BillingBaseClient(listener) {

    /** The price location chosen for the purchase, its store product id and coupon. */
    var location: Location? = null
    var productId2: String? = null
    var offerId: String? = null

    interface PurchaseListener : PurchaseClient.PurchaseListener {
        fun onPurchaseSuccess()

        fun onProductPrice(productId: String?, price: String?)

        fun onGoogleSetupFinished()

        /** The Play billing setup finished: the store's product details can be queried. */
        override fun onCompleted() = onGoogleSetupFinished()
    }

    override fun getAssetId(): String = assetId

    override fun getProductType(): String = "inapp"

    /** The listener this flow was obtained with (null once finished). */
    val purchaseListener: PurchaseListener?
        get() = listener as PurchaseListener?

    /** True when the payment goes through Google Play, i.e. Play services are on the device. */
    fun isPurchased(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(DiamondApplication.getInstance()) == ConnectionResult.SUCCESS

    /** Asks the store for the price of [vtiId] at [location]; the answer reaches the listener. */
    suspend fun purchaseLocation(location: Location, vtiId: String) {
        BillingManager.getInstance().updateVideofuturPrice(this, location, vtiId)
    }

    /** The store's status of [vtiId] with [coupon] applied (its price, or why it was refused). */
    suspend fun applyCoupon(location: Location, vtiId: String, coupon: String?): Resource<LicenseStatus> =
        AuthoritiesManager.getPurchaseStatus(location, vtiId, coupon)

    /** Buys the title at the store, with the Google Play [purchase] that paid it, if any. */
    suspend fun validatePurchase(purchase: Purchase?) {
        BillingManager.getInstance().launchVideofuturBillingFlow(this, assetId, productId2, purchase)
    }

    /**
     * Pays through Google Play when it is available and the location's product details are known;
     * otherwise the title is bought at the store directly.
     */
    fun launchPurchase(activity: Activity) {
        val details = location?.transientTag as SkuDetails?
        if (isPurchased() && details != null) {
            launchBillingFlow(activity, details)
        } else {
            BillingManager.getInstance().launch { validatePurchase(null) }
        }
    }
}
