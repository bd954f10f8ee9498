package app.resources2

import android.content.Context
import android.view.View
import com.alrelio.subscription.network.OfferTemplate
import config.AppConfig

/**
 * A click on the offer itself: on TV the choice of its plans (the TV offer has no button), else the
 * details of the user's subscription to an active offer, or of the offer.
 */
internal class OfferClickListener(
    private val context: Context,
    private val panel: SubscriptionPanel2,
    private val offer: SubscriptionOffer,
    private val template: OfferTemplate,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when {
            AppConfig.getInstance(context).isTv -> panel.subscribeToOffer(offer, template)
            offer.isActive -> panel.acknowledgeOffer(offer, template)
            else -> panel.startOfferPurchase(offer, template)
        }
    }
}
