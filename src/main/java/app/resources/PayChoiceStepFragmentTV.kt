/*
 * Shows a TV guided-step screen listing one purchase choice per location plus a closing action,
 * and drives a purchase through a PurchaseClient2 obtained in onCreate. The client reports back
 * through billingManagerListener, which fills the prices map, rebuilds actions after setup, opens
 * the success or error step, or ends the tunnel. When isPurchased() is true, the actions are built
 * only after onGoogleSetupFinished; otherwise onViewCreated builds them at once. A click maps the
 * action id back to a location index and either launches the billing flow or validates with no
 * purchase. The coroutine scope is cancelled in onDestroy, and the client is finished in
 * onDestroyView.
 */
package app.resources

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidanceStylist
import app.card.PriceSpans
import app.ui2.AppDialogBuilder
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger2

class PayChoiceStepFragmentTV : GuidanceBaseFragment() {

    companion object {

        /**
         * Copies the fragment arguments so the error step gets the same extras plus
         * KEY_ERROR_MESSAGE; with null arguments the new step gets null arguments and no message.
         */
        private fun PayChoiceStepFragmentTV.showErrorPopup(errorMessage: String?) {

            val newBundle = arguments?.clone() as Bundle?
            newBundle?.putString("KEY_ERROR_MESSAGE", errorMessage)
            val fragment = ErrorPurchaseFragment()
            fragment.arguments = newBundle
            GuidedStepSupportFragment.add(parentFragmentManager, fragment)
        }


        /**
         * Each choice's action id is its index in locations, which onGuidedActionClicked turns
         * back into a location; the price comes from the prices map filled by onProductPrice.
         */
        private fun PayChoiceStepFragmentTV.buildChoiceActions() {

            val actions: MutableList<GuidedAction> = mutableListOf()
            val context = requireContext()
            val languageCode = context.getString(StringResources.base_language_iso639_1)
            this.locations?.forEachIndexed { index, location ->
                val purchaseInfo = location.purchaseInfo ?: return
                val productId = purchaseInfo.vtiId ?: return
                val price = prices[productId]
                val priceString = PriceSpans.spanBuilder.buildPurchasePrice(context, location, price)
                val offerDesc = PriceSpans.spanBuilder.buildLanguageAndValidity(context, location, languageCode)
                actions.add(
                        GuidedAction.Builder(context)
                                .id(index.toLong())
                                .title(priceString)
                                .description(offerDesc)
                                .build()
                )
            }
            // Closing action, handled in onGuidedActionClicked
            actions.add(GuidedAction.Builder(context).id(-5L).build())


            setActions(actions)

        }

        /**
         * Swaps locations for the list returned by the product-details query, then requests each
         * location's price; it is skipped entirely when locations is null.
         */
        private suspend fun PayChoiceStepFragmentTV.loadPurchaseState() {

            locations?.let {

                // The shared BillingManager is created and stored on first use, so later lookups
                // reuse the same instance.
                val billingManager = BillingManager.instance ?: BillingManager().also { BillingManager.instance = it }
                this.locations = billingManager.queryGooglePurchaseProductDetails(it)
            }

            updateVideofuturPrices()
        }


        /**
         * Also called with null from onGuidedActionClicked when no billing flow is launched.
         */
        private suspend fun PayChoiceStepFragmentTV.handlePurchase(purchase: Purchase?) {
            billingClient.validatePurchase(purchase)
        }

    }

    /**
     * Set in onCreate and used by every callback, so it must not be read before onCreate runs.
     */
    private lateinit var billingClient: PurchaseClient2
    private val billingManagerListener = object : PurchaseClient2.PurchaseListener {

        override fun onPurchaseSuccess() {
            val bundle = arguments?.clone() as Bundle?
            val fragment = SuccessPurchaseFragment()
            fragment.arguments = bundle
            GuidedStepSupportFragment.add(parentFragmentManager, fragment)
        }

        // The loader stays visible while validation runs; success or error callbacks then open the
        // next step.
        override fun onPurchased(purchase: Purchase) {
            showLoading()
            scope.launch {
                handlePurchase(purchase)
            }
        }

        // Only the isPurchased() path builds its actions here; the other path does so in
        // onViewCreated.
        override fun onGoogleSetupFinished() {
            if (billingClient.isPurchased()) {
                scope.launch {
                    loadPurchaseState()
                    buildChoiceActions()
                    loadingViewLazy.value.visibility = View.GONE
                }
            }
        }

        override fun onProductPrice(productId: String?, price: String?) {
            // Prices are keyed by vtiId. A missing entry reaches buildPurchasePrice as null.
            if (productId != null && price != null) {
                prices[productId] = price
            }
        }

        override fun onPollingStarted() {
            showLoading()
        }

        // ERROR_SETUP_UNKNOWN, ERROR_SETUP_GOOGLE_PLAY and ERROR_CONNECTION_LOST show a popup only
        // when isPurchased() is true, and errors not listed here are ignored.
        override fun onPurchaseError(error: BillingManager.PurchaseError) {
            when (error) {
                BillingManager.PurchaseError.ERROR_SETUP_UNKNOWN ->
                    if (billingClient.isPurchased()) {
                        showErrorPopup(getString(StringResources.s_purchase_error_popup_message))
                    }

                BillingManager.PurchaseError.ERROR_GEOLOCATION ->
                    showErrorPopup(getString(StringResources.s_geolocation_error_popup_message))

                BillingManager.PurchaseError.ERROR_DISCONNECTION -> {

                    val errorMsg = getString(StringResources.s_app_need_login_popup_message)
                    showErrorPopup(errorMsg)

                    // After the popup, this dialog is also shown. Its dismissal finishes the tunnel.
                    AppDialogBuilder(requireContext()).apply {
                        disableCancel()
                        setTitleRes(StringResources.s_app_need_login_popup_title)
                        setMessageRes(StringResources.s_app_need_login_popup_message)
                        withOkButton(null)
                        withDismissListener { finishGuidedStepSupportFragments() }
                    }.show()
                }

                BillingManager.PurchaseError.ERROR_SUBSCRIPTION -> {

                    val appName = getString(StringResources.s_app_name)
                    val message = getString(StringResources.s_subscription_needed_popup_message, appName)

                    showErrorPopup(message)
                }

                BillingManager.PurchaseError.ERROR_SETUP_GOOGLE_PLAY ->

                    if (billingClient.isPurchased()) {
                        showErrorPopup(getString(StringResources.s_purchase_error_popup_google_play))
                    }

                BillingManager.PurchaseError.ERROR_CONNECTION_LOST ->
                    if (billingClient.isPurchased()) {
                        showErrorPopup(getString(StringResources.s_purchase_error_popup_connection_lost))
                    }

                BillingManager.PurchaseError.ERROR_PURCHASE_LAUNCH ->

                    showErrorPopup(getString(StringResources.s_purchase_error_popup_message))

                // Closes the whole tunnel with no popup.
                BillingManager.PurchaseError.ERROR_PURCHASE_RESPONSE ->

                    finishGuidedStepSupportFragments()

                BillingManager.PurchaseError.ERROR_PURCHASE_RESPONSE_BACKGROUND ->

                    showErrorPopup(getString(StringResources.s_purchase_error_during_payment_popup_message))

                BillingManager.PurchaseError.ERROR_PURCHASE_TIMEOUT_BACKGROUND ->

                    showErrorPopup(getString(StringResources.s_purchase_error_payment_timeout_popup_message))

                BillingManager.PurchaseError.ERROR_CONSUME_PURCHASE -> {

                    showErrorPopup(getString(StringResources.s_purchase_error_after_payment_popup_message))
                }

                else -> {
                }
            }
        }

        override fun onTunnelError(errorMessage: String?) {
            showErrorPopup(errorMessage)
        }
    }
    /**
     * Filled by onProductPrice and read by buildChoiceActions and onGuidedActionClicked.
     */
    private val prices: MutableMap<String, String> = HashMap()
    /**
     * MainScope runs on the main thread with a supervisor job, so one failed child does not cancel
     * the others.
     */
    private val scope = MainScope()


    /**
     * The first access creates a centred 100 by 100 progress bar and adds it to the actions root;
     * if the view does not exist yet, the bar is created but never attached.
     */
    private val loadingViewLazy = lazy {
        ProgressBar(context).apply {
            layoutParams = RelativeLayout.LayoutParams(100, 100).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            }
        }.also { progressBar ->
            val viewGroup = view?.findViewById<RelativeLayout>(ViewIds.guidedactions_root)
            viewGroup?.addView(progressBar)
        }
    }

    /**
     * Reading value forces the lazy creation, so the first call must come after the view exists,
     * as in onViewCreated.
     */
    private fun showLoading() {
        loadingViewLazy.value.visibility = View.VISIBLE
    }


    /**
     * Starts one price request per location at the same time and waits for all; a location without
     * vtiId yields a no-op job.
     */
    private suspend fun updateVideofuturPrices() {

        try {

            this.locations?.map { location ->
                scope.async {
                    val productId = location.purchaseInfo?.vtiId
                    if (productId != null) {
                        billingClient.purchaseLocation(location, productId)
                    }
                }
            }?.awaitAll()

        } catch (exception: Exception) {

            Logger2.e(exception)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val billingManager = BillingManager.instance ?: BillingManager().also { BillingManager.instance = it }
        // The listener is registered here, before any view exists, so callbacks can arrive before
        // onViewCreated.
        billingClient = billingManager.obtainVodPurchase(billingManagerListener, assetId)
    }

    override fun onDestroy() {
        // Cancels pending price loads and validations, so no callback touches the fragment after
        // destruction.
        scope.cancel(null)
        super.onDestroy()
    }

    override fun onDestroyView() {


        // Runs in onDestroyView, which comes before onDestroy, so the client is finished before
        // the scope is cancelled.
        billingClient.finish()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading()

        // Attached only after showLoading, so the loader exists before any callback hides it.
        billingClient.attach()

        if (!billingClient.isPurchased()) {

            scope.launch {
                updateVideofuturPrices()
                buildChoiceActions()
                loadingViewLazy.value.visibility = View.GONE
            }
        }

    }

    override fun createActionsBuilder(): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(title, subtitle, getString(StringResources.s_purchase_tunnel_options), null)
    }


    override fun onGuidedActionClicked(action: GuidedAction?) {

        if (action == null) {
            return
        }

        // -5 is the id of the closing action added last in buildChoiceActions.
        if (action.id == -5L) {
            finishGuidedStepSupportFragments()
            return
        }

        // A stale or unknown id makes getOrNull return null, and the click is ignored.
        val index = action.id.toInt()
        val location = this.locations?.getOrNull(index)
        if (location == null) {

            return
        }

        val purchaseInfo = location.purchaseInfo
        if (purchaseInfo == null) {

            return
        }

        val productId = purchaseInfo.vtiId
        if (productId == null) {

            return
        }

        // Stores the chosen offer on the client before any flow starts, so later validation can
        // read it.
        billingClient.location = location
        billingClient.productId2 = productId
        billingClient.offerId = null
        showLoading()
        // Clearing the actions prevents a second click while the purchase is in progress.
        setActions(emptyList())
        val price = prices[productId]

        if (price?.toDoubleOrNull() != 0.0 && billingClient.isPurchased()) {

            val activity = activity ?: return
            // The cast throws if transientTag holds anything other than SkuDetails. A null tag ends the
            // click here.
            val productDetails = location.transientTag as SkuDetails? ?: return
            billingClient.launchBillingFlow(
                    activity,
                    productDetails
            )
            return
        }

        // Reached for a zero price or when isPurchased() is false; validation then runs without a
        // purchase object.
        scope.launch {
            handlePurchase(null)
        }
    }
}
