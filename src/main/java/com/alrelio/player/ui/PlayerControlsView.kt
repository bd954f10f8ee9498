/*
 * Overlays playback controls on a video view. It binds child views from the inflated layout,
 * forwards swipe and tap gestures to a Callback, and mirrors the attached PlayerControl's state.
 * The player setter registers this view as a listener and takes the player's timeline as
 * progressHelper, which updateProgress reads to fill the seek bar and time labels. A runnable that
 * posts itself again refreshes progress once a second while the view is attached and not seeking;
 * the seek bar's Playback callbacks pause that loop and seek when a position is chosen. State
 * events in onEvent decide which buttons, spinner and seekability show, and a delayed runnable
 * hides the controls after three seconds.
 */
package com.alrelio.player.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.os.Build
import android.text.Spannable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.GestureDetectorCompat
import app.audio2.AudioTrackInfo
import app.audio2.PlayerControl
import app.audio2.SubtitleTrack
import app.player.tracks.Playback
import playerui.R
import app.player.tracks.Releasable
import app.player.tracks.TrackSelectionDialog
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs
import logging.Logger2

/**
 * Child views are found only in onFinishInflate, which runs after XML inflation; until then every
 * view field is null and updates that touch them do nothing through safe calls.
 */
open class PlayerControlsView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), PlayerControl.PlayerListener, Playback.PlaybackListener {
    var callback: Callback? = null
    /**
     * Replaced with the player's timeline whenever a non-null player is assigned; assigning null
     * leaves the previous helper in place.
     */
    var progressHelper: PlayerControl.PositionProvider? = null
    var topBar: View? = null
    var tracks: ImageView? = null
    var bottomBar: View? = null
    var buttons: View? = null
    var playPause: ImageView? = null
    var skipTimePrevious: ImageView? = null
    var skipTimeNext: ImageView? = null
    var loadingGuideline: Guideline? = null
    var loading: ProgressBar? = null
    var buffer: TextView? = null
    var currentTime: TextView? = null
    var totalTime: TextView? = null
    var liveIndicator: TextView? = null
    var pip: View? = null
    var displayMode: View? = null
    var seekBar: DefaultTimeBar? = null
    /**
     * Holds the requested visibility, not the views' alpha; isShown returns it, and detaching
     * resets it to false.
     */
    private var controlsShown = false
    /**
     * Read only in states 5 and 6 of onEvent to decide whether transport buttons appear and the
     * seek bar is enabled.
     */
    var canSeekStream = false
    /**
     * Set by onDurationChanged and cleared by onPositionChanged; while true, startProgressUpdates
     * does nothing, so periodic refreshes stop rewriting the bar and labels.
     */
    private var seeking = false
    /**
     * -1 is never produced by updateTimeLabels, so its first call always counts as a change and
     * reaches onSeekStateChanged.
     */
    private var seekState = -1

    // Formatting objects
    private val formatBuilder = StringBuilder()
    /**
     * Writes into formatBuilder, the buffer formatTimestamp also uses; each formatter clears it
     * with setLength(0) first, so earlier output is not mixed in. The locale is fixed when the
     * view is built.
     */
    private val timeFormatter: Formatter
    /**
     * Defaults to true and may be replaced by the allowAutoHide XML attribute read in init.
     */
    var allowAutoHide = true

    // Update the seek bar progress 1/second
    private val progressUpdater = Runnable {
        // Passing true makes startProgressUpdates post this runnable again after 1000 ms, giving
        // the once-per-second loop; it stops while seeking, when detached, or when removeCallbacks
        // cancels it.
        startProgressUpdates(true)
    }
    /**
     * Posted by showControls with a 3000 ms delay; it hides with the animate flag and does not arm
     * another hide.
     */
    private val hideControlsRunnable = Runnable { showControls(false, true, false) }
    private val gestureDetector: GestureDetectorCompat

    /** Told when the controls' menu is clicked. */
    interface ControlsListener {
        fun onMenuClicked()
    }

    var controlsListener: ControlsListener? = null

    /**
     * Moves listener registration from the old player to the new one, so events from a replaced
     * player no longer reach this view; assigning null only unregisters.
     */
    var player: PlayerControl? = null
        set(value) {
            val oldPlayer = field
            oldPlayer?.removeListener(this)

            field = value

            if (value != null) {
                progressHelper = value.getTimeline()
                value.addListener(this)
            }
        }

    /**
     * Non-null only while a dialog opened by showTracksDialog is up; that dialog's dismiss
     * callback sets it back to null.
     */
    var tracksDialog: TrackSelectionDialog? = null

    init {

        timeFormatter = Formatter(formatBuilder, Locale.getDefault())

        gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener(){
            // Distances are in pixels and velocities in pixels per second, as MotionEvent and
            // GestureDetector report them.
            private val swipeDistanceThreshold = 200
            private val swipeVelocityThreshold = 200
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                try {
                    val distanceY = e2.y - e1.y
                    val distanceX = e2.x - e1.x
                    // The dominant axis picks the direction. Example: dx 300, dy 50 and vx 500
                    // call onSwipeRight; dx 150 with dy 50 is still horizontal but under the 200
                    // threshold, so no callback fires, yet true is returned and the fling counts
                    // as consumed.
                    if (abs(distanceX) > abs(distanceY)) {
                        if (abs(distanceX) > swipeDistanceThreshold && abs(velocityX) > swipeVelocityThreshold) {
                            if (distanceX > 0) {
                                callback?.onSwipeRight()
                            } else {
                                callback?.onSwipeLeft()
                            }
                        }
                        return true
                    } else if (abs(distanceY) > swipeDistanceThreshold && abs(velocityY) > swipeVelocityThreshold) {
                        if (distanceY > 0) {
                            callback?.onSwipeDown()
                        } else {
                            callback?.onSwipeUp()
                        }
                        return true
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                return false
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Passing true toggles the controls rather than forcing them on.
                showControlsOnTap(true)
                callback?.onSingleTap()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Resets the player, as the display mode button does, and returns false so the
                // double tap is not marked consumed.
                handleDoubleTap()
                return false
            }
        })

        // Attributes are read only when an AttributeSet is given; the TypedArray is recycled in
        // finally even if reading throws.
        attrs?.let { nonNullAttrs ->
            context.theme?.obtainStyledAttributes(
                nonNullAttrs,
                R.styleable.PlayerControlsView, 0, 0
            )?.apply {
                try {
                    allowAutoHide = getBoolean(
                        R.styleable.PlayerControlsView_allowAutoHide, allowAutoHide
                    )
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Reports whether the controls were last asked to show, not View's own window visibility.
     */
    override fun isShown(): Boolean {
        return controlsShown
    }

    /**
     * Any id missing from the layout leaves its field null and its listener unset; subclasses can
     * override to bind more views.
     */
    open fun bindViews() {
        topBar = findViewById(R.id.player_controls_top_bar)
        tracks = findViewById(R.id.player_tracks)
        tracks?.setOnClickListener {
            showTracksDialog()
        }
        bottomBar = findViewById(R.id.player_controls_bottom_bar)
        buttons = findViewById(R.id.player_controls_buttons)
        playPause = findViewById(R.id.player_control_play_pause)
        playPause?.setOnClickListener {
            val player = player
            if (player != null) {
                // Only states 4 and 5 react: in 5 the controls hide and playback pauses, in 4 they
                // show without auto-hide and playback resumes; a tap in any other state does
                // nothing.
                when (player.getState()) {
                    5 -> {
                        showControls(false, false, false)
                        player.pause()
                    }
                    4 -> {
                        showControls(true, false, false)
                        player.play()
                    }
                    else -> {}
                }
            }
        }

        skipTimePrevious = findViewById(R.id.player_control_skip_time_previous)
        // Skipping goes out as a D-pad key press through the hosting Activity, so the Activity's
        // key handling decides the step; a non-Activity context makes the button do nothing.
        skipTimePrevious?.setOnClickListener {
            (context as? Activity)?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        }
        skipTimeNext = findViewById(R.id.player_control_skip_time_next)
        skipTimeNext?.setOnClickListener {
            (context as? Activity)?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        }
        loadingGuideline = findViewById(R.id.player_loading_guideline)
        loading = findViewById(R.id.player_loading)
        loading?.indeterminateDrawable =
            AppCompatResources.getDrawable(context, R.drawable.progress_indeterminate)
        buffer = findViewById(R.id.player_buffer)
        currentTime = findViewById(R.id.player_current_time)
        totalTime = findViewById(R.id.player_total_time)
        liveIndicator = findViewById(R.id.player_live_indicator)
        seekBar = findViewById(R.id.player_seek_bar)
        // Registers for the seek bar's Playback callbacks handled by onDurationChanged,
        // onTimeChanged and onPositionChanged.
        seekBar?.listeners?.add(this@PlayerControlsView)
        pip = findViewById(R.id.player_pip)
        pip?.let {
            // PictureInPictureParams needs API 26, so the button is hidden below it and the click
            // checks the version again.
            it.visibility = if (Build.VERSION.SDK_INT >= 26) VISIBLE else GONE
            it.setOnClickListener {
                if (Build.VERSION.SDK_INT >= 26) {
                    (context as? Activity)?.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                }
            }
        }
        displayMode = findViewById(R.id.player_display_mode)
        displayMode?.setOnClickListener {
            handleDoubleTap()
        }
    }

    /**
     * Sets seeking so the refresh loop stops overwriting the bar, shows the controls with
     * auto-hide and updates the labels for the given position.
     */
    override fun onDurationChanged(timeBar: Playback, position: Long) {
        seeking = true
        showControls(visible = true, animate = true, autoHide = true)
        updateTimeLabels(position)
    }

    /**
     * Each call restarts the 3 s hide timer through showControls, so the controls stay up while
     * updates keep arriving.
     */
    override fun onTimeChanged(timeBar: Playback, position: Long) {
        showControls(visible = true, animate = true, autoHide = true)
        updateTimeLabels(position)
    }

    /**
     * The position is clamped by progressHelper before seeking, and with no helper the seek goes
     * to 0. Clearing seeking before startProgressUpdates lets the loop restart at once.
     */
    override fun onPositionChanged(timeBar: Playback, position: Long) {
        player?.seekTo(progressHelper?.clampPosition(position, false) ?: 0)
        seeking = false
        startProgressUpdates(true)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        callback?.onVideoSizeChanged(width, height)
    }

    /**
     * The spinner shows for any value but 100, the label only for 0 to 99. Example: 42 shows both
     * with "42%", 100 hides both, and -1 shows the spinner without a label.
     */
    override fun onLoadingChanged(percent: Int) {
        setLoadingVisible(percent != 100)
        setViewVisible(view = buffer, visible = percent in 0..99)
        buffer?.text = "$percent%"
        updateProgress()
    }

    override fun onPlayerChanged(playerControl: PlayerControl) {
    }

    /**
     * Receives 0 before the margin start, 1 inside the range up to the live edge and 2 beyond it;
     * empty by default.
     */
    open fun onSeekStateChanged(seekState: Int) {}

    fun showControlsOnTap(controlsShownOnTap: Boolean) {
        // With false the controls are always shown; with true they toggle. In both cases auto-hide
        // is armed if they end up visible.
        showControls(if (controlsShownOnTap.not()) true else !controlsShown, true, true)
    }

    /**
     * Any pending hide is removed first so only one timer is queued, and a new one is posted only
     * while attached; controlsShown changes before the animation starts.
     */
    fun showControls(visible: Boolean, animate: Boolean, autoHide: Boolean) {
        controlsShown = visible
        if (visible && autoHide) {
            removeCallbacks(hideControlsRunnable)
            if (isAttachedToWindow) {
                postDelayed(hideControlsRunnable, 3000L)
            }
        } else {
            removeCallbacks(hideControlsRunnable)
        }

        animateControls(visible, animate)
    }

    // Fades the view in or out; without animation the fade takes the longest
    fun animateVisibility(view: View?, visible: Boolean, animate: Boolean) {
        if (view == null) {
            return
        }
        // Example: animate true fades in over 50 ms and out over 200 ms; animate false takes 500
        // ms either way.
        val duration = if (animate) (if (visible) 50L else 200L) else 500L
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, if (visible) 1.0f else 0.0f)
        animator.duration = duration
        // Views turn INVISIBLE only at alpha exactly 0, keeping their layout space and no longer
        // taking touches; every other frame leaves them VISIBLE.
        animator.addUpdateListener { animation ->
            view.visibility = if (animation.animatedValue as Float == 0.0f) INVISIBLE else VISIBLE
        }
        animator.start()
    }

    /**
     * Passes the chosen audio track to the player, then reports the audio track's name and the
     * subtitle track's id and type.
     */
    private val audioTrackListener: (AudioTrackInfo) -> Unit = { audioTrack ->
        player?.setAudioTrack(audioTrack)
        callback?.onTrackChanged(
                audioTrack.name,
                player?.getCurrentSubtitleTrack()?.idStr,
                player?.getCurrentSubtitleTrack()?.mimeType ?: 0
        )
    }

    /**
     * Applies the subtitle track, then reports it together with the current audio track's name.
     */
    private val subtitleTrackListener: (SubtitleTrack) -> Unit = { subtitlesTrack ->
        player?.setSubtitleTrack(subtitlesTrack)
        callback?.onTrackChanged(
                player?.getCurrentAudioTrack()?.name,
                subtitlesTrack.idStr,
                subtitlesTrack.mimeType
        )
    }

    /**
     * Passed to the dialog when it is built, so a change reaches only dialogs opened afterwards.
     */
    var displaySubtitleFormat = false
    val tracksDialogIsShown: Boolean
        get() = tracksDialog != null

    /**
     * Needs an AppCompatActivity context for its fragment manager; otherwise nothing is shown and
     * tracksDialog is unchanged. Calling it again replaces the stored reference with the new
     * dialog.
     */
    fun showTracksDialog() {
        (context as? AppCompatActivity)?.let { appCompatActivity ->
            tracksDialog = TrackSelectionDialog(
                    audioTrackListener,
                    subtitleTrackListener,
                    displaySubtitleFormat
            ).apply {
                player = this@PlayerControlsView.player
                show(appCompatActivity.supportFragmentManager, "tracks_dialog")
                dismissCallback = object : Releasable {
                    override fun release() {
                        tracksDialog = null
                    }
                }
            }
        }
    }

    /**
     * The callback is told on every call, even when visibility does not change.
     */
    fun setTracksButtonVisible(visible: Boolean) {
        setViewVisible(view = tracks, visible = visible)
        callback?.onTracksButtonVisibilityChanged(visible)
    }

    fun setTransportButtonsVisible(visible: Boolean) {
        setViewVisible(view = playPause, visible = visible)
        setViewVisible(view = skipTimePrevious, visible = visible)
        setViewVisible(view = skipTimeNext, visible = visible)
    }

    /**
     * The three bars fade together with the same flags; subclasses may override to include other
     * views.
     */
    open fun animateControls(visible: Boolean, animate: Boolean) {
        animateVisibility(topBar, visible, animate)
        animateVisibility(buttons, visible, animate)
        animateVisibility(bottomBar, visible, animate)
    }

    /**
     * The helper is refreshed before any getter is read. The bar's duration is the live edge
     * position while totalDuration takes getDuration, and without a helper every value is 0.
     */
    fun updateProgress() {
        progressHelper?.refresh()
        seekBar?.apply {
            setDuration(progressHelper?.getLiveEdgePosition() ?: 0)
            setPosition(progressHelper?.getCurrentPosition() ?: 0)
            val bufferedPosition: Long = progressHelper?.getBufferedPosition() ?: 0
            val duration: Long = progressHelper?.getDuration() ?: 0
            this.bufferedPosition = bufferedPosition
            this.totalDuration = duration
            update()
            updateTimeLabels(position)
        }
    }

    /**
     * Performs one refresh now; with doNow true the next tick is scheduled in 1000 ms, so false
     * gives a single refresh. Removing the runnable first keeps only one tick queued.
     */
    fun startProgressUpdates(doNow: Boolean) {
        if (!seeking && isAttachedToWindow) {
            removeCallbacks(progressUpdater)
            updateProgress()
            if (doNow) postDelayed(progressUpdater, 1000)
        }
    }

    fun updateTimeLabels(position: Long) {
            val timeshiftStart = progressHelper?.getTimeshiftStart() ?: 0
            // Live streams with a non-zero timeshift start show clock times. Example: start T,
            // position 30000 and margin 5000 show the local time of T plus 25000 ms; other streams
            // show durations less the margin.
            if (player?.getStreamType() == "live" && timeshiftStart != 0L) {
                currentTime?.text = formatTimestamp(timeshiftStart + position - (seekBar?.getMarginStartDuration() ?: 0))
                totalTime?.text = formatTimestamp(timeshiftStart + (progressHelper?.getLiveEdgePosition() ?: 0))
            } else {
                currentTime?.text = formatDuration(position - (seekBar?.getMarginStartDuration() ?: 0))
                totalTime?.text = formatDuration(progressHelper?.getLiveEdgePosition() ?: 0)
            }
            val marginStart = seekBar?.getMarginStartDuration() ?: 0
            // Example with margin 5000 and live edge 60000: position 3000 gives 0, 40000 gives 1
            // because it is at most 65000, and 70000 gives 2.
            val newSeekState = when {
                position < marginStart -> {
                    0
                }
                position <= marginStart + (progressHelper?.getLiveEdgePosition() ?: 0) -> {
                    1
                }
                else -> {
                    2
                }
            }
            // The hook fires only on a change, not on every label refresh.
            if (newSeekState != seekState) {
                this.seekState = newSeekState
                onSeekStateChanged(newSeekState)
            }
            setIsNearLiveEdge(player?.isBuffering() == true)
    }

    /**
     * The button shows only when there is a choice: more than one audio track or more than one
     * subtitle track; a single track of each hides it.
     */
    fun updateTrackButton() {
        val audioTrackCount = player?.getAudioTracks()?.size ?: 0

        val subtitlesTrackCount = player?.getSubtitleTracks()?.size ?: 0

        setTracksButtonVisible(audioTrackCount > 1 || subtitlesTrackCount > 1)
    }
    
    /**
     * Info 0 refreshes progress, 1 is ignored and anything else is logged.
     */
    override fun onPlayWhenReadyChanged(info: Int) {
        when (info) {
            0 -> {
                updateProgress()
            }
            1 -> {
            }
            else -> {
                Logger2.log("onPlayerInfo: unknown info [$info]")
            }
        }
    }

    /**
     * Each branch sets buttons, spinner, seekability and refreshing for one state. States 0 and 1
     * stop ticks then call startProgressUpdates(false), leaving one final refresh. In states 5 and
     * 6, seekability is applied only when a callback is set.
     */
    override fun onEvent(oldState: Int, newState: Int, data: Any?) {
        when (newState) {
            0, 1 -> {
                setProgressUpdates(false)
                startProgressUpdates(false)
                setTransportButtonsVisible(false)
                setSeekable(false)
                setTracksButtonVisible(false)
            }
            2,
            3 -> {
                setProgressUpdates(false)
                setTransportButtonsVisible(false)
                setLoadingVisible(true)
                setSeekable(false)
                setTracksButtonVisible(false)
            }
            4 -> {
                setProgressUpdates(false)
                setTransportButtonsVisible(true)
                playPause?.setImageResource(R.drawable.player_button_big_play)
                setLoadingVisible(false)
                setSeekable(false)
                updateTrackButton()
                startProgressUpdates(true)
                // Visibility follows isPlaybackActive without auto-hide, so the controls stay
                // until something else hides them; with no callback it is left alone.
                callback?.let { showControls(it.isPlaybackActive(), animate = true, autoHide = false) }
            }
            5 -> {
                setProgressUpdates(true)
                setTransportButtonsVisible(canSeekStream)
                playPause?.setImageResource(R.drawable.player_button_big_pause)
                setLoadingVisible(false)
                updateTrackButton()
                startProgressUpdates(true)
                callback?.let {
                    showControls(visible = it.isPlaybackActive(), animate = true, autoHide = true)
                    setSeekable(enabled = canSeekStream)
                }
            }
            6 -> {
                setProgressUpdates(true)
                setTransportButtonsVisible(canSeekStream)
                playPause?.setImageResource(R.drawable.player_button_big_play)
                setLoadingVisible(false)
                if (callback != null) {
                    setSeekable(enabled = canSeekStream)
                }
            }
            7 -> {
                setProgressUpdates(false)
                setTransportButtonsVisible(true)
                setLoadingVisible(false)
                setSeekable(false)
                setTracksButtonVisible(false)
            }
            8 -> {
                setProgressUpdates(false)
                setTransportButtonsVisible(true)
                setLoadingVisible(false)
                setSeekable(false)
                setTracksButtonVisible(false)
                callback?.onPlaybackEnded()
            }
            9 -> {
                setProgressUpdates(false)
                setTransportButtonsVisible(true)
                setLoadingVisible(false)
                setSeekable(false)
                setTracksButtonVisible(false)
                // data must be a PlayerError in this state, otherwise the cast throws a
                // ClassCastException.
                callback?.onPlayerError(data as PlayerControl.PlayerError)
            }
            else -> {
                val stateName: String? = PlayerControl.PlayerState.stateNames.get(newState)
                Logger2.log("onPlayerState: unknown state [$stateName]")
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val player = player
        if (player != null) {
            // Replays the player's current state with oldState 0, so the controls match the player
            // once attached.
            onEvent(0, player.getState(), null)
        }
        startProgressUpdates(false)
    }

    /**
     * Both pending runnables are removed; ticks resume only after reattaching and a call to
     * startProgressUpdates(true).
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancel hiding.
        removeCallbacks(progressUpdater)
        removeCallbacks(hideControlsRunnable)

        controlsShown = false
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Views are bound here because children exist only after inflation finishes.
        bindViews()
    }

    /**
     * True starts the tick loop; false only cancels the next tick and leaves the labels as they
     * are.
     */
    fun setProgressUpdates(visible: Boolean) {
        if (visible) {
            startProgressUpdates(true)
        } else {
            removeCallbacks(progressUpdater)
        }
    }

    fun formatDuration(time: Long): String {
        // Adding 500 rounds to the nearest second. Example: 3725400 ms gives 3725 s, so "1:02:05";
        // -59500 gives 60 s, so "-01:00".
        val totalSeconds = (abs(time) + 500) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        formatBuilder.setLength(0)
        return if (hours > 0) {
            timeFormatter.format(if (time < 0) "-%d:%02d:%02d" else "%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            timeFormatter.format(if (time < 0) "-%02d:%02d" else "%02d:%02d", minutes, seconds).toString()
        }
    }

    private fun setSeekable(enabled: Boolean) {
        seekBar?.isEnabled = enabled
    }

    /**
     * Called for double taps and the display mode button.
     */
    fun handleDoubleTap() {
        player?.resetPlayer()
    }

    fun setLoadingVisible(visible: Boolean) {
        setViewVisible(loading, visible)
    }

    fun setViewVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) VISIBLE else GONE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events the detector reports as consumed stop here; the rest go to the default View
        // handling.
        val result = gestureDetector.onTouchEvent(event)
        return if (result) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Shows the live indicator when the flag is true; subclasses may override.
     */
    open fun setIsNearLiveEdge(isNearLiveEdge: Boolean) {
        liveIndicator?.visibility = if (isNearLiveEdge) VISIBLE else GONE
    }

    fun setLiveIndicatorText(text: Spannable) {
        liveIndicator?.setText(text, TextView.BufferType.SPANNABLE)
    }

    interface Callback {
        fun onPlaybackEnded()
        fun onPlayerError(playerError: PlayerControl.PlayerError)
        fun onSwipeDown()
        fun onSwipeLeft()
        fun onSwipeRight()
        fun onSwipeUp()
        fun isPlaybackActive(): Boolean
        fun onSingleTap()
        /**
         * The track listeners pass the audio track's name, the subtitle track's idStr and its
         * mimeType, in that order.
         */
        fun onTrackChanged(
            oldMimeType: String?,
            newMimeType: String?,
            role: Int
        )
        fun onVideoSizeChanged(width: Int, height: Int)
        fun onReset()

        fun onTracksButtonVisibilityChanged(visible: Boolean)
    }

    fun formatTimestamp(timeMillis: Long): String {
        // Zero returns a fixed string without formatting; any other value is read as epoch
        // milliseconds and shown as local time in the system zone, dropping date and milliseconds.
        if (timeMillis == 0L) {
            return "00:00:00"
        }
        formatBuilder.setLength(0)
        timeFormat.formatTo(LocalDateTime.ofInstant(Instant.ofEpochMilli(timeMillis), ZoneId.systemDefault()), formatBuilder)
        return formatBuilder.toString()
    }

    companion object {
        /**
         * HH gives a 24-hour clock; one formatter serves every instance, as threetenbp
         * DateTimeFormatter is immutable.
         */
        private val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    }
}
