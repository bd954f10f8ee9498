/*
 * Tracks UPnP devices found by SSDP discovery and reports additions and removals to listeners on
 * the main thread. Each SSDP addition launches an IO coroutine that fetches the device
 * description. When that yields a device with a UDN, the device is stored in devices under that
 * UDN. Removals run on whichever thread calls onDeviceRemoved. Both paths pass the device to
 * MainHandler as a message, so Listener callbacks run on the main looper.
 */
package app.upnp

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.ssdp.SsdpDevice
import app.ssdp.SsdpDiscovery
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

class UpnpManager : SsdpDiscovery.DiscoveryListener, CoroutineScope {
    // A new job is created on every access
    override val coroutineContext: CoroutineContext get() = SupervisorJob() + Dispatchers.IO
    val ssdp = SsdpDiscovery(this)
    val listeners = ArrayList<Listener>()
    val devices = ConcurrentHashMap<String, UpnpDevice>()
    private val service = Retrofit
        .Builder()
        .baseUrl("https://www.google.com/")
        .addConverterFactory(TikXmlConverterFactory.create(
            TikXml.Builder().exceptionOnUnreadXml(false).build()))
        .build()
        .create(DescriptionService::class.java)

    val running = ssdp.searching

    fun setSsdpSearchTargets(searchTargets: Set<String>) {
        ssdp.searchTargets = searchTargets
    }

    /**
     * Starts (or restarts) discovery, searching again every refreshIntervalMs.
     */
    fun start(refreshIntervalMs: Long) {
        ssdp.refreshIntervalMs = refreshIntervalMs
        ssdp.start()
    }

    fun stop() {
        ssdp.stop()
    }

    private val handler = MainHandler(Looper.getMainLooper())

    private inner class MainHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_DEVICE_ADDED -> for (listener in listeners) {
                    listener.onDeviceAdded(msg.obj as UpnpDevice)
                }
                MESSAGE_DEVICE_REMOVED -> for (listener in listeners) {
                    listener.onDeviceRemoved(msg.obj as UpnpDevice)
                }
            }
        }
    }

    override fun onDeviceAdded(device: SsdpDevice) {
        launch {
            device.toUpnpDevice(service)?.let {
                // Devices without a UDN are dropped. A repeated UDN overwrites its entry and sends
                // another added message.
                it.udn?.let { udn ->
                    devices[udn] = it
                    handler.sendMessage(handler.obtainMessage(MESSAGE_DEVICE_ADDED, it))
                }
            }
        }
    }

    override fun onDeviceRemoved(device: SsdpDevice) {
        // Keys are stored without the uuid: prefix, so "uuid:abc" looks up "abc"; nothing is sent
        // if the key was absent.
        device.udn?.removePrefix("uuid:")?.let { udn ->
            devices.remove(udn)?.let {
                handler.sendMessage(handler.obtainMessage(MESSAGE_DEVICE_REMOVED, it))
            }
        }
    }

    interface Listener {
        fun onDeviceAdded(device: UpnpDevice)
        fun onDeviceRemoved(device: UpnpDevice)
    }

    companion object {
        private const val MESSAGE_DEVICE_ADDED = 1
        private const val MESSAGE_DEVICE_REMOVED = 2
    }
}
