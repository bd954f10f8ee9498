/*
 * Keeps the row of Leanback actions for a details screen as an ArrayObjectAdapter and serves as
 * the view that a PlaybackView presenter drives. attachPresenter creates a ButtonsBarPresenter
 * once, hides the main actions, gives each action a default ViewState in actionStates and then
 * attaches this adapter to it. From then on, the presenter calls the set...Visible and state
 * methods, which add or remove a fixed set of shared Action instances and notify the adapter.
 * Clicks arrive through actionHandler, which maps each action id to a presenter call or a dialog.
 * Errors and recording outcomes appear as dialogs, toasts or snackbars, depending on whether
 * AppConfig reports a TV device.
 */
package app.details

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import app.authority.ParentalControl
import app.buttonsbar.ButtonsBarPresenter
import app.buttonsbar.PlaybackView
import app.buttonsbar.PlaybackView.PlaybackUiView.RecordingMessages
import app.card.ShowLocationsAction
import config.AppConfig
import app.alrelio.DialogDismissListener
import app.drawable.DialogChoiceListener
import app.drawable.DispatchClickListener
import app.feed.ui.PlaybackData
import features.SubscriptionFeatures
import util.FocusUtils
import app.vellaro.NpvrManager
import app.recordings.ManageRecordingsListener
import app.resources4.DrawableIds
import app.resources4.StringResources
import app.ui.MoreInfoFragment
import app.ui2.AppDialogBuilder
import app.subscription2.AppUtils
import com.google.android.material.snackbar.Snackbar
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.Section
import player.RecordingPlayerLauncher
import tile.TileData

/**
 * The adapter holding the row actions of a details screen.
 */
class DetailActionPresenter(
    @JvmField val context: Context,
    var initialPosition: Int,
    val section: Section?,
    val feedItem: FeedItem?,
    val isLive: Boolean
) : ArrayObjectAdapter() , PlaybackControlsView {

    /**
     * Used when there is no section or feed item, so showRecordingError never opens the more-info
     * screen, and the presenter is built with hideIfAvailable false.
     */
    constructor(context: Context, initialPosition: Int) : this(context, initialPosition, null, null, false)

    companion object {
        // Serves as the insertion index in setControlsRow, so actions added through it go to the
        // front of the row.
        const val NONE = 0

        // Each action gets a distinct power-of-two id, and actionHandler and selectDefaultAction
        // match on these ids by plain equality.
        private const val ACTION_WISH = 1L
        private const val ACTION_RECORD = 2L
        private const val ACTION_RECORD_SERIES = 4L
        private const val ACTION_RATE = 8L
        private const val ACTION_REMINDER = 16L
        private const val ACTION_RESTART = 32L
        private const val ACTION_WATCH = 64L
        private const val ACTION_SHARE = 128L
        private const val ACTION_CAST = 256L
        private const val ACTION_TRAILER = 512L
        private const val ACTION_PAY = 1024L
        private const val ACTION_RECORD_DELETE = 2048L
        private const val ACTION_MORE_INFORMATION = 4096L
        private const val ACTION_PURCHASE = 8192L
    }

    /**
     * The action state definition.

     * @property[isEnabled] Flag indicating if the action is enabled.
     * @property[isActionPending] Flag indicating if the action operation is pending.
     */
    class ViewState {
        /**
         * Both flags are mutable and feed equals and hashCode, but actionStates is keyed by
         * Action, so changing them never moves a map entry.
         */
        var isEnabled: Boolean = true
        var isActionPending = false
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewState) return false

            if (isEnabled != other.isEnabled) return false
            if (isActionPending != other.isActionPending) return false

            return true
        }

        /**
         * Enabled and not pending gives 31 * 1 + 0 = 31, and disabled and pending gives 31 * 0 + 1
         * = 1.
         */
        override fun hashCode(): Int {
            var result = if (isEnabled) 1 else 0
            result = 31 * result + if (isActionPending) 1 else 0
            return result
        }

        override fun toString(): String {
            return "ViewState(isEnabled=$isEnabled, isActionPending=$isActionPending)"
        }
    }

    /**
     * Each action is created once per adapter, with its label resolved here, and the same instance
     * is removed and re-added each time its visibility changes.
     */
    private val moreInfoAction = Action(ACTION_MORE_INFORMATION).apply {
        label1 = context.getString(StringResources.s_moreinfo_label)
    }
    private val wishAction = Action(ACTION_WISH).apply {
        label1 = context.getString(StringResources.s_wish_label_long)
    }
    private val rateAction = Action(ACTION_RATE).apply {
        label1 = context.getString(StringResources.s_rate_label)
    }
    private val recordAction = Action(ACTION_RECORD).apply {
        label1 = context.getString(StringResources.s_record_label)
    }
    private val recordSeriesAction = Action(ACTION_RECORD_SERIES).apply {
        label1 = context.getString(StringResources.s_record_series_label_long)
    }
    private val recordDeleteAction = Action(ACTION_RECORD_DELETE).apply {
        label1 = context.getString(StringResources.s_record_delete_label)
    }
    private val reminderAction = Action(ACTION_REMINDER).apply {
        label1 = context.getString(StringResources.s_reminder_label)
    }
    private val restartAction = Action(ACTION_RESTART).apply {
        label1 = context.getString(StringResources.s_restart_label)
    }
    private val watchAction = Action(ACTION_WATCH).apply {
        label1 = context.getString(StringResources.s_common_watch)
    }
    private val shareAction = Action(ACTION_SHARE).apply {
        label1 = context.getString(StringResources.s_share_label)
    }
    private val castAction = Action(ACTION_CAST).apply {
        label1 = context.getString(StringResources.s_cast_label)
    }
    private val trailerAction = Action(ACTION_TRAILER).apply {
        label1 = context.getString(StringResources.s_trailer_label_long)
    }
    private val payAction = Action(ACTION_PAY).apply {
        label1 = context.getString(StringResources.s_pay_label_long)
    }
    /**
     * Shares the pay label with payAction, and it is the instance that getControlsRow returns.
     */
    private val purchaseAction = Action(ACTION_PURCHASE).apply {
        label1 = context.getString(StringResources.s_pay_label_long)
    }

    /**
     * Set the pending state of an action, if the action is enabled.
     * @param action the action to update.
     * @param pending the action operation is pending.
     */
    fun setActionPending(action: Action?, pending: Boolean) {
        if (action == null) return

        // A missing entry counts as disabled, so nothing changes until the first attachPresenter call
        // has filled actionStates.
        if (actionStates[action]?.isEnabled != true) {
            return
        }

        // Only reached when the entry exists and is enabled, so a disabled action keeps its
        // previous pending flag.
        actionStates[action]?.isActionPending = pending
    }

    /**
     * Always offers an OK button, and adds the manage-recordings button only when showManageAction
     * is exactly true on a non-TV device, so null counts as false.
     */
    fun showErrorDialog(message: String?, showManageAction: Boolean?) {
        val builder = AppDialogBuilder(context).apply {
            setTitleRes(StringResources.s_popup_generic_error_title)
            setMessageText(message)
        }.setPositiveButton(StringResources.s_common_ok, DialogDismissListener.DISMISS_LOGGED)
        if ((showManageAction == true) && !AppConfig.getInstance(context).isTv) {
            builder.setNeutralButton(StringResources.s_record_issues_manage_message, ManageRecordingsListener(this, 2))
        }
        builder.create().show()
    }

    fun addAction(action : Action?) {
        // Skips an action whose id is already in the row, which keeps it from appearing twice, and
        // puts a new action at the end before moving more-info back behind it.
        if (findAction(action) == null && action != null) {
            add(action)
            selectDefaultAction()
        }
    }

    /**
     * Compares ids across every item and returns the argument, not the stored item, on a match, so
     * a null argument always gives null.
     */
    fun findAction(action: Action?): Action? {
        for (i in 0 until size()) {
            val current = get(i) as? Action
            if (current?.id == action?.id) return action
        }
        return null
    }

    // moves the more-info action to the end of the row
    fun selectDefaultAction() {
        // Moves the first more-info action found to the end, so a row of [watch, moreInfo,
        // trailer] becomes [watch, trailer, moreInfo].
        var row : Action? = null
        for(i in 0 until size()) {
            val item = get(i)
            if (item is Action && item.id == ACTION_MORE_INFORMATION) {
                row = item
                break
            }
        }
        if (row != null) {
            remove(row)
            add(row)
        }
    }

    /**
     * Called by notifyListener after showRecordingError.
     */
    var listener: DetailActionPresenter.OnCompleteListener? = null
    @JvmField
    var presenter: PlaybackView? = null

    override fun getPresenter(): PlaybackView? = presenter
    /**
     * Stays empty until the first attachPresenter call, and setActionPending and setRecordingState
     * treat a missing entry as disabled or leave it alone.
     */
    val actionStates = mutableMapOf<Action, ViewState>()

    override fun attachPresenter() {
        // create the presenter on first use
        if (presenter == null) {
            // A live screen passes isLive through as hideIfAvailable.
            presenter = ButtonsBarPresenter(hideIfAvailable = isLive)
            val position = initialPosition
            // These hide calls run while actionStates is still empty, so the isEnabled write
            // inside setRecordingState has no effect yet. Every entry then starts out enabled and
            // not pending from the putAll below.
            setMoreInfoVisible(false)
            setWishVisible(false)
            setRecordingState(false, false, false)
            setRecordingButtons(false, false)
            setDeleteRecordingVisible(false)
            setRestartVisible(false)
            setPlaybackProgress(false, 0)
            setTrailerVisible(false)
            setPayVisible(false)
            // update the current progress
            presenter?.setProgress(position)

            // add the default state
            actionStates.putAll(
                mapOf(
                    moreInfoAction to ViewState(),
                    wishAction to ViewState(),
                    rateAction to ViewState(),
                    recordAction to ViewState(),
                    recordSeriesAction to ViewState(),
                    recordDeleteAction to ViewState(),
                    reminderAction to ViewState(),
                    restartAction to ViewState(),
                    watchAction to ViewState(),
                    shareAction to ViewState(),
                    castAction to ViewState(),
                    trailerAction to ViewState(),
                    payAction to ViewState(),
                    purchaseAction to ViewState()
                )
            )
        }
        (presenter as? ButtonsBarPresenter)
            ?.attachView(this)
    }

    /**
     * Marks every row position as changed, so each bound action view rebinds.
     */
    override fun refreshProgress() {
        notifyItemRangeChanged(0, size())
    }

    /**
     * Adding goes through addAction, so more-info stays last.
     */
    override fun setWishVisible(visible: Boolean) {
        if (!visible) {
            remove(wishAction)
        } else {
            addAction(wishAction)
        }
        /*update view*/
        notifyChanged()
    }

    override fun setDownloadState(isPending: Boolean, isCancel: Boolean) {
        // The isPending flag picks which action to change, and isCancel becomes its pending flag.
        // For example, (true, false) clears pending on the series-record action, while (false,
        // true) sets it on the single-record action.
        val action = if (isPending) recordSeriesAction else recordAction
        setActionPending(action, isCancel)
    }

    /**
     * The watch action is placed at the front through setControlsRow rather than appended.
     */
    override fun setPlaybackProgress(visible: Boolean, progress: Int) {
        if (!visible) {
            remove(watchAction)
        } else {
            setControlsRow(watchAction)
        }
        /*update view*/
        notifyChanged()

        // A progress of 0 gives the Watch label, and any other value, including a negative one,
        // gives Resume.
        val messageId = if (progress == 0) {
            StringResources.s_common_watch
        } else {
            StringResources.s_resume_label
        }

        watchAction.label1 = context.getString(messageId)
    }

    override fun setDeleteRecordingVisible(visible: Boolean) {
        if (!visible) {
            remove(recordDeleteAction)
        } else {
            addAction(recordDeleteAction)
        }
        /*update view*/
        notifyChanged()
    }

    /**
     * Only the label changes with hasWish, and the icon id picked alongside it is not applied to
     * the action.
     */
    override fun setWishStatus(hasWish: Boolean) {
        /*update view*/
        notifyChanged()
        val (iconId, labelId) = if (hasWish) {
            DrawableIds.favourite_programme_activated to StringResources.s_unwish_label_long
        } else {
            DrawableIds.favourite_programme_not_activated to StringResources.s_wish_label_long
        }
        wishAction.label1 = context.getString(labelId)
    }

    /**
     * The record action's label switches to cancel while isPending is true.
     */
    override fun setRecordingState(visible: Boolean, isPending: Boolean, isCancel: Boolean) {
        if (!visible) {
            remove(recordAction)
        } else {
            addAction(recordAction)
        }

        /*update view*/
        notifyChanged()

        val action = recordAction
        val (iconId, labelId) = if (isPending) {
            DrawableIds.rec_cancel to StringResources.s_record_cancel_label
        } else {
            DrawableIds.rec to StringResources.s_record_label
        }

        action.label1 = context.getString(labelId)
        // The enabled flag follows isCancel, and it decides whether setDownloadState can later
        // mark the single-record action pending.
        actionStates[recordAction]?.isEnabled = isCancel
    }

    /**
     * Inserts at index 0 unless the id is already present, then moves more-info to the end again.
     */
    override fun setControlsRow(controlsRow: Action?) {
        if (findAction(controlsRow) == null && controlsRow != null) {
            add(NONE, controlsRow)
            selectDefaultAction()
        }
    }

    /**
     * Always returns purchaseAction, whatever setControlsRow last inserted.
     */
    override fun getControlsRow(): Action = purchaseAction

    /**
     * Removes the given action from the row.
     */
    override fun setRecordingRow(row: Action?) {
        remove(row)
    }

    override fun setRestartVisible(visible: Boolean) {
        // restart action loading state
        if (!visible) {
            remove(restartAction)
        } else {
            // Restart goes to the front through setControlsRow, ahead of any actions already
            // there.
            setControlsRow(restartAction)
        }
        /*update view*/
        notifyChanged()
    }

    override fun showError(msg: String?) {
        showErrorDialog(msg, false)
    }

    override fun setMoreInfoVisible(visible: Boolean) {
        if (!visible) {
            remove(moreInfoAction)
        } else {
            addAction(moreInfoAction)
        }
        /*update view*/
        notifyChanged()
    }

    override fun setPayVisible(visible: Boolean) {
        if (!visible) {
            remove(payAction)
        } else {
            // Pay is also inserted at the front, so the most recent of watch, restart and pay to
            // become visible ends up first.
            setControlsRow(payAction)
        }
        /*update view*/
        notifyChanged()
    }

    /**
     * Keeps the presenter instance, so a later attachPresenter reattaches it without running the
     * default setup again.
     */
    override fun detachPresenter() {
        (presenter as? ButtonsBarPresenter)?.detachView()
    }

    override fun setTrailerVisible(visible: Boolean) {
        if (!visible) {
            remove(trailerAction)
        } else {
            addAction(trailerAction)
        }
        /*update view*/
        notifyChanged()
    }

    /**
     * Shows or hides the series-record action, and isCancel chooses between the stop-series and
     * record-series labels.
     */
    override fun setRecordingButtons(isSeries: Boolean, isCancel: Boolean) {
        if (!isSeries) {
            remove(recordSeriesAction)
        } else {
            addAction(recordSeriesAction)
        }
        /*update view*/
        notifyChanged()

        val(iconId, labelId) = if (isCancel) {
            DrawableIds.rec_cancel to StringResources.s_record_series_stop_label
        } else {
            DrawableIds.rec to StringResources.s_record_series_label
        }

        recordSeriesAction.label1 = context.getString(labelId)
    }

    override fun setRecordingDeleteActionPending(isDeleted: Boolean) {
        // This only takes effect while the delete action's ViewState is enabled.
        setActionPending(recordDeleteAction, isDeleted)
    }

    override fun showTitleAndLocations(
        title: String?,
        description: String?,
        purchaseLocations: List<Location>,
        warningOnWatch: String?,
        warningOnWatchNo: String?
    ) {
        // Requires the context to resolve to a FragmentActivity; this cast throws otherwise,
        // unlike the soft cast in showTrailer.
        val activity = AppUtils.findActivity(context) as FragmentActivity
        // The warningOnWatch value wins whenever it is non-null, and warningOnWatchNo is only a
        // fallback.
        val warning = warningOnWatch ?: warningOnWatchNo
        val purchaseManager = SubscriptionFeatures.resultHandler
        if (purchaseManager != null) {
            // The locations dialog runs behind the parental PIN guard, which receives an empty
            // TileData.
            ParentalControl.INSTANCE.guardWithPin(
                activity,
                TileData(),
                ShowLocationsAction(purchaseManager, activity, purchaseLocations, title, description, warning, false)
            )
        } else {
            // Shown when no result handler is registered, so the locations dialog is not opened.
            Toast.makeText(activity, "Unsupported feature", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showTrailer(title : String?, feedItem: FeedItem?, playbackData: PlaybackData?) {
        // The soft cast means a context without a FragmentActivity, or a null feedItem, makes the
        // call do nothing.
        val activity = AppUtils.findActivity(context) as? FragmentActivity
        activity?.let {
            // This flag is set on the caller's PlaybackData object before the launcher gets it,
            // and it is set even when feedItem is null.
            playbackData?.live = true
            feedItem?.let {
                val tileData = FocusUtils.toTileData(feedItem)
                ParentalControl.INSTANCE.guardWithPin(activity, tileData, RecordingPlayerLauncher(
                    activity,
                    title,
                    feedItem,
                    playbackData,
                    false))
            }
        }
    }
    private fun notifyListener() {
        listener?.onComplete()
    }
    override fun showRecordingError() {
        // The hard cast throws unless the context resolves to a FragmentActivity.
        val activity = AppUtils.findActivity(context) as FragmentActivity
        if (section != null && feedItem != null) {
            MoreInfoFragment.Companion.show(
                activity, section, feedItem
            )
        }
        // Runs even when the more-info screen was not shown because section or feedItem is null.
        notifyListener()
    }
    override fun showOutcomeIssues(title : String?, outcomeIssues: List<NpvrManager.NpvrOutcomeIssue>) {
        // The result is destructured into a message id, a snackbar duration and a flag for the
        // manage-recordings action.
        val (messageId, duration, actionManageRecordings) = RecordingMessages.instance.getRecordingResultMessage(
            context,
            title,
            outcomeIssues
        )
        // A message id of 0 means there is nothing to show.
        if (messageId == 0) {
            return
        }

        val activity = AppUtils.findActivity(context) ?: return

        // On TV, a long toast is used and the returned duration and manage flag are ignored.
        if (AppConfig.getInstance(activity).isTv) {
            Toast.makeText(activity, messageId, Toast.LENGTH_LONG)
                .show()
        } else {
            val rootView = activity.findViewById<View>(android.R.id.content)

            val snackbar = Snackbar.make(rootView, messageId, duration)
            val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            // Lets the snackbar text wrap across several lines instead of being cut off after one.
            textView?.setSingleLine(false)

            // Set the listener according to the message data flag
            if (actionManageRecordings) {
                // The manage action is only added when the message data asks for it.
                snackbar.setAction(StringResources.s_record_issues_manage_message, DispatchClickListener(activity, 2))
            }

            FocusUtils.applyFocus(snackbar)
            snackbar.show()
        }
    }

    override fun showRecordingFailure(msg: String?) {
        // Turns the raw failure text into a display message and a manage flag, then shows the same
        // error dialog that showError uses.
        val (messageText, showManageAction) = RecordingMessages.instance.getRecordingErrorMessage(context, msg)
        showErrorDialog(messageText, showManageAction)
    }

    /**
     * The function type returns Unit?, and ids with empty branches or unknown ids do nothing.
     */
    val actionHandler: (Action) -> Unit? = { action ->
        when (action.id) {
            ACTION_MORE_INFORMATION -> presenter?.onPlaybackEnded()
            ACTION_WISH -> {
                // The row is notified right after the presenter call, so changes the presenter
                // makes to the wish action show up.
                presenter?.canRecord(context)
                notifyChanged()
            }
            ACTION_RATE -> {
            }
            ACTION_RECORD -> {
                presenter?.startPlayback(context)
            }
            ACTION_RECORD_SERIES -> {
                presenter?.stopPlayback(context)
            }
            ACTION_RECORD_DELETE -> {
                // Deletion only goes ahead through the positive button's DialogChoiceListener, and
                // cancel closes the dialog.
                AppDialogBuilder(context).apply {
                    withCancelButton()
                    setTitleRes(StringResources.s_record_delete_confirmation_title)
                    setMessageRes(StringResources.s_record_delete_confirmation_message)
                }.setPositiveButton(context.getString(StringResources.s_common_ok), DialogChoiceListener(this@DetailActionPresenter, 1))
                    .create()
                    .show()
            }
            ACTION_REMINDER -> {
            }
            ACTION_RESTART -> {
                presenter?.updateRecordingState(context, true)
            }
            ACTION_WATCH -> {
                presenter?.updateRecordingState(context, false)
            }
            ACTION_SHARE -> {
            }
            ACTION_CAST -> {
            }
            ACTION_TRAILER -> {
                presenter?.playTrailer()
            }
            // Pay and purchase clicks lead to the same presenter call.
            ACTION_PAY,
            ACTION_PURCHASE -> {
                presenter?.hideProgress()
            }
            else -> {
            }
        }
    }

    /**
     * Listener notified once [showRecordingError] has opened the more-info screen.
     */
    interface OnCompleteListener {
        /**
         * Called once per showRecordingError, whether or not the more-info screen opened.
         */
        fun onComplete()
    }
}
