package app.resources2

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.fragment.setSubscriptionChoiceListener
import com.alrelio.subscription.network.OfferTemplate

/** Asks the user of a subscription screen which plan of an offer to subscribe to. */
object RestoreDialogs {

    /** Shows the offer's plans; [onPlan] gets the plan picked. */
    fun showRestoreDialog(
        activity: FragmentActivity,
        offer: SubscriptionOffer,
        template: OfferTemplate,
        onPlan: (SubscriptionItem2?) -> Unit,
    ) {
        activity.supportFragmentManager.setSubscriptionChoiceListener(activity, onPlan)
        SubscriptionChoiceSheet().apply {
            arguments = bundleOf("subscription_choice_offer" to offer, "subscription_choice_template" to template)
        }.show(activity.supportFragmentManager, SubscriptionChoiceSheet::class.java.simpleName)
    }
}
