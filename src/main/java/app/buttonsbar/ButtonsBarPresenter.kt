/*
 * Drives the visibility and state of a playback screen's action buttons, and runs the recording
 * and favourite actions behind them. The owner passes the item, its location and mode through
 * updateButtons and a bit mask through setProgress. Each refresh reads those fields together with
 * NpvrManager, AuthoritiesManager and channel data, then pushes booleans to the attached
 * PlaybackUiView. Recording changes run on Dispatchers.IO inside a main-thread scope that exists
 * only between attachView and detachView. While registered, EventBus events for recordings,
 * purchases, favourites and sync re-run the matching refresh. Fields may be set before attachView,
 * which then runs the full refresh; without a view, most refreshes return early.
 */
package app.buttonsbar

import android.content.Context
import app.auth.api.RegistrationManager
import app.authority.AuthoritiesManager
import app.authority.ChannelsManager
import app.dialogs.PlatformRightsManager
import app.event.SyncTrigger
import app.event.VodFavoriteListChangedEvent
import app.event.VodPurchaseListChangedEvent
import app.event.WishListChangedEvent
import app.feed.ui.FeedItemFormatter
import app.feed.ui.LocationBadges
import app.feed.ui.LocationUtils
import app.feed.ui.PlaybackData
import app.feed2.Channel
import logging.Logger2
import app.vellaro.NotifyRecordingsChangedEvent
import app.vellaro.NpvrManager
import app.presenter.PresenterBase
import app.result2.Resource
import app.settings4.isBlockedLocation
import app.ui.CardRefreshEvent
import app.sylenix.SyleNixManager
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.MetadataProgram
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * hideIfUnknown hides the progress bar for every kind except app and channel when no watch percent
 * is known. hideIfAvailable hides the single-recording state once the content already has an
 * active scheduled recording.
 */
class ButtonsBarPresenter(
    val hideIfUnknown: Boolean = false,
    val hideIfAvailable: Boolean = false
) : PresenterBase<PlaybackView.PlaybackUiView>(), PlaybackView {
    var isSeriesMode: Boolean = false
    /**
     * Used as the series-level id for series recordings and for the cached series program. It is
     * also the preferred key for watch status, with feedItem.id as the fallback when it is null or
     * empty.
     */
    var contentId: String? = null
    var feedItem: FeedItem? = null
    var feedItemLocation: FeedItemLocationAll? = null
    var channelInfo: Channel? = null

    // Bit mask selecting which buttons may be shown
    var buttonFlags: Int = 0
    /**
     * Created in attachView and cancelled in detachView; it stays null before the first attach, so
     * every scope?.launch is skipped until then.
     */
    var scope: CoroutineScope? = null
    /**
     * Read only by the progress-bar rule for svod, est and tvod locations. It is separate from
     * AuthoritiesManager.isAvailable, which gates the wish button.
     */
    var isAvailable: Boolean = true
    /**
     * Replaced wholesale by showLocations. Its first entry supplies margins for the progress
     * percent, and the whole list decides between the pay button and the progress bar.
     */
    var locations: List<Location> = ArrayList()

    fun updateWishStatus() {
        val p: PlaybackView.PlaybackUiView? = view

        if (p != null) {
            p.setWishStatus(AuthoritiesManager.isFavourite(contentId, feedItem, null))
        }
    }

    /**
     * Toggles a single-item recording. An existing future scheduled recording is deleted first,
     * otherwise an existing recording is deleted, otherwise a new one is created unless a rights
     * popup takes over.
     */
    override fun startPlayback(context: Context) {
        val guest: Boolean = RegistrationManager.getInstance(context).redirectGuestToLogin(context)

        // Guests are redirected to login and no recording action runs.
        if (guest) {
            return
        }

        scope?.launch {
            try {
                // The pending state is set inside the coroutine, so no spinner appears when scope
                // is null or already cancelled.
                view?.setDownloadState(false, true)

                val result = withContext(Dispatchers.IO) {
                    val npvrManager = NpvrManager.instance
                    if (npvrManager.findFutureLocation(feedItem?.id, feedItemLocation) != null) {
                        npvrManager.deleteScheduledEvent(feedItem, true, true)
                    } else if (npvrManager.findListLocation(feedItem?.id, feedItemLocation) != null) {
                        npvrManager.deleteRecordingByItem(feedItem)
                    } else if (PlatformRightsManager.openPopupForFeedItem(context, feedItem, "record")) {
                        // A popup was shown instead of recording; this Success carries no data, so
                        // the null outcome below shows nothing.
                        Resource.Success()
                    } else {
                        // Passes null where the series path passes contentId.
                        npvrManager.create(null, feedItem)
                    }
                }

                // The view is read again after the IO step because detachView may have cleared it
                // meanwhile.
                val p: PlaybackView.PlaybackUiView? = view
                if (p != null) {
                    p.setDownloadState(false, false)
                    if (result is Resource.Success<*>) {
                        val outcome = result.data as NpvrManager.ActionResult?
                        if (outcome is NpvrManager.CreateResult) {
                            p.showOutcomeIssues(outcome.action, outcome.outcomeIssues)
                        } else if (outcome != null) {
                            p.showOutcomeIssues(outcome.action, emptyList())
                        }
                    } else {
                        // Any result that is not Success is treated as Resource.Error.
                        val error = result as Resource.Error<*>
                        Logger2.logError(
                            "requestRecord: error creating a scheduled recording: ",
                            error.exception
                        )
                        // An NpvrOutcomeIssue contributes its issue text; any other extra is shown
                        // through toString.
                        val extra = error.extra
                        p.showRecordingFailure(
                            if (extra is NpvrManager.NpvrOutcomeIssue) extra.issue else extra.toString()
                        )
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the IO step or the view calls are logged and swallowed, so the
                // coroutine never fails the scope.
                Logger2.logException(e)
            }
        }
    }

    /**
     * Unlike startPlayback, the pending state is set synchronously before launch. Recording uses
     * contentId, and an existing active scheduled recording of the series is stopped.
     */
    override fun stopPlayback(context: Context) {
        val guest: Boolean = RegistrationManager.getInstance(context).redirectGuestToLogin(context)

        if (guest) {
            return
        }

        val p: PlaybackView.PlaybackUiView? = view

        if (p != null) {
            p.setDownloadState(true, true)
        }

        scope?.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    val npvrManager = NpvrManager.instance
                    // With an active series recording for contentId this stops it; otherwise it
                    // either shows the rights popup or creates a recording keyed by contentId.
                    // Result handling mirrors the single-item path, with true as the series flag.
                    if (npvrManager.hasActiveScheduledRecording(contentId, true)) {
                        npvrManager.stopSeriesScheduledEvent(contentId)
                    } else if (PlatformRightsManager.openPopupForFeedItem(context, feedItem, "record")) {
                        Resource.Success()
                    } else {
                        npvrManager.create(contentId, feedItem)
                    }
                }

                val p2: PlaybackView.PlaybackUiView? = view
                if (p2 != null) {
                    p2.setDownloadState(true, false)
                    if (result is Resource.Success<*>) {
                        val outcome = result.data as NpvrManager.ActionResult?
                        if (outcome is NpvrManager.CreateResult) {
                            p2.showOutcomeIssues(outcome.action, outcome.outcomeIssues)
                        } else if (outcome != null) {
                            p2.showOutcomeIssues(outcome.action, emptyList())
                        }
                    } else {
                        val error = result as Resource.Error<*>
                        Logger2.logError(
                            "requestRecord: error creating a scheduled recording: ",
                            error.exception
                        )
                        val extra = error.extra
                        p2.showRecordingFailure(
                            if (extra is NpvrManager.NpvrOutcomeIssue) extra.issue else extra.toString()
                        )
                    }
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    /**
     * New locations change both the progress percent margins and the pay versus progress decision,
     * so both are refreshed.
     */
    override fun showLocations(locations: List<Location>) {
        this.locations = locations

        updateProgressBar()
        updatePurchaseState()
    }

    override fun hideProgress() {
        val p: PlaybackView.PlaybackUiView? = view

        if (p != null) {
            // Either title may be null when that program is not in the metadata cache.
            val program: MetadataProgram? = MetadataProgram.getCached(contentId)
            val programItem: MetadataProgram? = MetadataProgram.getCached(feedItem?.id)

            p.showTitleAndLocations(
                program?.title,
                programItem?.title,
                locations,
                contentId,
                feedItem?.id
            )
        }
    }

    override fun setProgress(progress: Int) {
        // The whole mask is replaced, not merged, and every button is recomputed from it.
        buttonFlags = progress

        updateButtons()
    }

    override fun hasPurchase(): Boolean {
        // Reports the favourite state of the current content and item.
        return AuthoritiesManager.isFavourite(contentId, feedItem, null)
    }

    override fun canRecord(context: Context): Boolean {
        // Without a feedItem, nothing is toggled and false is returned.
        val item: FeedItem = feedItem ?: return false

        var PURCHASED = false

        // The wish icon is refreshed, and true returned, only when the toggle call itself returns
        // true.
        if (AuthoritiesManager.toggleFavourite(context, contentId, item, null)) {
            val p: PlaybackView.PlaybackUiView? = view

            if (p != null) {
                p.setWishStatus(AuthoritiesManager.isFavourite(contentId, feedItem, null))
            }

            PURCHASED = true
        }

        return PURCHASED
    }

    override fun playTrailer() {
        val p: PlaybackView.PlaybackUiView? = view

        if (p != null) {
            // The playback data may be null when neither cached program has a trailer.
            p.showTrailer(contentId, feedItem, getPlaybackInfo())
        }
    }

    /**
     * Deletes the recording of feedItem, with the pending flag shown around the IO call.
     */
    override fun showRecordingDialog(context: Context) {
        val guest: Boolean = RegistrationManager.getInstance(context).redirectGuestToLogin(context)

        if (guest) {
            return
        }

        scope?.launch {
            try {
                view?.setRecordingDeleteActionPending(true)

                val result = withContext(Dispatchers.IO) {
                    NpvrManager.instance.deleteRecordingByItem(feedItem)
                }

                val p: PlaybackView.PlaybackUiView? = view
                if (p != null) {
                    p.setRecordingDeleteActionPending(false)
                    if (result is Resource.Success<*>) {
                        val outcome = result.data as NpvrManager.ActionResult?
                        if (outcome != null) {
                            // Other cards are told to refresh only after a successful delete with
                            // a non-null outcome.
                            EventBus.getDefault().post(CardRefreshEvent())
                            p.showOutcomeIssues(outcome.action, emptyList())
                        }
                    } else {
                        val error = result as Resource.Error<*>
                        Logger2.logError(
                            "requestRecordingDelete: error deleting a recording: ",
                            error.exception
                        )
                        // Unlike the create paths, the failure text here is always
                        // extra.toString().
                        p.showError(error.extra.toString())
                    }
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread.
     */
    @Subscribe
    fun onNpvrRecordingsChanged(event: NotifyRecordingsChangedEvent) {
        updateProgressBar()
        updateRecordingButtons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewingHistoryEvent(event: SyncTrigger) {
        // Sync events are ignored until a view, item and location are all present.
        if (view != null && feedItem != null && feedItemLocation != null) {
            updateProgressBar()
        }
    }

    @Subscribe
    fun onVodPurchaseListChangedEvent(event: VodPurchaseListChangedEvent) {
        updatePurchaseState()
        updateProgressBar()
    }

    override fun updateButtons(
        isAvailable: Boolean,
        isSeriesMode: Boolean,
        contentId: String?,
        feedItem: FeedItem?,
        feedItemLocation: FeedItemLocationAll?
    ) {
        // All fields must be set before updateButtons, which reads them. channelInfo is resolved once
        // here for updateButtons.
        this.isAvailable = isAvailable
        this.isSeriesMode = isSeriesMode
        this.contentId = contentId
        this.feedItem = feedItem
        this.feedItemLocation = feedItemLocation
        // A null location gives a null key; the channel is looked up once here and reused by
        // updateButtons for the restart rule.
        this.channelInfo = ChannelsManager.findChannelByKey(feedItemLocation?.channelEpgId)

        updateButtons()
    }

    fun attachView(view: PlaybackView.PlaybackUiView) {
        // Each attach builds a fresh scope; the SupervisorJob keeps one failed child from
        // cancelling the others.
        this.scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        this.view = view

        val b = EventBus.getDefault()
        // EventBus rejects a second register of the same subscriber, so the check lets attachView
        // run more than once.
        if (!b.isRegistered(this)) {
            b.register(this)
        }

        // Fields set before the view existed are applied now.
        updateButtons()
    }

    fun detachView() {
        // Pending IO results are dropped. The scope is kept but cancelled, so later launches on it
        // never run until attachView replaces it.
        scope?.cancel(null)
        view = null

        val b = EventBus.getDefault()
        if (b.isRegistered(this)) {
            b.unregister(this)
        }
    }

    fun getPlaybackInfo(): PlaybackData? {
        val program: MetadataProgram? = MetadataProgram.getCached(contentId)
        // The trailer of the contentId program wins. For example, a series program without a
        // trailer falls back to the program cached under feedItem.id.
        var playbackInfo: PlaybackData? = LocationUtils.buildPlaybackData(program?.trailerUrl, null)
        if (playbackInfo == null) {
            val metadataProgram: MetadataProgram? = MetadataProgram.getCached(feedItem?.id)
            playbackInfo = LocationUtils.buildPlaybackData(metadataProgram?.trailerUrl, null)
        }
        return playbackInfo
    }

    /**
     * Bits read here and below: 1 wish, 2 recording state, 4 series recording, 32 restart, 64
     * progress bar, 512 trailer, 1024 pay, 2048 delete recording, 4096 more info. Does nothing until
     * a view is attached.
     */
    fun updateButtons() {
        // The work is launched on the main scope, so it runs after the caller returns.
        val p: PlaybackView.PlaybackUiView = view ?: return

        scope?.launch {
            val available = AuthoritiesManager.isAvailable(feedItem)
            val pp: PlaybackData? = getPlaybackInfo()
            val hasPlaybackData = pp?.url != null

            val channel = channelInfo
            // A missing channel counts as not recordable.
            val bb = channel != null && channel.recordable
            val location = feedItemLocation
            // Used only for the restart button: the location must exist, not be expired, not be
            // recording-restricted, and sit on a recordable channel.
            val canRecord = location != null &&
                    !FeedItemFormatter.isExpired(location) &&
                    !FeedItemFormatter.isRecordingRestricted(feedItemLocation) &&
                    bb

            p.setWishStatus(AuthoritiesManager.isFavourite(contentId, feedItem, null))
            // Example: buttonFlags 33 (1 + 32) allows the wish and restart buttons, while the
            // trailer stays hidden because bit 512 is clear.
            p.setWishVisible((buttonFlags and 1) == 1 && available)
            updateRecordingButtons()
            p.setRestartVisible((buttonFlags and 32) == 32 && canRecord)
            updateProgressBar()
            updatePurchaseState()
            // A trailer needs a non-null url, not just non-null playback data.
            p.setTrailerVisible((buttonFlags and 512) == 512 && hasPlaybackData)
            p.setMoreInfoVisible((buttonFlags and 4096) == 4096)
        }
    }

    fun updatePurchaseState() {
        val p: PlaybackView.PlaybackUiView? = view

        if (p != null) {
            val kind = feedItemLocation?.getKind()
            // Pay shows only for tvod or est locations when getPreferredLocation finds nothing.
            // The progress bar for those kinds needs the opposite, so at most one of the two
            // appears.
            val canPurchase = (kind == "tvod" || kind == "est") &&
                    AuthoritiesManager.getPreferredLocation(locations) == null
            p.setPayVisible((buttonFlags and 1024) == 1024 && canPurchase)
        }
    }

    fun updateProgressBar() {
        var percent: Int

        val item = feedItem
        if (item != null) {
            val id = contentId
            val status = SyleNixManager.getInstance()
                .findStatus(if (id.isNullOrEmpty()) item.id else id)
            // -1 means unknown: no status, or the location is not playable now.
            percent = -1
            if (status != null) {
                val location: Location? = locations.getOrNull(0)
                if (LocationBadges.isPlayableNow(feedItemLocation)) {
                    percent = status.getPercent(feedItem?.id, feedItemLocation?.id)
                    // The margin correction applies only to a known percent below 100 on a first
                    // location that has margins; 100 is kept as is.
                    if (percent >= 0 && percent != 100 && location != null && location.hasMargins()) {
                        val durationMillis = FeedItemFormatter.parseDurationMillis(location.duration)
                        if (durationMillis != 0L) {
                            val position = status.getElapsedMillis(feedItem?.id, feedItemLocation?.id)
                            val startMargin = FeedItemFormatter.parseDurationMillis(location.startMargin)
                            val startMarginOffset =
                                FeedItemFormatter.parseDurationMillis(location.userStartMarginOffset)
                            val endMargin = FeedItemFormatter.parseDurationMillis(location.endMargin)
                            val endMarginOffset =
                                FeedItemFormatter.parseDurationMillis(location.userEndMarginOffset)
                            // Example: duration 3,600,000 ms, start margin 120,000 with user
                            // offset 300,000, end margin 600,000 with offset 0. Then max =
                            // 3,600,000 − 300,000 − 600,000 = 2,700,000, and an elapsed 1,350,000
                            // gives 50.
                            val max = durationMillis - Math.max(startMargin, startMarginOffset) -
                                    Math.max(endMargin, endMarginOffset)
                            if (max != 0L) {
                                // Float division truncated toward zero; a zero max leaves the
                                // status percent unchanged.
                                percent = (position * 100.0f / max).toInt()
                            }
                        }
                    }
                }
            }
        } else {
            // Without an item the percent is 0, not unknown, so hideIfUnknown does not apply.
            percent = 0
        }

        var playableNow = LocationBadges.isPlayableNow(feedItemLocation)
        var available = isAvailable
        var availableNow = FeedItemFormatter.isAvailableNow(feedItemLocation)
        // With an unknown percent, every kind but app and channel fails its rule below, since
        // those two show regardless.
        if (hideIfUnknown && percent < 0) {
            playableNow = false
            available = false
            availableNow = false
        }

        val showProgressBar = when (feedItemLocation?.getKind()) {
            "app", "channel" -> true

            "est", "tvod" -> available && AuthoritiesManager.getPreferredLocation(locations) != null

            "svod" -> available

            "catchup" -> playableNow

            "scheduledevent" -> availableNow

            "recording" -> playableNow &&
                    feedItemLocation != null &&
                    !isBlockedLocation(feedItemLocation)

            else -> false
        }

        // Visible and progress are captured before the launch, so later field changes do not alter
        // this update.
        val visible = (buttonFlags and 64) == 64 && showProgressBar
        val progress = percent

        scope?.launch {
            view?.setPlaybackProgress(visible, progress)
        }
    }

    fun updateRecordingButtons() {
        val p: PlaybackView.PlaybackUiView = view ?: return
        val playEnabled = true

        // Series mode shows only the series buttons. They need NPVR enabled and a channel that is
        // recordable both on the channel and in its metadata.
        if (isSeriesMode) {
            val location = feedItemLocation
            val enableSeriesRecord: Boolean = if (location == null) {
                false
            } else if (NpvrManager.instance.isNpvrEnabled) {
                val targetChannel = ChannelsManager.findChannelByKey(location.channelEpgId)
                targetChannel != null &&
                        targetChannel.recordable &&
                        targetChannel.metadata?.isRecordable == true
            } else {
                false
            }

            if (!enableSeriesRecord) {
                p.setRecordingState(false, false, false)
                p.setRecordingButtons(false, false)
                p.setDeleteRecordingVisible(false)
            } else {
                // Bit 4 controls visibility; the second flag reports whether a series recording of
                // contentId is already scheduled.
                view?.setRecordingButtons(
                    (buttonFlags and 4) == 4,
                    NpvrManager.instance.hasActiveScheduledRecording(contentId, true)
                )
                p.setRecordingState(false, false, false)
                p.setDeleteRecordingVisible(false)
            }
        } else if (feedItemLocation?.isPlayableNow() != true) {
            p.setRecordingState(false, false, false)
            p.setRecordingButtons(false, false)
            p.setDeleteRecordingVisible(false)
        } else {
            // Outside series mode the series buttons are always hidden.
            p.setRecordingButtons(false, false)

            val recordingView: PlaybackView.PlaybackUiView? = view
            if (recordingView != null) {
                val location = feedItemLocation
                val enableActionRecord = if (location != null) {
                    // With NPVR disabled no channel is looked up, so the single-recording state
                    // stays hidden.
                    val targetChannel = if (NpvrManager.instance.isNpvrEnabled) {
                        ChannelsManager.findChannelByKey(location.channelEpgId)
                    } else {
                        null
                    }
                    targetChannel != null && location.isAvailableFor(targetChannel)
                } else {
                    false
                }

                if (!enableActionRecord) {
                    recordingView.setRecordingState(false, false, false)
                } else {
                    val id = contentId
                    val hasActiveScheduled =
                        id != null && NpvrManager.instance.hasActiveScheduledRecording(id, true)

                    // A non-null contentId is needed to detect an active scheduled recording.
                    if (hasActiveScheduled && hideIfAvailable) {
                        recordingView.setRecordingState(false, false, false)
                    } else {
                        val npvrManager = NpvrManager.instance
                        val catchupLocation = npvrManager.findListLocation(feedItem?.id, feedItemLocation)
                        val isBlockedCatchup = isBlockedLocation(catchupLocation)

                        // A catchup location that already has a usable recording hides the record
                        // state.
                        if (feedItemLocation?.getKind() == "catchup" && catchupLocation != null && !isBlockedCatchup) {
                            recordingView.setRecordingState(false, false, false)
                        } else {
                            val scheduledEventLocation =
                                npvrManager.findFutureLocation(feedItem?.id, feedItemLocation)
                            isBlockedLocation(scheduledEventLocation)

                            // True when a recording exists either in the list or in the future
                            // schedule.
                            val hasActiveRecording = catchupLocation != null || scheduledEventLocation != null

                            // Without an active schedule this is true. With one, a future location
                            // decides by whether any matching scheduled recording is of kind
                            // Single; an existing list recording gives true; otherwise only a
                            // catchup location gives true.
                            val hasRecordedEvent = if (hasActiveScheduled) {
                                if (scheduledEventLocation != null) {
                                    scheduledEventLocation.matchingScheduledRecordings
                                        ?.firstOrNull { recording ->
                                            val info = NpvrManager.instance
                                                .findScheduledRecordingById(recording.id)
                                            info?.description?.kind == "Single"
                                        } != null
                                } else if (catchupLocation != null) {
                                    true
                                } else {
                                    feedItemLocation?.getKind() == "catchup"
                                }
                            } else {
                                true
                            }

                            // Bit 2 controls whether the recording state is shown at all.
                            recordingView.setRecordingState(
                                (buttonFlags and 2) == 2,
                                hasActiveRecording,
                                hasRecordedEvent
                            )
                        }
                    }
                }
            }

            val p3: PlaybackView.PlaybackUiView? = view

            if (p3 != null) {
                // The delete button can appear only once the location is expired.
                if (!FeedItemFormatter.isExpired(feedItemLocation)) {
                    p3.setDeleteRecordingVisible(false)
                } else {
                    val catchupLocation =
                        NpvrManager.instance.findListLocation(feedItem?.id, feedItemLocation)

                    val enablePlayCatchup = catchupLocation != null &&
                            !isBlockedLocation(catchupLocation) && playEnabled

                    // It also needs bit 2048 and an existing, unblocked recording for the item.
                    p3.setDeleteRecordingVisible((buttonFlags and 2048) == 2048 && enablePlayCatchup)
                }
            }
        }
    }

    override fun updateRecordingState(context: Context, enabled: Boolean) {
        // Passes the current content, item and the enabled flag straight to
        // AuthoritiesManager.startPlayback.
        AuthoritiesManager.startPlayback(context, contentId, feedItem, enabled)
    }

    override fun refresh() {
        // Detaches the view and unregisters from EventBus, so nothing updates until attachView is
        // called again.
        detachView()
    }

    override fun onPlaybackEnded() {
        val p: PlaybackView.PlaybackUiView? = view

        if (p != null) {
            // Only reports to the attached view; no presenter state changes.
            p.showRecordingError()
        }
    }

    @Subscribe
    fun onVodFavoriteListChanged(event: VodFavoriteListChangedEvent) {
        // Favourite and wish list changes refresh only the wish icon, not its visibility.
        updateWishStatus()
    }

    @Subscribe
    fun onWishListListChanged(event: WishListChangedEvent) {
        updateWishStatus()
    }
}
