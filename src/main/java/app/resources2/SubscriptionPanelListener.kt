/*
 * Relays billing-client callbacks for one offer to a panel. A purchase or error hides the
 * progress, then shows the rights-update dialog or the matching error, and completion and polling
 * callbacks are ignored.
 */
package app.resources2

import com.android.billingclient.api.Purchase
import app.resources.BillingManager
import app.resources.SubscriptionBillingClient

internal class SubscriptionPanelListener(val panel: SubscriptionPanel2, val offer: SubscriptionOffer, val manager: SubscriptionItem2) :
    SubscriptionBillingClient.SubscriptionListener {
    override fun onPurchased(purchase: Purchase) {
        panel.hideProgress()
        // The rights dialog is shown from inside the panel's runInScope block.
        panel.runInScope {
            panel.showRightsUpdateDialog(offer, manager, purchase)
        }
    }

    override fun onCompleted() {
    }

    override fun onPollingStarted() {
    }

    override fun onTunnelError(message: String?) {
        panel.hideProgress()
        panel.showPurchaseError(message)
    }

    override fun onPurchaseError(error: BillingManager.PurchaseError) {
        panel.hideProgress()
        panel.showBillingError(error)
    }
}
