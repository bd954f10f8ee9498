/*
 * Turns the offer from the arguments into a list dialog whose rows follow offer.products in order,
 * so the clicked index maps straight to a plan. The chosen plan goes back through
 * setFragmentResult under "subscription_choice_plan" to the listener that RestoreDialogs
 * registers.
 */
package app.resources2

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.authority.LocaleManager
import app.fragment.setFragmentResult
import app.resources.StringResources
import app.ui2.AppDialogBuilder
import app.util.getParcelableCompat
import com.alrelio.subscription.network.OfferTemplate

/**
 * The choice of a plan of an offer on the phone (arguments "subscription_choice_offer" and
 * "subscription_choice_template"): one line a plan with its price; the plan picked is the
 * subscription choice result (app.fragment.setSubscriptionChoiceListener).
 */
class SubscriptionChoiceSheet : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The offer must be present or this throws. The template may be null, and then the title
        // is null.
        val offer = requireArguments().getParcelableCompat("subscription_choice_offer", SubscriptionOffer::class.java)!!
        val template = requireArguments().getParcelableCompat("subscription_choice_template", OfferTemplate::class.java)
        val plans = offer.products
        // A "month" or "year" display name becomes the localized period label with the product id
        // (the price) filled in. Any other name is shown as it stands.
        val labels = plans.map { plan ->
            when (plan.displayName) {
                "month" -> getString(StringResources.s_ias_subscription_details_duration_monthly, plan.productId)
                "year" -> getString(StringResources.s_ias_subscription_details_duration_yearly, plan.productId)
                else -> plan.displayName
            }
        }
        return AppDialogBuilder(requireContext()).apply {
            setTitleText(template?.getLocalizedTitle(LocaleManager.getInstance().locale))
            setItems(labels.toTypedArray()) { _, which ->
                setFragmentResult(bundleOf("subscription_choice_plan" to plans[which]))
            }
        }.create()
    }
}
