/*
 * Publishes UPnP devices found by an SSDP search as MediaRouter routes with variable volume.
 * Discovery requests from the framework start the Wi-Fi monitor and a scan. Each added device gets
 * a RemoteMediaClient whose volume is read before its client and descriptor are stored by UDN and
 * all descriptors are republished. The descriptor, client and pending-add maps are shared state
 * keyed by UDN, and they are cleared together when Wi-Fi drops. When the auto-connect resource is
 * on, the chosen UDN is kept in shared preferences and a route callback is registered. Call
 * close() to undo what init registers.
 */
package app.route

import android.content.ContentResolver
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteDiscoveryRequest
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.upnp.UpnpDevice
import app.upnp.UpnpManager
import listeners.ListenerHolder
import com.alrelio.evvera.remotemediaclient.RemoteMediaClient
import com.alrelio.evvera.remotemediaclient.setVolume
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class EvveraMediaRouteProvider(context: Context) : MediaRouteProvider(context),
    CoroutineScope, UpnpManager.Listener, ListenerHolder.Listener, WifiMonitor.ConnectionListener {
    // Every access builds a new job, so launched work has no shared parent.
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    private val handler = Handler(Looper.getMainLooper())

    /**
     * On reconnect the old scan stops, and a second later a new one starts with the last discovery
     * request, if there is one. On loss, pending adds are cancelled and an empty route list is
     * published.
     */
    override fun onConnectionChanged(connected: Boolean) {
        if (connected) {
            stopScan()
            handler.postDelayed({
                discoveryRequest?.let { startScan(it) }
            }, 1000L)
        } else {
            stopScan()
            // Pending adds are cancelled before the maps are cleared, because a job that resumed
            // later would write its client and descriptor back.
            addJobs.values.forEach { it.cancel() }
            addJobs.clear()
            remoteClients.clear()
            descriptors.clear()
            publishRoutes()
        }
    }

    companion object {
        /**
         * Matches only routes with the Evvera control category, which onDeviceAdded puts in every
         * descriptor's control filter.
         */
        @JvmField
        val evveraSelector: MediaRouteSelector = MediaRouteSelector.Builder()
            .addControlCategory("com.alrelio.cast.CATEGORY_EVVERA")
            .build()

        @JvmStatic
        fun autoSelectRoute(evveraProvider: EvveraMediaRouteProvider, mediaRouter: MediaRouter, info: MediaRouter.RouteInfo) {
            if (info.matchesSelector(evveraSelector)) {
                // Rebuilds the device from the extras written in onDeviceAdded, so the key names
                // must match in both places.
                val device = info.extras?.let {
                    val udn = it.getString("upnp_device_udn_key")
                    val rootUrl = it.getString("upnp_device_root_url_key")
                    if (udn != null && rootUrl != null) {
                        UpnpDevice(
                            udn,
                            rootUrl,
                            info.extras!!.getString("upnp_device_icon_path_key"),
                            info.extras!!.getString("upnp_device_friendly_name_key"),
                            info.extras!!.getString("upnp_device_manufacturer_key"),
                            info.extras!!.getString("upnp_device_model_description_key"),
                            info.extras!!.getString("upnp_device_model_number_key")
                        )
                    } else {
                        null
                    }
                }

                if (device != null
                    && device.udn == evveraProvider.preferences?.getString("auto_connect_device_id", null)
                    && mediaRouter.selectedRoute != info
                ) {
                    mediaRouter.selectRoute(info)
                }
            }
        }
    }

    /**
     * The getter gives the monitor its own fresh SupervisorJob on the main dispatcher.
     */
    private val networkMonitor = WifiMonitor(context, coroutineContext, this)
    /**
     * The last request from the framework, where null means no discovery. It detects the first
     * request and lets scans restart after Wi-Fi returns.
     */
    private var discoveryRequest: MediaRouteDiscoveryRequest? = null
    private val deviceScanner = UpnpManager()
    /**
     * Keyed by device UDN. The descriptors are what gets published, remoteClients backs the route
     * controllers, and addJobs holds each device's in-flight add.
     */
    private val descriptors = ConcurrentHashMap<String, MediaRouteDescriptor>()
    private val remoteClients = ConcurrentHashMap<String, RemoteMediaClient>()
    private val addJobs = ConcurrentHashMap<String, Job>()
    private val routeCallback = UpnpRouteCallback(this)

    private val autoConnect = context.resources.getBoolean(R.bool.evvera_media_route_provider_auto_connect)
    /**
     * Set only when auto-connect is on, so every preference read and write is skipped otherwise.
     */
    private var preferences: SharedPreferences? = null
    // MediaRouter keeps its instances weakly, so the one the route callback is on is held here.
    private var mediaRouter: MediaRouter? = null

    /**
     * Called through ListenerHolder. It stores the id, or clears it on null, then selects the
     * current route whose extras equal that device's descriptor extras. An id with no descriptor
     * is still stored but selects nothing.
     */
    override fun accept(deviceId: String?) {
        if (!autoConnect) {
            return
        }

        storeAutoConnectDevice(deviceId)
        deviceId?.let {
            val mediaRouter = MediaRouter.getInstance(context)
            val extras = descriptors[deviceId]?.extras ?: return
            val route = mediaRouter.routes.find { it.extras == extras }
            route?.select()
        }
    }

    /**
     * apply() writes asynchronously, and with preferences null nothing is stored.
     */
    fun storeAutoConnectDevice(deviceId: String?) {
        preferences?.let {
            val editor = it.edit()
            if (deviceId == null) {
                editor.remove("auto_connect_device_id")
            } else {
                editor.putString("auto_connect_device_id", deviceId)
            }
            editor.apply()
        }
    }

    init {
        // Only devices answering this search target are reported.
        setSsdpDiscoveryServices(setOf("urn:alrelio:device:Evvera:1"))
        deviceScanner.listeners.add(this)
        // Replaces any listener ListenerHolder held, so close() clears it only while it is still
        // this provider.
        ListenerHolder.listener = this

        if (autoConnect) {
            preferences = context.getSharedPreferences("evvera.media_route_provider",
                Context.MODE_PRIVATE
            )
            // Added once here and removed in close().
            mediaRouter = MediaRouter.getInstance(context).apply { addCallback(evveraSelector, routeCallback) }
        }
    }

    /**
     * Ends what the provider started: discovery, the network monitor, and the listeners and route
     * callback registered in init.
     */
    fun close() {
        networkMonitor.disconnect()
        // Drops a pending delayed restart so it cannot start a scan after close.
        handler.removeCallbacksAndMessages(null)
        stopScan()
        deviceScanner.listeners.remove(this)
        if (ListenerHolder.listener === this) ListenerHolder.listener = null
        mediaRouter?.removeCallback(routeCallback)
    }

    private fun setSsdpDiscoveryServices(searchTargets: Set<String>) {
        deviceScanner.setSsdpSearchTargets(searchTargets)
    }

    private fun startScan(discoveryRequest: MediaRouteDiscoveryRequest?) {
        // Requests without the Evvera category never start a scan.
        if (discoveryRequest == null || !discoveryRequest.selector.hasControlCategory("com.alrelio.cast.CATEGORY_EVVERA")) {
            return
        }
        // The value passed to start depends only on whether the request is an active scan.
        deviceScanner.start(if (discoveryRequest.isActiveScan) 10000L else 30000L)
    }

    private fun stopScan() {
        deviceScanner.stop()
    }

    /**
     * A controller is made even for an unknown routeId. Its client is then null, so its volume
     * calls do nothing. coroutineContext[Job] is the fresh SupervisorJob from the getter, which
     * becomes the parent of the controller's work.
     */
    override fun onCreateRouteController(routeId: String): MediaRouteProvider.RouteController? {
        val remoteClient = remoteClients[routeId]
        return EvveraRouteController(
            routeId,
            remoteClient,
            coroutineContext[Job]
        )
    }

    class EvveraRouteController(
        routeId: String,
        private val remoteClient: RemoteMediaClient?,
        private val scope: Job?
    ) : MediaRouteProvider.RouteController(), CoroutineScope {
        /**
         * Each access makes a new SupervisorJob under scope, so one failing setVolume does not
         * cancel the parent or other calls.
         */
        override val coroutineContext: CoroutineContext
            get() = SupervisorJob(scope) + Dispatchers.Main

        override fun onSetVolume(volume: Int) {
            launch { remoteClient?.setVolume(volume) }
        }
    }

    /**
     * A null request stops the monitor and the scan. The first non-null request after none
     * connects the monitor. A scan starts only while Wi-Fi is up; otherwise onConnectionChanged
     * starts one later from the stored request.
     */
    override fun onDiscoveryRequestChanged(request: MediaRouteDiscoveryRequest?) {
        if (request == null) {
            networkMonitor.disconnect()
            stopScan()
        } else {
            if (discoveryRequest == null) {
                networkMonitor.connect()
            }

            if (networkMonitor.isWifiConnected()) {
                startScan(request)
            }
        }
        // Stored last so the first-request check above sees the previous value.
        discoveryRequest = request
    }

    private fun publishRoutes() {
        // Serializes publishing so concurrent callers do not interleave their setDescriptor calls.
        synchronized(this) {
            setDescriptor(
                MediaRouteProviderDescriptor.Builder()
                    .addRoutes(descriptors.values)
                    .build()
            )
        }
    }

    /**
     * put returns the job it replaced, which is cancelled, so a device reported twice leaves only
     * the latest add running. The route appears only after getVolume returns, marked connected and
     * not disconnectable, with that level on a 0 to 100 scale.
     */
    override fun onDeviceAdded(device: UpnpDevice) {
        addJobs.put(device.udn, launch {
            val client = RemoteMediaClient(device)
            val state = client.getVolume()
            remoteClients[device.udn] = client
            // A null friendly name becomes an empty route name. The extras carry every device
            // field that autoSelectRoute reads back.
            descriptors[device.udn] = MediaRouteDescriptor.Builder(device.udn, device.friendlyName ?: "")
                .setConnectionState(MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED)
                .setCanDisconnect(false)
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                .setIconUri(
                    Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(context.packageName)
                        .path(R.drawable.ic_evvera.toString()).build()
                )
                .addControlFilter(IntentFilter().apply { addCategory("com.alrelio.cast.CATEGORY_EVVERA") })
                .setExtras(
                    bundleOf(
                        "upnp_device_udn_key" to device.udn,
                        "upnp_device_root_url_key" to device.rootUrl,
                        "upnp_device_icon_path_key" to device.iconPath,
                        "upnp_device_friendly_name_key" to device.friendlyName,
                        "upnp_device_manufacturer_key" to device.manufacturer,
                        "upnp_device_model_description_key" to device.modelDescription,
                        "upnp_device_model_number_key" to device.modelNumber
                    )
                )
                .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE)
                .setVolume(state.level)
                .setVolumeMax(100)
                .build()
            publishRoutes()
        })?.cancel()
    }

    /**
     * A pending add is cancelled first so it cannot publish the device after removal. The maps are
     * then emptied for that UDN and the routes republished on the main dispatcher.
     */
    override fun onDeviceRemoved(device: UpnpDevice) {
        addJobs.remove(device.udn)?.cancel()
        launch {
            remoteClients.remove(device.udn)
            descriptors.remove(device.udn)
            publishRoutes()
        }
    }
}
