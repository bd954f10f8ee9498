package app.resources2

import android.content.Context
import com.android.billingclient.api.Purchase

/**
 * Subscription backend a panel works through (SubscriptionPanel2.repository); QuametixManager implements it.
 */
interface SubscriptionManager {

    suspend fun configure(context: Context, configuration: Payload): Boolean

    fun getRelatedOffers(offer: SubscriptionOffer): List<SubscriptionOffer>

    fun filterProductIds(offers: List<String>): List<String>

    fun buildOfferLabel(offer: SubscriptionOffer, plan: SubscriptionItem2): String

    fun selectOffer(subscriptionClientName: String, list: List<SubscriptionOffer>): Pair<SubscriptionOffer, SubscriptionItem2>?

    suspend fun startBilling(plan: SubscriptionItem2, purchase: Purchase): Boolean
}
