package app.resources2

import android.content.Context
import app.resources.SubscriptionBillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Subscription backend a panel works through (SubscriptionPanel2.repository); QuametixManager implements it.
 */
interface SubscriptionManager {

    suspend fun configure(context: Context, configuration: Payload): Boolean

    /** Hands the backend the panel's Play billing session before its offers are loaded. */
    fun attachClient(client: SubscriptionBillingClient)

    /** The offers with their plans, prices and the user's subscriptions; null when they can't be loaded. */
    suspend fun refreshOffers(client: SubscriptionBillingClient): List<SubscriptionOffer>?

    fun getRelatedOffers(offer: SubscriptionOffer): List<SubscriptionOffer>

    fun filterProductIds(offers: List<String>): List<String>

    fun buildOfferLabel(offer: SubscriptionOffer, plan: SubscriptionItem2): String

    fun selectOffer(subscriptionClientName: String, list: List<SubscriptionOffer>): Pair<SubscriptionOffer, SubscriptionItem2>?

    /** The Play product and offer that a plan is bought through; nulls when Play does not sell it. */
    suspend fun getOfferDetails(
        client: SubscriptionBillingClient,
        offer: SubscriptionOffer,
        plan: SubscriptionItem2
    ): Pair<ProductDetails?, ProductDetails.SubscriptionOfferDetails?>

    suspend fun startBilling(plan: SubscriptionItem2, purchase: Purchase): Boolean
}
