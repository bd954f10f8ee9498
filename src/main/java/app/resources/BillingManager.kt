/*
 * Keeps one shared Play Billing connection for the purchase clients held in `listeners`, and runs
 * the store and server steps of in-app and subscription purchases. `billingListener` stores each
 * setup result in `billingResult` and hands it to every registered client through
 * `dispatchSetupResult`. The query, consume and acknowledge methods turn the client's async
 * callbacks into suspend calls with `suspendCancellableCoroutine`. They need `billingClient` set
 * first; a null client throws inside their try, is logged, and ends as an empty or failed result.
 * The purchase flow asks `AuthoritiesManager` on the IO dispatcher for a license status, then
 * consumes the Google purchase, refreshes the purchase list and tells the caller's listener.
 * `dispatch` opens the TV pay activity or the phone `PayFragment`.
 */
package app.resources

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.auth.api.RegistrationManager
import app.authority.AuthoritiesManager
import config.AppConfig
import app.home.avenues.LoginStateObserver
import app.license.LicenseStatus
import logging.Logger2
import callbacks2.ResultHandler
import app.result2.Resource
import app.subscription2.BillingResultFormatter
import app.subscription2.CallbackAdapter
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.purchase.PayActivityTV
import data.image.ImageUrlProvider
import java.util.Timer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class BillingManager : CoroutineScope, ResultHandler {

    companion object {
        /**
         * A public mutable field: other code can replace or clear it, and `getInstance` then
         * builds a fresh manager on its next call.
         */
        @JvmField
        var instance: BillingManager? = null

        /** The shared manager, created on first use. */
        @JvmStatic
        fun getInstance(): BillingManager = instance ?: BillingManager().also { instance = it }
    }

    /**
     * Joined with `Dispatchers.Main` in `coroutineContext`, so coroutines from `launch` run on the
     * main thread, and a failing child does not cancel its siblings.
     */
    val scope = SupervisorJob()

    /**
     * Stays null until other code assigns it; `disconnect` sets it back to null.
     */
    @JvmField
    var billingClient: BillingClient? = null

    /**
     * Read only in the `-1` branch of `dispatchSetupResult`, where it decides whether a new
     * connection is started.
     */
    var reconnecting = false

    /**
     * While non-null, `releaseClient` schedules no second timer.
     */
    @JvmField
    var disconnectTimer: Timer? = null
    /**
     * Last setup result from `billingListener`; null means no result yet, or that `disconnect` or
     * the `-1` branch cleared it, and then `dispatchSetupResult` does nothing.
     */
    @JvmField
    var billingResult: BillingResult? = null

    /**
     * Clients that get setup results and connection-loss errors; `obtainVodPurchase`,
     * `obtainPurchaseRequest` and `isSupported` search it for pending purchases.
     */
    @JvmField
    val listeners = ArrayList<PurchaseClient>()

    val setupRetryTask = LoginStateObserver(this, 1)

    @JvmField
    val updateTask = CallbackAdapter(this, 19)

    @JvmField
    val billingListener: BillingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(p0: BillingResult) {
            // Stored before the loop because `dispatchSetupResult` reads the result from the
            // manager, not from a parameter.
            billingResult = p0
            for (listener in listeners) {
                dispatchSetupResult(this@BillingManager, listener)
            }
        }

        override fun onBillingServiceDisconnected() {
            // Every client gets ERROR_CONNECTION_LOST, but `billingResult` is kept, so a later
            // `dispatchSetupResult` still sees the old result.
            for (listener in listeners) {
                listener.reportError(PurchaseError.ERROR_CONNECTION_LOST, null)
            }
        }
    }

    @JvmField
    val reconnectTask = CallbackAdapter(this, 12)

    enum class PurchaseError {
        ERROR_CONNECTION_LOST, ERROR_SETUP_GOOGLE_PLAY, ERROR_SETUP_UNKNOWN,
        ERROR_GEOLOCATION, ERROR_DISCONNECTION, ERROR_SUBSCRIPTION,
        ERROR_PURCHASE_LAUNCH, ERROR_PURCHASE_RESPONSE, ERROR_PURCHASE_RESPONSE_BACKGROUND, ERROR_PURCHASE_TIMEOUT_BACKGROUND,
        ERROR_CONSUME_PURCHASE
    }

    /**
     * Schedules `TimerResetTask` 60000 ms (60 s) later, but only when this removal leaves
     * `listeners` empty, no timer is pending and a client exists. Removing a client that was never
     * registered still runs the check.
     */
    fun releaseClient(client: PurchaseClient) {
        listeners.remove(client)
        if (listeners.isEmpty() && disconnectTimer == null) {
            if (billingClient != null) {
                disconnectTimer = Timer().apply {
                    schedule(TimerResetTask(this@BillingManager), 60000)
                }
            }
        }
    }

    suspend fun queryGoogleSubscriptionProductDetails(products: List<String>):
            List<ProductDetails> {
        val productList = products.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        // The empty check follows the mapping, so an empty `products` gives an empty list without
        // touching `billingClient`.
        if (productList.isEmpty()) {
            Logger2.log("queryGoogleSubscriptionProductDetails: empty product list from locations")
            return emptyList()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        val productDetailsList: List<ProductDetails>? = try {
            queryProductDetails(billingClient!!, params)
        } catch (e: Exception) {
            logPurchaseError("BillingClient.queryProductDetails", e)
            null
        }
        // A non-OK answer, a thrown exception and an empty answer all become `emptyList()`, so
        // callers cannot tell a failure from a lack of products.
        return if (productDetailsList != null && productDetailsList.isNotEmpty()) {
            productDetailsList
        } else {
            Logger2.log("queryGoogleSubscriptionProductDetails: empty result from query")
            emptyList()
        }
    }

    /**
     * Uses only the first price option's `androidProductId` of each location; locations without
     * one are skipped for the query and cannot appear in the result.
     */
    suspend fun queryGooglePurchaseProductDetails(locations: List<Location>): List<Location> {
        val productList: MutableList<String> = ArrayList()
        for (location in locations) {
            location.purchaseInfo?.priceOptions?.firstOrNull()?.androidProductId?.let {
                productList.add(it)
            }
        }
        if (productList.isEmpty()) {
            Logger2.log("queryGooglePurchaseProductDetails: empty product list from locations")
            return emptyList()
        }
        val params = SkuDetailsParams.newBuilder().setSkusList(productList).setType(BillingClient.SkuType.INAPP).build()
        val productDetailsList: List<SkuDetails>? = try {
            querySkuDetails(billingClient!!, params)
        } catch (e: Exception) {
            logPurchaseError("BillingClient.querySkuDetails", e)
            null
        }
        return if (productDetailsList != null && productDetailsList.isNotEmpty()) {
            val results: MutableList<Location> = ArrayList()
            for (location in locations) {
                var found = false
                // Matches on `sku` and stores the found `SkuDetails` in `transientTag`. For
                // example, with locations for "a", "b" and "c" and details returned only for "a"
                // and "c", the result holds the first and third location in input order.
                location.purchaseInfo?.priceOptions?.firstOrNull()?.androidProductId?.let {
                    for (product in productDetailsList) {
                        if (product.sku == it) {
                            location.transientTag = product
                            found = true
                            break
                        }
                    }
                }
                if (found) {
                    results.add(location)
                }
            }
            results
        } else {
            Logger2.log("queryGooglePurchaseProductDetails: empty result from query")
            emptyList()
        }
    }

    /** The store's details of the products in [params]; an answer that is not OK gives null. */
    private suspend fun queryProductDetails(client: BillingClient, params: QueryProductDetailsParams): List<ProductDetails>? =
        suspendCancellableCoroutine { continuation ->
            client.queryProductDetailsAsync(params) { result, details ->
                continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) details else null)
            }
        }

    /** The store's details of the products in [params]; an answer that is not OK gives null. */
    private suspend fun querySkuDetails(client: BillingClient, params: SkuDetailsParams): List<SkuDetails>? =
        suspendCancellableCoroutine { continuation ->
            client.querySkuDetailsAsync(params) { result, details ->
                continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) details else null)
            }
        }

    suspend fun consumeGooglePurchase(
        caller: PurchaseClient,
        purchase: Purchase
    ): Boolean {
        // Checked before the try, so this exception reaches the caller instead of being logged and
        // reported.
        val token = purchase.purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")
        val params = ConsumeParams.newBuilder().apply { setPurchaseToken(token) }.build()
        val result: BillingResult? = try {
            val client = billingClient!!
            suspendCancellableCoroutine<BillingResult> { continuation ->
                client.consumeAsync(params) { consumeResult, _ -> continuation.resume(consumeResult) }
            }
        } catch (e: Exception) {
            logPurchaseError("BillingClient.consumePurchase", e)
            null
        }
        // 0 is the OK response code. On any other code, or a null result after an exception, the
        // caller gets ERROR_CONSUME_PURCHASE with the formatted code (null when there was no
        // result) and the method returns false.
        return if (result?.responseCode == 0) {
            true
        } else {
            val errorCode = if (result != null) {
                BillingResultFormatter.format(result)
            } else {
                null
            }
            Logger2.log("got $errorCode as consumePurchase response: ${result?.debugMessage}")
            caller.reportError(PurchaseError.ERROR_CONSUME_PURCHASE, errorCode)
            false
        }
    }

    internal suspend fun acknowledgeGooglePurchase(
        caller: PurchaseClient,
        purchase: Purchase
    ): Boolean {
        // A purchase not in the PURCHASED state returns false without reporting an error, and one
        // that is already acknowledged returns true without calling the store.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return false
        }
        if (purchase.isAcknowledged) {
            return true
        }
        val params = AcknowledgePurchaseParams.newBuilder().apply { setPurchaseToken(purchase.purchaseToken) }
        val result: BillingResult? = try {
            val client = billingClient!!
            suspendCancellableCoroutine<BillingResult> { continuation ->
                client.acknowledgePurchase(params.build()) { acknowledgeResult -> continuation.resume(acknowledgeResult) }
            }
        } catch (e: Exception) {
            logPurchaseError("BillingClient.acknowledgePurchase", e)
            null
        }
        return if (result?.responseCode == 0) {
            true
        } else {
            val errorCode = if (result != null) {
                BillingResultFormatter.format(result)
            } else {
                null
            }
            Logger2.log("got $errorCode as acknowledgePurchase response: ${result?.debugMessage}")
            // Failures here are reported with the same ERROR_CONSUME_PURCHASE error as
            // `consumeGooglePurchase`.
            caller.reportError(PurchaseError.ERROR_CONSUME_PURCHASE, errorCode)
            false
        }
    }

    suspend fun launchVideofuturBillingFlow(
        caller: PurchaseClient2,
        assetId: String,
        productId: String?,
        purchase: Purchase?,
    ) {
        // Start time that is passed to `reportTunnelError` when the flow fails.
        val begin = SystemClock.elapsedRealtime()
        val result: Resource<LicenseStatus> = try {
            // An empty product id is sent to the server as null, like a missing one.
            val productId2 = if (!productId.isNullOrEmpty()) productId else null
            withContext(Dispatchers.IO) {
                AuthoritiesManager.purchase(caller.location, assetId, productId2,
                    purchase?.skus?.firstOrNull(), purchase?.purchaseToken)
            }
        } catch (e: Exception) {
            logPurchaseError("VodManager.purchase", e)
            Resource.Error(e)
        }
        val status: LicenseStatus? = (result as? Resource.Success<LicenseStatus>)?.data
        // The success path needs a `Success` holding a status whose `isExpired` is true. Any other
        // outcome is sorted in order: trial gives ERROR_GEOLOCATION, then active
        // ERROR_DISCONNECTION, then valid ERROR_SUBSCRIPTION, and otherwise tunnel error 2.
        if (result is Resource.Error || status == null || !status.isExpired) {
            Logger2.log("launchVideofuturBillingFlow() purchase error with status: ${status?.getLicenseId()}")
            if (status != null && status.isTrial) {
                caller.reportError(PurchaseError.ERROR_GEOLOCATION, null)
            } else if (status != null && status.isActive) {
                caller.reportError(PurchaseError.ERROR_DISCONNECTION, null)
            } else if (status != null && status.isValid) {
                caller.reportError(PurchaseError.ERROR_SUBSCRIPTION, null)
            } else {
                caller.reportTunnelError(2, status?.expiryDate, begin)
            }
        } else {
            // With no Google purchase the consume step is skipped. If consuming fails,
            // `consumeGooglePurchase` has already reported the error, and the refresh and success
            // callback do not run.
            val allow = purchase == null || consumeGooglePurchase(caller, purchase)
            if (allow) {
                try {
                    // A failed refresh is only logged; the success event and `onPurchaseSuccess`
                    // still follow.
                    withContext(Dispatchers.IO) {
                        AuthoritiesManager.refreshPurchaseList(location = caller.location)
                    }
                } catch (e: Exception) {
                    logPurchaseError("VodManager.refreshPurchaseList", e)
                }
                logEvent("purchase_tunnel_success", null)
                val listener = caller.purchaseListener
                if (listener != null) {
                    listener.onPurchaseSuccess()
                }
            }
        }
    }

    /**
     * Reuses a registered `PurchaseClient2` that has a pending purchase for the same asset and
     * moves `listener` onto it. Otherwise it builds a new client; this method does not add it to
     * `listeners`.
     */
    fun obtainVodPurchase(listener: PurchaseClient2.PurchaseListener, assetId: String): PurchaseClient2 {
        for (purchase in listeners) {
            if (purchase is PurchaseClient2) {
                val purchase2 = purchase as PurchaseClient2
                if (purchase2.hasPendingPurchase() && purchase2.assetId == assetId) {
                    purchase2.attachListener(listener)
                    return purchase2
                }
            }
        }

        return PurchaseClient2(listener, assetId)
    }

    /**
     * Same reuse rule as `obtainVodPurchase`, for `SubscriptionBillingClient` instances.
     */
    fun obtainPurchaseRequest(listener: SubscriptionBillingClient.SubscriptionListener, assetId: String): SubscriptionBillingClient {
        for (purchase in listeners) {
            if (purchase is SubscriptionBillingClient) {
                val purchase2 = purchase as SubscriptionBillingClient
                if (purchase2.hasPendingPurchase() && purchase2.assetId == assetId) {
                    purchase2.attachListener(listener)
                    return purchase2
                }
            }
        }

        return SubscriptionBillingClient(listener, assetId)
    }

    suspend fun updateVideofuturPrice(
        caller: PurchaseClient2,
        location: Location,
        vtiId: String
    ) {
        // Start time that is passed to `reportTunnelError` when the status lookup fails.
        val begin = SystemClock.elapsedRealtime()
        val result: Resource<LicenseStatus> = try {
            withContext(Dispatchers.IO) {
                AuthoritiesManager.getPurchaseStatus(location, vtiId, null)
            }
        } catch (e: Exception) {
            logPurchaseError("VodManager.getPurchaseStatus", e)
            Resource.Error(e)
        }
        val status: LicenseStatus? = (result as? Resource.Success<LicenseStatus>)?.data
        // Here a successful isExpired status passes vtiId and the product name to the listener's
        // onProductPrice. Other outcomes use the same classification order as
        // launchVideofuturBillingFlow, with tunnel code 1 instead of 2.
        if (result is Resource.Success && status != null && status.isExpired) {
            val productName = status.getProductName()
            val listener = caller.purchaseListener
            listener?.onProductPrice(vtiId, productName)
        } else if (status != null && status.isTrial) {
            caller.reportError(PurchaseError.ERROR_GEOLOCATION, null)
        } else if (status != null && status.isActive) {
            caller.reportError(PurchaseError.ERROR_DISCONNECTION, null)
        } else if (status != null && status.isValid) {
            caller.reportError(PurchaseError.ERROR_SUBSCRIPTION, null)
        } else {
            caller.reportTunnelError(1, status?.expiryDate, begin)
        }
    }

    /**
     * Does nothing when `billingResult` is null, so clients registered before setup finishes get
     * their result from `billingListener` later.
     */
    fun dispatchSetupResult(manager: BillingManager, obj: PurchaseClient) {
        val result = manager.billingResult ?: return
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> obj.onCompleted()
            -1 -> {
                manager.billingResult = null
                manager.launch {
                    if (manager.reconnecting) {
                        manager.billingClient?.startConnection(manager.billingListener)
                    }
                }
            }
            // 3 is BILLING_UNAVAILABLE and is reported as a Google Play setup error; every other
            // code that is not OK becomes ERROR_SETUP_UNKNOWN.
            3 -> {
                result.let {
                    val errorCode = BillingResultFormatter.format(it)
                    Logger2.log("got $errorCode when setup billing: ${result.debugMessage}")
                    obj.reportError(PurchaseError.ERROR_SETUP_GOOGLE_PLAY, errorCode)
                }
            }
            else -> {
                result.let {
                    val errorCode = BillingResultFormatter.format(it)
                    Logger2.log("got $errorCode when setup billing: ${result.debugMessage}")
                    obj.reportError(PurchaseError.ERROR_SETUP_UNKNOWN, errorCode)
                }
            }
        }
    }

    /**
     * Clearing `billingResult` as well makes `dispatchSetupResult` a no-op until a new setup
     * finishes.
     */
    fun disconnect() {
        billingClient?.endConnection()
        billingClient = null
        billingResult = null
    }

    /**
     * True only for a registered `PurchaseClient2` that has a pending purchase for `assetId` and
     * currently has no listener attached.
     */
    override fun isSupported(assetId: String): Boolean {
        for (purchase in listeners) {
            if (purchase is PurchaseClient2
                && purchase.hasPendingPurchase()
                && !purchase.hasListener()
            ) {
                if (purchase.assetId == assetId) {
                    return true
                }
            }
        }

        return false
    }

    override fun dispatch(
        activity: FragmentActivity,
        locations: List<Location>,
        title: String?,
        subtitle: String?,
        assetId: String?,
        isPending: Boolean
    ) {
        // Nothing opens when `redirectGuestToLogin` returns true or when `assetId` is null.
        if (!RegistrationManager.getInstance(activity).redirectGuestToLogin(activity)) {
            if (assetId != null) {
                val config = AppConfig.getInstance(activity)
                if (config.isTv) {
                    // Portrait 2:3 poster and landscape 16:9 background URLs, sized from integer
                    // resources, are built only for the TV screen.
                    val imageUrl: String =
                        ImageUrlProvider.companion.getInstance(activity).getImageUrl(
                            assetId,
                            activity.resources.getInteger(
                                IntegerResourceIds.card_image_portrait_2_3_width_px
                            ),
                            activity.resources.getInteger(
                                IntegerResourceIds.card_image_portrait_2_3_height_px
                            ),
                            false
                        )
                    val backgroundImageUrl: String =
                        ImageUrlProvider.companion.getInstance(activity).getImageUrl(
                            assetId,
                            activity.resources.getInteger(
                                IntegerResourceIds.card_image_landscape_16_9_width_px
                            ),
                            activity.resources.getInteger(
                                IntegerResourceIds.card_image_landscape_16_9_height_px
                            ),
                            false
                        )
                    val args = Bundle()
                    args.putString("KEY_ASSET_ID", assetId)
                    args.putString("KEY_TITLE", title)
                    args.putString("KEY_SUBTITLE", subtitle)
                    args.putParcelableArrayList(
                        "KEY_PRICE_LOCATIONS",
                        ArrayList(locations)
                    )
                    args.putString("KEY_IMAGE_URL", imageUrl)
                    args.putString("KEY_BACKGROUND_URL", backgroundImageUrl)

                    // The TV activity gets its values as one nested bundle under the "params"
                    // extra, not as separate extras.
                    val intent = Intent(activity, PayActivityTV::class.java)
                    intent.putExtra("params", args)
                    ContextCompat.startActivity(activity, intent, null)
                } else {
                    val fragment = PayFragment()
                    val args = Bundle()
                    args.putString("KEY_ASSET_ID", assetId)
                    // Only non-null parts are joined. For example, title "A" with subtitle null
                    // gives "A", and "A" with "B" gives "A", the separator, then "B".
                    args.putString(
                        "KEY_TITLE",
                        listOfNotNull(title, subtitle).joinToString(
                            separator = activity.getString(
                                StringResources.join_separator
                            )
                        )
                    )
                    args.putParcelableArrayList(
                        "KEY_PRICE_LOCATIONS",
                        ArrayList(locations)
                    )
                    // The pending-purchase flag is passed only to the phone fragment; the TV
                    // bundle has no such key.
                    args.putBoolean("KEY_PENDING_PURCHASE", isPending)

                    fragment.arguments = args
                    fragment.show(activity.supportFragmentManager, fragment.tag)
                }
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    fun logEvent(event: String, param: Bundle?) {
        DiamondApplication.client().firebaseAnalytics.logEvent(event, param)
    }

    /**
     * The exception message goes into the bundle together with the name of the failing call; a
     * null message is stored as a null value.
     */
    fun logPurchaseError(where: String, exception: Exception) {
        DiamondApplication.client().firebaseAnalytics
            .logEvent("purchase_tunnel_exception", bundleOf(
                "where" to where,
                "message" to exception.message
            ))
    }
}
