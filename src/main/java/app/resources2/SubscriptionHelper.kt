/*
 * Gathers a SubscriptionManager's offers for a billing session by attaching the client, choosing
 * the candidate SKUs and then refreshing offers. Failures surface as coded exceptions: SUB101 when
 * there are no commercial offers, SUB102 when no SKUs are found, and SUB103 when the refresh
 * returns null.
 */
package app.resources2

import app.dialogs.PlatformRightsManager
import app.resources.SubscriptionBillingClient

object SubscriptionHelper {
    suspend fun SubscriptionManager.getOffers(
        session: SubscriptionBillingClient, selectedSKUs: List<String>?, all_subscriptions: List<String>?
    ): List<SubscriptionOffer> {
        this.attachClient(session)

        // Without an explicit list, the non-null values are flattened from each commercial-offer
        // entry whose key is in selectedSKUs; a null selection keeps every entry.
        val skus: List<*> = if (all_subscriptions != null) {
            this.filterProductIds(all_subscriptions)
        } else {
            val offers = PlatformRightsManager.commercialOffers ?: throw Exception("SUB101")
            val tmp = ArrayList<Any?>()
            for ((k, v) in offers) {
                if (selectedSKUs != null && selectedSKUs.contains(k).not()) continue
                if (v != null) {
                    tmp.addAll(v)
                }
            }

            tmp
        }

        if (skus.isEmpty()) {
            throw Exception("SUB102")
        }

        skus.toList()
        return this.refreshOffers(session) ?: throw Exception("SUB103")
    }

}
