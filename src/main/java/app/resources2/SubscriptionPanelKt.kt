/*
 * Drives a subscription paywall panel from login through offer listing, purchase, acknowledgement
 * and rights polling. A completed login runs configure, which loads the paywall template,
 * configures the repository and opens a Google Play session. When that session completes,
 * verifyPurchases loads the plans and may open a purchase session for a preselected SKU. subscribe
 * opens another session that launches the billing flow and, on purchase, acknowledges it and
 * schedules rights polling. All flows share the panel's billingSession and template and a lazily
 * created BillingManager.instance, and report failures as a generic message tagged with a code.
 */
@file:JvmName("SubscriptionPanelKt")

package app.resources2

import com.alrelio.subscription.network.OfferTemplate
import app.authority.LocaleManager
import com.android.billingclient.api.Purchase
import features.SubscriptionFeatures
import login.LoginError
import login.LoginState
import app.resources.BillingManager
import app.resources.BillingManager.PurchaseError
import app.resources.StringResources
import app.resources.SubscriptionBillingClient
import app.resources.SubscriptionBillingClient.SubscriptionListener
import app.subscription.SubscriptionApi
import app.ui2.AppDialogBuilder
import app.ui2.Event
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each failed step (missing config, missing template, repository setup) shows its own code and
 * closes the panel. The template is stored before the repository is set up because loadPlans later
 * reads it and throws SUB201 without it.
 */
internal suspend fun SubscriptionPanel2.configure() {
    val activity = context2 ?: return

    val config: Payload = this.config ?: run {
        showError("SUB001")
        dismissPanel()
        return
    }

    val template = SubscriptionApi.getPaywallTemplate(activity) ?: run {
        showError("SUB004")
        dismissPanel()
        return
    }
    this.template = template
    applyTemplate(template)

    if (!repository.configure(activity, config)) {
        showError("SUB005")
        dismissPanel()
        return
    }

    // selectedSkus is passed as the skus parameter and allSkus as selectedSkus; verifyPurchases
    // then receives them as purchasedSkus and selectedSkus respectively.
    loadWithGooglePlay(selectedSkus, allSkus)
}

/**
 * Finishes any existing session before obtaining a new one, so only the latest session is
 * attached. Every outcome except a successful verification ends by closing the panel.
 */
internal fun SubscriptionPanel2.loadWithGooglePlay(skus: List<String>?, selectedSkus: List<String>?) {
    // Get subscription offers from Google Play
    billingSession?.finish()
    billingSession = (BillingManager.instance ?: BillingManager().also { BillingManager.instance = it })
        .obtainPurchaseRequest(
            object : SubscriptionListener {
                override fun onPurchased(purchase: Purchase) {
                    // unused
                }

                override fun onTunnelError(skuId: String) {
                    showError("SUB007")
                    dismissPanel()
                }

                override fun onPurchaseError(error: PurchaseError) {
                    when (error) {
                        PurchaseError.ERROR_CONNECTION_LOST -> {
                            showMessage(getString2(StringResources.s_ias_error_popup_connection_lost))
                            dismissPanel()
                        }
                        PurchaseError.ERROR_SETUP_GOOGLE_PLAY -> {
                            // Only when the panel allows a retry is verification attempted despite
                            // the setup error; otherwise the Google Play error text is shown and
                            // the panel closes.
                            if (canRetryWithGooglePlay()) {
                                runInScope {
                                    // The property is read when the coroutine runs, so this uses
                                    // whichever session is current at that moment rather than the
                                    // one this listener was created for.
                                    val client = billingSession!!
                                    val result = verifyPurchases(client, skus, selectedSkus)
                                    if (!result) {
                                        dismissPanel()
                                    } else {
                                        onSubscriptionCompleted()
                                    }
                                }
                            } else {
                                showMessage(getString2(StringResources.s_ias_error_popup_google_play))
                                dismissPanel()
                            }
                        }
                        PurchaseError.ERROR_SETUP_UNKNOWN -> {
                            showMessage(getString2(StringResources.s_ias_error_popup_message))
                            dismissPanel()
                        }
                        else -> {
                            showError("SUB006")
                            dismissPanel()
                        }
                    }
                }

                override fun onCompleted() {
                    // verifyPurchases returns false only when the offers cannot be fetched or
                    // shown, so a completed session with no preselected SKU still counts as
                    // success.
                    runInScope {
                        val client = billingSession!!
                        val result = verifyPurchases(client, skus, selectedSkus)
                        if (!result) {
                            dismissPanel()
                        } else {
                            onSubscriptionCompleted()
                        }
                    }
                }

                override fun onPollingStarted() {}
            },
            "subscription.internal",
        )
    // The new session is stored in billingSession before attach is called.
    billingSession?.attach()
}

/** Runs [block] in the panel's scope. */
internal fun SubscriptionPanel2.runInScope(block: suspend CoroutineScope.() -> Unit) {
    scope.launch(block = block)
}

internal fun SubscriptionPanel2.onErrorEvent(event: Event<LoginError>) {
    // When no content is returned, nothing is shown and the panel stays open.
    val content = event.getContentIfNotHandled() ?: return
    showError(content.code)
    dismissPanel()
}

/**
 * Only LOGIN_COMPLETE starts loading the paywall. GUEST_COMPLETE and UNREGISTERED close the panel,
 * and LOGIN_ERROR only hides the spinner and leaves the panel open. STOPPED shows progress just as
 * LOGIN_IN_PROGRESS does, and other states change nothing.
 */
internal fun SubscriptionPanel2.onLoginStateChanged(state: LoginState) {
    when (state) {
        LoginState.LOGIN_IN_PROGRESS -> {
            showProgress()
        }
        LoginState.STOPPED -> {
            showProgress()
        }
        LoginState.LOGIN_COMPLETE -> {
            showProgress()
            runInScope {
                configure()
            }
        }
        LoginState.GUEST_COMPLETE -> {
            hideProgress()
            dismissPanel()
        }
        LoginState.UNREGISTERED -> {
            dismissPanel()
        }
        LoginState.LOGIN_ERROR -> {
            hideProgress()
        }
        else -> {}
    }
}

/**
 * For code "SUB001" the message is the generic error text followed by " (SUB001)". A null code,
 * for example an exception without a message, yields the generic text alone.
 */
internal fun SubscriptionPanel2.showError(code: String?) {
    val message = code?.let {
        String.format("%s (%s)", getString2(StringResources.s_error_generic), it)
    } ?: run {
        getString2(StringResources.s_error_generic)
    }
    showMessage(message)
}

/**
 * Any exception from fetching offers or from loadPlans, including its SUB201 and SUB202, is caught
 * here, and its message is shown as the code.
 */
internal suspend fun SubscriptionPanel2.verifyPurchases(
    billing: SubscriptionBillingClient,
    purchasedSkus: List<String>?,
    selectedSkus: List<String>?,
): Boolean {
    val subscriptionOffers = try {
        with(SubscriptionHelper) { repository.getOffers(billing, purchasedSkus, selectedSkus) }.also {
            loadPlans(it)
        }
    } catch (e: Exception) {
        showError(e.message)
        return false
    }

    // Only the first selected SKU is considered. If no result handler is set, or it does not
    // support the SKU, no purchase session is opened and the result is still true.
    if (!selectedSkus.isNullOrEmpty()) {
        val skuId = selectedSkus.first()
        if (SubscriptionFeatures.resultHandler?.isSupported(skuId) == true) {
            // SUB203 is shown when the repository finds no offer and item pair for the SKU among
            // the fetched offers.
            val (offer, item) = repository.selectOffer(skuId, subscriptionOffers) ?: run {
                showError("SUB203")
                return false
            }

            showProgress()
            // dispose previous instance of BillingClient
            this.billingSession?.finish()
            // create BillingClient from BillingManager
            val systemBilling = BillingManager.instance ?: BillingManager().also {
                BillingManager.instance = it
            }
            // The previous session is finished first. The new listener is bound to the chosen
            // offer and item, and the label comes from the repository for that pair.
            this.billingSession = systemBilling
                .obtainPurchaseRequest(
                    SubscriptionPanelListener(this, offer, item),
                    repository.buildOfferLabel(offer, item),
                )
            this.billingSession?.attach()
        }
    }
    return true
}

/**
 * Builds one view item per matching offer, grouped in the order of the template's offers. Offers
 * whose sku matches no template item are never shown, and a null template offer list leads to the
 * empty state. Throws instead of reporting, so callers must catch.
 */
internal fun SubscriptionPanel2.loadPlans(offers: List<SubscriptionOffer>) {
    val template = template ?: throw Exception("SUB201")
    val activity = context2 ?: throw Exception("SUB202")
    val localeManager = LocaleManager.getInstance()
    // The locale manager is initialised with the activity before its locale is read for the
    // localized titles and descriptions.
    localeManager.init(activity)
    val locale = localeManager.locale
    val items = arrayListOf<OfferListAdapter.OfferViewItem>()
    // if one offer was found and it was inactive, we need to show related offers
    val cachedOffers = when {
        // Example: a single inactive offer whose related offers have first-product sortOrder 2 and
        // 1 is replaced by those related offers in the order 1, 2.
        offers.size == 1 && !offers.first().isActive -> repository.getRelatedOffers(offers.first())
            .sortedWith { lhs, rhs ->
                compareValues(lhs.products.first().sortOrder, rhs.products.first().sortOrder)
            }
        else -> offers
    }
    // Shorten the title if the same sku was in more than one offer
    template.offers?.forEach { item ->
        val matchOffers = cachedOffers.filter {
            it.sku == item.id
        }

        // If multiple offers use same sku, titles must be shortened
        val multiOffers = matchOffers.size > 1

        // Example: two offers sharing sku "pro", each with one product whose displayName is "year"
        // and "month", get the yearly and monthly duration strings. A lone "pro" offer uses the
        // template's localized title.
        val segments = matchOffers.map { offer ->
            val title = if (multiOffers && offer.products.size == 1) {
                val product = offer.products.first()
                when (val productDuration = product.displayName) {
                    "year" -> getString2(StringResources.s_ias_plan_duration_yearly)
                    "month" -> getString2(StringResources.s_ias_plan_duration_monthly)
                    else -> productDuration
                }
            } else {
                // A null title from either branch, including a null displayName, falls back to the
                // template's localized title.
                null
            } ?: item.getLocalizedTitle(locale)

            OfferListAdapter.OfferViewItem(
                title,
                item.getLocalizedDescription(locale),
                offer,
                item.details,
                OfferPurchaseListener(offer, this, item),
                OfferClickListener(activity, this, offer, item),
            )
        }
        items.addAll(segments)
    }

    hideProgress()

    // Progress is hidden before the result is shown, whether plans were found or not.
    if (items.isEmpty()) {
        showEmptyState()
    } else {
        showPlans(items)
    }
}

/**
 * Opens a dedicated purchase session for the chosen offer and plan. Unlike loadWithGooglePlay,
 * errors here show a message but leave the panel open so the user can try again.
 */
internal fun SubscriptionPanel2.subscribe(offer: SubscriptionOffer, plan: SubscriptionItem2) {
    showProgress()
    // dispose previous instance of BillingClient
    this.billingSession?.finish()
    // create BillingClient from BillingManager
    val systemBilling = BillingManager.instance ?: BillingManager().also {
        BillingManager.instance = it
    }
    this.billingSession = systemBilling
        .obtainPurchaseRequest(
            object : SubscriptionListener {
            override fun onPurchased(purchase: Purchase) {
                // We have successful purchase in our hands
                hideProgress()
                // The spinner is hidden before the rights dialog coroutine starts, and the dialog
                // itself hides it again.
                runInScope {
                    showRightsUpdateDialog(offer, plan, purchase)
                }
            }

            override fun onTunnelError(skuId: String) {
                hideProgress()
                showPurchaseError(skuId)
            }

            override fun onPurchaseError(error: PurchaseError) {
                // We have error from GooglePlay created with error code.
                hideProgress()
                showBillingError(error)
            }

            override fun onCompleted() {
                // Start the purchase flow
                runInScope {
                    hideProgress()
                    // The billing flow can only start after the session reports completion. SUB301
                    // is shown when no session, offer details or activity are available.
                    val started: Boolean = this@subscribe.launchPurchaseFlow(offer, plan)
                    if (!started) {
                        showError("SUB301")
                    }
                }
            }

            override fun onPollingStarted() {
                showProgress()
            }
        },
        repository.buildOfferLabel(offer, plan),
    )
    this.billingSession?.attach()
}

/**
 * Returns false when there is no session, when the repository yields no product or no offer, or
 * when activity2 is null. A true result only means launchBillingFlow was called, not that the
 * purchase succeeded.
 */
private suspend fun SubscriptionPanel2.launchPurchaseFlow(
    selectedOffer: SubscriptionOffer,
    selectedItem: SubscriptionItem2,
): Boolean {
    val billingClient = billingSession ?: return false

    val (product, offer) = repository.getOfferDetails(
        billingClient,
        selectedOffer,
        selectedItem,
    )
    if (product == null || offer == null) {
        return false
    }
    val activity = activity2 ?: return false
    billingClient.launchBillingFlow(
        activity,
        product,
        offer,
    )
    return true
}

internal suspend fun SubscriptionPanel2.showRightsUpdateDialog(
    offer: SubscriptionOffer,
    item: SubscriptionItem2,
    purchase: Purchase,
) {
    val activity = context2 ?: return
    hideProgress()
    // Non-cancelable dialog shown while the subscription rights are being updated
    val builder = AppDialogBuilder(activity)
    builder.setMessageRes(StringResources.s_ias_rights_update_monitoring_message)
    builder.disableCancel()
    val dialog = builder.show()

    val result = acknowledge(offer, item, purchase)
    // On failure the error was already shown by acknowledge, so the dialog and the panel are
    // simply closed.
    if (!result) {
        dialog.dismiss()
        dismissPanel()
    } else {
        // Acknowledge successful, we are waiting for subscription update
        Timer("subscription-rights").schedule(
            RightsPollTask(
                offer,
                PurchaseSuccessAction(dialog, this),
            ),
            3000L,
        )
    }
}

/**
 * The two steps run in order, and the repository's startBilling is never attempted when the Google
 * Play acknowledgement fails. Each failure shows its own code, SUB302 or SUB303.
 */
private suspend fun SubscriptionPanel2.acknowledge(
    offer: SubscriptionOffer,
    item: SubscriptionItem2,
    purchase: Purchase,
): Boolean {
    val billing = billingSession ?: return false
    // Purchase needs to be acknowledged with Google Play first.
    val systemAcknowledged = (BillingManager.instance ?: BillingManager().also {
        BillingManager.instance = it
    }).acknowledgeGooglePurchase(billing, purchase)
    if (!systemAcknowledged) {
        showError("SUB302")
        return false
    }

    val startBilling = repository.startBilling(item, purchase)
    if (!startBilling) {
        showError("SUB303")
        return false
    }
    return true
}

internal fun SubscriptionPanel2.showPurchaseError(skuId: String?) {
    showError("SUB306")
}

/**
 * Connection and setup errors map to their own popup texts, while unlisted errors show SUB305.
 * This never closes the panel, unlike the listener in loadWithGooglePlay.
 */
internal fun SubscriptionPanel2.showBillingError(error: PurchaseError) {
    when (error) {
        PurchaseError.ERROR_CONNECTION_LOST -> {
            showMessage(getString2(StringResources.s_ias_error_popup_connection_lost))
        }
        PurchaseError.ERROR_SETUP_GOOGLE_PLAY -> {
            showMessage(getString2(StringResources.s_ias_error_popup_google_play))
        }
        PurchaseError.ERROR_SETUP_UNKNOWN -> {
            showMessage(getString2(StringResources.s_ias_error_popup_message))
        }
        PurchaseError.ERROR_PURCHASE_RESPONSE -> {
            // no message for this error
        }
        else -> {
            showError("SUB305")
        }
    }
}
