/*
 * Hosts a bar of card action buttons that a ButtonsBarPresenter drives through the PlaybackUiView
 * callbacks. The constructor reads the buttons mask, the label flag and the layout from XML
 * attributes and inflates that layout into itself. onFinishInflate then looks up each button by id
 * and wires its click to a presenter call. initButtons, called directly or through
 * attachToPresenter, must run before loadActions, because it creates the presenter, resets the
 * buttons and seeds viewStates, which setButtonPending depends on. After that the presenter shows,
 * relabels, enables or marks pending single buttons, and recording results appear as a snackbar or
 * an error dialog that can open the recordings manager.
 */
package com.alrelio.diamondcore.ui.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.authority.ParentalControl
import app.buttonsbar.ButtonsBarPresenter
import app.buttonsbar.PlaybackView
import app.buttonsbar.PlaybackView.PlaybackUiView
import app.card.ShowLocationsAction
import com.google.android.material.snackbar.Snackbar
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.ui.common.IconTextView
import com.alrelio.diamondcore.ui.common.ProgressBarIconTextView
import config.AppConfig
import app.ui2.AppDialogBuilder
import app.vellaro.NpvrManager
import app.feed.ui.PlaybackData
import player.RecordingPlayerLauncher
import app.resources4.DrawableIds
import app.resources4.LayoutIds
import app.resources4.StringResources
import app.resources4.R.styleable as StyleableResources
import app.resources4.ViewIds
import features.SubscriptionFeatures
import app.util.setVisibleOrGone
import com.alrelio.diamondcore.ui.npvr.NpvrActivity
import android.content.Intent
import android.app.Activity
import tile.TileData
import util.FocusUtils
import util.findActivityFromView

class ButtonsBarView : ConstraintLayout, PlaybackUiView {
    /**
     * Each button field is filled in onFinishInflate and stays null when the inflated layout has
     * no view with that id; every use of these fields tolerates null.
     */
    var moreInfoButton: View? = null
    var wishButton: View? = null
    var ratingButton: View? = null
    var recordingScheduleSingleButton: View? = null
    var recordingScheduleSeriesButton: View? = null
    var recordingDeleteButton: View? = null
    var reminderButton: View? = null
    var restartButton: View? = null
    var playButton: View? = null
    var shareButton: View? = null
    var castButton: View? = null
    var trailerButton: View? = null
    var payButton: View? = null

    /**
     * Created by initButtons; until then every presenter?. call, including the ones from click
     * listeners, does nothing.
     */
    var presenter: PlaybackView? = null
    var moreInfoListener: OnMoreInfoClickedListener? = null

    val showLabels: Boolean
    /**
     * Per-button enabled and pending flags, keyed by the button view. The keys are nullable, so
     * all buttons missing from the layout share the single null key. Entries exist only after
     * initButtons.
     */
    val viewStates = mutableMapOf<View?, ViewState>()

    @LayoutRes
    val layoutResId: Int

    /**
     * Bit mask from the buttons attribute, DEFAULT_STATE (0) when it is unset; setAvailableButtons
     * passes it on to the presenter.
     */
    val buttonsMask: Int

    /**
     * Without attrs, labels are shown, card_buttons_bar is used and the mask is 0. The typed array
     * is recycled once it has been read.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var showLabels = true
        var layoutResId = LayoutIds.card_buttons_bar
        var buttons = DEFAULT_STATE
        if (null != attrs) {
            val attributes = context.obtainStyledAttributes(attrs, StyleableResources.ButtonsBarView)
            buttons = attributes.getInt(StyleableResources.ButtonsBarView_buttons, buttons)
            showLabels =
                attributes.getBoolean(StyleableResources.ButtonsBarView_showLabels, showLabels)
            layoutResId =
                attributes.getResourceId(StyleableResources.ButtonsBarView_layout, layoutResId)
            attributes.recycle()
        }
        // The values are gathered in locals first because each val can be assigned only once,
        // after the optional attribute read.
        this.showLabels = showLabels
        this.layoutResId = layoutResId
        this.buttonsMask = buttons

        // Inflates the chosen layout with this view as its parent; the button fields are resolved
        // later in onFinishInflate, which Android calls only when this view itself is inflated
        // from XML.
        inflate(context, layoutResId, this)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Enabled and action-pending state of a button.
     */
    data class ViewState(
        var isEnabled: Boolean = true,
        var isActionPending: Boolean = false
    )

    /**
     * Resets the bar: each button touched here is hidden or set to its inactive look, and play
     * progress is cleared. The setRecordingState call also disables the single recording button.
     * Finally the mask goes to the presenter's setProgress.
     */
    private fun setAvailableButtons(removeMask: Int) {
        wishButton.setVisibleOrGone(false)
        setRecordingState(false, recording = false, download = false)
        setRecordingButtons(reminder = false, recording = false)
        setDeleteRecordingVisible(false)
        restartButton.setVisibleOrGone(false)
        setPlaybackProgress(watched = false, progress = 0)
        setTrailerVisible(false)
        payButton.setVisibleOrGone(false)
        moreInfoButton.setVisibleOrGone(false)

        presenter?.setProgress(removeMask)
    }


    /**
     * A presenter is created with force=false only when none exists, so one made earlier by
     * initButtons(true) is kept; the cast requires the presenter to be a ButtonsBarPresenter.
     */
    fun attachToPresenter() {
        if (presenter == null) {
            initButtons(false)
        }

        (presenter as ButtonsBarPresenter).attachView(this)
    }

    override fun showTitleAndLocations(
        imageUrl: String?,
        resellerId: String?,
        purchaseLocations: List<Location>,
        trailerUrl: String?,
        tvdId: String?
    ) {
        // The host activity must be a FragmentActivity, or this cast throws.
        val activity = findActivityFromView(this) as FragmentActivity
        // The trailer URL wins over tvdId; tvdId is used only when trailerUrl is null.
        val id = trailerUrl ?: tvdId

        // Showing locations is guarded by a ParentalControl PIN check with an empty TileData;
        // without a result handler the feature is reported as unsupported.
        val resultHandler = SubscriptionFeatures.resultHandler
        if (resultHandler != null) {
            ParentalControl.INSTANCE.guardWithPin(
                activity, TileData(),
                ShowLocationsAction(
                    resultHandler,
                    activity,
                    purchaseLocations,
                    imageUrl,
                    resellerId,
                    id,
                    false
                )
            )
        } else {
            Toast.makeText(activity, "Unsupported feature", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showOutcomeIssues(status: String?, outcomeIssues: List<NpvrManager.NpvrOutcomeIssue>) {
        // The result is a triple: a string resource id, a snackbar duration, and whether to offer
        // the manage action.
        val resultMessage = PlaybackUiView.RecordingMessages.instance.getRecordingResultMessage(
            context,
            status,
            outcomeIssues
        )

        // A resource id of 0 means there is nothing to show.
        if (resultMessage.first == 0) {
            return
        }

        val activity = findActivityFromView(this) ?: return
        // Anchors the snackbar to the card's coordinator layout and falls back to the constraint
        // layout when the coordinator is absent.
        val root: View = activity.findViewById<View>(ViewIds.card_coordinator)
            ?: activity.findViewById(ViewIds.card_constraint)

        val snackbar = Snackbar.make(
            root, resultMessage.first, resultMessage.second
        )
        // Lets long recording messages wrap instead of being cut to one line.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.isSingleLine =
            false
        if (resultMessage.third) {
            snackbar.setAction(StringResources.s_record_issues_manage_message) {
                openRecordingsManager(activity)
            }
        }
        snackbar.show()
    }

    /**
     * The reminder flag shows or hides the series button, while recording only picks its look: the
     * cancel icon with the stop label when true, the record icon and label otherwise. IconTextView
     * gets both, AppCompatButton gets only the text, and other view types are left unchanged.
     */
    override fun setRecordingButtons(reminder: Boolean, recording: Boolean) {
        recordingScheduleSeriesButton.setVisibleOrGone(reminder)

        val stateResIds = if (recording) Pair(DrawableIds.rec_cancel, StringResources.s_record_series_stop_label)
        else Pair(DrawableIds.rec, StringResources.s_record_series_label)

        when (recordingScheduleSeriesButton) {
            is IconTextView -> {
                (recordingScheduleSeriesButton as IconTextView).setDrawable(
                    ContextCompat.getDrawable(context, stateResIds.first)
                )
                (recordingScheduleSeriesButton as IconTextView).setText(stateResIds.second)
            }
            is AppCompatButton -> {
                (recordingScheduleSeriesButton as AppCompatButton).text =
                    context.getString(stateResIds.second)
            }
        }
    }

    /**
     * enable=true marks a button pending by disabling it, and false clears it by enabling it
     * again. The method does nothing for a null button or for one whose viewStates entry is
     * missing or not enabled. For example, once setRecordingState(..., download=false) has cleared
     * the single button's entry, setButtonPending(single, false) leaves that button disabled.
     */
    fun setButtonPending(button: View?, enable: Boolean) {
        if (button == null) {
            return
        }

        val state = viewStates[button]
        if (state?.isEnabled != true) {
            return
        }

        button.isEnabled = !enable
        viewStates[button]?.isActionPending = enable
    }

    override fun setRecordingDeleteActionPending(enable: Boolean) {
        setButtonPending(recordingDeleteButton, enable)
    }

    override fun showError(message: String?) {
        showErrorDialog(message, false)
    }

    /**
     * allowOpenRecordings is nullable; only true adds the neutral manage button, so null and false
     * behave the same.
     */
    fun showErrorDialog(message: String?, allowOpenRecordings: Boolean?) {
        AppDialogBuilder(context).apply {
            setTitleRes(StringResources.s_popup_generic_error_title)
            setMessageText(message)

            val dialogBuilder = setPositiveButton(StringResources.s_common_ok) { dialog, _ ->
                dialog.dismiss()
            }

            if (allowOpenRecordings == true) {
                // The activity is looked up at click time, and nothing happens if none is found.
                dialogBuilder.setNeutralButton(StringResources.s_record_issues_manage_message) { _, _ ->
                    findActivityFromView(this@ButtonsBarView)?.let { openRecordingsManager(it) }
                }
            }

            dialogBuilder.create().show()
        }
    }

    /**
     * Hidden unless watched. A progress of 0 shows the watch label and any other value, such as
     * 35, shows the resume label. ProgressBarIconTextView also receives the progress value, while
     * AppCompatButton receives only the text.
     */
    override fun setPlaybackProgress(watched: Boolean, progress: Int) {
        playButton.setVisibleOrGone(watched)
        if (watched) {
            val stringRes =
                if (progress == 0) StringResources.s_common_watch else StringResources.s_resume_label
            when (playButton) {
                is ProgressBarIconTextView -> {
                    val progressBarIconTextView = playButton as ProgressBarIconTextView
                    progressBarIconTextView.setText(stringRes)
                    progressBarIconTextView.setProgress(progress)
                }
                is AppCompatButton -> {
                    (playButton as AppCompatButton).text = context.getString(stringRes)
                }
            }
        }
    }

    override fun setMoreInfoVisible(visible: Boolean) {
        moreInfoButton.setVisibleOrGone(visible)
    }

    override fun setRecordingState(
        reminder: Boolean,
        recording: Boolean,
        download: Boolean
    ) {
        // Same icon and label choice as setRecordingButtons, but with the single-event labels.
        recordingScheduleSingleButton.setVisibleOrGone(reminder)

        val stateResIds = if (recording) Pair(DrawableIds.rec_cancel, StringResources.s_record_cancel_label)
        else Pair(DrawableIds.rec, StringResources.s_record_label)

        when (recordingScheduleSingleButton) {
            is IconTextView -> {
                (recordingScheduleSingleButton as IconTextView).setDrawable(
                    ContextCompat.getDrawable(
                        context,
                        stateResIds.first
                    )
                )
                (recordingScheduleSingleButton as IconTextView).setText(stateResIds.second)
            }
            is AppCompatButton -> {
                (recordingScheduleSingleButton as AppCompatButton).text =
                    context.getString(stateResIds.second)
            }
        }

        // download sets both the view's enabled flag and its viewStates entry, so setButtonPending
        // later respects it; the entry update is skipped while viewStates has not been seeded yet.
        recordingScheduleSingleButton?.let {
            it.isEnabled = download
            viewStates[it]?.isEnabled = download
        }
    }

    override fun setDeleteRecordingVisible(visible: Boolean) {
        recordingDeleteButton.setVisibleOrGone(visible)
    }

    override fun setWishVisible(visible: Boolean) {
        wishButton.setVisibleOrGone(visible)
    }

    override fun setDownloadState(download: Boolean, enable: Boolean) {
        // download selects the series button, otherwise the single button; enable is the pending
        // flag passed to setButtonPending.
        val button =
            if (download) recordingScheduleSeriesButton else recordingScheduleSingleButton
        setButtonPending(button, enable)
    }

    override fun showRecordingError() {
    }

    override fun showRecordingFailure(message: String?) {
        // The error helper returns the message text and whether the dialog should offer the
        // recordings manager.
        val messageResult = PlaybackUiView.RecordingMessages.instance.getRecordingErrorMessage(context, message)
        showErrorDialog(messageResult.first, messageResult.second)
    }

    override fun setPayVisible(visible: Boolean) {
        payButton.setVisibleOrGone(visible)
    }

    override fun showTrailer(
        resellerId: String?,
        feedItem: FeedItem?,
        initialPlayback: PlaybackData?
    ) {
        // Returns quietly when the host is not a FragmentActivity.
        val activity = findActivityFromView(this) as? FragmentActivity ?: return

        // Sets live to true on the initial playback before the launcher receives it.
        initialPlayback?.live = true

        // Nothing launches without a feed item; with one, its tile data feeds the PIN check that
        // guards the player launch.
        feedItem?.let {
            val launchedItem = FocusUtils.toTileData(it)

            ParentalControl.INSTANCE.guardWithPin(
                activity, launchedItem,
                RecordingPlayerLauncher(activity, resellerId, it, initialPlayback, false)
            )
        }
    }

    override fun onAttachedToWindow() {
        // Attaches again on every window attach; a null presenter or one of another type is
        // skipped.
        super.onAttachedToWindow()
        (presenter as? ButtonsBarPresenter)?.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // On detach the presenter is asked to refresh; it is not detached.
        presenter?.refresh()
    }

    fun initButtons(force: Boolean) {
        // Replaces any earlier presenter, and force is passed to the new one.
        val presenter = ButtonsBarPresenter(force)
        this.presenter = presenter

        // The reset runs before viewStates is seeded, so the entries put below replace any touched
        // during the reset and start out enabled and not pending. moreInfoButton gets no entry, so
        // setButtonPending ignores it.
        setAvailableButtons(buttonsMask)

        viewStates.putAll(mapOf(wishButton to ViewState(),
            ratingButton to ViewState(),
            recordingScheduleSingleButton to ViewState(),
            recordingScheduleSeriesButton to ViewState(),
            recordingDeleteButton to ViewState(),
            reminderButton to ViewState(),
            restartButton to ViewState(),
            playButton to ViewState(),
            shareButton to ViewState(),
            castButton to ViewState(),
            trailerButton to ViewState(),
            payButton to ViewState()))
    }

    override fun setRestartVisible(visible: Boolean) {
        restartButton.setVisibleOrGone(visible)
    }

    override fun setTrailerVisible(visible: Boolean) {
        trailerButton.setVisibleOrGone(visible)
    }

    override fun setWishStatus(wished: Boolean) {
        // IconTextView swaps between the activated and not-activated favourite icons, and
        // AppCompatButton swaps between the unwish and wish long labels; the two when blocks are
        // independent of each other.
        val button = wishButton
        when (button) {
            is IconTextView -> {
                val resId =
                    if (wished) DrawableIds.favourite_programme_activated else DrawableIds.favourite_programme_not_activated
                button.setDrawable(ContextCompat.getDrawable(context, resId))
            }
        }
        when (button) {
            is AppCompatButton -> {
                button.text =
                    context.getString(if (wished) StringResources.s_unwish_label_long else StringResources.s_wish_label_long)
            }
        }
    }

    fun loadActions() {
        // Requires a presenter from initButtons or attachToPresenter; if there is none, the cast
        // throws.
        val presenter = presenter as ButtonsBarPresenter
        presenter.updateButtons()
    }

    fun setOnMoreInfoClickedListener(listener: OnMoreInfoClickedListener) {
        this.moreInfoListener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        moreInfoButton = findViewById(ViewIds.moreinfo_button)
        wishButton = findViewById(ViewIds.wish_button)
        ratingButton = findViewById(ViewIds.rating_button)
        recordingScheduleSingleButton = findViewById(ViewIds.recording_schedule_single_button)
        recordingScheduleSeriesButton = findViewById(ViewIds.recording_schedule_series_button)
        recordingDeleteButton = findViewById(ViewIds.recording_delete_button)
        reminderButton = findViewById(ViewIds.reminder_button)
        restartButton = findViewById(ViewIds.restart_button)
        playButton = findViewById(ViewIds.play_button)
        shareButton = findViewById(ViewIds.share_button)
        castButton = findViewById(ViewIds.cast_button)
        trailerButton = findViewById(ViewIds.trailer_button)
        payButton = findViewById(ViewIds.pay_button)

        // When disableClicks is set in the app config, no listeners are attached. Each listener
        // reads presenter at click time, so a presenter created later is still used.
        if (!AppConfig.getInstance(context).disableClicks) {
            wishButton?.setOnClickListener { presenter?.canRecord(context) }

            recordingScheduleSingleButton?.setOnClickListener { presenter?.startPlayback(context) }

            recordingScheduleSeriesButton?.setOnClickListener { presenter?.stopPlayback(context) }

            recordingDeleteButton?.setOnClickListener { presenter?.showRecordingDialog(context) }

            restartButton?.setOnClickListener { presenter?.updateRecordingState(context, true) }

            playButton?.setOnClickListener { presenter?.updateRecordingState(context, false) }

            trailerButton?.setOnClickListener { presenter?.playTrailer() }

            payButton?.setOnClickListener { presenter?.hideProgress() }

            moreInfoButton?.setOnClickListener { moreInfoListener?.onMoreInfoClicked() }
        }

        // Without labels, every IconTextView in this view's subtree is switched to icon-only.
        if (!showLabels) {
            disableClickableIcons(this)
        }
    }

    /**
     * Opens the recordings manager, as the "manage" action of a recording result offers.
     */
    private fun openRecordingsManager(activity: Activity) {
        activity.startActivity(Intent(activity, NpvrActivity::class.java))
    }

    interface OnMoreInfoClickedListener {
        fun onMoreInfoClicked()
    }


    /**
     * Walks the view tree depth-first; ViewGroups are only descended into, and only IconTextView
     * leaves are changed and redrawn.
     */
    fun disableClickableIcons(v: View) {
        if (v is ViewGroup) {
            for (index in 0 until v.childCount) {
                disableClickableIcons(v.getChildAt(index))
            }
        } else if (v is IconTextView) {
            v.showLabel = false
            v.invalidate()
        }
    }
}
