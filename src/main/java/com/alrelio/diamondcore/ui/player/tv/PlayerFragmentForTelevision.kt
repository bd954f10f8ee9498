/*
 * Plays live channels and recordings on a TV in a Leanback playback fragment, tying the shared
 * player, a TransportControlsRow glue and the player view model together. setupPlayer, called from
 * onCreate and again when the player reports a change, prepares the source, builds the controls
 * row with its buttons bar, and registers the glue, button and player listeners; onDestroy undoes
 * the same hooks. Player events drive refreshMetadata, which for live streams starts an EpgUpdater
 * that writes programme data into viewModel.playerData, and every change there is pushed back to
 * the controls by a property-changed callback that only acts once the glue is prepared and
 * metadata has loaded. Key presses are checked for channel-number digits and left/right zapping
 * before the glue sees them. While started, a timer schedules RefreshSectionTask every 10 seconds,
 * aligned to the clock.
 */
package com.alrelio.diamondcore.ui.player.tv

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.InputEvent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.leanback.media.PlaybackBaseControlGlue
import androidx.leanback.media.PlaybackGlue
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ListRow
import app.ui2.AppDialogBuilder
import app.ui2.NumberInputController
import app.ui2.BackNavigable
import app.buttonsbar.ButtonsBarPresenter
import app.buttonsbar.ScheduleRecordingInfo
import app.tv.cards.SelectedPositionRowPresenter
import epg.ChannelRepository
import app.drawable.DialogClickDispatcher
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alrelio.diamondcore.R
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.ui.common.RCUNumberView
import com.alrelio.player.ui.PlayerControlsView
import app.auth.api.RegistrationManager
import app.feed.ui.HttpClientProvider
import app.playback2.EpgUpdater
import data.image.ImageUrlProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.card.DialogActionHandler
import app.card.DialogDismissListener
import logging.Logger2
import app.vellaro.NpvrManager
import player.PlayerManager
import player.toPlaybackError
import app.audio2.PlayerControl
import app.audio2.AbstractPlayerListener
import app.lorrelio.DialogClickListener
import app.feed2.Channel
import playback.transport.MoreInfoPlayerFragment
import app.player.extensions.playChannel
import app.player.related.RelatedVideosSelectedListener
import app.player.related.relatedVideosRowCoroutine
import tvplayer.RefreshSectionTask
import playback.transport.TrackSettingsRootFragment
import tvplayer.TransportButtonFlags
import playback.transport.TransportControlsRow
import playback.transport.startOverCoroutine
import util.tuple.Quad
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Timer

class PlayerFragmentForTelevision : PlaybackSupportFragment(), BackNavigable {

    /**
     * Runs on the main thread; onDestroy cancels it, which also cancels the metadata,
     * related-videos and start-over jobs launched from here.
     */
    val coroutineScope = MainScope()

    /**
     * Fetched once at construction and never reassigned, so setupPlayer always prepares this same
     * instance, even when the listener hands it a different old player.
     */
    val player = PlayerManager.getPlayer()
    val viewModel = DiamondApplication.get().playerViewModel
    val requestManager = ImageUrlProvider.getInstance().requestManager

    /**
     * Created by player.createPlayerAdapter in setupPlayer; if it is an AbstractPlayerListener it
     * gets onDetach before being replaced or on destroy.
     */
    private var playerAdapter: PlayerAdapter? = null
    /**
     * Only set for live streams; refreshMetadata stops the previous updater before replacing it,
     * and onDestroy stops and clears it.
     */
    private var epgUpdater: EpgUpdater? = null
    /**
     * Null until setupPlayer gets a non-null player adapter and null again after onDestroy, so
     * every use goes through a null check.
     */
    @JvmField
    var controls: TransportControlsRow<PlayerAdapter>? = null

    /**
     * Set by onMetadataLoaded when the view model signals playback is ready; until then
     * player-data changes are not copied into the controls.
     */
    private var metadataLoaded = false
    /**
     * Assigned in onCreateView, so the number input that needs it is only created on the first key
     * press.
     */
    lateinit var channelNumberView: RCUNumberView
    private var numberInput: NumberInputController? = null

    /**
     * Exists only between onStart and onStop; both cancel and purge any old timer before clearing
     * it.
     */
    private var refreshTimer: Timer? = null
    var rowsAdapter: ArrayObjectAdapter? = null

    /**
     * Copies viewModel.playerData into the controls row whenever any of its properties changes.
     */
    private val playerDataPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {

        private var job: Job? = null

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Cancelling the previous job means a burst of notifications in one main-thread pass
            // is applied only once, with the latest data.
            job?.cancel()

            job = coroutineScope.launch {
                val controls = this@PlayerFragmentForTelevision.controls
                // Skipped until the glue is prepared and metadata has loaded;
                // onPreparedStateChanged calls notifyChange again once preparation is done.
                if (controls != null && controls.isPrepared && metadataLoaded) {
                    val playerData = viewModel.playerData
                    controls.controller?.updateButtons(
                        true, false, playerData.programFeedItem?.seriesId, playerData.programFeedItem, playerData.programFeedItem?.firstLocation())

                    controls.title = playerData.title
                    controls.subtitle = playerData.subtitle

                    // The old art request is cleared first so a slow earlier logo load cannot
                    // replace the newer one.
                    requestManager.clear(artTarget)

                    // Uses the current channel's epgId at 240 by 120; a null URL leaves the row
                    // with no art rather than the previous channel's logo.
                    val logoUrl = ImageUrlProvider.getInstance().getProgramImageUrl(playerData.channel?.epgId, 240, 120, false)
                    if (logoUrl != null) {
                        requestManager.load(logoUrl).into(artTarget)
                    } else {
                        controls.art = null
                    }
                }
            }
        }
    }

    private val playerCallback = object : PlaybackGlue.PlayerCallback() {

        override fun onPlayStateChanged(glue: PlaybackGlue) {
            // Seeking follows the stream's seekability each time play state changes, such as after
            // switching between live and recording.
            controls?.isSeekEnabled = viewModel.playerData.canSeekStream
        }

        override fun onPreparedStateChanged(glue: PlaybackGlue) {
            if (glue.isPrepared) {
                // Re-triggers the property callback now that isPrepared is true, so title, buttons
                // and art are filled in.
                viewModel.playerData.notifyChange()

                if (isLive()) {
                    // The repository is reset for each prepared live stream and holds the view
                    // model only weakly, so it cannot keep the view model alive.
                    ChannelRepository.reset()
                    ChannelRepository.playerViewModelRef = WeakReference(viewModel)
                    ChannelRepository.currentChannel = viewModel.playerData.channel

                    // Controls row first, then the channel list row
                    val controlGlue = glue as PlaybackBaseControlGlue<*>
                    // Maps each row class to its presenter: the glue's controls row to the
                    // playback row presenter, list rows to a presenter that starts at the chosen
                    // position.
                    val presenterSelector = ClassPresenterSelector()
                    presenterSelector.addClassPresenter(controlGlue.controlsRow.javaClass, controlGlue.playbackRowPresenter)

                    // Select the current channel, or the next visible one when it is filtered out
                    val filteredChannels = ChannelRepository.INSTANCE.filteredChannels
                    // Example: channels [A, B, C, D], filtered [A, D], current B: start is 2, the
                    // first later channel in the filter is D, so the index is 1. A current channel
                    // missing from the list gives start 0 and searches all channels.
                    val selectedIndex = if (!filteredChannels.contains(ChannelRepository.currentChannel)) {
                        val channels = ChannelRepository.INSTANCE.channels
                        val start = channels.indexOf(ChannelRepository.currentChannel) + 1
                        val next = channels.subList(start, channels.size).firstOrNull { it in filteredChannels }
                        if (next != null) {
                            ChannelRepository.INSTANCE.filteredChannels.indexOf(next)
                        } else {
                            // With no visible channel after the current one, the last filtered
                            // channel is selected; an empty filtered list gives -1.
                            ChannelRepository.INSTANCE.filteredChannels.size - 1
                        }
                    } else {
                        ChannelRepository.INSTANCE.filteredChannels.indexOf(ChannelRepository.currentChannel)
                    }
                    presenterSelector.addClassPresenter(ListRow::class.java, SelectedPositionRowPresenter(selectedIndex))

                    // Starts with only the controls row; the related-videos coroutine adds the
                    // channel list row to this adapter.
                    val objectAdapter = ArrayObjectAdapter(presenterSelector)
                    objectAdapter.add(controlGlue.controlsRow)

                    coroutineScope.launch {
                        relatedVideosRowCoroutine(this@PlayerFragmentForTelevision, objectAdapter)
                    }

                    setOnItemViewClickedListener(RelatedVideosSelectedListener(this@PlayerFragmentForTelevision, coroutineScope))
                    // Replaces the fragment's rows with the controls row plus the channel row, and
                    // this happens only for live streams.
                    adapter = objectAdapter
                }
            }
        }
    }

    private val actionCallback = object : TransportControlsRow.ButtonListener() {
        override fun onButtonClicked(type: TransportControlsRow.ButtonType) {
            when (type) {
                // The glue toggles play/pause itself (dispatchAction) before the listeners hear of it.
                TransportControlsRow.ButtonType.TYPE_PLAY_PAUSE -> Unit
                TransportControlsRow.ButtonType.TYPE_BACK_TO_LIVE -> {
                    ChannelRepository.backToLive(this@PlayerFragmentForTelevision, coroutineScope)
                }
                TransportControlsRow.ButtonType.TYPE_START_OVER -> {
                    // Does nothing unless the row has locations and the current EPG entry carries
                    // a feed item.
                    val location = controls?.feedItemLocations ?: return
                    val item = epgUpdater?.current?.originalFeedItem as FeedItem? ?: return
                    coroutineScope.launch {
                        startOverCoroutine(item, this@PlayerFragmentForTelevision, location)
                    }
                }
                TransportControlsRow.ButtonType.TYPE_MORE_INFO -> showMoreInfo()

                TransportControlsRow.ButtonType.TYPE_SCHEDULE_RECORDING -> {
                    // Returns without action when the row has no buttons bar.
                    val scheduleRecordingInfo = controls?.controller?.let { buttonsBar ->
                        NpvrManager.instance.let { manager ->
                            ScheduleRecordingInfo(
                                buttonsBar.contentId != null,
                                manager.hasActiveScheduledRecording(buttonsBar.contentId, true),
                                manager.findListLocation(buttonsBar.feedItem?.id, buttonsBar.feedItemLocation),
                                manager.findFutureLocation(buttonsBar.feedItem?.id, buttonsBar.feedItemLocation)
                            )
                        }
                    } ?: return
                    scheduleRecordingInfo.run {
                        // Order matters. A scheduled series recording with a matching location
                        // offers to stop the series; any matching location without it offers to
                        // stop the single recording; a series with no match opens the series
                        // dialog, in stop mode only if a series recording is scheduled; otherwise
                        // recording starts directly.
                        when {
                            hasScheduledSeriesRec && (matchingRecordingLocation != null || matchingScheduledRecordingLocation != null) -> {
                                showRecordingDialog(true)
                            }
                            matchingRecordingLocation != null || matchingScheduledRecordingLocation != null -> {
                                handleSingleRecording(true)
                            }
                            hasSeries -> {
                                showRecordingDialog(hasScheduledSeriesRec)
                            }
                            else -> handleSingleRecording(false)
                        }
                    }
                }

                TransportControlsRow.ButtonType.TYPE_CLOSED_CAPTION -> {
                    // The overlay is hidden first so the track settings panel slides in over the
                    // video rather than under the controls.
                    hideControls()
                    val trackSettingsFragment = TrackSettingsRootFragment()
                    trackSettingsFragment.trackProvider = player
                    // Track choices come back through controlsCallback, which stores them in the
                    // view model.
                    trackSettingsFragment.controlsCallback = controlsCallback

                    val simpleName = TrackSettingsRootFragment::class.java.simpleName
                    childFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
                        // Added to this fragment's own container in the child manager with a back
                        // stack entry, so canGoBack becomes true and back closes the panel.
                        add(id, trackSettingsFragment, simpleName)
                        addToBackStack(simpleName)
                    }.commit()
                }

                TransportControlsRow.ButtonType.TYPE_DELETE_BUTTON -> {
                    // Asks for confirmation; the OK button is handled by DialogClickListener with
                    // code 1.
                    AppDialogBuilder(requireContext()).apply {
                        withCancelButton()
                        setTitleRes(R.string.s_record_delete_confirmation_title)
                        setMessageRes(R.string.s_record_delete_confirmation_message)
                    }.setPositiveButton(
                        requireContext().getString(R.string.s_common_ok),
                        DialogClickListener(this@PlayerFragmentForTelevision, 1)
                    )
                        .create()
                        .show()
                }
            }
        }
    }

    private val playerListener = object : PlayerControl.PlayerListener {
        // A replaced player is stopped, unhooked and released, and the controls are rebuilt for
        // the current one.
        override fun onPlayerChanged(oldPlayer: PlayerControl?) = setupPlayer(oldPlayer)

        override fun onPlayWhenReadyChanged(ready: Int) {}
        override fun onLoadingChanged(loading: Int) {}

        override fun onEvent(what: Int, event: Int, data: Any?) {
            // 2: stream changed, 8: end of stream, 9: playback error
            if (event == 2) {
                refreshMetadata()
            } else if (event == 8) {
                when {
                    // At the end of a stream, playback returns to live when the back-to-live
                    // button applies; otherwise the activity finishes.
                    viewModel.playerData.showBackToLiveButton -> {
                        ChannelRepository.backToLive(this@PlayerFragmentForTelevision, coroutineScope)
                    }
                    else -> activity?.supportFinishAfterTransition()
                }
            } else if (event == 9) {
                // An error event with no payload is ignored. A payload is expected to be a
                // PlayerControl.PlayerError.
                if (data != null) {
                    val error = data as PlayerControl.PlayerError
                    // The player turns the raw what/extra codes into an error type and message,
                    // and the type is mapped to a playback error for the view model.
                    val (type, message) = player.getErrorInfo(error.what, error.extra)
                    viewModel.postError(type.toPlaybackError(), message, false)
                }
            }
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {}
    }

    /**
     * Only track changes matter here; the other callbacks are no-ops and isPlaybackActive always
     * reports false.
     */
    private val controlsCallback = object : PlayerControlsView.Callback {
        override fun onPlaybackEnded() {}
        override fun onPlayerError(playerError: PlayerControl.PlayerError) {}
        override fun onSwipeDown() {}
        override fun onSwipeLeft() {}
        override fun onSwipeRight() {}
        override fun onSwipeUp() {}
        override fun isPlaybackActive() = false
        override fun onSingleTap() {}
        override fun onVideoSizeChanged(width: Int, height: Int) {}
        override fun onReset() {}
        override fun onTracksButtonVisibilityChanged(visible: Boolean) {}
        override fun onTrackChanged(selectedLanguage: String?, selectedAudio: String?, audioGroup: Int) {
            viewModel.audioLanguage = selectedLanguage
            viewModel.subtitleLanguage = selectedAudio
            viewModel.subtitleSubtype = audioGroup
        }
    }

    /**
     * Glide target for the channel logo; a finished load becomes the controls row art.
     */
    private val artTarget = object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            controls?.art = resource
        }

        // Clearing the load leaves the current art in place; the property callback sets art to
        // null when no logo exists.
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    private val channelListener = object : ChannelRepository.ChannelListListener {
        override fun onChannelsLoaded(mode: Int, channels: List<Channel>) {}

        override fun onChannelsError(channels: List<Channel>, t: Throwable) {}

        override fun onChannelChanged(channel: Channel) {
            // Shows the controls when the channel changes while they are hidden during live
            // playback.
            if (!isControlsOverlayVisible && isLive()) {
                showControlsOverlay(true)
            }
        }
    }

    fun showMoreInfo() {
        // Does nothing if the activity's intent has no extras; the extras are copied, and the
        // current feed item, series id and live flag are added for the info panel.
        requireActivity().intent?.extras?.let { extras ->
            val moreInfoFragment = MoreInfoPlayerFragment()
            val simpleName = MoreInfoPlayerFragment::class.java.simpleName
            moreInfoFragment.arguments = Bundle(extras).apply {
                putParcelable("feed_item", viewModel.playerData.programFeedItem)
                putString("series_id", viewModel.playerData.seriesId)
                putBoolean("is_live", isLive())
            }

            parentFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
                // Added to the parent manager in this fragment's own container, so the panel
                // covers the player and back removes it.
                add(this@PlayerFragmentForTelevision.id, moreInfoFragment, simpleName)
                addToBackStack(simpleName)
            }.commit()

            hideControls()
        }
    }

    fun handleSingleRecording(stop: Boolean) {
        if (stop) {
            // Stopping asks for confirmation; the stop button goes to DialogClickDispatcher with
            // code 3, and cancel uses the player's dismiss listener.
            AppDialogBuilder(requireContext()).apply {
                setMessageRes(R.string.s_npvr_action_stoptimer_text)
                setPositiveButton(R.string.s_record_single_stop_label, DialogClickDispatcher(this@PlayerFragmentForTelevision, 3))
                setNeutralButton(R.string.s_common_cancel, DialogDismissListener.FOR_PLAYER)
            }.create().show()
        } else {
            // Without an existing recording, the buttons bar handles the action directly, with no
            // dialog.
            controls?.controller?.startPlayback(requireContext())
        }
    }

    fun showRecordingDialog(stop: Boolean) {
        // Picks the message, both button labels and whether the neutral button records, for stop
        // or schedule mode.
        val (message, positiveResId, neutralResId, record) = if (stop) {
            Quad(R.string.s_npvr_action_stoptimer_series_text,
                R.string.s_record_series_stop_label,
                R.string.s_common_cancel,
                false)
        } else {
            Quad(R.string.s_npvr_action_schedule_text,
                R.string.s_record_series_label,
                R.string.s_record_single_label,
                true)
        }

        AppDialogBuilder(requireContext()).apply {
            setMessageRes(message)
            setPositiveButton(positiveResId, DialogActionHandler(this@PlayerFragmentForTelevision, 3))
            // Recording the single programme is the same action as the stop-single dialog's button.
            setNeutralButton(neutralResId,
                if (record) DialogClickDispatcher(this@PlayerFragmentForTelevision, 3) else DialogDismissListener.FOR_PLAYER)
        }.create().show()
    }

    fun refreshMetadata() {
        if (!metadataLoaded) {
            Logger2.warn("No metadata loaded yet")
        }

        // Only "live" and "recording" stream types are handled; any other type is only logged.
        player.streamType.let {
            if (it == "live") {
                // Uses the current item's metadata list, or an empty list when the item or its
                // metadata is missing.
                val list = player.currentItem?.metadata.orEmpty()
                epgUpdater?.stop()
                // The updater is handed to the controls as programme info and reports each
                // programme change through updateMetadata.
                val updater = EpgUpdater(list, player, ::updateMetadata)
                epgUpdater = updater
                controls?.programInfo = updater
            } else if (it == "recording") {
                // Recordings use no EPG updater; notifying is enough to refresh the controls from
                // the existing player data.
                viewModel.playerData.notifyChange()
            } else Logger2.warn("Unknown currentStreamType $it")
        }
    }

    private fun onMetadataLoaded() {
        metadataLoaded = true
        // Sets the flag before refreshing, so refreshMetadata does not log the missing-metadata
        // warning.
        refreshMetadata()
    }

    /**
     * With null metadata the title becomes the unknown-programme text, the other fields are
     * cleared, and progress runs from 0 to 0.
     */
    private fun updateMetadata(metadata: PlayerControl.MediaItem.Metadata?) {
        viewModel.playerData.title = metadata?.title
            ?: requireContext().getString(R.string.s_common_unknown_programme)
        viewModel.playerData.subtitle = metadata?.subtitle
        viewModel.playerData.synopsis = metadata?.synopsis
        viewModel.playerData.artUris = metadata?.artUris

        val item = metadata?.originalFeedItem as? FeedItem
        viewModel.playerData.programFeedItem = item
        val seriesId = item?.seriesId
        viewModel.playerData.seriesId = seriesId

        val feedItem = viewModel.playerData.programFeedItem
        // Buttons are updated straight away, and notifyChange also sends the new data through the
        // property callback.
        controls?.controller?.updateButtons(true, false, seriesId, feedItem, feedItem?.firstLocation())
        viewModel.playerData.notifyChange()

        // Example: start 1,000,000 ms and duration 3,600,000 ms give a window from 1,000,000 to
        // 4,600,000 ms, with the item's margins and zero user offsets.
        val startTime = metadata?.startTimeAbsoluteTimeMs ?: 0L
        val duration = metadata?.durationMs ?: 0L
        viewModel.setProgress(
            startTime, startTime + duration, 0L, metadata?.startMarginDurationMs ?: 0L, 0L, metadata?.endMarginDurationMs ?: 0L)

        // Read after setProgress so the player timeline gets the same window and margins the view
        // model now holds.
        val seekBarData = viewModel.seekBarData
        player.timeline.setWindow(
            seekBarData.startTimeMs, seekBarData.endTimeMs, seekBarData.startMarginDurationMs,
            seekBarData.userStartMarginOffsetMs, seekBarData.endMarginDurationMs, seekBarData.userEndMarginOffsetMs)
    }

    /**
     * Runs ahead of the transport glue's key handling (see setupPlayer). Returns true when the key
     * was a digit of a channel number or zapped to another channel.
     */
    private fun onInterceptInputEvent(event: InputEvent): Boolean {
        if (event is KeyEvent) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Digits pick a channel by its number, shown in the channel number view until the
                // input pauses, as on home and in the guide.
                val numbers = numberInput ?: NumberInputController(channelNumberView) { channel ->
                    playChannel(this, coroutineScope, channel)
                    Unit
                }.also { numberInput = it }
                // A digit is used up here and never reaches the glue.
                if (numbers.onDigitPressed(event.keyCode)) {
                    return true
                }
                // Zapping only applies to live playback with the overlay hidden; with the controls
                // showing, left and right move focus within them.
                if (!isControlsOverlayVisible && isLive()) {
                    val channel = when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> ChannelRepository.INSTANCE.getPreviousChannel(true)
                        KeyEvent.KEYCODE_DPAD_RIGHT -> ChannelRepository.INSTANCE.getNextChannel(true)
                        else -> null
                    }

                    // If playChannel refuses the channel, the key falls through to the glue.
                    if (channel != null && playChannel(this, coroutineScope, channel)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The topmost child fragment handles back itself if it can; otherwise the child back stack is
     * popped.
     */
    override fun onBackPressed() {
        val list = childFragmentManager.fragments
        val last = list.last()

        if (last is BackNavigable) {
            if ((last as BackNavigable).canGoBack()) {
                (last as BackNavigable).onBackPressed()
                return
            }
        }

        childFragmentManager.popBackStack()
    }

    /**
     * True while a child panel such as track settings is open.
     */
    override fun canGoBack() = childFragmentManager.backStackEntryCount > 0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Registered here and removed in onDestroy, so player data drives the controls for the
        // fragment's whole life.
        viewModel.playerData.addOnPropertyChangedCallback(playerDataPropertyChangedCallback)

        viewModel.onPlaybackReady = ::onMetadataLoaded

        // There is no previous player yet; the view does not exist, so setupPlayer leaves
        // attaching the video to onCreateView.
        setupPlayer(null)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = super.onCreateView(inflater, group, bundle) as ViewGroup
        // The video is drawn into Leanback's playback background view.
        player.attachView(view.findViewById(R.id.playback_fragment_background))

        // A full-size overlay, hidden until digits are typed.
        channelNumberView = RCUNumberView(requireContext(), null)

        view.addView(channelNumberView, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))

        channelNumberView.visibility = View.GONE
        // Leanback's playback row alignment (package-private) is set up again through its public
        // path, setAdapter.
        adapter = adapter

        return view
    }

    override fun onDestroy() {
        // The scope is cancelled first, so no pending coroutine touches the controls or view model
        // after they are unhooked below.
        coroutineScope.cancel()
        numberInput?.cancelPending()

        viewModel.playerData.removeOnPropertyChangedCallback(playerDataPropertyChangedCallback)

        viewModel.onPlaybackReady = null

        epgUpdater?.stop()
        epgUpdater = null

        controls?.programInfo = null

        playerAdapter?.let { adapter ->
            if (adapter is AbstractPlayerListener) {
                adapter.onDetach()
            }
            playerAdapter = null
        }

        controls?.let {
            it.controller?.detachView()
            it.removePlayerCallback(playerCallback)
            it.buttonListeners.remove(actionCallback)
            it.host = null
        }
        controls = null

        player.removeListener(playerListener)
        // The player is released last, after every listener and adapter has been detached from it.
        player.release()

        super.onDestroy()
    }

    override fun onDestroyView() {
        // Only the surface is detached here; the player itself lives until onDestroy.
        player.detach()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Channel changes are only followed while the fragment is started.
        ChannelRepository.listeners.add(channelListener)

        refreshTimer?.let {
            it.cancel()
            it.purge()
        }
        refreshTimer = null

        // First run is aligned to the next 10-second boundary of the clock
        val calendar = Calendar.getInstance()
        // Example: at 12.345 s past the minute this gives 12345 ms, the next boundary is 20000,
        // and the delay is 7655 ms.
        val currentMilliseconds = calendar.get(Calendar.SECOND) * 1_000 + calendar[Calendar.MILLISECOND]
        val timeForNextRefresh = 10_000 * (currentMilliseconds / (10 * 1_000)) + 10_000
        val delay = timeForNextRefresh - currentMilliseconds

        // Timer runs its task on its own background thread, first after the delay and then every
        // 10,000 ms.
        refreshTimer = Timer("section-refresh-timer").apply {
            schedule(RefreshSectionTask(this@PlayerFragmentForTelevision), delay.toLong(), 10_000)
        }
    }

    override fun onStop() {
        super.onStop()

        // Playback stops whenever the fragment is no longer visible; the timer and channel
        // listener are set up again in onStart.
        player.stop()

        ChannelRepository.listeners.remove(channelListener)

        refreshTimer?.let {
            it.cancel()
            it.purge()
        }
        refreshTimer = null
    }

    /**
     * Rebinds the cards of the list rows under the transport controls (the channel row), so each
     * shows the programme on now.
     */
    fun refreshSection() {
        // Returns when the rows are not an ArrayObjectAdapter; non-list rows, such as the controls
        // row, are skipped.
        val rows = adapter as? ArrayObjectAdapter ?: return
        for (i in 0 until rows.size()) {
            val items = (rows.get(i) as? ListRow)?.adapter as? ArrayObjectAdapter ?: continue
            // Marks every card as changed so each one rebinds without the items being replaced.
            items.notifyArrayItemRangeChanged(0, items.size())
        }
    }

    fun hideControls() {
        // An overlay already counting down to its auto-hide is left to fade by itself.
        if (!(isControlsOverlayVisible && isControlsOverlayAutoHideEnabled)) {
            hideControlsOverlay(true)
        }
    }

    fun setupPlayer(oldPlayer: PlayerControl?) {
        // The old player is stopped and its adapter and controls detached before the new source is
        // prepared.
        oldPlayer?.stop()

        playerAdapter?.let { adapter ->
            if (adapter is AbstractPlayerListener) {
                adapter.onDetach()
            }
        }

        controls?.let {
            it.controller?.detachView()
            it.removePlayerCallback(playerCallback)
            it.buttonListeners.remove(actionCallback)
            it.host = null
        }

        oldPlayer?.let {
            it.removeListener(playerListener)
            it.detach()
            it.release()
        }

        val context = requireContext()
        // The same player is prepared with the registration user agent and a new HTTP client
        // builder.
        player.prepareSource(context, RegistrationManager.getInstance(context).userAgent, HttpClientProvider.newClientBuilder(false, false))
        player.addListener(playerListener)

        val adapter = player.createPlayerAdapter(context)
        playerAdapter = adapter

        // With no adapter, no controls row is built and the key intercept is not installed.
        if (adapter != null) {
            // Each button type gets the buttons bar bit that drives it, and the row shows only the
            // types present in flags.
            val audioBits = TransportButtonFlags.flagOf(TransportControlsRow.ButtonType.TYPE_CLOSED_CAPTION).toInt()
            // The row shows only the button types whose bits are set here.
            val flags = TransportButtonFlags.flagOf(TransportControlsRow.ButtonType.TYPE_MORE_INFO).toInt() or
                audioBits or
                TransportButtonFlags.flagOf(TransportControlsRow.ButtonType.TYPE_SCHEDULE_RECORDING).toInt() or
                TransportButtonFlags.flagOf(TransportControlsRow.ButtonType.TYPE_DELETE_BUTTON).toInt() or
                TransportButtonFlags.flagOf(TransportControlsRow.ButtonType.TYPE_BACK_TO_LIVE).toInt() or
                TransportButtonFlags.flagOf(TransportControlsRow.ButtonType.TYPE_START_OVER).toInt()

            controls = TransportControlsRow(context, flags, player, adapter).apply {
                host = PlaybackSupportFragmentGlueHost(this@PlayerFragmentForTelevision)
                // Attaching took the fragment's key intercept for the glue: zapping goes first,
                // other keys are handed on to the glue.
                setOnKeyInterceptListener { v, keyCode, event -> onInterceptInputEvent(event) || this@apply.onKey(v, keyCode, event) }

                addPlayerCallback(playerCallback)
                buttonListeners.add(actionCallback)

                // The buttons bar and the initial control states are set up only once per row.
                // Record and delete start hidden, each with a default ViewState.
                if (controller == null) {
                    controller = ButtonsBarPresenter()
                    val index = playerType
                    setRecordingState(false, false, false)
                    setDeleteRecordingVisible(false)
                    controller?.setProgress(index)
                    viewStates.putAll(mapOf(
                        recordButton to TransportControlsRow.ViewState(),
                        deleteButton to TransportControlsRow.ViewState()))
                }

                // The buttons bar is attached to the row on every setup, including rows that
                // already had one.
                controller?.attachView(this)
            }
        }

        // Null during onCreate; when the player changes later, the video is attached to the
        // existing background view again.
        view?.let {
            player.attachView(it.findViewById(R.id.playback_fragment_background))
        }
    }

    /**
     * Checks the player's current stream type, so the result can change from one stream to the
     * next.
     */
    fun isLive() = player.streamType == "live"

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
