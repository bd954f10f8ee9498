/*
 * Declares the contract a subscription paywall panel fulfils so the extension functions in
 * SubscriptionPanelKt can drive it. The panel supplies context, configuration, SKU lists and the
 * repository. It holds the mutable billing session and loaded template, and exposes UI callbacks
 * for progress, plans, messages and closing.
 */
package app.resources2

import android.app.Activity
import android.content.Context
import com.alrelio.subscription.network.OfferTemplate
import com.alrelio.subscription.network.PaywallTemplate
import app.resources.SubscriptionBillingClient
import kotlinx.coroutines.CoroutineScope

internal interface SubscriptionPanel2 {

    val context2: Context?

    val activity2: Activity?

    val config: Payload?

    val selectedSkus: List<String>?

    val allSkus: List<String>?

    val repository: SubscriptionManager

    /**
     * Replaced by each flow that opens a new Google Play session; the previous session is finished
     * before the new one is stored and attached.
     */
    var billingSession: SubscriptionBillingClient?

    var template: PaywallTemplate?

    /** The scope the panel's work runs in (runInScope), cancelled when the panel closes. */
    val scope: CoroutineScope

    fun getString2(resId: Int): String

    fun onSubscriptionCompleted()

    fun dismissPanel()

    fun showPlans(plans: List<OfferListAdapter.OfferViewItem>)

    fun showEmptyState()

    fun showProgress()

    fun hideProgress()

    fun acknowledgeOffer(offer: SubscriptionOffer, item: OfferTemplate)

    fun restoreOffer(offer: SubscriptionOffer, item: OfferTemplate)

    fun showOfferDetails(offer: SubscriptionOffer)

    fun subscribeToOffer(offer: SubscriptionOffer, item: OfferTemplate)

    fun startOfferPurchase(offer: SubscriptionOffer, item: OfferTemplate)

    fun applyTemplate(template: PaywallTemplate)

    fun showMessage(message: CharSequence?)

    fun canRetryWithGooglePlay(): Boolean
}
