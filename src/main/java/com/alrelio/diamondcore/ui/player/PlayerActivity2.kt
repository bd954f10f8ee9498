/*
 * Runs full-screen playback by wiring one player, the app-wide player view model, a controls view
 * and a channel list together. onCreate inflates the binding, prepares the player source and
 * builds the media session holder. onStart hides the system bars and, while the login state
 * reports a signed-in user, reads the launch extras and starts playback in a coroutine on the
 * activity's main scope. Both views are read from the current binding each time, so after a
 * configuration change rebinds the layout they are wired again. Cast connection callbacks move the
 * error listener to the remote player and relaunch the content, and onDestroy cancels the scope
 * and releases the player, session and binding.
 */
package com.alrelio.diamondcore.ui.player

import callbacks.ActivityCallbacks
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuItemCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.mediarouter.app.MediaRouteActionProvider
import app.cast.CastManager
import app.cast.SessionSourceListener
import com.google.android.gms.cast.framework.CastButtonFactory
import channelclose.ChannelListCloseListener
import ui.channelfilter.ChannelFilterDialogFragment
import ui.channelfilter.ChannelFilterListener
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.login.LoginStateManager
import com.alrelio.diamondcore.ui.channellist.ChannelListView
import com.alrelio.player.ui.PlayerControlsView
import app.feed.ui.HttpClientProvider
import app.feed.ui.PlaybackData
import app.feed.ui.RoundedBackgroundSpan
import player.toPlaybackError
import core.R
import app.binding.PlayerFullscreenBinding
import app.ui2.Event
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.playback2.PlayerActivityLauncher
import cast.CastDialogFactory
import mediasession.MediaSessionHolder
import app.navigation2.NavigationActivity
import app.audio2.PlayerControl
import app.audio2.PlayerSession
import prefs.PrefStore
import epg.ChannelRepository
import app.util.getParcelableCompat
import app.auth.api.RegistrationManager
import player.PlayerErrorPresenter
import player.PlayerManager
import player.PlayerErrorData
import player.PlayerTypeMapper.toPlayerType
import java.util.Locale
import playerui.R as PlayerR

/**
 * Player screen.
 */
class PlayerActivity2 : NavigationActivity(),
        PlayerControlsView.Callback,
        PlayerControlsView2.Callback,
        ActivityCallbacks,
        SessionSourceListener {

    /**
     * The companion extends PlayerActivityLauncher, built with this activity class, and LAUNCHER
     * exposes it as a static field.
     */
    companion object : PlayerActivityLauncher(PlayerActivity2::class.java) {
        /** The launcher as the callers name it. */
        @JvmField
        val LAUNCHER = this
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Fields

    var mediaSessionConnector: MediaSessionHolder? = null
    /**
     * Read from the saved state in onCreate and applied by onResume. onSaveInstanceState stores
     * the channel list view's visibility under that key, not this field.
     */
    var channelListOpened = false
    /**
     * Set when a cast session connects and cleared when it disconnects. While it is true,
     * onErrorEvent drops error events.
     */
    var switching = false
    /**
     * Drives the visibility of the tracks menu item. onTracksButtonVisibilityChanged updates it
     * and invalidates the menu so onCreateOptionsMenu reads it again.
     */
    var tracksAvailable = false
    /**
     * Replaced by initBinding in onCreate and on every configuration change. Views fetched through
     * an earlier binding belong to the discarded layout.
     */
    lateinit var binding: PlayerFullscreenBinding
    /**
     * Runs playback start, start-over and channel switching. It is cancelled in onDestroy, so
     * pending launches end with the activity.
     */
    val scope = MainScope()
    /**
     * Prepared in onCreate, attached to the container in initPlayerControls, stopped in onStop,
     * then detached and released in onDestroy.
     */
    val player = PlayerManager.getPlayer()
    /**
     * The application-wide instance, so its state outlives this activity. onDestroy clears its
     * onPlaybackReady hook and resets playerData.
     */
    val viewModel = DiamondApplication.getInstance().playerViewModel

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Callbacks

    val channelListFilterListener: ChannelFilterListener =
            object : ChannelFilterListener {
                // Passes the chosen filter id to the dialog as the int argument "filter". The tag
                // identifies the dialog in the fragment manager.
                override fun onFilterClicked(filter: Int) {
                    val arguments = Bundle()
                    arguments.putInt("filter", filter)
                    val dialog = ChannelFilterDialogFragment()
                    dialog.arguments = arguments
                    dialog.show(supportFragmentManager, "filter_dialog_fragment")
                }
            }

    val channelListCloseListener: ChannelListCloseListener =
            object : ChannelListCloseListener {
                override fun onCloseClicked() {
                    // Uses the same hiding path as the back button, which also moves the video
                    // guideline back to 0.
                    setChannelListVisible(false)
                }
            }

    val playerListener = object : PlayerControl.PlayerListener {
        // Only one state value is acted on. With a non-null payload it is posted to the view model
        // as a CAST_ERROR whose message joins what and extra with a colon, so what 1 and extra -5
        // give "1:-5".
        override fun onEvent(index: Int, state: Int, data: Any?) {
            when (state) {
                // Error state of the remote player
                9 -> {
                    if (data != null) {
                        val error = data as PlayerControl.PlayerError
                        viewModel.postError(
                                PlayerErrorData.ErrorCode.CAST_ERROR,
                                "${error.what}:${error.extra}",
                                false)
                    }
                }
            }
        }

        // Empty implementations
        override fun onVideoSizeChanged(width: Int, height: Int) {}
        override fun onPlayerChanged(player: PlayerControl) {}
        override fun onPlayWhenReadyChanged(ready: Int) {}
        override fun onLoadingChanged(loading: Int) {}
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the system choose the orientation instead of holding a fixed one.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        ActivityCallbacks.attach(this, this)
        // The binding must exist before initPlayerControls, which reads the controls view and the
        // player container from it.
        initBinding()
        // Registers this activity so the remote session callbacks onConnected and onDisconnected
        // below can reach it.
        viewModel.addRemoteSessionListener(this)
        // Without a saved bundle, as on a first launch, the list starts closed.
        channelListOpened = savedInstanceState?.getBoolean("state_channel_list_opened") ?: false
        // Prepares the player's source with the registration user agent and a new HTTP client
        // builder.
        player.prepareSource(this, RegistrationManager.getInstance(this).userAgent,
                HttpClientProvider.newClientBuilder(false, false))
        // Wraps this player. onStart and onStop toggle the shared session active, and onDestroy
        // releases it.
        mediaSessionConnector = MediaSessionHolder(this, player)
        initPlayerControls()
        // The result is set to OK at creation, so the caller receives it whenever the activity
        // finishes.
        setResult(Activity.RESULT_OK, Intent())
    }

    /** Signed out: the player is closed. */
    override fun closeActivity() {
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_player, menu)
        // Connect the cast button
        val actionProvider = MenuItemCompat.getActionProvider(
                CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item))
        val mediaRouteActionProvider = actionProvider as MediaRouteActionProvider
        // Route dialogs opened from the cast button come from CastDialogFactory.
        mediaRouteActionProvider.setDialogFactory(CastDialogFactory())
        val tracksMenuItem = menu.findItem(R.id.tracks)
        // A missing tracks item is tolerated by the safe call.
        tracksMenuItem?.isVisible = tracksAvailable
        return true
    }

    /**
     * Tracks and display mode consume the click by returning true. Every other item, such as
     * home/up, goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when {
                item.itemId == R.id.tracks -> {
                    getControlsView()?.run {
                        // The controls are hidden before the tracks dialog opens.
                        showControls(false, false, false)
                        showTracksDialog()
                    }
                    true
                }
                item.itemId == R.id.display_mode -> {
                    // Display mode reuses the controls' double-tap handling.
                    getControlsView()?.handleDoubleTap()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun onResume() {
        super.onResume()
        // Re-applies the restored list state, which also moves the video guideline to match.
        setChannelListVisible(channelListOpened)
    }

    public override fun onStart() {
        super.onStart()
        // Bars are hidden on each start, and onStop shows them again.
        onWindowFocusChangedHelper()
        getControlsView()?.showControls(true, true, false)
        // Sets the flag on the static shared session, and only when a holder exists.
        mediaSessionConnector?.run { MediaSessionHolder.sharedSession.isActive = true }
        LoginStateManager.stateData.run {
            // Removing observers first stops repeated onStart calls from stacking observers. Each
            // signed-in state delivered to the observer restarts playback from the intent extras.
            removeObservers(this@PlayerActivity2)
            observe(this@PlayerActivity2) { state ->
                if (LoginStateManager.isLoggedIn(state)) {
                    // With no extras nothing is played, but the channel list is still connected
                    // below.
                    intent?.extras?.let { extras ->
                        viewModel.playerData.reset()
                        // The loading indicator shows while playback is being started.
                        getControlsView()?.setLoadingVisible(true)
                        val seriesId = extras.getString("series_id")
                        val item = extras.getParcelableCompat("feed_item", FeedItem::class.java)
                        val source = PlayerSession()
                        // The controls get the view model, and their loadEpgMetadata becomes the
                        // view model's onPlaybackReady hook.
                        getControlsView()?.run {
                            this.viewModel = this@PlayerActivity2.viewModel
                            this@PlayerActivity2.viewModel.onPlaybackReady = this::loadEpgMetadata
                        }
                        scope.launch {
                            // Runs on the main scope, so cancelling the scope stops it.
                            startPlayback(extras, this@PlayerActivity2, source, item, seriesId)
                        }
                    }
                    // The channel list gets the view model as its channel model plus the filter
                    // and close listeners, then the repository refreshes channels.
                    // onConfigurationChanged repeats this block after rebinding.
                    getChannelListView()?.run {
                        channelListPresenter.setChannelModel(this@PlayerActivity2.viewModel)
                        setChannelListFilterOnClickListener(channelListFilterListener)
                        setChannelListCloseOnClickListener(channelListCloseListener)
                        ChannelRepository.refreshChannels()
                    }
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Each time focus returns the bars are hidden again, since they may have been swiped
            // in.
            onWindowFocusChangedHelper()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            val channelListView: ChannelListView? = getChannelListView()
            // Stores the view's own visibility, or false without a view. onCreate reads it back.
            putBoolean("state_channel_list_opened", channelListView?.isChannelListVisible ?: false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback stops whenever the screen leaves the foreground.
        player.stop()
        mediaSessionConnector?.run { MediaSessionHolder.sharedSession.isActive = false }
        // Show bars if they were hidden earlier
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Tears down what belongs to the old layout, rebinds, then restores. The list and
        // tracks-dialog state are captured first, because those views are discarded below.
        val isChannelListVisible = getChannelListView()?.isShown ?: false
        val shouldShowDialog = getControlsView()?.tracksDialogIsShown ?: false
        getControlsView()?.run {
            epgMetadataUpdater?.stop()
            epgMetadataUpdater = null
            this.player = null
            // Allowing state loss avoids the exception thrown when dismissing after the state was
            // saved.
            tracksDialog?.dismissAllowingStateLoss()
        }
        // Cleared so nothing calls the discarded controls until the hook is set again.
        viewModel.onPlaybackReady = null
        // Release the old binding before the layout is inflated again
        binding.run {
            lifecycleOwner = null
            // Removes the player view from the old container. initPlayerControls attaches it to
            // the new one.
            playerViewContainer.removeAllViews()
            unbind()
        }
        // The superclass runs only after the old binding is released, and initBinding then
        // inflates a fresh layout.
        super.onConfigurationChanged(newConfig)
        initBinding()
        initPlayerControls()
        // Reads the current login value directly instead of waiting for the observer.
        if (LoginStateManager.isLoggedIn(LoginStateManager.stateData.value)) {
            getControlsView()?.run {
                this.viewModel = this@PlayerActivity2.viewModel
                this@PlayerActivity2.viewModel.onPlaybackReady = this::loadEpgMetadata
            }
            getChannelListView()?.run {
                channelListPresenter.setChannelModel(this@PlayerActivity2.viewModel)
                setChannelListFilterOnClickListener(channelListFilterListener)
                setChannelListCloseOnClickListener(channelListCloseListener)
                ChannelRepository.refreshChannels()
            }
            scope.launch {
                // The hook was just set to the new controls' loadEpgMetadata, so this reloads EPG
                // metadata into them.
                viewModel.onPlaybackReady?.invoke()
            }
        }
        if (isChannelListVisible) {
            setChannelListVisible(true)
        }
        getControlsView()?.run {
            if (shouldShowDialog) {
                showTracksDialog()
            }
            // Seekability lives in playerData and is copied onto the new controls.
            this.canSeekStream = this@PlayerActivity2.viewModel.playerData.canSeekStream
            // Replays the player's current state to the controls as event index 0, so they match
            // without waiting for the next change.
            this.player?.let { onEvent(0, it.state, null) }
        }
    }

    override fun onBackClicked() {
        // Back closes an open channel list first. Otherwise it finishes with the exit transition.
        if (getChannelListView()?.isChannelListVisible == true) {
            setChannelListVisible(false)
        } else {
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        // The scope is cancelled first so no coroutine resumes into the objects released below.
        scope.cancel()
        viewModel.castManager().listeners.remove(this)
        val castManager = viewModel.castManager()
        if (castManager.isCastConnected()) {
            // The remote listener is removed only while a cast session is connected, from the
            // manager's current source.
            castManager.currentSource?.removeListener(playerListener)
        }
        // The player is detached from its view before it is released.
        player.detach()
        player.release()
        // Drops the controls' references to the player, this activity and the view model.
        getControlsView()?.run {
            epgMetadataUpdater?.stop()
            epgMetadataUpdater = null
            this.player = null
            this.callback = null
            this.callbackExt = null
            this.viewModel = null
        }
        viewModel.onPlaybackReady = null
        mediaSessionConnector?.run {
            // The session controller drops the player before the shared session is released.
            this.controller.setPlayer(null)
            MediaSessionHolder.sharedSession.release()
        }
        mediaSessionConnector = null
        LoginStateManager.stateData.removeObservers(this)
        // Resets the shared playback data so it does not carry into the next player screen.
        viewModel.playerData.reset()
        binding.run {
            lifecycleOwner = null
            viewModel = null
        }
        binding.lifecycleOwner = null
        binding.unbind()
        super.onDestroy()
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Player control callbacks

    override fun onControlsShown() {
        // getChannelListView() may be null here; the null check sits inside the block.
        getChannelListView().run {
            // Showing the controls closes the channel list, and setChannelListVisible does the
            // reverse, so the two are not shown together.
            if (this?.isChannelListVisible == true) {
                setChannelListVisible(false)
            }
        }
    }

    fun onNextChannel() {
        // Zapping works only when playerData allows it. The controls are shown, and a null next
        // channel does nothing.
        if (viewModel.playerData.canZap) {
            getControlsView()?.showControls(true, true, true)
            ChannelRepository.INSTANCE.getNextChannel(false)?.let { channel ->
                ChannelRepository.INSTANCE.switchChannel(this, scope, channel, null)
            }
        }
    }

    fun onPreviousChannel() {
        // Previous goes through the channel list presenter instead of the repository, so it does
        // nothing without a channel list view.
        if (viewModel.playerData.canZap) {
            getControlsView()?.showControls(true, true, true)
            getChannelListView()?.channelListPresenter?.zapPrevious()
        }
    }

    // Swiping across the video zaps like the channel keys; the other gestures leave the screen as
    // it is.
    override fun onSwipeLeft() = onNextChannel()

    override fun onSwipeRight() = onPreviousChannel()

    override fun onSwipeUp() {
    }

    override fun onSwipeDown() {
    }

    override fun onSingleTap() {
    }

    override fun onReset() {
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        viewModel.playerData.run {
            // Both bounds are inclusive. A height of 1080 gives HD only, 2160 gives 4K only and
            // 576 gives neither.
            resolutionHd = height in 720..2159
            resolution4k = height >= 2160
            // notifyChange pushes both flags to the bound views.
            notifyChange()
        }
    }

    override fun onSeekStarted() {
    }

    override fun onUserInteraction() {
    }

    override fun onControlsHidden() {
    }

    override fun onSeekEnded() {
    }

    override fun onTrackChanged(
            audioLanguage: String?,
            subtitleLanguage: String?,
            subtitleSubtype: Int) {
        // The chosen audio and subtitle settings are stored on the shared view model.
        viewModel.audioLanguage = audioLanguage
        viewModel.subtitleLanguage = subtitleLanguage
        viewModel.subtitleSubtype = subtitleSubtype
    }

    override fun onTracksButtonVisibilityChanged(tracksAvailable: Boolean) {
        this.tracksAvailable = tracksAvailable
        // Triggers onCreateOptionsMenu again so the tracks item follows the new value.
        invalidateOptionsMenu()
    }

    override fun onStartoverClicked() {
        // Needs both a start-over location and the current EPG entry's original FeedItem, and
        // returns early without either.
        getControlsView()?.currentStartOverLocation?.let { startOverLocation ->
            val feedItem = getControlsView()?.epgMetadataUpdater?.current?.originalFeedItem as FeedItem? ?: return
            scope.launch {
                val source = PlayerSession()
                val seriesId = feedItem.seriesId
                // The connection type maps to a player type, so metadata is requested for the
                // local or cast player.
                val target = CastManager.helper.getConnectionType(this@PlayerActivity2)
                viewModel.getMetadata(
                        scope,
                        seriesId,
                        feedItem,
                        toPlayerType(target),
                        true) { metadata ->
                    getControlsView()?.epgMetadataUpdater?.stop()
                    // Once metadata arrives, the EPG updater is stopped and start-over plays with
                    // a fresh PlayerSession.
                    scope.launch {
                        playStartOver(this@PlayerActivity2, source, seriesId, feedItem,
                                startOverLocation, metadata)
                    }
                }
            }
        }
    }

    override fun onBackToLiveClicked() {
        ChannelRepository.backToLive(this, scope)
    }

    override fun onPlaybackEnded() {
        // At the end of playback the screen returns to live when playerData asks for it. Otherwise
        // it closes with the exit transition.
        if (viewModel.playerData.backToLiveOnComplete) {
            ChannelRepository.backToLive(this, scope)
        } else {
            supportFinishAfterTransition()
        }
    }

    override fun onChannelListClicked() {
        setChannelListVisible(true)
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Other helper callbacks

    override fun onErrorEvent(playerErrorDataEvent: Event<PlayerErrorData>) {
        // Errors are dropped from cast connection until disconnection.
        if (switching) {
            return
        }
        PlayerErrorPresenter.DefaultImpls.onErrorEvent(this, this, playerErrorDataEvent)
    }

    override fun onPlayerError(error: PlayerControl.PlayerError) {
        error?.run {
            // Maps the player's what/extra codes to a pair. The first part becomes the playback
            // error, the second the message.
            val pair = player.getErrorInfo(what, extra)
            viewModel.postError(pair.first.toPlaybackError(), pair.second, false)
        }
    }

    /**
     * Stops the local playback, moves the player listener to the remote player and relaunches
     * the player with the current content.
     */
    override fun onConnected(localPlayer: PlayerControl, remotePlayer: PlayerControl) {
        // Set before the local player is touched, so its errors during the switch are ignored.
        switching = true
        var liveItem: FeedItem? = null
        // Only a ready, ended local player is stopped. If its stream type is "live", the current
        // EPG item is kept to relaunch.
        if (localPlayer.isReady && localPlayer.isEnded) {
            if (localPlayer.streamType == "live") {
                liveItem = getControlsView()?.epgMetadataUpdater?.current?.originalFeedItem as FeedItem?
            }
            localPlayer.stop()
        }
        // From here, remote player errors reach playerListener.
        remotePlayer.addListener(playerListener)
        // The route depends on which keys the extras hold: "playback_data" first, then "vti_id",
        // else a feed item. Extras holding both playback_data and vti_id take the playback_data
        // route.
        intent?.extras?.let { extras ->
            when {
                extras.containsKey("playback_data") -> {
                    playPlayback(
                            this,
                            extras.getString("series_id"),
                            extras.getParcelableCompat("feed_item", FeedItem::class.java),
                            extras.getParcelableCompat("playback_data", PlaybackData::class.java),
                            true)
                }
                extras.containsKey("vti_id") -> {
                    playLocation(
                            this,
                            extras.getString("series_id"),
                            extras.getParcelableCompat("feed_item", FeedItem::class.java),
                            extras.getParcelableCompat("location", Location::class.java),
                            extras.getString("vti_id"),
                            extras.getBoolean("silent_payment"),
                            true)
                }
                else -> {
                    val seriesId: String?
                    val feedItem: FeedItem?
                    val location: FeedItemLocationAll?
                    val fromBeginning: Boolean
                    // A kept live item plays from its first location and not from the beginning.
                    // Otherwise the values come from the extras, and an absent from_beginning
                    // reads as false.
                    if (liveItem != null) {
                        seriesId = liveItem.seriesId
                        feedItem = liveItem
                        location = liveItem.firstLocation()
                        fromBeginning = false
                    } else {
                        feedItem = extras.getParcelableCompat("feed_item", FeedItem::class.java)
                        seriesId = extras.getString("series_id")
                        location = extras.getParcelableCompat("feed_item_location",
                                FeedItemLocationAll::class.java)
                        fromBeginning = extras.getBoolean("from_beginning")
                    }
                    playFeedItem(this, seriesId, feedItem, location, fromBeginning, true)
                }
            }
        }
    }

    override fun onDisconnected(
            localPlayer: PlayerControl,
            remotePlayer: PlayerControl) {
        // Only the flag and the remote listener are reset. Local playback is not restarted here.
        switching = false
        remotePlayer.removeListener(playerListener)
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Controls visibility

    override fun isPlaybackActive(): Boolean {
        // Playback counts as active while the channel list is hidden or absent.
        return getChannelListView()?.let { !it.isChannelListVisible } ?: true
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Gets the correct view component

    fun getControlsView(): PlayerControlsView2? {
        // The safe cast yields null when the root is not a PlayerControlsView2, which is why every
        // caller uses a safe call.
        return binding.fullscreenControls.root as? PlayerControlsView2
    }

    fun getChannelListView(): ChannelListView? {
        return binding.channelList as? ChannelListView
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Event handlers and launchers

    fun initBinding() {
        // Each call replaces the content view, so a configuration change produces new view
        // instances.
        binding = DataBindingUtil.setContentView(this, R.layout.player_fullscreen)
        binding.run {
            lifecycleOwner = this@PlayerActivity2
            viewModel = this@PlayerActivity2.viewModel
        }
    }

    /**
     * Hands the controls the player, both callback roles and the view model. It then sets the live
     * label and toolbar, and finally attaches the player's view to the container.
     */
    fun initPlayerControls() {
        getControlsView()?.run {
            val playerControl = this@PlayerActivity2.player
            // Autoplay follows a stored preference and is on when unset.
            playerControl.setAutoPlay(
                    PrefStore.getBoolean("pref_key_debug_simple_subtitles_layout", true))
            this.player = playerControl
            displaySubtitleFormat =
                    PrefStore.getBoolean("pref_key_debug_display_subtitles_format", false)
            this.callback = this@PlayerActivity2
            this.callbackExt = this@PlayerActivity2
            this.viewModel = this@PlayerActivity2.viewModel
            val itemTypeText = getString(R.string.s_location_type_live)
            // The live location-type string is upper-cased with the default locale, and a rounded
            // background span covers its full length.
            val itemTypeSpannable = SpannableString(itemTypeText.uppercase(Locale.getDefault()))
            // Throws if the controls view has no context.
            val viewContext = context!!
            itemTypeSpannable.setSpan(
                    RoundedBackgroundSpan(
                            viewContext,
                            R.style.LocationTypeRoundedStyle_LivePlayer),
                    0, itemTypeSpannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setLiveIndicatorText(itemTypeSpannable)
            // Makes the controls' top bar the support action bar, so the options menu and up
            // button appear there.
            setSupportActionBar(
                    findViewById<Toolbar>(R.id.player_controls_top_bar))
            supportActionBar?.run {
                setHomeButtonEnabled(true)
                // Whether the up arrow shows comes from a resource boolean, which can differ per
                // configuration.
                setDisplayHomeAsUpEnabled(resources.getBoolean(R.bool.display_back_button))
                setDisplayShowTitleEnabled(false)
            }
        }
        // Clearing first leaves the player's view as the container's only child.
        binding.playerViewContainer.removeAllViews()
        player.attachView(binding.playerViewContainer)
    }

    fun setChannelListVisible(isVisible: Boolean) {
        // Controls are hidden before the list is shown.
        if (isVisible) {
            // Channel list and player controls must never be visible at the same time
            getControlsView()?.showControls(false, true, false)
        }
        getChannelListView()?.let { channelListView ->
            val presenter = channelListView.channelListPresenter
            if (isVisible) {
                val maybeChannel = presenter.selectedChannel
                if (maybeChannel != null) {
                    val channelId = maybeChannel.epgId
                    // Uses the last channel with the selected channel's epgId. The result is -1
                    // when absent, and then the list is not scrolled.
                    val maybeChannelIndex = ChannelRepository.INSTANCE.channels.indexOfLast { channel ->
                        channel.epgId == channelId
                    }
                    // Scrolls the list to the current channel
                    if (presenter.isViewAttached() && maybeChannelIndex != -1) {
                        presenter.view?.setPosition(maybeChannelIndex)
                    }
                }
            }
            if (presenter.isViewAttached()) {
                // Visibility changes only while the presenter has an attached view.
                presenter.view?.setVisibility(isVisible)
            }
        }
        // If the width dimension resolves to 480 px, the guideline begins at 480 when the list
        // shows and at 0 when it hides.
        val videoWidth = if (isVisible)
            resources.getDimensionPixelSize(R.dimen.channel_list_width_landscape)
        else 0
        getControlsView()?.let { view ->
            val constraintLayout = (view.parent as ConstraintLayout)
            // Starting the delayed transition before applying the constraints animates the
            // guideline move.
            TransitionManager.beginDelayedTransition(constraintLayout)
            ConstraintSet().run {
                clone(constraintLayout)
                getConstraint(PlayerR.id.player_loading_guideline).layout.guideBegin = videoWidth
                // Setting guideEnd and guidePercent to -1 leaves guideBegin as the guideline's
                // only position.
                getConstraint(PlayerR.id.player_loading_guideline).layout.guideEnd = -1
                getConstraint(PlayerR.id.player_loading_guideline).layout.guidePercent = -1f
                applyTo(constraintLayout)
            }
        }
    }

    fun onWindowFocusChangedHelper() {
        // Draws behind the system bars and hides them until they are swiped in
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // Swiped-in bars appear transiently and hide again without the app showing them.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
