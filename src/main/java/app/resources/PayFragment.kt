/*
 * Runs a purchase flow inside a bottom sheet whose ViewAnimator pages are switched by showStep and
 * by callbacks from a PurchaseClient2 obtained in onCreate. onViewCreated binds the views, shows
 * the spinner and attaches the client, whose listener then reports prices, setup completion,
 * purchases and errors. A chosen option index leads through onSelectedOption to a price query,
 * then to the validate page, where an optional coupon can be checked and the purchase launched.
 * All coroutines run on a MainScope and all delayed UI steps go through one main-thread Handler.
 * Both are cancelled in onDestroy, so no late callback touches destroyed views.
 */
package app.resources

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import kotlinx.coroutines.Dispatchers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alrelio.diamondcore.base.data.model.Location
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import timber.log.Timber
import app.result2.Resource
import app.license.LicenseStatus
import app.card.PriceSpans
import app.card.BoldPriceFormatter
import app.ui2.AppDialogBuilder

/**
 * Also serves as the option adapter's listener, so a tap in the options list arrives in
 * onSelectedOption with the row position.
 */
class PayFragment : BottomSheetDialogFragment(), PayOptionAdapter.PayOptionListener {
    /**
     * Assigned in onCreate and released in onDestroyView; setBillingData writes the location,
     * product and offer fields that launchPurchase relies on.
     */
    lateinit var billingClient: PurchaseClient2
    /**
     * MainScope dispatches on the main thread, so code resumed after a suspending billing call may
     * update views directly.
     */
    private val scope = MainScope()
    private lateinit var assetId: String
    private lateinit var title: String
    lateinit var locations: List<Location>
    /**
     * -1 means no option chosen yet; updateSummary and the validate click index locations with it
     * directly, so an option must be selected before either runs.
     */
    var selectedOptionIndex = -1
    /**
     * When true, onViewCreated only locks the sheet and starts no option flow, leaving the
     * client's callbacks to drive the pages.
     */
    private var pendingPurchase = false

    /**
     * A single main-looper Handler carries every delayed UI step, so onDestroy can drop them all
     * at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each callback can arrive while the sheet is open; together they move the animator between
     * spinner, validate, success and failure pages.
     */
    private val billingManagerListener = object : PurchaseClient2.PurchaseListener {
        override fun onPollingStarted() {
            // Polling locks the sheet so the user cannot dismiss it while the result is pending.
            payAnimator.displayedChild = IC_STEP_SPINNER
            view?.requestFocus()
            isCancelable = false
        }

        override fun onPurchased(purchase: Purchase) {
            payAnimator.displayedChild = IC_STEP_SPINNER
            view?.requestFocus()
            // A purchase reported by the store is forwarded for validation, and onPurchaseSuccess
            // or onPurchaseError then reports the outcome.
            confirmPurchase(purchase)
        }

        override fun onPurchaseSuccess() {
            showStep(STATE_STEP_SUCCESS_END)
        }

        override fun onPurchaseError(error: BillingManager.PurchaseError) {
            // Every error makes the sheet dismissable again, undoing the lock set by polling or
            // confirmPurchase.
            isCancelable = true
            when (error) {
                BillingManager.PurchaseError.ERROR_CONNECTION_LOST -> {
                    showErrorPopup(getString(R.string.s_purchase_error_popup_connection_lost))
                }

                BillingManager.PurchaseError.ERROR_SETUP_GOOGLE_PLAY -> {
                    showErrorPopup(getString(R.string.s_purchase_error_popup_google_play))
                }

                BillingManager.PurchaseError.ERROR_SETUP_UNKNOWN -> {
                    showErrorPopup(getString(R.string.s_purchase_error_popup_message))
                }

                BillingManager.PurchaseError.ERROR_GEOLOCATION -> {
                    showErrorPopup(getString(R.string.s_geolocation_error_popup_message))
                }

                BillingManager.PurchaseError.ERROR_DISCONNECTION -> {
                    // Besides the failure page, a non-cancellable dialog is shown, and its dismiss
                    // listener gets this fragment.
                    showErrorPopup(getString(R.string.s_app_need_login_popup_message))
                    AppDialogBuilder(requireContext()).apply {
                        disableCancel()
                        setTitleRes(R.string.s_app_need_login_popup_title)
                        setMessageRes(R.string.s_app_need_login_popup_message)
                        withOkButton(null)
                        withDismissListener(DisconnectDismissListener(this@PayFragment))
                        show()
                    }
                }

                BillingManager.PurchaseError.ERROR_SUBSCRIPTION -> {
                    showErrorPopup(
                        getString(
                            R.string.s_subscription_needed_popup_message,
                            getString(R.string.s_app_name)
                        )
                    )
                }

                BillingManager.PurchaseError.ERROR_PURCHASE_LAUNCH -> {
                    showErrorPopup(getString(R.string.s_purchase_error_popup_message))
                }

                BillingManager.PurchaseError.ERROR_PURCHASE_RESPONSE -> {
                    // This case shows no failure page and closes the sheet directly;
                    // state-loss-allowing dismissal also works after state has been saved.
                    dismissAllowingStateLoss()
                }

                BillingManager.PurchaseError.ERROR_PURCHASE_RESPONSE_BACKGROUND -> {
                    showErrorPopup(getString(R.string.s_purchase_error_during_payment_popup_message))
                }

                BillingManager.PurchaseError.ERROR_PURCHASE_TIMEOUT_BACKGROUND -> {
                    showErrorPopup(getString(R.string.s_purchase_error_payment_timeout_popup_message))
                }

                BillingManager.PurchaseError.ERROR_CONSUME_PURCHASE -> {
                    showErrorPopup(getString(R.string.s_purchase_error_after_payment_popup_message))
                }
                else -> Unit
            }
        }

        override fun onTunnelError(error: String?) {
            showErrorPopup(error)
        }

        override fun onProductPrice(productId: String?, price: String?) {
            // A zero price turns the validate button into a free claim
            if (price?.toDoubleOrNull() == 0.0) {
                couponLayout?.apply {
                    visibility = View.GONE
                }
                applyCouponButton?.apply {
                    visibility = View.GONE
                }
                payValidateButton.text = context?.getString(R.string.s_purchase_get_for_free)
                // Replaces the earlier launchPurchase click handler, so the button validates with
                // no store purchase object.
                payValidateButton.setOnClickListener {
                    confirmPurchase(null)
                }
            }
            updateSummary(price)
            // The summary is filled before switching to the validate page so the page shows the
            // price when it appears.
            showStep(STATE_VALIDATE_OPTION)
        }

        override fun onGoogleSetupFinished() {
            // Product details are queried only when isPurchased() is true; in that state
            // onViewCreated started no option flow.
            if (billingClient.isPurchased()) {
                scope.launch { queryGoogleProductDetails() }
            }
        }
    }

    private suspend fun queryGoogleProductDetails() {
        // The returned list replaces locations, so later indexes such as selectedOptionIndex refer
        // to the filtered list.
        locations = BillingManager.getInstance().queryGooglePurchaseProductDetails(locations)
        val count = locations.count()
        // With zero results the failure page is shown; with exactly one, that option is chosen
        // automatically; otherwise the user picks from the list.
        if (count == 0) {
            Timber.e("queryGoogleProductDetails: empty locations list after filtering query result")
            showErrorPopup(null)
        } else if (count == 1) {
            onSelectedOption(0)
        } else {
            showStep(STATE_STEP_SELECT_OPTION)
        }
    }

    /**
     * The billing call runs on the IO dispatcher. Any exception becomes a Resource.Error, so
     * the user always sees either the success state or the failure state.
     */
    private suspend fun doApplyCoupon() {
        // getOrNull keeps an index of -1 or one past the end from throwing, and it ends in the
        // same failure popup as a missing vtiId.
        val location = locations.getOrNull(selectedOptionIndex)
        val vtiId = location?.purchaseInfo?.vtiId
        if (vtiId == null) {
            Timber.e("doApplyCoupon() invalid vtiId $vtiId")
            showErrorPopup(null)
            return
        }

        val purchaseStatusResult = try {
            withContext(Dispatchers.IO) {
                // A null coupon field passes null as the coupon text.
                billingClient.applyCoupon(location, vtiId, couponInput?.text?.toString())
            }
        } catch (e: Exception) {
            Timber.e(e)
            Resource.Error(e)
        }

        Timber.d("doApplyCoupon: purchaseStatusResult = $purchaseStatusResult")

        // Only a Resource.Success carries a status; an error or any other Resource leaves status
        // null.
        val status = (purchaseStatusResult as? Resource.Success<LicenseStatus>)?.data
        // The success branch runs only for a non-null status whose isExpired is true; every other
        // case takes the failure branch.
        if (purchaseStatusResult is Resource.Error || status == null || !status.isExpired) {
            Timber.d("doApplyCoupon: failed")
            // The field's error shows the status's expiryDate, or is cleared when there is no
            // status.
            couponLayout?.error = status?.expiryDate
            updateSummary(null)
            applyCouponButton?.showFailureState()

        } else {
            Timber.d("doApplyCoupon: success")
            // On success the summary is rebuilt with the status's productName in the price slot.
            updateSummary(status.productName)

            applyCouponButton?.showSuccessState()
        }
    }

    private fun confirmPurchase(purchase: Purchase?) {
        // Locks the sheet until the validation result arrives through onPurchaseSuccess or
        // onPurchaseError.
        isCancelable = false
        scope.launch {
            billingClient.validatePurchase(purchase)
        }
    }

    /**
     * Rasterises a drawable at its intrinsic size into an ARGB_8888 bitmap for the button's done
     * animation. The id must resolve to a drawable, because of the !!, and it needs a positive
     * intrinsic width and height, since createBitmap rejects zero or negative sizes.
     */
    private fun loadBitmap(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)!!
        val bmp = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bmp
    }

    /**
     * Plays the button's done animation with the check icon, then restores the button after 1.5 s
     * through the fragment's handler, so onDestroy can cancel the restore.
     */
    private fun CircularProgressButton.showSuccessState() {
        doneLoadingAnimation(
            ContextCompat.getColor(this.context, R.color.color_bars_text2),
            loadBitmap(this.context, R.drawable.ic_check)
        )

        this@PayFragment.handler.postDelayed({
            revertAnimation()
        }, 1_500)
    }

    /**
     * Same timing as the success state, with a red cross.
     */
    private fun CircularProgressButton.showFailureState() {
        doneLoadingAnimation(Color.RED, loadBitmap(this.context, R.drawable.ic_cross))

        this@PayFragment.handler.postDelayed({
            revertAnimation()
        }, 1_500)
    }

    /**
     * The 1.5 s delay lets the validate button's failure animation play before the failure page
     * replaces the current one. A null message leaves the reason text empty.
     */
    fun showErrorPopup(message: String?) {
        payValidateButton.showFailureState()

        handler.postDelayed({
            failureReason.text = message
            // Child index 3 is set here as a literal, unlike the IC_ constants used for the other
            // pages.
            payAnimator.displayedChild = 3
        }, 1_500)
    }


    /**
     * Read by updateSheetPeek; while it is null, peek adjustments do nothing.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Coupon views are nullable and accessed with ?., so code using them tolerates a layout
     * without them.
     */
    private var applyCouponButton: CircularProgressButton? = null
    private var couponStartGuideline: Guideline? = null
    private var couponCenterGuideline: Guideline? = null
    private lateinit var payOptions: RecyclerView
    private var couponInput: TextInputEditText? = null
    private var couponLayout: TextInputLayout? = null
    lateinit var payValidateButton: CircularProgressButton
    private lateinit var paySuccessCloseButton: AppCompatButton
    private lateinit var payFailureCloseButton: AppCompatButton
    private lateinit var failureReason: TextView
    private lateinit var payTitle: TextView
    lateinit var payAnimator: ViewAnimator

    private lateinit var payValidateTitle: TextView
    private lateinit var payValidateSummary: TextView
    private lateinit var payValidateSummaryExtra: TextView

    private val adapter = PayOptionAdapter(this)
    /**
     * Holds the last step requested through showStep and is saved in onSaveInstanceState for
     * restoring after recreation.
     */
    private var step: String = STATE_STEP_SELECT_OPTION

    override fun getTheme(): Int {
        return R.style.PayDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments assetId stays uninitialised and the client lookup below would fail, so
        // callers must supply the KEY_ values. Missing strings become empty and a missing list
        // becomes an empty list.
        arguments?.also {
            assetId = it.getString(KEY_ASSET_ID).orEmpty()
            title = it.getString(KEY_TITLE).orEmpty()
            @Suppress("DEPRECATION")
            locations = it.getParcelableArrayList<Location>(KEY_PRICE_LOCATIONS) ?: ArrayList()
            pendingPurchase = it.getBoolean(KEY_PENDING_PURCHASE)
        }

        // The client is bound to the listener here, before any view exists. Its callbacks may only
        // touch views after onViewCreated, which attaches it.
        billingClient = BillingManager.getInstance().obtainVodPurchase(billingManagerListener, assetId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bsDialog = super.onCreateDialog(savedInstanceState)
        // The show listener receives this fragment.
        bsDialog.setOnShowListener(BottomSheetShowListener(this))
        return bsDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pay_container, container, false)
    }

    override fun onDestroy() {
        // Cancelling the scope stops pending billing coroutines. Clearing the handler drops queued
        // reverts, failure pages and dismissals that would otherwise run against destroyed views.
        scope.cancel()
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        // Clearing listeners and calling the library's dispose on the progress buttons releases
        // their references before the views go away; the client is finished last.
        with(applyCouponButton) {
            this?.setOnClickListener(null)
            this?.dispose()
        }
        with(payValidateButton) {
            setOnClickListener(null)
            dispose()
        }
        with(paySuccessCloseButton) {
            setOnClickListener(null)
        }
        with(payFailureCloseButton) {
            setOnClickListener(null)
        }
        billingClient.finish()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the step and the selected index are saved; onViewCreated uses them to rebuild the
        // page.
        outState.putString(STATE_KEY_STEP, step)
        outState.putInt(STATE_KEY_SELECTED_OPTION_INDEX, selectedOptionIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyCouponButton = view.findViewById(R.id.pay_apply_coupon_button)
        couponStartGuideline = view.findViewById(R.id.pay_guideline_coupon_button_start)
        couponCenterGuideline = view.findViewById(R.id.pay_guideline_coupon_button_center)
        payOptions = view.findViewById(R.id.pay_options)
        couponLayout = view.findViewById(R.id.pay_validate_coupon_layout)
        payValidateButton = view.findViewById(R.id.pay_validate_button)
        paySuccessCloseButton = view.findViewById(R.id.pay_success_close_button)
        payFailureCloseButton = view.findViewById(R.id.pay_failure_close_button)

        failureReason = view.findViewById(R.id.pay_failure_reason)

        payValidateTitle = view.findViewById(R.id.pay_validate_title)
        payValidateSummary = view.findViewById(R.id.pay_validate_summary)
        payValidateSummaryExtra = view.findViewById(R.id.pay_validate_summary_extra)
        couponInput = view.findViewById(R.id.pay_validate_coupon)


        payTitle = view.findViewById(R.id.pay_title)
        payAnimator = view.findViewById(R.id.pay_animator)

        // The sheet opens fully expanded; showStep later calls updateSheetPeek, which collapses it
        // to the height of the current page.
        val d = dialog as BottomSheetDialog
        d.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The guidelines are placed from the coupon button's current bounds. If the button is not
        // laid out yet, a one-time layout listener does the same work after layout.
        applyCouponButton?.run {
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                // Example: a button spanning x 600 to 800 puts the start guideline at 600 and the
                // centre guideline at 700.
                Rect(left, top, right, bottom).let { rect ->
                    couponStartGuideline?.setGuidelineBegin(rect.left)
                    couponCenterGuideline?.setGuidelineBegin(rect.centerX())
                }

                val constraintLayout = parent as ConstraintLayout
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)

                // The coupon field now ends where the button starts, and the button's start and
                // end both attach to the centre guideline, which centres it on that line.
                constraintSet.connect(
                    R.id.pay_validate_coupon_layout,
                    ConstraintSet.END,
                    R.id.pay_guideline_coupon_button_start,
                    ConstraintSet.START
                )

                constraintSet.connect(
                    R.id.pay_apply_coupon_button,
                    ConstraintSet.START,
                    R.id.pay_guideline_coupon_button_center,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    R.id.pay_apply_coupon_button,
                    ConstraintSet.END,
                    R.id.pay_guideline_coupon_button_center,
                    ConstraintSet.END
                )
                constraintSet.applyTo(constraintLayout)
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself at once, so the constraints are applied only
                        // after the first layout pass.
                        view.removeOnLayoutChangeListener(this)

                        Rect(view.left, view.top, view.right, view.bottom).let { rect ->
                            couponStartGuideline?.setGuidelineBegin(rect.left)
                            couponCenterGuideline?.setGuidelineBegin(rect.centerX())
                        }

                        val constraintLayout = view.parent as ConstraintLayout
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(constraintLayout)

                        constraintSet.connect(
                            R.id.pay_validate_coupon_layout,
                            ConstraintSet.END,
                            R.id.pay_guideline_coupon_button_start,
                            ConstraintSet.START
                        )

                        constraintSet.connect(
                            R.id.pay_apply_coupon_button,
                            ConstraintSet.START,
                            R.id.pay_guideline_coupon_button_center,
                            ConstraintSet.START
                        )
                        constraintSet.connect(
                            R.id.pay_apply_coupon_button,
                            ConstraintSet.END,
                            R.id.pay_guideline_coupon_button_center,
                            ConstraintSet.END
                        )
                        constraintSet.applyTo(constraintLayout)
                    }
                })
            }
        }

        payOptions.adapter = adapter
        // Each edit clears any coupon error, and the apply button is enabled only while the field
        // holds at least one character.
        couponLayout?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                Unit
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                couponLayout?.error = null
                applyCouponButton?.isEnabled = (p0?.length ?: 0) > 0
            }

            override fun afterTextChanged(p0: Editable?) =
                Unit
        })

        applyCouponButton?.setOnClickListener {
            // The coupon check runs as a coroutine; the result comes back on the main thread and
            // drives the button animation.
            scope.launch { doApplyCoupon() }
        }

        payValidateButton.setOnClickListener {
            // setBillingData returns false when the location has no vtiId, and then no purchase is
            // launched.
            if (setBillingData(locations[selectedOptionIndex])) {
                billingClient.launchPurchase(requireActivity())
            }
        }
        paySuccessCloseButton.setOnClickListener {
            dismiss()
        }
        payFailureCloseButton.setOnClickListener {
            dismiss()
        }

        // The spinner is shown before attach so it is visible while the client connects. The views
        // are bound above so any callback from attach can use them.
        view.requestFocus()
        showStep(STATE_STEP_SPINNER)
        billingClient.attach()

        if (pendingPurchase) {
            isCancelable = false
        } else {
            // In this state the validate page gets purchase wording without coupon views, and the
            // options arrive later through onGoogleSetupFinished.
            if (billingClient.isPurchased()) {
                payValidateTitle.text =
                    context?.getString(R.string.s_purchase_title)
                payValidateButton.text =
                    context?.getString(R.string.s_purchase_proceed_to_payment)
                couponLayout?.visibility = View.GONE
                applyCouponButton?.visibility = View.GONE
            } else {
                // After recreation the saved step and index are restored; on a first start the
                // step defaults to option selection with no index.
                selectedOptionIndex =
                    savedInstanceState?.getInt(STATE_KEY_SELECTED_OPTION_INDEX) ?: -1
                val possibleStep = (savedInstanceState?.getString(STATE_KEY_STEP)
                    ?: STATE_STEP_SELECT_OPTION)
                // A single location skips the selection list. A restored validate step re-runs
                // onSelectedOption with the saved index, so the price is queried again rather than
                // restored.
                if (possibleStep == STATE_STEP_SELECT_OPTION && locations.size == 1) {
                    onSelectedOption(0)
                } else if (possibleStep == STATE_VALIDATE_OPTION) {
                    onSelectedOption(selectedOptionIndex)
                } else {
                    showStep(possibleStep)
                }
            }
        }
    }

    /**
     * Records the index before validating it, so a failing index is still stored in
     * selectedOptionIndex. The page then shows the spinner until the client answers through
     * onProductPrice or onPurchaseError.
     */
    override fun onSelectedOption(position: Int) {
        selectedOptionIndex = position
        val location = locations.getOrNull(position)
        val vtiId = location?.purchaseInfo?.vtiId
        if (vtiId == null) {
            Timber.e("onSelectedOption() invalid vtiId $vtiId")
            showErrorPopup(null)
            return
        }

        payAnimator.displayedChild = IC_STEP_SPINNER
        view?.requestFocus()

        scope.launch {
            billingClient.purchaseLocation(location, vtiId)
        }
    }

    private fun updateSummary(price: String?) {
        // Throws if selectedOptionIndex does not address locations, so this runs only after an
        // option has been chosen.
        val location = locations[selectedOptionIndex]
        context?.let { c ->
            payValidateSummary.text = PriceSpans.spanBuilder.buildPurchasePrice(c, location, price)
            payValidateSummaryExtra.text =
                PriceSpans.spanBuilder.buildLanguageAndValidity(c, location, c.getString(R.string.base_language_iso639_1))
        }

    }

    /**
     * Collapses the sheet with a peek height equal to the current page's measured height, so the
     * collapsed sheet shows exactly that page. Before layout, a one-time listener applies the
     * height once measurement exists.
     */
    private fun updateSheetPeek() {
        if (ViewCompat.isLaidOut(payAnimator) && !payAnimator.isLayoutRequested) {
            bottomSheetBehavior?.run {
                state = BottomSheetBehavior.STATE_COLLAPSED
                setPeekHeight(payAnimator.currentView.measuredHeight, true)
            }
        } else {
            payAnimator.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)

                    bottomSheetBehavior?.run {
                        state = BottomSheetBehavior.STATE_COLLAPSED
                        setPeekHeight(payAnimator.currentView.measuredHeight, true)
                    }
                }
            })
        }
    }

    fun setBillingData(location: Location): Boolean {
        val purchaseInfo = location.purchaseInfo
        // let on a nullable value runs even when vtiId is null, so the null check inside handles
        // both a missing purchaseInfo and a missing vtiId.
        return purchaseInfo?.vtiId.let { vtiId ->
            if (vtiId == null) {
                Timber.e("setBillingData(): invalid  vtiId $vtiId")
                false
            } else {
                // The coupon text becomes the offer id, or null when the coupon field is absent.
                val couponOffer = couponInput?.text?.toString()
                billingClient.location = location
                billingClient.productId2 = vtiId
                billingClient.offerId = couponOffer
                true
            }
        }
    }

    private fun showStep(step: String) {
        // The step is stored before the switch, so a saved state reflects the last request,
        // including the success step, which changes no page.
        this.step = step
        when (step) {
            STATE_STEP_SELECT_OPTION -> {
                // The title is bolded over its whole length and appended after the options label
                // and a space.
                val formattedTitle = SpannableString(title).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                val ssb = SpannableStringBuilder()
                arrayOf(
                    context?.getString(R.string.s_purchase_tunnel_options),
                    " ",
                    formattedTitle
                ).forEach { ssb.append(it) }

                payTitle.setText(ssb, TextView.BufferType.SPANNABLE)

                // The option list is rebuilt from locations each time this step is shown, and the
                // whole adapter is refreshed.
                context?.let { ctx ->
                    val pairs = generateTunnelMarkupString(ctx, locations)
                    adapter.items = pairs
                    adapter.notifyDataSetChanged()
                }
                payAnimator.displayedChild = IC_STEP_SELECT_OPTION

                payOptions.requestFocus()
            }

            STATE_VALIDATE_OPTION -> {
                payAnimator.displayedChild = IC_STEP_VALIDATE_OPTION
                payValidateButton.requestFocus()
            }

            STATE_STEP_SPINNER -> {
                payAnimator.displayedChild = IC_STEP_SPINNER
                view?.requestFocus()
            }

            STATE_STEP_SUCCESS_END -> {
                // The success animation plays, then the sheet closes after 1.5 s; the delayed
                // dismissal is dropped if the fragment is destroyed first.
                payValidateButton.showSuccessState()

                handler.postDelayed({
                    dismissAllowingStateLoss()
                }, 1_500)
            }
        }

        updateSheetPeek()
    }

    /**
     * Builds one line per location as operation, space, definition, colon, then the price options
     * joined by the separator, each price formatted by BoldPriceFormatter. Example: a "tvod"
     * location with a definition and two price options gives the rent label, the definition, the
     * colon and the two prices. Locations with another feedItemId, or missing purchaseInfo,
     * definition or priceOptions, add no line, so the list can be shorter than locations.
     */
    private fun generateTunnelMarkupString(ctx: Context, locations: List<Location>): MutableList<Spannable> {
        val ps = arrayListOf<Spannable>()
        val colon = ctx.getString(StringResources.s_common_colon)
        val separator = ctx.getString(StringResources.names_separator)
        val numberFormat = BoldPriceFormatter(NumberFormat.getCurrencyInstance())

        locations.forEach { location ->
            val sb = SpannableStringBuilder()
            val op = when (location.feedItemId) {
                "tvod" -> ctx.getString(StringResources.s_purchase_tunnel_rent)
                "est" -> ctx.getString(StringResources.s_purchase_tunnel_buy)
                else -> return@forEach
            }
            val offerItem = location.purchaseInfo
            if (offerItem != null) {
                val def = offerItem.definition
                if (def != null) {
                    val priceOptions = offerItem.priceOptions
                    if (priceOptions != null) {
                        val prices = SpannableStringBuilder()
                        priceOptions.joinTo(prices, separator, transform = numberFormat)
                        sb.append(op).append(" ").append(def).append(colon).append(prices)
                        ps.add(sb)
                    }
                }
            }
        }
        return ps
    }

    companion object {
        /**
         * Argument keys that callers put into the fragment's arguments before showing it.
         */
        const val KEY_ASSET_ID = "KEY_ASSET_ID"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_PENDING_PURCHASE = "KEY_PENDING_PURCHASE"
        const val KEY_PRICE_LOCATIONS = "KEY_PRICE_LOCATIONS"

        private const val STATE_KEY_STEP = "STATE_KEY_STEP"
        private const val STATE_KEY_SELECTED_OPTION_INDEX = "STATE_KEY_SELECTED_OPTION_INDEX"

        /**
         * Step names are stored as strings in the saved state and matched in showStep.
         */
        private const val STATE_STEP_SELECT_OPTION = "STATE_STEP_SELECT_OPTION"
        private const val STATE_STEP_SUCCESS_END = "STATE_STEP_SUCCESS_END"
        private const val STATE_STEP_SPINNER = "STATE_STEP_SPINNER"
        private const val STATE_VALIDATE_OPTION = "STATE_VALIDATE_OPTION"

        /**
         * Child indexes of payAnimator for the spinner, option list and validate pages.
         */
        private const val IC_STEP_SPINNER = 4
        private const val IC_STEP_SELECT_OPTION = 0
        private const val IC_STEP_VALIDATE_OPTION = 1
    }
}
