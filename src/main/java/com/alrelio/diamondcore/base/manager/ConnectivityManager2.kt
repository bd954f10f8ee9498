/*
 * Tracks whether the device is online, over which transport and whether the link is metered, and
 * publishes each result as a ConnectivityStatus through a LiveData that skips repeated values.
 * init must run first: it stores the system connectivity service and posts an initial snapshot,
 * and until then the callback and lifecycle paths do nothing. As a lifecycle observer, the object
 * registers a network callback in onStart and removes it in onStop. Each callback event rebuilds
 * the status from network capabilities on API 23 and up, or from the older active-network info
 * below that. Every update goes through postValue, so updates may arrive from any thread.
 */
package com.alrelio.diamondcore.base.manager

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.core.net.ConnectivityManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

/**
 * Simple Abstraction of the ConnectivityManager
 */
object ConnectivityManager2 : DefaultLifecycleObserver {

    /**
     * The defaults describe the offline state, and every path that finds no usable network returns
     * exactly this default.
     */
    data class ConnectivityStatus(val connectivityType: Int = TYPE_NONE, val isMetered: Boolean = false, val isOnline: Boolean = false)

    // Connectivity types
    private const val TYPE_WIFI = 1
    private const val TYPE_MOBILE = 2
    private const val TYPE_ETHERNET = 3
    /**
     * TYPE_UNKNOWN means online over some other transport, while TYPE_NONE belongs to the offline
     * default.
     */
    private const val TYPE_UNKNOWN = 4
    private const val TYPE_NONE = 5

    /**
     * Stays null until init runs, and refreshStatus, updateStatus, onStart and onStop all skip
     * their work while it is null.
     */
    private var systemConnectivityManager: ConnectivityManager? = null
    /**
     * Written only through postStatus; observers read it through distinctStatus.
     */
    private val connectivityStatus_ = MutableLiveData<ConnectivityStatus>()
    /**
     * A single instance lets onStop unregister exactly what onStart registered. Each event passes
     * its network in a different named argument so updateStatus can tell the three cases apart.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            updateStatus(available = network)
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            updateStatus(changed = network)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            updateStatus(lost = network)
        }
    }

    private val broadcastReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshStatus()
        }
    }

    /**
     * distinctUntilChanged compares statuses with data-class equality, so a callback that rebuilds
     * the same status notifies no observer. For example, repeated onCapabilitiesChanged calls for
     * an unchanged metered Wi-Fi link notify nobody.
     */
    val distinctStatus: LiveData<ConnectivityStatus> = Transformations.distinctUntilChanged(connectivityStatus_)

    /**
     * The passed context supplies the stored service, while the first snapshot uses the
     * application context.
     */
    fun init(context: Context) {
        systemConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val status = getConnectivityStatus(context.applicationContext)
        postStatus(status)
    }

    private fun postStatus(status: ConnectivityStatus) {
        connectivityStatus_.postValue(status)
    }

    /**
     * Builds a one-off snapshot with its own ConnectivityManager taken from the context rather
     * than the stored one.
     */
    private fun getConnectivityStatus(context: Context): ConnectivityStatus {
        val mgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the active network decides, and having no active network means
            // offline.
            val network = mgr.activeNetwork ?: return ConnectivityStatus()
            val capabilities = mgr.getNetworkCapabilities(network)

            // If we have a VPN transport we go through all the networks (if any) and look for a network with 'NET_CAPABILITY_INTERNET'
            val isOnline = capabilities != null &&
                    ( capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                        ( capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && hasNetworkWireCapable(mgr) ) )
            // Type and metering are read from the active network itself, even when the VPN rule is
            // what made it count as online.
            return if (isOnline) { ConnectivityStatus(getConnectivityType(mgr, network), isMetered(mgr, network), isOnline = true) } else { ConnectivityStatus() }
        } else {
            // Older devices use NetworkInfo: a connected network maps its legacy type to the local
            // codes, and anything else is offline.
            val networkInfo = mgr.activeNetworkInfo ?: return ConnectivityStatus()
            return if (networkInfo.isConnected) {
                val connectivityType = when (networkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> TYPE_MOBILE
                    ConnectivityManager.TYPE_WIFI -> TYPE_WIFI
                    ConnectivityManager.TYPE_ETHERNET -> TYPE_ETHERNET
                    else -> TYPE_UNKNOWN
                }
                ConnectivityStatus(connectivityType, ConnectivityManagerCompat.isActiveNetworkMetered(mgr), isOnline = true)
            } else {
                ConnectivityStatus()
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun hasNetworkWireCapable(connectivityManager: ConnectivityManager): Boolean {
        // Scans every network the system reports and stops at the first one with internet
        // capability; an empty list gives false.
        connectivityManager.allNetworks.forEach { n ->
            val networkCapability = connectivityManager.getNetworkCapabilities(n)
            if ( networkCapability?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true ) {
                return true
            }
        }
        return false
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun isMetered(connectivityManager: ConnectivityManager, network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // A network counts as metered unless it declares NOT_METERED, and a network with no
        // capabilities counts as unmetered.
        return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getConnectivityType(connectivityManager: ConnectivityManager, network: Network): Int {
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return TYPE_NONE
        // Wi-Fi is checked first, then cellular, then Ethernet, so a network with both Wi-Fi and
        // cellular transports yields TYPE_WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TYPE_WIFI
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return TYPE_MOBILE
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return TYPE_ETHERNET
        }
        return TYPE_UNKNOWN
    }

    /**
     * Repeats the pre-API-23 branch of getConnectivityStatus, but uses the stored manager and
     * posts the result instead of returning it.
     */
    private fun refreshStatus() {
        val manager = systemConnectivityManager ?: return
        val status = manager.activeNetworkInfo?.let {
            if (it.isConnected) {
                val connectivityType = when (it.type) {
                    ConnectivityManager.TYPE_MOBILE -> TYPE_MOBILE
                    ConnectivityManager.TYPE_WIFI -> TYPE_WIFI
                    ConnectivityManager.TYPE_ETHERNET -> TYPE_ETHERNET
                    else -> TYPE_UNKNOWN
                }
                ConnectivityStatus(connectivityType, ConnectivityManagerCompat.isActiveNetworkMetered(manager), isOnline = true)
            } else {
                ConnectivityStatus()
            }
        } ?: ConnectivityStatus()

        postStatus(status)
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun updateStatus(available: Network? = null, lost: Network? = null, changed: Network? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            systemConnectivityManager?.let {
                // Picks the network to inspect. An available or changed network is used as passed.
                // After a loss, it takes the first remaining network with internet capability, so
                // losing Wi-Fi while cellular stays up picks cellular. With no argument, it takes
                // the active network.
                val network = available ?: changed ?: if (lost != null) {
                    it.allNetworks.filter { n -> n != lost }.firstOrNull { n -> it.getNetworkCapabilities(n)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true }
                } else {
                    it.activeNetwork
                }

                // If no network was picked, for example because the last one was lost, the offline
                // default is posted.
                val status = network?.let { activeNetwork ->
                    val capabilities = it.getNetworkCapabilities(activeNetwork)

                    // If we have a VPN transport we go through all the networks (if any) and look for a network with 'NET_CAPABILITY_INTERNET'
                    val isOnline = capabilities != null &&
                            ( capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                                    ( capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && hasNetworkWireCapable(it) ) )
                    // Uses the same online rule as getConnectivityStatus, including the fallback
                    // that a VPN counts only when some network has internet capability.
                    if ( isOnline ) { ConnectivityStatus(getConnectivityType(it, activeNetwork), isMetered(it, activeNetwork), isOnline = true) } else { ConnectivityStatus() }

                }?: ConnectivityStatus()
                postStatus(status)
            }
        } else {
            // Below API 23 every event rereads the legacy active network info instead of trusting
            // the passed network.
            refreshStatus()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Network callbacks exist from API 21, and the request limits events to networks with
        // internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            systemConnectivityManager?.let {
                it.registerNetworkCallback(
                    NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                    networkCallback
                )
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Uses the same version check as onStart, so unregistering is paired with registering on
        // every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            systemConnectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }
}
