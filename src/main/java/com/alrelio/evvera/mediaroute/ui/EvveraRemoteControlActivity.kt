/*
 * Shows a remote control screen that sends key presses and volume changes to the selected media
 * route, but only when that route matches the Evvera selector. A MediaRouter callback rebinds the
 * nullable remoteClient whenever the selection changes. Buttons, the d-pad and the slider all send
 * through that client, so their commands are dropped while no route is bound. Views must be looked
 * up in onCreate before onPostCreate wires listeners, starts the debounced volume flow and binds
 * the current route. onDestroy removes the callback and cancels every coroutine started here.
 */
package com.alrelio.evvera.mediaroute.ui

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.mediarouter.media.MediaRouter
import com.google.android.material.slider.Slider
import com.alrelio.evvera.remotemediaclient.RemoteMediaClient
import app.route.EvveraMediaRouteProvider
import app.R
import base.FixedLayoutActivity
import mediaroute.OnVolumeChangeListener
import evvera.mediaroute.updateVolume
import com.alrelio.evvera.remotemediaclient.setVolume
import app.upnp.UpnpDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class EvveraRemoteControlActivity : FixedLayoutActivity(R.layout.remote_control), CoroutineScope, DpadView.Listener {
    /**
     * Backs coroutineContext, so launch and launchIn in this class run on the main thread and are
     * all cancelled together by cancel() in onDestroy.
     */
    private val scope = MainScope()
    private val routeCallback = object : MediaRouter.Callback() {

        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            bindRoute(route)
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            bindRoute(null)
        }
    }


    internal lateinit var volumeSlider: Slider
    internal lateinit var muteButton: CheckedImageView
    private lateinit var dpad: DpadView

    internal var remoteClient: RemoteMediaClient? = null

    /**
     * The block runs only when the flow is collected in onPostCreate, after volumeSlider is
     * assigned in onCreate. The listener is removed when the collecting coroutine is cancelled.
     */
    private val volumeFlow = callbackFlow<Int> {
        val sliderListener = OnVolumeChangeListener(this)
        volumeSlider.addOnChangeListener(sliderListener)
        awaitClose { volumeSlider.removeOnChangeListener(sliderListener) }
    }

    /**
     * A null route, or one that fails the Evvera selector, leaves no client, so key and volume
     * calls become no-ops. A Evvera route whose extras lack the UDN or root URL still gets a
     * client, built with a null device.
     */
    private fun bindRoute(route: MediaRouter.RouteInfo?) {
        remoteClient = if (route == null || !route.matchesSelector(EvveraMediaRouteProvider.evveraSelector)) {
            null
        } else {
            val extras = route.extras
            RemoteMediaClient(
                if (extras != null) run {
                    // return@run leaves only the run block, so a missing UDN or root URL yields a
                    // null device rather than skipping client creation.
                    val udn = extras.getString("upnp_device_udn_key") ?: return@run null
                    val rootUrl = extras.getString("upnp_device_root_url_key") ?: return@run null
                    val iconPath = extras.getString("upnp_device_icon_path_key")
                    val friendlyName = extras.getString("upnp_device_friendly_name_key")
                    val manufacturer = extras.getString("upnp_device_manufacturer_key")
                    val modelDescription = extras.getString("upnp_device_model_description_key")
                    val modelNumber = extras.getString("upnp_device_model_number_key")
                    UpnpDevice(udn, rootUrl, iconPath, friendlyName, manufacturer, modelDescription, modelNumber)
                } else null
            )
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        volumeSlider = findViewById(R.id.rc_volume_slider)
        muteButton = findViewById(R.id.rc_mute_unmute)
        dpad = findViewById(R.id.dpad)
    }

    override fun onDestroy() {
        // Removing the callback first stops a late route change from rebinding remoteClient after
        // teardown.
        MediaRouter.getInstance(this).removeCallback(routeCallback)
        // Cancelling the scope ends the volume flow collection, which triggers awaitClose and
        // detaches the slider listener.
        cancel()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        dpad.listener = this
        findViewById<ImageView>(R.id.close).setOnClickListener { supportFinishAfterTransition() }
        findViewById<ImageView>(R.id.rc_power).setOnClickListener { onKeyClicked(it) }
        findViewById<Button>(R.id.rc_back).setOnClickListener { onKeyClicked(it) }
        findViewById<Button>(R.id.rc_menu).setOnClickListener { onKeyClicked(it) }

        MediaRouter.getInstance(this).apply {
            // The callback is registered before binding selectedRoute, so a route that was already
            // selected is bound now and later changes arrive through the callback.
            addCallback(EvveraMediaRouteProvider.evveraSelector, routeCallback)
            bindRoute(selectedRoute)
        }


        // Slider values within 100 ms of each other collapse to the last one. For example, a drag
        // through 30, 31 and 32 sends only 32.
        volumeFlow
            .debounce(100)
            .onEach {
                remoteClient?.setVolume(it)
                // The mute button is checked only at volume 0, and any other value unchecks it.
                muteButton.isChecked = it == 0
            }
            .launchIn(this)

        launch { updateVolume() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                supportFinishAfterTransition()
                true
            }
            else -> false
        }
    }

    /**
     * Maps the clicked view's id to a remote key. Close finishes the screen, and an unknown id
     * returns before any key or haptic feedback is sent.
     */
    fun onKeyClicked(view: View) {
        val key = when (view.id) {
            R.id.rc_power -> RemoteMediaClient.RemoteKey.POWER
            R.id.rc_back -> RemoteMediaClient.RemoteKey.BACK
            R.id.rc_menu -> RemoteMediaClient.RemoteKey.MENU
            R.id.rc_mute_unmute -> RemoteMediaClient.RemoteKey.MUTE
            R.id.rc_rwd -> RemoteMediaClient.RemoteKey.RWD
            R.id.rc_ffw -> RemoteMediaClient.RemoteKey.FFW
            R.id.rc_play_pause -> RemoteMediaClient.RemoteKey.PLAY_PAUSE
            R.id.close -> {
                supportFinishAfterTransition()
                return
            }
            else -> return
        }

        // With no bound client nothing is sent, but haptic feedback still plays.
        remoteClient?.sendKey(key.keyCode)
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        if (view.id == R.id.rc_mute_unmute) {
            // updateVolume is scheduled 500 ms after the mute key, launched inside the activity
            // scope on the main thread.
            muteButton.postDelayed({
                launch { updateVolume() }
            }, 500)

        }
    }

    /**
     * Only the five d-pad key codes are mapped; any other direction returns without sending a key
     * or giving feedback.
     */
    override fun onDirectionPressed(direction: Int) {
        val key = when (direction) {
            KeyEvent.KEYCODE_DPAD_UP -> RemoteMediaClient.RemoteKey.UP
            KeyEvent.KEYCODE_DPAD_DOWN -> RemoteMediaClient.RemoteKey.DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> RemoteMediaClient.RemoteKey.LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> RemoteMediaClient.RemoteKey.RIGHT
            KeyEvent.KEYCODE_DPAD_CENTER -> RemoteMediaClient.RemoteKey.OK
            else -> return
        }

        remoteClient?.sendKey(key.keyCode)
        dpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /**
     * Release is ignored, so each press sends exactly one key.
     */
    override fun onDirectionReleased() {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
