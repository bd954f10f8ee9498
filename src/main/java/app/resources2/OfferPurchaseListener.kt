package app.resources2

import android.view.View
import com.alrelio.subscription.network.OfferTemplate

/** The offer's button: manages the user's subscription to an active offer, else subscribes to one of its plans. */
internal class OfferPurchaseListener(
    private val offer: SubscriptionOffer,
    private val panel: SubscriptionPanel2,
    private val template: OfferTemplate,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (offer.isActive) panel.showOfferDetails(offer) else panel.restoreOffer(offer, template)
    }
}
