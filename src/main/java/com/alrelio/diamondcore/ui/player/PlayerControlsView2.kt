/*
 * Extends the base player controls with channel-list, restart and back-to-live buttons, EPG-driven
 * programme metadata and a start-over check. Construction reads the showChannelListButton
 * attribute, and the viewModel setter later copies it into the bound player data. loadEpgMetadata
 * starts an EpgUpdater for live streams, and its callback updateMetadata fills the view model and
 * sets the progress window and timeline. setIsNearLiveEdge uses the updater's current entry to
 * decide whether the restart button may show. If it may, it starts an Rx location lookup, which
 * onDetachedFromWindow disposes.
 */
package com.alrelio.diamondcore.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.authority.ChannelsManager
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.ui.common.ChannelLogoView
import com.alrelio.player.ui.PlayerControlsView
import app.playback2.EpgUpdater
import app.locations.StubLocationsRepository
import app.audio2.PlayerControl
import player.PlayerViewModel
import prefs.PrefStore
import resources.R
import app.retry.RetryOperator
import util.async
import app.buttonsbar.LocationMapper
import app.feed3.FeedResponseExtractor
import app.ui.callbacks.ViewCallbackAdapter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.util.setVisibleOrGone

class PlayerControlsView2
constructor(
    context: Context,
    attrs: AttributeSet?
) : PlayerControlsView(context, attrs) {

    // Receives the clicks wired in bindViews: the display card reports onBackClicked, the restart
    // button onStartoverClicked and the channel-list button onChannelListClicked.
    interface Callback {
        fun onControlsShown()
        fun onControlsHidden()
        fun onSeekStarted()
        fun onSeekEnded()
        fun onBackClicked()
        fun onStartoverClicked()
        fun onBackToLiveClicked()
        fun onChannelListClicked()
    }

    private val unknownProgrammeTitle: String

    // Animated together with the base buttons and bars in animateControls, so the extra buttons
    // appear and disappear with the rest of the controls.
    private var extraButtonsContainer: View? = null
    // Shown or hidden by setIsNearLiveEdge; in bindViews its click goes to
    // callbackExt.onStartoverClicked.
    var restartButton: ImageView? = null
    // Holds the running updater; loadEpgMetadata stops the old one before replacing it, and
    // setIsNearLiveEdge reads its current entry.
    var epgMetadataUpdater: EpgUpdater? = null
    var viewModel: PlayerViewModel? = null
        set(value) {
            field = value
            // The bound player data shows the channel-list button as the layout's showChannelListButton says.
            value?.playerData?.showChannelListButton = showChannelListButton
        }
    var callbackExt: Callback? = null

    /** Told when the options or the action control of the player is clicked. */
    interface Listener {
        fun onOptionsClicked()
        fun onActionClicked()
    }

    var listener: Listener? = null

    var currentStartOverLocation: FeedItemLocationAll? = null

    // The pending start-over location lookup; a live, undisposed value stops setIsNearLiveEdge
    // from starting a second one.
    private var startOverLookup: Disposable? = null

    // Filled from the XML attribute in init; the initializer here runs first because of
    // declaration order, so moving init above this line would reset the parsed value to false.
    private var showChannelListButton: Boolean = false

    init {
        //parse attributes
        unknownProgrammeTitle = context.getString(R.string.s_common_unknown_programme)

        // Without attributes, as when the view is built in code, the flag stays false.
        if (attrs != null) {
            val ta = context.theme?.obtainStyledAttributes(
                    attrs,
                    R.styleable.PlayerControlsView2, 0, 0
            )
            // The finally block recycles the typed array even if reading the attribute throws.
            try {
                showChannelListButton = ta!!.getBoolean(R.styleable.PlayerControlsView2_showChannelListButton, showChannelListButton)
            } finally {
                ta?.recycle()
            }
        }
    }

    override fun bindViews() {
        super.bindViews()

        extraButtonsContainer = findViewById(R.id.player_controls_buttons_extra)
        val mediaDisplayCard = findViewById<View?>(R.id.player_control_display_card)
        mediaDisplayCard?.setOnClickListener { callbackExt?.onBackClicked() }

        // In the layout editor the all-channels text is used without asking ChannelsManager;
        // otherwise the favourites text is used only when favourites are activated.
        val channelsFilterContentDescription = if (isInEditMode || !ChannelsManager.isFavouritesActivated()) {
            context.getString(R.string.s_channels_filter_all)
        } else {
            context.getString(R.string.s_channels_filter_favourite)
        }
        val channelListButton = findViewById<View?>(R.id.player_control_channel_list)
        channelListButton?.setContentDescription(channelsFilterContentDescription)
        channelListButton?.setOnClickListener { callbackExt?.onChannelListClicked() }

        val buttonText = findViewById<TextView?>(R.id.player_control_channel_list_text)
        buttonText?.text = channelsFilterContentDescription

        val channelListControlSwitches = findViewById<View?>(R.id.player_channel_list_control_container)
        // Toggles the controls: hides them when isShown is true, shows them otherwise.
        channelListControlSwitches?.setOnClickListener { showControls(!isShown, true, true) }

        // This view never offers the picture-in-picture control.
        pip?.isVisible = false

        findViewById<TextView?>(R.id.player_title)
        findViewById<TextView?>(R.id.player_subtitle)
        findViewById<ChannelLogoView?>(R.id.player_channel_logo)

        restartButton = findViewById(R.id.player_control_restart)
        restartButton?.setOnClickListener {
            callbackExt?.onStartoverClicked()
        }
        findViewById<ImageView?>(R.id.player_control_backtolive)?.setOnClickListener {
            // The seek to the live edge happens only when a callbackExt is set and progressHelper
            // has been assigned by updateMetadata.
            callbackExt?.apply {
               progressHelper?.let { player?.seekTo(it.getLiveEdgePosition()) }
            }
        }
    }

    override fun onSeekStateChanged(color: Int) {
        // For example, state 0 gives the start-margin colour and 2 the end-margin colour; any
        // value outside 0 to 2 falls back to the normal colour.
        val colorId = when (color) {
            0 -> R.color.current_time_start_margin
            1 -> R.color.current_time_normal
            2 -> R.color.current_time_end_margin
            else -> R.color.current_time_normal
        }
        currentTime?.setTextColor(ContextCompat.getColor(context, colorId))
    }

    override fun animateControls(visible: Boolean, animate: Boolean) {

        animateVisibility(buttons, visible, animate)
        animateVisibility(topBar, visible, animate)
        animateVisibility(bottomBar, visible, animate)
        animateVisibility(extraButtonsContainer, visible, animate)
    }

    fun loadEpgMetadata() {
        val player = player ?: return

        // EPG metadata is followed only for live streams; on any other stream type, or without a
        // current item or its metadata, the existing updater is left untouched.
        if (player.getStreamType() != "live") {
            return
        }

        val item = player.getCurrentItem() ?: return
        val metadataList = item.metadata ?: return
        epgMetadataUpdater?.stop()
        // updateMetadata is passed as the callback, so each metadata change the updater reports
        // refills the view model.
        epgMetadataUpdater = EpgUpdater(metadataList, player, ::updateMetadata)
    }

    override fun setIsNearLiveEdge(atLiveEdge: Boolean) {
        super.setIsNearLiveEdge(atLiveEdge)

        // check only if controls are visible
        if (isShown)
            // The whole check runs only while the controls are shown; when they are hidden,
            // nothing changes, not even the restart button.
            if (atLiveEdge && player?.getStreamType() == "live") {
                val epgMetaUpdater = epgMetadataUpdater?.current

                // Without a current EPG entry there is no programme to look up, so the restart
                // button is hidden.
                if (epgMetaUpdater == null) {
                    restartButton.setVisibleOrGone(false)
                    return
                } else {
                    // Either the debug preference or the channel's own start-over flag is enough
                    // to enable start-over.
                    val isStartOverEnabled =
                            PrefStore.getBoolean("pref_key_debug_startover_enable", false, context) ||
                                    (epgMetaUpdater.channel?.hasStartOver == true)

                    if (!isStartOverEnabled) {
                        restartButton.setVisibleOrGone(false)
                        return
                    }
                }

                // A lookup still running is left to finish rather than started again. On success
                // the callback stores the location and the button follows it. If the lookup still
                // fails after retries, the controls are hidden.
                if (startOverLookup?.isDisposed == false) return
                // The programme id and the channel's EPG id, as a one-element list or null when
                // absent, are passed with "catchup"; firstOrError takes only the first emission
                // and the mapping runs on the computation scheduler.
                startOverLookup = StubLocationsRepository.DEFAULT
                        .loadLocations(
                                epgMetaUpdater.programId,
                                "catchup",
                                epgMetaUpdater.channel?.epgId?.let { listOf(it) }
                        )
                        .retryWhen(RetryOperator.RetryWithDelay())
                        .firstOrError()
                        .observeOn(Schedulers.computation())
                        .map(LocationMapper(FeedResponseExtractor.INSTANCE, 1))
                        .async()
                        .subscribe(
                                ViewCallbackAdapter(this, 1),
                                { showControls(false, true, true) }
                        )

            } else {
                // Away from the live edge, or on a non-live stream, the restart button is always
                // hidden.
                restartButton.setVisibleOrGone(false)
            }
    }

    override fun onDetachedFromWindow() {
        // Disposing before super stops a lookup result from reaching a detached view; clearing the
        // field drops the reference so a later lookup starts fresh.
        startOverLookup?.dispose()
        startOverLookup = null
        super.onDetachedFromWindow()
    }

    // A null metadata still resets the view: the title becomes the unknown-programme text and the
    // other fields and times become null or zero.
    private fun updateMetadata(metadata: PlayerControl.MediaItem.Metadata?) {
        // Nothing happens until a viewModel is set.
        viewModel?.run {
            playerData.apply {
                title = metadata?.title ?: unknownProgrammeTitle
                subtitle = metadata?.subtitle
                synopsis = metadata?.synopsis
                artUris = metadata?.artUris

            }
            playerData.reset()

            val start = metadata?.startTimeAbsoluteTimeMs ?: 0L
            // The live edge is the programme end: a start of 1,000,000 ms with a duration of
            // 3,600,000 ms gives 4,600,000 ms.
            val liveEdge = (metadata?.startTimeAbsoluteTimeMs ?: 0L) + (metadata?.durationMs ?: 0L)
            val duration = metadata?.durationMs ?: 0L

            setProgress(
                    start,
                    liveEdge,
                    0L,
                    metadata?.startMarginDurationMs ?: 0,
                    0L,
                    metadata?.endMarginDurationMs ?: 0
            )

            // Runs after setProgress, so the timeline gets the window as it stands after that
            // call.
            player?.getTimeline()?.setWindow(
                    this@run.seekBarData.startTimeMs,
                    this@run.seekBarData.endTimeMs,
                    this@run.seekBarData.startMarginDurationMs,
                    this@run.seekBarData.userStartMarginOffsetMs,
                    this@run.seekBarData.endMarginDurationMs,
                    this@run.seekBarData.userEndMarginOffsetMs
            )
            // This timeline is what the back-to-live button reads its live-edge position from.
            progressHelper = player?.getTimeline()

            // Session info is stored only when playerState is non-null, with the programme
            // duration rather than the live-edge time.
            playerState
                    ?.let {data ->
                        storeSessionInfo(data,
                                metadata?.programId,
                                metadata?.locationId,
                                metadata?.channel?.id,
                                metadata?.channel?.epgId,
                                duration)
                    }
        }
    }


}
