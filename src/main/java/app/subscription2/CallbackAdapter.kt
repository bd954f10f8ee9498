package app.subscription2

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentResultListener
import androidx.leanback.widget.BaseGridView
import app.resources.BillingManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.alrelio.diamondcore.base.DiamondApplication
import logging.Logger2
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.subscription.tv.SubscriptionChoiceActivityTV
import app.ui2.AppDialogBuilder
import playback.transport.TransportControlsRow
import androidx.leanback.widget.RowPresenter
import app.feed.ui.FeedItemFormatter
import app.feed.ui.LocationBadges
import io.reactivex.functions.Consumer
import app.resources.PurchaseClient
import app.resources2.SubscriptionOffer
import app.resources2.SubscriptionItem2
import app.resources.StringResources
import app.util.getParcelableCompat

/**
 * Shared callback implementation; [kind] selects the behaviour where one interface
 * method serves several call sites, [target] is the captured object.
 */
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    Consumer<Any>, BaseGridView.OnUnhandledKeyListener, FragmentResultListener, PurchasesUpdatedListener {

    override fun onFragmentResult(key: String, bundle: Bundle) {
        val activity = target as SubscriptionChoiceActivityTV
        val plan = bundle.getParcelableCompat("subscription_choice_plan", SubscriptionItem2::class.java)
        if (bundle.getBoolean("subscription_choice_manage", false)) {
            val offer = bundle.getParcelableCompat("subscription_choice_offer", SubscriptionOffer::class.java)
            if (offer != null) {
                val status = offer.getPrimaryProduct()!!.status!!
                // The store channel only picks the message text; both branches show a dialog with no
                // action.
                if (status.channel == "play_store") {
                    val popup = AppDialogBuilder(activity)
                    popup.setTitleRes(StringResources.s_ias_manage_subscription_button)
                    popup.setMessageRes(StringResources.s_ias_manage_subscription_popup_androidtv)
                    popup.withOkButton(null)
                    popup.show()
                } else {
                    val popup = AppDialogBuilder(activity)
                    popup.setTitleRes(StringResources.s_ias_manage_subscription_button)
                    popup.setMessageRes(StringResources.s_ias_subscription_details_manage_other)
                    popup.withOkButton(null)
                    popup.show()
                }
            }
        } else {
            val callback = SubscriptionChoiceActivityTV.resultCallback
            if (callback != null) {
                // The plan may be null, and it is passed on as it is.
                callback.invoke(plan)
            }
            // The activity finishes whether or not a callback is registered.
            activity.finishAfterTransition()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(result: Any) {
        when (kind) {
            9 -> {
                val callback = target as (Any?) -> Unit
                callback.invoke(result)
            }
            else -> {
                val controller = target as TransportControlsRow<*>
                var location: FeedItemLocationAll? = null
                if (result is List<*>) {
                    // A non-list result, an empty list or an item without locations resolves to no
                    // location.
                    if (result.size > 0) {
                        val item = result.first() as FeedItem
                        val locations = item.locations
                        if (locations != null) {
                            // no location when none passes both checks
                            location = locations.firstOrNull { FeedItemFormatter.isAvailableNow(it) && LocationBadges.isPlayableNow(it) }
                        }
                    }
                }
                controller.feedItemLocations = location
                // The controls row learns only whether a location was found: start-over shows then.
                controller.setStartOverVisible(location != null)
            }
        }
    }

    override fun onUnhandledKey(event: KeyEvent): Boolean {
        val scope = target as RowPresenter.ViewHolder
        val listener = scope.onKeyListener
        // With no key listener the key event is reported as unhandled.
        return listener?.onKey(scope.view, event.keyCode, event) ?: false
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: MutableList<Purchase>?) {
        val billingActivation = target as BillingManager
        val inForeground = DiamondApplication.instance.isAppForeground()
        // A copy, as delivering a purchase may release its client from the manager's list.
        val purchaseInfos = ArrayList(billingActivation.listeners)
        for (info in purchaseInfos) {
            // Flows without a pending purchase are skipped, and purchases with no product never
            // match a flow.
            if (info.hasPendingPurchase()) {
                val result = purchaseList?.firstOrNull { purchase ->
                    val sku = purchase.skus.firstOrNull()
                    if (sku != null) info.matchesPurchase(sku, purchase.purchaseToken) else false
                }

                if (billingResult.responseCode == 0 && result != null) {
                    // Only purchase state 1 is acted on. Other states on a successful response
                    // leave the flow untouched.
                    if (result.purchaseState == 1) {
                        // In the background a flow with no screen attached keeps the purchase for
                        // its next attach instead of delivering it.
                        if (!inForeground && !info.hasListener()) {
                            info.setPurchase(result)
                        } else {
                            info.onPurchased(result)
                        }
                    }
                } else {
                    val detailedMsg = BillingResultFormatter.format(billingResult)
                    Logger2.e("[$info] got $detailedMsg as purchase response: ${billingResult.debugMessage}")
                    info.reportError(BillingManager.PurchaseError.ERROR_PURCHASE_RESPONSE_BACKGROUND, detailedMsg)
                    // In the background a flow with no screen attached is moved to the background;
                    // otherwise its polling is cancelled and it is detached.
                    if (!inForeground && !info.hasListener()) {
                        info.moveToBackground()
                    } else {
                        info.cancelTimer()
                        info.detach()
                    }
                }
            }
        }
    }

}
