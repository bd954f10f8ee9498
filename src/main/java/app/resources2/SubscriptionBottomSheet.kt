/*
 * Shows subscription offers in a bottom-sheet dialog and implements SubscriptionPanel2, so the
 * shared panel logic drives it through progress, plan, template, error and navigation callbacks.
 * Its inputs come from the fragment arguments ("manager_configuration", "missing_rights",
 * "offers_to_show" and "all_subscriptions") and from the companion's static SubscriptionManager.
 * onViewCreated hides the content and shows the spinner, and the panel later reveals the content
 * through showPlans. Buying, details and management open separate activities or dialogs. onDestroy
 * cancels the coroutine scope and finishes any billing session.
 */
package app.resources2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.authority.LocaleManager
import app.resources.SubscriptionBillingClient
import app.resources4.DimenRes
import app.util.getParcelableCompat
import app.fragment.setSubscriptionChoiceListener
import app.subscription.choice.OfferAdapter
import app.ui2.AppDialogBuilder
import app.util.setDebouncedClickListener
import app.util.setVisibleOrGone
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.StringResources
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alrelio.diamondcore.login.LoginStateManager
import com.alrelio.subscription.OfferDetailsActivity
import com.alrelio.subscription.SubscriptionDetailsActivity
import com.alrelio.subscription.network.OfferTemplate
import com.alrelio.subscription.network.PaywallTemplate
import com.alrelio.subscription.tv.SubscriptionLinearList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SubscriptionBottomSheet : BottomSheetDialogFragment(), SwipeRefreshLayout.OnRefreshListener, SubscriptionPanel2 {
    companion object {
        /**
         * Shared by every instance; reading repository before this is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mManager: SubscriptionManager
    }
    override var billingSession: SubscriptionBillingClient? = null
    override var template: PaywallTemplate? = null
    /**
     * Runs on the main dispatcher and is cancelled in onDestroy, so blocks started through
     * runInScope stop when the fragment is destroyed.
     */
    override val scope = MainScope()
    /**
     * These lookups use requireView, so the first access must come after onCreateView has returned
     * the view.
     */
    private val spinner: ProgressBar by lazy { requireView().findViewById(ViewIds.subscription_spinner) }
    private val subscriptionContent: View by lazy { requireView().findViewById(ViewIds.subscription_content) }
    private val header: TextView by lazy { requireView().findViewById(ViewIds.subscription_header) }
    private val footer: TextView by lazy { requireView().findViewById(ViewIds.subscription_footer) }
    private val swipeToRefresh: SwipeRefreshLayout by lazy { requireView().findViewById(ViewIds.swipe_to_refresh) }
    private val titleTextView: TextView by lazy { requireView().findViewById(ViewIds.titleTextView) }
    private val closeButton: ImageView by lazy { requireView().findViewById(ViewIds.close_btn) }

    /**
     * Used only when three or more plans are shown, and reused by each such showPlans call.
     */
    private val adapter = OfferListAdapter()

    /**
     * Read from the arguments on every access, and null when there are no arguments or the key is
     * absent.
     */
    override val config: Payload? get() {
        return arguments?.getParcelableCompat("manager_configuration", Payload::class.java)
    }

    override val repository: SubscriptionManager get() {
        return mManager
    }

    /**
     * Null when the fragment has no arguments or no "missing_rights" list.
     */
    override val selectedSkus: List<String>? get() {
        return arguments?.getStringArrayList("missing_rights")
    }

    override val context2: Context? get() {
        return context
    }

    override val activity2: Activity? get() {
        return activity
    }

    override fun getString2(resId: Int): String {
        return requireContext().getString(resId)
    }

    /**
     * Null messages are dropped, and runOnUiThread lets background callers show the toast; nothing
     * appears while detached.
     */
    override fun showMessage(message: CharSequence?) {
        if(message == null) return
        activity?.runOnUiThread { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    override fun subscribeToOffer(offer: SubscriptionOffer, template: OfferTemplate) {
        throw Exception("Should not happened")
    }

    /**
     * Null when the fragment has no arguments or no "offers_to_show" list.
     */
    override val allSkus: List<String>? get() {
        return arguments?.getStringArrayList("offers_to_show")
    }

    /**
     * Does nothing when the fragment has no context; otherwise it passes the offer and template as
     * extras.
     */
    override fun startOfferPurchase(
        offerDetails: SubscriptionOffer, template: OfferTemplate
    ) {
        context?.let {
            val intent = Intent(it, OfferDetailsActivity::class.java)
            intent.putExtra("offer", offerDetails)
            intent.putExtra("template", template)

            ContextCompat.startActivity(it, intent, null)
        }
    }

    override fun showPlans(plans: List<OfferListAdapter.OfferViewItem>) {
        val root = requireView().findViewById<RelativeLayout>(ViewIds.subscription_list_container)
        // Three or more plans use the recycler layout, and fewer use the linear list, so two plans
        // inflate subscription_list_2. Each call replaces the previous list in root.
        root.removeAllViews()
        if (plans.size >= 3) {
            LayoutInflater.from(root.context).inflate(ViewResourceIds.subscription_list_1, root, true)
            adapter.offers = plans
            adapter.notifyDataSetChanged()
            root.findViewById<RecyclerView>(ViewIds.subscription_list).adapter = adapter
        } else {
            LayoutInflater.from(root.context).inflate(ViewResourceIds.subscription_list_2, root, true)
            root.findViewById<SubscriptionLinearList>(ViewIds.subscription_list)?.adapter = OfferAdapter(plans)
        }
        // Reveals the content that onViewCreated hid, once a list has been inflated.
        subscriptionContent.setVisibleOrGone(true)
    }

    override fun applyTemplate(template: PaywallTemplate) {
        val locale = LocaleManager.getInstance().locale
        // With the all_subscriptions flag set, the fixed subscriptions title replaces the template
        // title.
        if (canRetryWithGooglePlay()) {
            titleTextView.text = getString(StringResources.s_settings_user_account_subscriptions)
        } else {
            titleTextView.text = template.getLocalizedTitle(locale)
        }
        // An empty or blank localized header or footer hides its view; for example, a template
        // with no footer text collapses the footer.
        header.text = template.getLocalizedHeader(locale).also { header.setVisibleOrGone(!it.isNullOrBlank()) }
        footer.text = template.getLocalizedFooter(locale).also { footer.setVisibleOrGone(!it.isNullOrBlank()) }
    }

    override fun canRetryWithGooglePlay(): Boolean {
        // False when there are no arguments or the flag is missing.
        return arguments?.getBoolean("all_subscriptions") ?: false
    }

    /**
     * The dialog can't be cancelled, so OK is the only way out, and it dismisses this sheet as
     * well; the dialog reuses the current title text.
     */
    override fun showEmptyState() {
        val ctx = context ?: return
        val builder = AppDialogBuilder(ctx)
        builder.disableCancel()
        builder.setTitleText(titleTextView.text)
        builder.setMessageRes(StringResources.s_ias_error_popup_no_available_subscription)
        builder.withOkButton { _, _ -> dismissPanel() }
        builder.show()
    }

    override fun acknowledgeOffer(offerDetails: SubscriptionOffer, template: OfferTemplate) {
        context?.let {
            val intent = Intent(it, SubscriptionDetailsActivity::class.java)
            intent.putExtra("offer", offerDetails)
            intent.putExtra("template", template)
           ContextCompat.startActivity(it, intent, null)
        }
    }

     /**
      * A single product is subscribed at once. Any other count, including zero, opens a
      * SubscriptionChoiceSheet holding the offer and template, and the listener subscribes with
      * the product it returns; a null result subscribes nothing.
      */
     override fun restoreOffer(offer: SubscriptionOffer, tmpl: OfferTemplate) {
        if (offer.products.size == 1) {
            this.subscribe(offer, offer.products.first())
        } else {
            val activity = activity ?: return
            val choice = SubscriptionChoiceSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("subscription_choice_offer", offer)
                    putParcelable("subscription_choice_template", tmpl)
                }
            }

            // The listener is registered on the activity's fragment manager before the sheet is
            // shown.
            activity.supportFragmentManager.setSubscriptionChoiceListener(activity) {
                if (it != null) this.subscribe(offer, it)
            }
            choice.show(activity.supportFragmentManager, choice.tag)
        }
    }
    /**
     * skipCollapsed together with STATE_EXPANDED opens the sheet fully, and a drag down hides it
     * instead of stopping at a collapsed height; the soft keyboard stays hidden.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return dialog
    }

    /**
     * Cancels pending coroutines before the billing session is finished, then lets the fragment
     * finish tearing down.
     */
    override fun onDestroy() {
        scope.cancel()
        billingSession?.finish()
        super.onDestroy()
    }

    override fun getTheme(): Int {
        return ThemeStyleIds.SubscriptionSheetDialogTheme
    }

    /**
     * runOnUiThread lets billing callbacks call this from any thread; it does nothing when the
     * fragment has no activity.
     */
    override fun hideProgress() {
        this.activity?.runOnUiThread { spinner.setVisibleOrGone(false) }
    }

    override fun showProgress() {
        this.activity?.runOnUiThread { spinner.setVisibleOrGone(true) }
    }

     /**
      * Wires the close button and swipe-to-refresh, starts in the loading state with the content
      * hidden, and observes login state and errors with the fragment as the lifecycle owner.
      */
     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton.setDebouncedClickListener { dismiss() }
        swipeToRefresh.setOnRefreshListener(this)

        // The custom indicator offset applies only when refresher_offset is positive; a value of 0
        // keeps the default position.
        resources.getDimensionPixelSize(DimenRes.refresher_offset).run {
            val endOffset = resources.getDimensionPixelSize(DimenRes.refresher_offset_end)
            if (this > 0) {
                swipeToRefresh.setProgressViewOffset(false, this, endOffset)
            }
        }

        subscriptionContent.setVisibleOrGone(false)
         showProgress()

        LoginStateManager.stateData.observe(this) { onLoginStateChanged(it) }
        LoginStateManager.errorData.observe(this) { onErrorEvent(it) }
    }

    /**
     * dismiss after the instance state is saved throws IllegalStateException, so in that case the
     * call is skipped.
     */
    override fun dismissPanel() {
        if (isStateSaved.not()) {
            dismiss()
        }
    }

    /**
     * Requires a primary product that carries a status; the !! operators throw
     * NullPointerException otherwise.
     */
    override fun showOfferDetails(offer: SubscriptionOffer) {
        val ctx = context ?: return
        val item = offer.getPrimaryProduct()!!
        val status = item.status!!
        // Play Store subscriptions open the Play subscription page for that product id and this
        // app's package. Any other channel gets an information dialog instead.
        if (status.channel == "play_store") {
            val link = String.format(
                    "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                    status.googleProductId,
                    this.activity?.application?.packageName
            )

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            // If no activity can open the link, a generic error toast is shown instead of
            // crashing.
            try {
                ContextCompat.startActivity(ctx, intent, null)
            } catch (e: Exception) {
                showMessage(this.getString(StringResources.s_error_generic))
            }
        } else {
            val builder = AppDialogBuilder(ctx)
            builder.setTitleRes(StringResources.s_ias_manage_subscription_button)
            builder.setMessageRes(StringResources.s_ias_subscription_details_manage_other)
            builder.withOkButton(null)
            builder.show()
        }
    }

    /**
     * A swipe reloads the offers with the same SKU lists taken from the arguments.
     */
    override fun onRefresh() {
        this.loadWithGooglePlay(selectedSkus, allSkus)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ViewResourceIds.subscription_bottom_sheet, container, false)
    }

    /**
     * Stops the swipe-to-refresh indicator once a subscription flow completes.
     */
    override fun onSubscriptionCompleted() {
        swipeToRefresh.setRefreshing(false)
    }

    /**
     * Starts the block in the main scope, so it runs on the main thread and is cancelled in
     * onDestroy.
     */
    fun runInScope(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
    }
}
