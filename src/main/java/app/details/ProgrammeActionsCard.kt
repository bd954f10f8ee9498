/*
 * Shows a programme's action buttons as an adapter-backed row and passes clicks and status updates
 * between that row and a ButtonsBarPresenter. Each button is a fixed Action with its own id. The
 * list items2 holds the visible ones in display order, and every visibility setter edits that list
 * and then calls refreshProgress to hand it to the adapter. attachPresenter must run first: it
 * creates the presenter once, strips the default actions from the row and fills the per-action
 * ViewState map that pending and enabled updates depend on. Clicks reach the presenter through
 * actionHandler, and the show methods open dialogs, toasts, snackbars or PIN-guarded screens from
 * the activity behind context.
 */
package app.details

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.Action
import app.authority.ParentalControl
import app.buttonsbar.ButtonsBarPresenter
import app.buttonsbar.PlaybackView
import app.card.DialogActionHandler
import app.card.MultiClickListener
import app.card.ShowLocationsAction
import config.AppConfig
import app.dialogs.MultiActionClickListener
import app.drawable.DialogClickDispatcher
import app.drawable.ViewClickDispatcher
import features.SubscriptionFeatures
import app.feed.ui.PlaybackData
import xg.ListItemAdapter
import app.vellaro.NpvrManager
import app.resources4.DrawableIds
import app.resources4.LayoutIds
import app.resources4.StringResources
import app.subscription2.AppUtils
import app.ui.MoreInfoFragment
import app.ui2.AppDialogBuilder
import app.ui2.WrappedAction
import util.FocusUtils
import com.google.android.material.snackbar.Snackbar
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.Section
import player.RecordingPlayerLauncher
import tile.TileData

class ProgrammeActionsCard(@JvmField val context: Context, private val type: Int, private val section: Section?, private val feedItem: FeedItem?, private val isLive: Boolean) : ListItemAdapter<WrappedAction>(LayoutIds.card_button), PlaybackControlsView {
    /**
     * Ids are distinct powers of two. The row and actionHandler match buttons by id, while
     * viewStates is keyed by these very instances, so they are created once per card and only
     * their labels change later.
     */
    private val moreInfoAction: Action = Action(4096L).apply { label1 = context.getString(StringResources.s_moreinfo_label) }
    private val wishAction: Action = Action(1L).apply { label1 = context.getString(StringResources.s_wish_label_long) }
    private val rateAction: Action = Action(8L).apply { label1 = context.getString(StringResources.s_rate_label) }
    private val recordAction: Action = Action(2L).apply { label1 = context.getString(StringResources.s_record_label) }
    private val recordSeriesAction: Action = Action(4L).apply { label1 = context.getString(StringResources.s_record_series_label_long) }
    private val recordDeleteAction: Action = Action(2048L).apply { label1 = context.getString(StringResources.s_record_delete_label) }
    private val reminderAction: Action = Action(16L).apply { label1 = context.getString(StringResources.s_reminder_label) }
    private val restartAction: Action = Action(32L).apply { label1 = context.getString(StringResources.s_restart_label) }
    private val watchAction: Action = Action(64L).apply { label1 = context.getString(StringResources.s_common_watch) }
    private val shareAction: Action = Action(128L).apply { label1 = context.getString(StringResources.s_share_label) }
    private val castAction: Action = Action(256).apply { label1 = context.getString(StringResources.s_cast_label) }
    private val trailerAction: Action = Action(512).apply { label1 = context.getString(StringResources.s_trailer_label_long) }
    /**
     * payAction and purchaseAction share a label but keep separate ids, 1024 and 8192, and
     * actionHandler sends both to hideProgress. purchaseAction is the one getControlsRow hands
     * out.
     */
    private val payAction: Action = Action(1024).apply { label1 = context.getString(StringResources.s_pay_label_long) }
    private val purchaseAction: Action = Action(8192).apply { label1 = context.getString(StringResources.s_pay_label_long) }
    @JvmField
    var presenter: PlaybackView? = null

    override fun getPresenter(): PlaybackView? = presenter
    /**
     * Visible buttons in display order. setControlsRow and appendAction skip an id that is already
     * present, so each id appears at most once.
     */
    private val items2: MutableList<WrappedAction> = ArrayList()

    /**
     * Per-button flags. A fresh state is enabled and not pending, and setActionPending only
     * changes isActionPending while isEnabled is true.
     */
    data class ViewState(
        var isEnabled: Boolean = true,
        var isActionPending: Boolean = false
    )

    /**
     * Stays empty until the first attachPresenter fills it. Until then, setActionPending and the
     * enabled flag in setRecordingState do nothing.
     */
    private val viewStates: MutableMap<Action?, ViewState> = LinkedHashMap<Action?, ViewState>()

    /**
     * Without section and feedItem, showRecordingError does nothing, and isLive false reaches the
     * ButtonsBarPresenter as hideIfAvailable = false.
     */
    constructor(context: Context, type: Int): this(context, type, null, null, false)

    // Dispatches a clicked action to the presenter; yields null when no presenter handled it.
    @JvmField
    val actionHandler: (Action) -> Unit? = { action ->
        when (val id = action.getId()) {
            // Each branch matches one action id from the fields above. Ids with empty branches,
            // such as 8 for rate, are accepted but do nothing.
            4096L -> presenter?.onPlaybackEnded()
            1L -> {
                // The row is refreshed only when a presenter exists and canRecord returns true.
                // The trailing Unit makes the branch yield Unit either way.
                if (presenter?.canRecord(context) == true) refreshProgress()
                Unit
            }
            8L -> {}
            2L -> presenter?.startPlayback(context)
            4L -> presenter?.stopPlayback(context)
            // Delete first asks for confirmation. The positive button hands this card to a
            // DialogActionHandler with code 1.
            2048L -> {
                val dialogBuilder = AppDialogBuilder(context)
                dialogBuilder.withCancelButton()
                dialogBuilder.setTitleRes(StringResources.s_record_delete_confirmation_title)
                dialogBuilder.setMessageRes(StringResources.s_record_delete_confirmation_message)
                dialogBuilder.setPositiveButton(context.getString(StringResources.s_common_ok), DialogActionHandler(this, 1))
                    .create().show()
            }

            16L -> {}
            32L -> presenter?.updateRecordingState(context, true)
            64L -> presenter?.updateRecordingState(context, false)
            128L -> {}
            256L -> {}
            512L -> presenter?.playTrailer()
            else -> when (id) {
                1024L, 8192L -> presenter?.hideProgress()
                else -> Unit
            }
        }
    }

    /**
     * The presenter is created only once, so the row reset and the viewStates fill happen only on
     * the first call. Later calls just re-attach the existing presenter, for example after
     * detachPresenter.
     */
    override fun attachPresenter() {
        // Because this guard checks for a null presenter, the block runs at most once per card.
        if (this.presenter == null) {
            val buttonsBarPresenter = ButtonsBarPresenter(hideIfAvailable = this.isLive)
            this.presenter = buttonsBarPresenter
            // Each removal is followed by refreshProgress, so the adapter receives the shrinking
            // row after every step. The nine actions removed here stay out until the presenter
            // turns them back on through the visibility setters.
            setRecordingRow(moreInfoAction)
            refreshProgress()
            setRecordingRow(wishAction)
            refreshProgress()
            // This runs before viewStates is filled, so enabled = false is not stored here. The
            // map filled below starts every action as enabled.
            setRecordingState(z = false, notRecording = false, enabled = false)
            setRecordingButtons(visible = false, notRecording = false)
            setDeleteRecordingVisible(false)
            setRecordingRow(restartAction)
            refreshProgress()
            setPlaybackProgress(v = false, percentage = 0)
            setRecordingRow(trailerAction)
            refreshProgress()
            setRecordingRow(payAction)
            refreshProgress()
            // The type given to the constructor is passed to the presenter here.
            buttonsBarPresenter.setProgress(type)
            // The map is filled after the row reset, so the reset calls above leave no state
            // behind. Keys are the action instances, so pending and enabled updates must pass
            // these same objects.
            viewStates.putAll(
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
        (presenter as? ButtonsBarPresenter)?.attachView(this)
    }

    override fun inflateItemView(parent: ViewGroup, viewType: Int): View {
        val itemView = super.inflateItemView(parent, viewType)
        // Each inflated button view gets a MultiClickListener bound to this card with code 2.
        itemView.setOnClickListener(MultiClickListener(this, 2))
        return itemView
    }

    // Inserts the action at the front of the row; the more-info action is never inserted.
    override fun setControlsRow(action: Action?) {
        // An Action with the same id already in the row counts as present and blocks the insert,
        // even if it is a different instance.
        val wrappedAction = items2.firstOrNull { item: WrappedAction -> action?.getId() == item.wrapped.getId() }
        if (wrappedAction == null && action != null && action.getId() != 4096L) items2.add(0, WrappedAction(action))
    }

    /**
     * When shown, wish goes at the end of the row; false removes it.
     */
    override fun setWishVisible(visible: Boolean) {
        if (!visible) setRecordingRow(wishAction) else appendAction(wishAction)
        refreshProgress()
    }

    /**
     * Passing false means this dialog never gets the manage button.
     */
    override fun showError(message: String?) {
        showErrorDialog(message, false)
    }

    override fun setDeleteRecordingVisible(visible: Boolean) {
        if (!visible) setRecordingRow(recordDeleteAction) else appendAction(
            recordDeleteAction
        )
        refreshProgress()
    }

    override fun setRecordingRow(action: Action?) {
        // Every entry that shares the id is removed. A null action matches nothing, because a null
        // id never equals a row id.
        items2.removeAll { action?.getId() == it.wrapped.getId() }
    }

    override fun setDownloadState(record: Boolean, recordProgress: Boolean) {
        // A true record flag picks the series action, otherwise the single record action is used.
        // The pending flag is dropped if that action's state is missing or disabled.
        setActionPending(if(record) this.recordSeriesAction else this.recordAction, recordProgress)
    }

    override fun showTitleAndLocations(title: String?, requestId: String?, purchaseLocations: List<Location>, primaryMessage: String?, fallbackMessage: String?) {
        // Requires that context resolves to a FragmentActivity; the unchecked cast throws
        // otherwise.
        val obj = AppUtils.findActivity(context)
        val activity = obj as FragmentActivity
        // primaryMessage wins when it is non-null. fallbackMessage is used only when
        // primaryMessage is null, and both may be null.
        val message = if(primaryMessage != null) primaryMessage else fallbackMessage
        val resultHandler = SubscriptionFeatures.resultHandler
        // With a result handler, the locations screen runs behind the parental PIN check with
        // empty tile data. Without one, the user only sees a short toast.
        if (resultHandler != null) {
            ParentalControl.INSTANCE.guardWithPin(activity, TileData(), ShowLocationsAction(resultHandler, activity, purchaseLocations, title, requestId, message, false))
        } else {
            Toast.makeText(activity, "Unsupported feature", Toast.LENGTH_SHORT).show()
        }
    }

    override fun setMoreInfoVisible(visible: Boolean) {
        if (!visible) setRecordingRow(moreInfoAction) else appendAction(moreInfoAction)
        refreshProgress()
    }

    override fun showRecordingError() {
        val obj = AppUtils.findActivity(context)
        val activity = obj as FragmentActivity
        // Both values come only from the primary constructor, so a card built with (context, type)
        // opens nothing here.
        if(section != null && feedItem != null) {
            MoreInfoFragment.Companion.show(activity, section, feedItem)
        }
    }

    override fun setRestartVisible(visible: Boolean) {
        // Restart, watch and pay go to the front of the row, while wish, record, series, delete,
        // more-info and trailer are appended at the end.
        if (!visible) setRecordingRow(restartAction) else setControlsRow(restartAction)
        refreshProgress()
    }

    override fun setPlaybackProgress(v: Boolean, percentage: Int) {
        if (!v) setRecordingRow(watchAction) else setControlsRow(watchAction)
        refreshProgress()
        // Any non-zero percentage switches the label to resume. For example, 0 gives the watch
        // label, while 35 or 100 gives resume.
        watchAction.label1 = context.getString(if(percentage != 0) StringResources.s_resume_label else StringResources.s_common_watch)
    }

    fun showErrorDialog(message: String?, isAuthError: Boolean?) {
        val dialogBuilder = AppDialogBuilder(context)
        dialogBuilder.setTitleRes(StringResources.s_popup_generic_error_title)
        dialogBuilder.setMessageText(message)
        val builder = dialogBuilder.setPositiveButton(StringResources.s_common_ok, MultiActionClickListener.CANCEL_ACTION)
        // A null isAuthError counts as false, and the manage button also stays hidden on TV
        // configurations.
        if (isAuthError == true && !AppConfig.get(context).isTv) {
            builder.setNeutralButton(StringResources.s_record_issues_manage_message, DialogClickDispatcher(this, 1))
        }
        builder.create().show()
    }

    override fun showRecordingFailure(message: String?) {
        // The returned pair gives the message text and the flag that decides whether the manage
        // button appears.
        val errorMessage = PlaybackView.PlaybackUiView.RecordingMessages.instance.getRecordingErrorMessage(context, message)
        showErrorDialog(errorMessage.first, errorMessage.second)
    }

    override fun showOutcomeIssues(requestId: String?, outcomeIssues: List<NpvrManager.NpvrOutcomeIssue>) {
        val recordingResultMessage = PlaybackView.PlaybackUiView.RecordingMessages.instance.getRecordingResultMessage(context, requestId, outcomeIssues)
        val first = recordingResultMessage.first
        val duration = recordingResultMessage.second
        val showManage = recordingResultMessage.third
        // The triple holds a string resource for the message, a snackbar duration and whether to
        // offer the manage action. A resource value of 0 means there is nothing to show.
        if (first == 0) return
        val activity = AppUtils.findActivity(context) ?: return
        // On TV a long toast is shown, and duration and showManage are ignored.
        if (AppConfig.get(activity).isTv) {
            Toast.makeText(activity, first, Toast.LENGTH_LONG).show()
            return
        }
        // The snackbar is anchored to the activity's content view.
        val make = Snackbar.make(activity.findViewById(android.R.id.content), first, duration)
        val textView = make.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        if (textView != null) {
            // Allowing several lines keeps long issue text from being cut to a single line.
            textView.setSingleLine(false)
        }
        // The nullable flag is compared to true, so null leaves the action off.
        if (showManage == true) {
            make.setAction(StringResources.s_record_issues_manage_message, ViewClickDispatcher(activity, 4))
        }
        FocusUtils.applyFocus(make)
        make.show()
    }

    override fun refreshProgress() {
        // Hands the same list instance to the adapter each time; every visibility setter ends
        // here.
        this.setItems(this.items2)
    }

    override fun setTrailerVisible(visible: Boolean) {
        if (!visible) setRecordingRow(trailerAction) else appendAction(trailerAction)
        refreshProgress()
    }

    override fun setRecordingState(z: Boolean, notRecording: Boolean, enabled: Boolean) {
        // z decides whether the record action is present. notRecording only chooses between the
        // cancel and record labels.
        if (!z) setRecordingRow(recordAction) else appendAction(recordAction)
        refreshProgress()

        val icon = if(notRecording) Pair(DrawableIds.rec_cancel, StringResources.s_record_cancel_label) else Pair(DrawableIds.rec, StringResources.s_record_label)
        val second = icon.second
        recordAction.label1 = context.getString(second)
        // The enabled flag is stored only once attachPresenter has created the state. A disabled
        // action then ignores later pending updates.
        viewStates.get(recordAction)?.let { state ->
            state.isEnabled = enabled
        }
    }

    override fun getControlsRow(): Action {
        // Always returns the same purchaseAction instance, whatever is in the row.
        return purchaseAction
    }

    override fun setWishStatus(isWished: Boolean) {
        // Only the label changes here. The row is refreshed before the label is set, and the wish
        // action's presence is left as it is.
        refreshProgress()
        val icon = if(isWished) Pair(DrawableIds.favourite_programme_activated, StringResources.s_unwish_label_long) else Pair(DrawableIds.favourite_programme_not_activated, StringResources.s_wish_label_long)
        val second = icon.second
        wishAction.label1 = context.getString(second)
    }

    override fun setRecordingButtons(visible: Boolean, notRecording: Boolean) {
        // Showing appends the series button, and notRecording picks the stop label over the series
        // label.
        if (!visible) setRecordingRow(recordSeriesAction) else appendAction(recordSeriesAction)
        refreshProgress()
        val icon = if(notRecording) Pair(DrawableIds.rec_cancel, StringResources.s_record_series_stop_label) else Pair(DrawableIds.rec, StringResources.s_record_series_label)
        val second = icon.second
        recordSeriesAction.label1 = context.getString(second)
    }

    override fun setRecordingDeleteActionPending(recordDeleteActionPending: Boolean) {
        setActionPending(recordDeleteAction, recordDeleteActionPending)
    }

    // Appends the action at the end of the row; the more-info action is never appended.
    fun appendAction(recordDeleteAction: Action?) {
        // Matches by id like setControlsRow; only the insert position differs.
        val wrappedAction = this.items2.firstOrNull { recordDeleteAction?.id == it.wrapped.id }
        if (wrappedAction == null && recordDeleteAction != null && recordDeleteAction.id != 4096L)
            this.items2.add(WrappedAction(recordDeleteAction))
    }

    fun setActionPending(action: Action?, isActionPending: Boolean) {
        // The call is ignored for a null action, for any action before attachPresenter fills
        // viewStates, and for a disabled one. For example, after setRecordingState(true, false,
        // false), a later setDownloadState(false, true) leaves recordAction not pending.
        if (action == null) return
        val viewState = viewStates[action]
        if (viewState == null || !viewState.isEnabled) return
        viewStates[action]?.isActionPending = isActionPending
    }

    /**
     * Only detaches; the presenter reference is kept, so attachPresenter later re-attaches it without
     * rebuilding the row.
     */
    override fun detachPresenter() {
        (presenter as? ButtonsBarPresenter)?.detachView()
    }

    override fun showTrailer(title: String?, feedItem: FeedItem?, programme: PlaybackData?) {
        val activity = AppUtils.findActivity(context)
        // This is a safe cast, unlike in showTitleAndLocations, so a context that is not a
        // FragmentActivity simply does nothing.
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity != null) {
            // The programme is marked live even when feedItem is null and nothing is launched.
            if (programme != null) {
                programme.live = true
            }
            if (feedItem != null) {
                val detailTileData: TileData = FocusUtils.toTileData(feedItem)
                // The launch happens behind the parental PIN check, using tile data built from the
                // feed item.
                ParentalControl.INSTANCE.guardWithPin(fragmentActivity, detailTileData, RecordingPlayerLauncher(fragmentActivity,
                    title, feedItem, programme, false))
            }
        }
    }

    override fun setPayVisible(visible: Boolean) {
        // Pay is inserted at the front of the row when shown.
        if (!visible) setRecordingRow(payAction) else setControlsRow(payAction)
        refreshProgress()
    }
}
