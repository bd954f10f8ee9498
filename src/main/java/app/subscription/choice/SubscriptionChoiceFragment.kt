/*
 * Shows a leanback guided-step screen in one of two modes, chosen by offer.isActive(): details of
 * an active subscription with a single manage action, or the offer's description with one action
 * per purchasable product. The offer and template come from the fragment arguments in onCreate.
 * onCreateView adds an extra layout that onViewCreated fills through setTextAndVisibility, and
 * onCreateActions builds the matching actions. A click goes back to the caller through
 * setFragmentResult, either as a manage flag with the offer or as the chosen product.
 */
package app.subscription.choice

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import app.authority.LocaleManager
import app.util.getParcelableCompat
import app.fragment.setFragmentResult
import app.resources.StringResources
import app.resources2.SubscriptionOffer
import app.resources2.ThemeStyleIds
import app.resources2.ViewIds
import app.resources2.ViewResourceIds
import app.util.setVisibleOrGone
import com.alrelio.subscription.network.OfferTemplate

class SubscriptionChoiceFragment : GuidedStepSupportFragment() {

	lateinit var offer: SubscriptionOffer
	lateinit var template: OfferTemplate

	override fun onCreate(savedInstanceState: Bundle?) {
		// Read before super.onCreate because the guided-step base class builds its actions during
		// onCreate, and onCreateActions needs offer; a missing argument throws here.
		offer = requireArguments().getParcelableCompat("subscription_choice_offer", SubscriptionOffer::class.java)!!
		template = requireArguments().getParcelableCompat("subscription_choice_template", OfferTemplate::class.java)!!
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = super.onCreateView(inflater, container, savedInstanceState)!!

		// NOTE We add our own normal view to overlay on top of the leanback one.
		val contentLayout = view.findViewById<ViewGroup>(ViewIds.content_fragment)
		// The layout chosen here must match the branch taken in onViewCreated, since that code
		// looks up ids that exist only in the chosen layout.
		contentLayout.addView(inflater.inflate(
			if (offer.isActive()) ViewResourceIds.subscription_details_activity
			else ViewResourceIds.offer_details_activity,
			container,
			false
		))

		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val locale = LocaleManager.getInstance().getLocale()

		if (offer.isActive()) {
			// An active offer is assumed to have a primary product with a status; if it does not,
			// the !! throws.
			val primaryProduct = offer.getPrimaryProduct()!!
			val primaryStatus = primaryProduct.getStatus()!!

			// Build "details" sub-title
			val details = ArrayList<String>()
			// * billing period
			when (primaryProduct.getDisplayName()) {
				"year" -> details.add(getString(StringResources.s_ias_subscription_details_duration_yearly, primaryProduct.getProductId()))
				"month" -> details.add(getString(StringResources.s_ias_subscription_details_duration_monthly, primaryProduct.getProductId()))
			}
			// * other status information
			details.addAll(primaryStatus.getDetails(requireActivity()))

			setTextAndVisibility(ViewIds.title,template.getLocalizedTitle(locale))
			setTextAndVisibility(ViewIds.subtitle, details.joinToString("\n"))
			// The wrapper view description1 is shown or hidden to match its text, so an empty text
			// leaves no empty block behind.
			val hasManageText = setTextAndVisibility(
				ViewIds.description1text,
				if (primaryStatus.channel == "play_store") getString(StringResources.s_ias_subscription_details_manage_google)
				else getString(StringResources.s_ias_subscription_details_manage_other)
			)
			view.findViewById<View>(ViewIds.description1).setVisibleOrGone(hasManageText)

			val hasTeasing = setTextAndVisibility(ViewIds.description2text, template.getLocalizedSubscribedTeasing(locale))
			view.findViewById<View>(ViewIds.description2).setVisibleOrGone(hasTeasing)
			setTextAndVisibility(ViewIds.description3text, template.getLocalizedDescription(locale))
		}
		else {
			setTextAndVisibility(ViewIds.title,template.getLocalizedTitle(locale))
			// Passing null hides these views in the non-subscribed layout.
			setTextAndVisibility(ViewIds.pricing,null)
			setTextAndVisibility(ViewIds.subtitle,null)
			setTextAndVisibility(ViewIds.description,template.getLocalizedDescription(locale))
		}
	}

	//region Offer (list)

	override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
		if (offer.isActive()) {
			actions.add(GuidedAction.Builder(activity)
				.id(11L)
				.title(getString(StringResources.s_ias_manage_subscription_button))
				.build())
		}
		else {
			val products = offer.getProducts()
			products
				.mapIndexed { index, product ->
					val label =  when (product.getDisplayName()) {
						"month" -> getString(StringResources.s_ias_subscription_details_duration_monthly, product.getProductId())
						"year" -> getString(StringResources.s_ias_subscription_details_duration_yearly, product.getProductId())
						else -> product.getDisplayName()
					}
					// The action id is the product's position in getProducts(), for example 2 for
					// the third product. onGuidedActionClicked turns it back into an index, so the
					// product order must not change between the two calls.
					Pair(index.toLong()/*id*/, label)
				}
				// Rewrap each label in a new styled string.
				.map { pair -> Pair(pair.first, SpannableStringBuilder(pair.second)) }
				.forEach { pair ->
					actions.add(GuidedAction.Builder(activity)
						.id(pair.first)
						.title(pair.second)
						.build())
				}
		}
	}

	override fun onGuidedActionClicked(action: GuidedAction?) {
		// In active mode only the manage action exists, so any click reports manage together with
		// the offer.
		if (offer.isActive()) {
			setFragmentResult(bundleOf(
				"subscription_choice_manage" to true,
				"subscription_choice_offer" to offer
			))
		}
		else if (action != null) {
			// Converts the id set in onCreateActions back into a product index.
			val index = action.id.toInt()
			setFragmentResult(bundleOf(
				"subscription_choice_plan" to offer.getProducts()[index]
			))
		}
	}

	//endregion

	//region Helpers

	/** @return true if text not blank */
	fun setTextAndVisibility(viewId: Int, text:String?): Boolean {
		// Null, empty and whitespace-only text all hide the view. For example, "  " makes the view
		// gone and returns false.
		val visible = text != null && !text.isBlank()
		val view = requireView().findViewById<AppCompatTextView>(viewId)
		view.text = text
		view.setVisibleOrGone(visible)
		return visible
	}

	//endregion

	override fun onProvideTheme(): Int {
		// Applies the custom guided-step theme to this screen.
		return ThemeStyleIds.SubscriptionChoiceGuidedStyle
	}
}
