/*
 * Connects the app's subscription screens to a remote billing service and to Google Play. The
 * singleton first reads site credentials from the provider and authenticates in configure; until
 * that succeeds, every fetch returns null and billing returns false. Each fetch runs its network
 * call on the IO dispatcher and turns exceptions or non-success results into null. refreshOffers
 * merges the service catalog with the user's subscriptions and Google Play product details into
 * displayable offers. The catalog is either plans or items with item prices, chosen by the service
 * version reported at authentication. Credentials, user id and the configured flag live in mutable
 * fields shared by every caller, and purchases are confirmed by sending the Play purchase token
 * for receipt validation.
 */
package quametix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.alrelio.quametix.network.AuthenticationResponse
import com.alrelio.quametix.network.ItemDetail
import com.alrelio.quametix.network.ItemPrice
import com.alrelio.quametix.network.ItemPricesResponse
import com.alrelio.quametix.network.ItemsResponse
import com.alrelio.quametix.network.PlanDetail
import com.alrelio.quametix.network.PlansResponse
import com.alrelio.quametix.network.SubscriptionDetail
import com.alrelio.quametix.network.SubscriptionsResponse
import com.alrelio.diamondcore.R
import com.alrelio.subscription.SubscriptionActivity
import com.alrelio.subscription.tv.SubscriptionActivityTV
import app.resources.BillingManager
import app.resources.SubscriptionBillingClient
import app.resources2.Payload
import app.resources2.SubscriptionItem2
import app.resources2.SubscriptionManager
import app.resources2.SubscriptionOffer
import app.resources2.SubscriptionBottomSheet
import app.resources2.SubscriptionStatus
import app.subscription.SubscriptionApi
import app.provider.ProviderHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import timber.log.Timber
import v4.StringCodec
import app.billing.AuthenticationParameters
import app.billing.QuametixApi
import app.billing.Price
import app.billing.ReceiptParameters
import config.AppConfig
import app.result2.Result as ApiResult
import callbacks2.BillingBackend
import java.nio.charset.StandardCharsets
import kotlin.coroutines.CoroutineContext

object QuametixManager : BillingBackend, CoroutineScope, SubscriptionManager {

    // Setup and init

    var apiKey = ""
    /**
     * Filled by configure from the configuration's restApiKey after decoding with ISO_8859_1;
     * stays empty until configure runs.
     */
    var apiSecret = ""
    /**
     * Set by configure from the configuration's sdkKey and sent as the first authentication
     * parameter.
     */
    var siteId = ""
    /**
     * Built in configure from a string resource, and it must be set before the first getClient
     * call, because clientLazy reads it only once when it builds the client.
     */
    var baseUrl = ""

    /**
     * Replaced by the catalog version from authentication; comparing it with QuametixVersion.V1
     * chooses between the plan path and the item path in retrieveAllOffers and
     * getSubscriptionPlanId.
     */
    var serviceVersion = QuametixVersion.Unknown.value
    /**
     * Starts as the package name in configure and is overwritten by the app_id returned on
     * successful authentication.
     */
    var clientId = ""
    var clientName = "Quametix"
    /**
     * Copied in configure from SubscriptionApi's user id and sent with every receipt validation in
     * startBilling.
     */
    var userId = ""

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others launched in
     * this scope.
     */
    val job = SupervisorJob()

    /**
     * Coroutines started on this object run on the main dispatcher; every network call here
     * switches to Dispatchers.IO itself.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Maps the service's status strings to display states; a status missing from this map leaves
     * the plan's status null in refreshOffers.
     */
    val statusByName = mapOf(
        "future" to SubscriptionStatus.State.STATUS_FUTURE,
        "in_trial" to SubscriptionStatus.State.STATUS_IN_TRIAL,
        "active" to SubscriptionStatus.State.STATUS_ACTIVE,
        "non_renewing" to SubscriptionStatus.State.STATUS_NON_RENEWING,
        "paused" to SubscriptionStatus.State.STATUS_PAUSED,
        "cancelled" to SubscriptionStatus.State.STATUS_CANCELLED
    )
    /**
     * Only these channel names can produce a SubscriptionStatus; any other subscription channel
     * yields a null status.
     */
    val storeByName = mapOf("web" to "web", "app_store" to "app_store", "play_store" to "play_store")
    val handler = LoginStateObserver.INSTANCE

    // The API client is built on first use, once the base url is known
    internal val clientLazy: Lazy<QuametixApi> = lazy { QuametixApi(baseUrl) }
    /**
     * Set to true only after authentication returns a catalog version, app id and app name; the
     * fetches and startBilling check it first.
     */
    var configured = false
    var ready = false
    var siteName = ""

    // Status

    override fun isConfigured(context: Context): Boolean {
        // True only when the provider supplies all four configuration fields without throwing.
        return getQuametixConfiguration(context) != null
    }

    override fun showAllSubscriptions(context: Context): Boolean {
        // Returns false and shows nothing when the provider lacks a complete configuration.
        val configuration = getQuametixConfiguration(context) ?: return false
        if (AppConfig.getInstance(context).useDialog) {
            // The dialog path needs an AppCompatActivity for its fragment manager; with any other
            // context no sheet is shown.
            val activity = context as? AppCompatActivity
            if (activity != null) {
                val fragmentManager = activity.supportFragmentManager
                val panel = SubscriptionBottomSheet()
                val bundle = Bundle()
                bundle.putBoolean("all_subscriptions", true)
                bundle.putParcelable("manager_configuration", configuration)
                panel.arguments = bundle
                panel.show(fragmentManager, SubscriptionBottomSheet::class.java.simpleName)
            }
        } else {
            // TV builds open the TV activity, and all others open the regular one; both receive
            // the same extras.
            val activityClass = if (AppConfig.getInstance(context).isTv) SubscriptionActivityTV::class else SubscriptionActivity::class
            val intent = Intent(context, activityClass.java)
            intent.putExtra("all_subscriptions", true)
            intent.putExtra("manager_configuration", configuration)
            ContextCompat.startActivity(context, intent, null)
        }
        return true
    }

    /**
     * Works like showAllSubscriptions, but it passes missing rights and offers to show instead of
     * the all-subscriptions flag, and it adds each list only when it is non-null.
     */
    override fun showSubscriptions(context: Context, missingRights: List<String>?, offersToShow: List<String>?): Boolean {
        val configuration = getQuametixConfiguration(context) ?: return false
        if (AppConfig.getInstance(context).useDialog) {
            val activity = context as? AppCompatActivity
            if (activity != null) {
                val fragmentManager = activity.supportFragmentManager
                val panel = SubscriptionBottomSheet()
                val bundle = Bundle()
                if (missingRights != null) {
                    bundle.putStringArrayList("missing_rights", ArrayList(missingRights))
                }
                if (offersToShow != null) {
                    bundle.putStringArrayList("offers_to_show", ArrayList(offersToShow))
                }
                bundle.putParcelable("manager_configuration", configuration)
                panel.arguments = bundle
                panel.show(fragmentManager, SubscriptionBottomSheet::class.java.simpleName)
            }
        } else {
            val activityClass = if (AppConfig.getInstance(context).isTv) SubscriptionActivityTV::class else SubscriptionActivity::class
            val intent = Intent(context, activityClass.java)
            if (missingRights != null) {
                intent.putStringArrayListExtra("missing_rights", ArrayList(missingRights))
            }
            if (offersToShow != null) {
                intent.putStringArrayListExtra("offers_to_show", ArrayList(offersToShow))
            }
            intent.putExtra("manager_configuration", configuration)
            ContextCompat.startActivity(context, intent, null)
        }
        return true
    }

    override suspend fun configure(context: Context, configuration: Payload): Boolean {
        // Once configured, later calls return true without authenticating again.
        if (configured) return true
        val id = SubscriptionApi.getUserId(context)
        // Configuration is refused without a non-blank user id, because receipts are validated
        // against it.
        if (id.isNullOrBlank()) {
            Timber.e("configure: invalid user id")
            return false
        }
        // The cast throws ClassCastException if any other Payload type is passed.
        configuration as QuametixConfiguration
        clientId = context.packageName
        siteName = configuration.site
        apiKey = StringCodec.decode(configuration.apiKey, StandardCharsets.ISO_8859_1)
        apiSecret = StringCodec.decode(configuration.restApiKey, StandardCharsets.ISO_8859_1)
        // The site name replaces the "{site}" placeholder in the URL resource, so each site gets
        // its own base URL.
        baseUrl = context.getString(R.string.quametix_api_url).replace("{site}", siteName)
        siteId = configuration.sdkKey
        userId = id
        val request = AuthenticationParameters(siteId, clientId, clientName)
        // A thrown exception becomes null, and the code below treats null the same as an error
        // result.
        val result = try {
            withContext(Dispatchers.IO) {
                getClient().authenticate(request)
            }
        } catch (e: Exception) {
            Timber.e(e, "configure: authenticate failed")
            null
        }
        // Success needs a non-null catalog version, app id and app name; otherwise the method
        // returns false, configured stays false, and the next call tries again with the fields
        // already overwritten.
        if (result is ApiResult.Success<*>) {
            val detail = (result.data as AuthenticationResponse?)?.in_app_detail
            val version = detail?.product_catalog_version
            if (version != null) {
                val newClientId = detail.app_id
                val newClientName = detail.app_name
                if (newClientId != null && newClientName != null) {
                    serviceVersion = version
                    clientId = newClientId
                    clientName = newClientName
                    configured = true
                    return true
                }
            }
        }
        return false
    }

    // Nothing to attach for Quametix
    override fun attachClient(client: SubscriptionBillingClient) {
    }

    // Loading/refresh

    override suspend fun refreshOffers(client: SubscriptionBillingClient): List<SubscriptionOffer>? {
        // Subscriptions are fetched before offers, and a failure of either fetch makes the whole
        // refresh return null.
        val subscriptions = retrieveSubscriptions() ?: return null
        // Collects plan ids of subscriptions that are not cancelled; for example, an active
        // subscription on plan A and a cancelled one on plan B give [A].
        val subscribedIds = subscriptions.mapNotNull {
            if (it.status != "cancelled") getSubscriptionPlanId(it) else null
        }
        val offers = retrieveAllOffers() ?: return null
        // Gathers the Google product id of every plan across all offers so that Play is queried
        // once for all of them.
        val googleProductIds = ArrayList<String>()
        offers.forEach { offer ->
            offer.plans.forEach {
                val googleProductId = (it as QuametixPlan).googleProductId
                if (googleProductId != null) {
                    googleProductIds.add(googleProductId)
                }
            }
        }
        // Play is not queried when no plan carries a Google product id.
        val productDetailsList = if (googleProductIds.isEmpty()) {
            emptyList()
        } else {
            BillingManager.getInstance().queryGoogleSubscriptionProductDetails(googleProductIds)
        }

        val result = ArrayList<SubscriptionOffer>()
        offers.forEach { offer ->
            val plans = offer.plans.mapNotNull { plan ->
                plan as QuametixPlan
                // Subscribed plans are kept whatever their channel, so web and app store
                // subscriptions still appear.
                val subscribed = subscribedIds.contains(plan.subscriptionPlanId)
                // Plans that are not subscribed are only shown when sold through Google Play
                if (!subscribed && plan.channel != "play_store") return@mapNotNull null

                // Picks the Play offer for this plan: a product with a single offer uses it
                // regardless of tags, and otherwise the first offer tagged with the plan's
                // googlePlanTag is used; the result is null when Play returned no matching
                // product.
                val offerDetails = productDetailsList.filter { it.productId == plan.googleProductId }
                    .firstOrNull()
                    ?.let { productDetails ->
                        val offerDetailsList = productDetails.subscriptionOfferDetails
                        if (offerDetailsList != null && offerDetailsList.size == 1) {
                            offerDetailsList.first()
                        } else {
                            offerDetailsList?.firstOrNull { it.offerTags.contains(plan.googlePlanTag) }
                        }
                    }

                // An unsubscribed Play plan that Play does not know is dropped rather than shown
                // without a purchasable offer.
                if (!subscribed && plan.channel == "play_store" && offerDetails == null) {
                    Timber.w("Skip ${plan.planId} from offer ${offer.offerId}: unknown Google product ${plan.googleProductId}")
                    return@mapNotNull null
                }

                // The last pricing phase of the chosen Play offer supplies the displayed period
                // and price when it exists.
                val lastPhase = offerDetails?.pricingPhases?.pricingPhaseList?.lastOrNull()
                val period = when (lastPhase?.billingPeriod) {
                    "" -> "month"
                    "" -> "year"
                    else -> plan.period
                }
                // Play's formatted price takes precedence, and the service's own formatted price
                // is used when there are no offer details.
                val price = lastPhase?.formattedPrice ?: plan.price
                // Status comes from the first non-cancelled subscription on this plan; it stays
                // null when its status or channel is absent from the maps above.
                val status = if (subscribed) {
                    subscriptions.firstOrNull { getSubscriptionPlanId(it) == plan.subscriptionPlanId && it.status != "cancelled" }
                        ?.let { subscription ->
                            val state = statusByName[subscription.status]
                            val channel = storeByName[subscription.channel]
                            if (state != null && channel != null) {
                                SubscriptionStatus(
                                    state, channel, plan.googleProductId,
                                    subscription.start_date, subscription.pause_date, subscription.resume_date,
                                    subscription.next_billing_at, subscription.cancelled_at, subscription.trial_end
                                )
                            } else {
                                null
                            }
                        }
                } else {
                    null
                }
                // Rebuilds the plan with the same ids and channel, plus the resolved period, price
                // and status.
                QuametixPlan(plan.planId, plan.subscriptionPlanId, plan.channel, plan.googleProductId, plan.googlePlanTag, period, price, status)
            }
            // Offers whose plans were all filtered out are left out of the result.
            if (plans.isNotEmpty()) {
                result.add(QuametixOffer(offer.offerId, plans))
            }
        }
        return result
    }

    /**
     * Splits an offer into one single-plan offer per plan, each keeping the original offerId.
     */
    override fun getRelatedOffers(offer: SubscriptionOffer): List<SubscriptionOffer> {
        offer as QuametixOffer
        return offer.plans.map {
            val plan = it as QuametixPlan
            QuametixOffer(
                offer.offerId,
                listOf(
                    QuametixPlan(
                        plan.planId, plan.subscriptionPlanId, plan.channel, plan.googleProductId, plan.googlePlanTag,
                        it.displayName, it.productId, it.status
                    )
                )
            )
        }
    }

    override fun filterProductIds(offers: List<String>): List<String> {
        // Keeps the first part of each offer label
        return offers.map { offer ->
            val config = offer.split(*charArrayOf())
            config.first()
        }
    }

    /**
     * Joins the offer sku and plan id with "|"; for example, sku "gold" and plan "p1" give
     * "gold|p1".
     */
    override fun buildOfferLabel(offer: SubscriptionOffer, plan: SubscriptionItem2): String {
        plan as QuametixPlan

        return offer.sku + "|" + plan.planId
    }

    override fun selectOffer(subscriptionClientName: String, list: List<SubscriptionOffer>): Pair<SubscriptionOffer, SubscriptionItem2>? {
        val productInfo = subscriptionClientName.split(*charArrayOf())

        // Indexing [1] throws when the name splits into fewer than two parts.
        val productId = productInfo[0]
        val planId = productInfo[1]

        // Returns null when no offer has the product id as its sku, or that offer has no plan with
        // the plan id.
        val offer = list.find { it.sku == productId } ?: return null
        val plan = offer.products.find { (it as QuametixPlan).planId == planId } ?: return null

        return offer to plan
    }

    override suspend fun startBilling(
        plan: SubscriptionItem2,
        purchase: Purchase
    ): Boolean {
        // Before configuration, no receipt is sent and the purchase is reported as not validated.
        if (!configured) return false

        plan as QuametixPlan
        val purchaseToken = purchase.purchaseToken
        // Only the purchase's first product is validated, and first() throws when the product list
        // is empty.
        val productId = purchase.products.first() as String
        val request = ReceiptParameters(purchaseToken, productId, userId)
        val result = try {
            withContext(Dispatchers.IO) {
                getClient().validateReceipt(request)
            }
        } catch (e: Exception) {
            Timber.e(e, "validateReceipt failed")
            null
        }
        // True only for a success result; error results and exceptions both give false.
        return (result is ApiResult.Success<*>)
    }

    override suspend fun getOfferDetails(
        client: SubscriptionBillingClient,
        offer: SubscriptionOffer,
        plan: SubscriptionItem2
    ): Pair<ProductDetails?, ProductDetails.SubscriptionOfferDetails?> {
        offer as QuametixOffer
        plan as QuametixPlan
        // The !! throws when the plan has no Google product id, so only Play plans may be passed
        // here.
        val productId = plan.googleProductId!!
        val productList = listOf(productId)
        val detailResult = BillingManager.getInstance().queryGoogleSubscriptionProductDetails(productList)
        // Returns a pair of nulls when Play knows no product with this id.
        val productDetails = detailResult.firstOrNull() ?: return null to null

        val offerDetails = when {
            // Uses the same choice as refreshOffers: a lone offer is taken as is, several offers
            // are matched by the plan's tag, and a null or empty list gives null.
            productDetails.subscriptionOfferDetails?.isNullOrEmpty() == false -> {
                if (productDetails.subscriptionOfferDetails!!.size == 1) {
                    productDetails.subscriptionOfferDetails!!.first()
                } else {
                    // Several offers: pick the one tagged with the plan's tag
                    productDetails.subscriptionOfferDetails!!.firstOrNull { plan.googlePlanTag in it.offerTags }
                }
            }
            else -> null
        }

        return productDetails to offerDetails
    }

    // Fetch

    suspend fun retrieveAllItemPrices(): List<ItemPrice>? {
        // Returns null before configuration, on an exception or on a non-success result; entries
        // without an item are dropped.
        if (!configured) return null
        val itemPricesRemote = try {
            withContext(Dispatchers.IO) {
                QuametixManager.getClient().retrieveAllItemPrices()
            }
        } catch (e: Exception) {
            Timber.e(e, "retrieveAllItemPrices failed")
            null
        }
        return if (itemPricesRemote is ApiResult.Success<*>) {
            val itemPrices = (itemPricesRemote.data as ItemPricesResponse?)
                ?.list?.mapNotNull { it.item }
            itemPrices
        } else {
            null
        }
    }

    suspend fun retrieveAllItems(): List<ItemDetail>? {
        // Same contract as retrieveAllItemPrices: null before configuration or on any failure, and
        // entries without an item are skipped.
        if (!configured) return null
        val itemsRemote = try {
            withContext(Dispatchers.IO) {
                QuametixManager.getClient().retrieveAllItems()
            }
        } catch (e: Exception) {
            Timber.e(e, "retrieveAllItems failed")
            null
        }
        return if (itemsRemote is ApiResult.Success<*>) {
            val items = (itemsRemote.data as ItemsResponse?)
                ?.list?.mapNotNull { it.item }
            items
        } else {
            null
        }
    }

    suspend fun retrieveAllOffers(): List<QuametixOffer>? {
        // No configured check is needed here, because every fetch below returns null before
        // configuration and that null is passed on.
        val slots = ArrayList<QuametixOffer>()
        if (serviceVersion == QuametixVersion.V1.value) {
            // V1 sites expose plans directly
            val allPlans = retrieveAllPlans() ?: return null
            // Plans are grouped by their commercialOfferId metadata, and plans without it belong
            // to no offer; for example, p1 and p2 in offer X plus p3 with no id give one offer X
            // holding p1 and p2.
            val offerIds = allPlans.mapNotNull { getPlanOfferId(it) }

            offerIds.distinct().forEach { offerId ->
                val plans = allPlans.filter { getPlanOfferId(it) == offerId }.map {
                    // A missing id, channel or period becomes an empty string, and the plan id
                    // fills both id slots because V1 subscriptions refer to plans by plan_id.
                    val planId = it.id ?: ""
                    val channel = it.channel ?: ""
                    val googleProductId = it.metaData?.get("googleProductId") as? String
                    val googlePlanTag = it.metaData?.get("googlePlanTag") as? String
                    val period = it.periodUnit ?: ""
                    val price = Price.PriceFormatter.format(it)
                    // Status is left null here; refreshOffers fills it from the user's
                    // subscriptions.
                    QuametixPlan(planId, planId, channel, googleProductId, googlePlanTag, period, price, null)
                }
                slots.add(QuametixOffer(offerId, plans))
            }
            return slots
        }

        // Other sites expose items, each with its own item prices
        val items = retrieveAllItems() ?: return null
        // Both items and item prices must load, or the whole result is null.
        val itemPrices = retrieveAllItemPrices() ?: return null
        val offerIds = items.mapNotNull { getItemOfferId(it) }

        offerIds.distinct().forEach { offerId ->
            val plans = ArrayList<QuametixPlan>()
            // Each item price of a matching item becomes a plan whose subscriptionPlanId is the
            // price id, matching the item_price_id read by getSubscriptionPlanId; an item "gold"
            // with prices "gold-m" and "gold-y" gives two plans.
            items.filter { getItemOfferId(it) == offerId }.forEach { item ->
                plans.addAll(itemPrices.filter { it.itemId == item.id }.map { itemPrice ->
                    val itemId = item.id ?: ""
                    val priceId = itemPrice.id ?: ""
                    val channel = item.channel ?: ""
                    val googleProductId = item.metaData?.get("googleProductId") as? String
                    val googlePlanTag = item.metaData?.get("googlePlanTag") as? String
                    val period = itemPrice.periodUnit ?: ""
                    val price = Price.PriceFormatter.format(itemPrice)
                    QuametixPlan(itemId, priceId, channel, googleProductId, googlePlanTag, period, price, null)
                })
            }
            // An offer is added even when none of its items has prices; refreshOffers later drops
            // offers left with no plans.
            slots.add(QuametixOffer(offerId, plans))
        }
        return slots
    }

    suspend fun retrieveAllPlans(): List<PlanDetail>? {
        // Follows the same null-on-failure contract as the other fetches; entries without a plan
        // are skipped.
        if (!configured) return null
        val plansRemote = try {
            withContext(Dispatchers.IO) {
                QuametixManager.getClient().retrieveAllPlans()
            }
        } catch (e: Exception) {
            Timber.e(e, "retrieveAllPlans failed")
            null
        }
        return if (plansRemote is ApiResult.Success<*>) {
            val plans = (plansRemote.data as PlansResponse?)
                ?.list?.mapNotNull { it.plan }
            plans
        } else {
            null
        }
    }

    suspend fun retrieveSubscriptions(): List<SubscriptionDetail>? {
        // Returns null before configuration or on any failure; entries without a subscription are
        // skipped.
        if (!configured) return null
        val subscriptionsRemote = try {
            withContext(Dispatchers.IO) {
                QuametixManager.getClient().retrieveSubscriptions()
            }
        } catch (e: Exception) {
            Timber.e(e, "retrieveSubscriptions failed")
            null
        }
        return if (subscriptionsRemote is ApiResult.Success<*>) {
            val subs = (subscriptionsRemote.data as SubscriptionsResponse?)
                ?.list?.mapNotNull { it.subscription }
            subs
        } else {
            null
        }
    }

    // Mappings

    fun getQuametixConfiguration(context: Context): QuametixConfiguration? {
        // Any missing field or any exception from the provider gives null, which makes
        // isConfigured false and makes both show methods return false.
        try {
            val siteData = ProviderHolder.FACTORY.getInstance(context).provider.quametixConfiguration
            if (siteData != null) {
                val siteName = siteData.site ?: return null
                val apiKey = siteData.apiKey ?: return null
                val apiSecret = siteData.restApiKey ?: return null
                val siteId = siteData.sdkKey ?: return null
                // Each field is encoded with Payload.Codec before being wrapped in the
                // configuration passed to screens and to configure.
                val codec = Payload.Codec
                return QuametixConfiguration(
                    codec.encode(siteName), codec.encode(apiKey), codec.encode(apiSecret), codec.encode(siteId)
                )
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Null when the metadata lacks commercialOfferId or holds a value that is not a String.
     */
    fun getItemOfferId(detail: ItemDetail) = detail.metaData?.get("commercialOfferId") as? String

    fun getPlanOfferId(detail: PlanDetail) = detail.metaData?.get("commercialOfferId") as? String

    /**
     * Under V1 a subscription names its plan by plan_id; otherwise the item_price_id of its first
     * item of type "plan" is used, and null results are skipped by refreshOffers.
     */
    fun getSubscriptionPlanId(detail: SubscriptionDetail) =
        if (serviceVersion == QuametixVersion.V1.value) {
            detail.plan_id
        } else {
            detail.subscription_items?.find { it.item_type == "plan" }?.item_price_id
        }

    @JvmStatic
    internal fun getClient() = clientLazy.value
}
