/*
 * Reads and changes the state of a mesh Wi-Fi network and turns the backend's flat list of
 * topology nodes into a typed device tree. Each public suspend call first resolves the controller
 * id, which it looks up once and caches. It then calls one or more MeshApi endpoints and maps any
 * failed API result to the error type through the login manager. buildTopology links nodes by
 * parent MAC address into a gateway, pods and stations. Along the way it rates each link's quality
 * and marks stations blocked according to the access-control list. NetworkConfiguration and
 * WifiConfig write and read their own parcels field by field, so the write and read orders must
 * stay in step.
 */
package com.alrelio.wifimeshlib.dashboard

import android.os.Parcel
import android.os.Parcelable
import app.result2.Result as ApiResult
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import com.alrelio.wifimeshlib.network.MeshApi
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * The mesh dashboard's data: the controller of the account, its live topology merged with the
 * access-control list, node details, the Wi-Fi configuration, renames and access-control changes.
 * Every call goes through the signed-in [MeshApi] of [loginManager]; a failed token renewal comes
 * back as an [Result.Error] whose throwable is the [VelteRiaManager2.TokenRenewalException].
 */
class MeshDashBoardManager2(private val loginManager: VelteRiaManager2) {

    /**
     * Each access reads loginManager.api anew, so every call uses whatever API object the login
     * manager holds at that moment.
     */
    private val api: MeshApi
        get() = loginManager.api

    /** Controller of the account (the first the backend lists); cleared on logout. */
    @Volatile
    var rootControllerID: String? = null

    /**
     * Every public call returns either Success with its data or Error. No call here throws for a
     * failed request.
     */
    sealed class Result<out T> {
        data class Success<out T>(val data: T) : Result<T>()

        /** [error] is the login-style error (code WMLxxx) that screens show. */
        data class Error(
            @JvmField val throwable: Throwable?,
            @JvmField val error: VelteRiaManager2.LoginResult
        ) : Result<Nothing>()
    }

    /**
     * Link kinds as the backend names them in topology nodes; from maps a node's string onto one
     * of them.
     */
    enum class LinkType {
        UNKNOWN,
        ETHERNET_FAST,
        ETHERNET_GIGABIT,
        WIFI_2_4_B,
        WIFI_2_4_G,
        WIFI_2_4_N,
        WIFI_5_A,
        WIFI_5_N,
        WIFI_5_AC,
        WIFI_60_AD,
        WIFI_AF,
        CPL_WAVELET,
        CPL_FFT,
        MOCA;

        /**
         * The two Ethernet kinds, both CPL kinds and MOCA count as wired. Every Wi-Fi kind and
         * UNKNOWN does not.
         */
        val isWired: Boolean
            get() = this == ETHERNET_FAST || this == ETHERNET_GIGABIT || this == CPL_WAVELET || this == CPL_FFT || this == MOCA

        companion object {
            /**
             * Matching ignores case, so "wifi_5_ac" gives WIFI_5_AC. A null or unmatched string
             * gives UNKNOWN instead of throwing as valueOf would.
             */
            fun from(value: String?): LinkType =
                values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }

    /**
     * Parcelable so that the devices holding it can be parceled with it.
     */
    sealed class ConnectivityQuality : Parcelable {
        @Parcelize
        object GoodQuality : ConnectivityQuality()

        /** [isExtenderPodTooClose]: an extender this strong sits too near its parent to extend the network. */
        @Parcelize
        data class AverageQuality(@JvmField val isExtenderPodTooClose: Boolean) : ConnectivityQuality()

        @Parcelize
        object PoorQuality : ConnectivityQuality()

        @Parcelize
        object UnknownQuality : ConnectivityQuality()

        companion object {
            /** Wired links are good; Wi-Fi links are rated by signal strength (dBm); no link is unknown. */
            fun of(linkType: LinkType, rssi: String?, isExtenderPod: Boolean): ConnectivityQuality {
                // An UNKNOWN link is rated unknown before any signal check.
                if (linkType == LinkType.UNKNOWN) return UnknownQuality
                // Wired links are good whatever the rssi string holds.
                if (linkType.isWired) return GoodQuality
                // The rssi string is trimmed before parsing, so " -65 " reads as -65. A missing or
                // non-numeric value makes a Wi-Fi link unknown.
                val level = rssi?.trim()?.toIntOrNull() ?: return UnknownQuality
                return when {
                    // The too-close test comes before the -60 test, so a strong extender is never
                    // rated good. An extender at -35 gives AverageQuality(true), while a station
                    // at -35 is good.
                    isExtenderPod && level > -40 -> AverageQuality(true)
                    level >= -60 -> GoodQuality
                    // Example: -65 fails -60 and passes -70, so it is average with no too-close
                    // flag. -75 is poor.
                    level >= -70 -> AverageQuality(false)
                    else -> PoorQuality
                }
            }
        }
    }

    /** Status of the controller (gateway) as the backend reports it. */
    @Parcelize
    data class ControllerStatus(
        val id: String?,
        val name: String?,
        val wanIp: String?,
        val status: String?
    ) : Parcelable

    /**
     * One per pod. buildTopology matches it to a node by MAC address, ignoring case.
     */
    @Parcelize
    data class FirmwareInfo(
        val macAddress: String?,
        val sdkVersion: String?,
        val firmwareVersion: String?
    ) : Parcelable

    /**
     * A node of the topology. The concrete type decides how renames are sent and which list of
     * Topology the node lands in. Station and BlockedDevice are the stations.
     */
    sealed class Device : Parcelable {
        abstract val macAddress: String?
        abstract val timestamp: Date?
        abstract val parentMacAddress: String?
        abstract val rssi: String?
        abstract val connectivityQuality: ConnectivityQuality
        /**
         * Rates, rssi and channels are kept as the backend's strings; only rssi is parsed, and
         * only for the quality rating.
         */
        abstract val txRate: String?
        abstract val rxRate: String?
        abstract val linkType: LinkType
        /**
         * The per-band SSIDs and channels are copied from the topology node unchanged.
         */
        abstract val ssid2_4: String?
        abstract val channel2_4: String?
        abstract val ssid5: String?
        abstract val channel5: String?
        abstract val ipAddress: String?
        abstract val vendorName: String?
        abstract val friendlyName: String?
        abstract val givenName: String?
        /** True when the device's link is poor or lost. */
        abstract val alarm: Boolean
        /** "unrestricted", "restricted" or "scheduled" for stations; null for the network's own nodes. */
        abstract val accessControl: String?

        /** A client of the network (not the gateway nor a pod). */
        val isStation: Boolean
            get() = this !is Gateway && this !is PodDevice

        @Parcelize
        data class Station(
            override val macAddress: String?,
            override val timestamp: Date?,
            override val parentMacAddress: String?,
            override val rssi: String?,
            override val connectivityQuality: ConnectivityQuality,
            override val txRate: String?,
            override val rxRate: String?,
            override val linkType: LinkType,
            override val ssid2_4: String?,
            override val channel2_4: String?,
            override val ssid5: String?,
            override val channel5: String?,
            override val ipAddress: String?,
            override val vendorName: String?,
            override val friendlyName: String?,
            override val givenName: String?,
            override val alarm: Boolean,
            override val accessControl: String?
        ) : Device()

        /** A station whose access is restricted or scheduled, with its access-control settings. */
        @Parcelize
        data class BlockedDevice(
            override var accessControl: String?,
            @JvmField var enableDST: Boolean?,
            @JvmField var timeZone: String?,
            @JvmField var schedules: MutableList<MeshApi.Schedule>?,
            override val macAddress: String?,
            override val timestamp: Date?,
            override val parentMacAddress: String?,
            override val rssi: String?,
            override val connectivityQuality: ConnectivityQuality,
            override val txRate: String?,
            override val rxRate: String?,
            override val linkType: LinkType,
            override val ssid2_4: String?,
            override val channel2_4: String?,
            override val ssid5: String?,
            override val channel5: String?,
            override val ipAddress: String?,
            override val vendorName: String?,
            override val friendlyName: String?,
            override val givenName: String?,
            override val alarm: Boolean
        ) : Device() {
            /** The entry of the access-control list that this device stands for. */
            fun toAccessControl(): MeshApi.AccessControl =
                MeshApi.AccessControl(macAddress, accessControl, enableDST, timeZone, givenName, friendlyName, schedules)
        }

        /**
         * The gateway carries the controller status passed to buildTopology and the nodes attached
         * to it.
         */
        @Parcelize
        data class Gateway(
            override val macAddress: String?,
            override val timestamp: Date?,
            override val parentMacAddress: String?,
            override val rssi: String?,
            override val connectivityQuality: ConnectivityQuality,
            override val txRate: String?,
            override val rxRate: String?,
            override val linkType: LinkType,
            override val ssid2_4: String?,
            override val channel2_4: String?,
            override val ssid5: String?,
            override val channel5: String?,
            override val ipAddress: String?,
            override val vendorName: String?,
            override val friendlyName: String?,
            override val givenName: String?,
            override val alarm: Boolean,
            val status: ControllerStatus?,
            val connectedDevices: List<Device>
        ) : Device() {
            /**
             * Neither the gateway nor the pods have an access-control mode.
             */
            override val accessControl: String?
                get() = null
        }

        /** A pod of the mesh: the root pod wired to the gateway, or an extender. */
        sealed class PodDevice : Device() {
            /**
             * Null when no firmware entry of the controller has the pod's MAC address.
             */
            abstract val firmwareInfo: FirmwareInfo?
            abstract val connectedDevices: List<Device>

            override val accessControl: String?
                get() = null
        }

        /**
         * The pod typed root or rootpod, or a plain pod whose parent is the gateway.
         */
        @Parcelize
        data class RootPod(
            override val macAddress: String?,
            override val timestamp: Date?,
            override val parentMacAddress: String?,
            override val rssi: String?,
            override val connectivityQuality: ConnectivityQuality,
            override val txRate: String?,
            override val rxRate: String?,
            override val linkType: LinkType,
            override val ssid2_4: String?,
            override val channel2_4: String?,
            override val ssid5: String?,
            override val channel5: String?,
            override val ipAddress: String?,
            override val vendorName: String?,
            override val friendlyName: String?,
            override val givenName: String?,
            override val alarm: Boolean,
            override val firmwareInfo: FirmwareInfo?,
            override val connectedDevices: List<Device>
        ) : PodDevice()

        /**
         * Any other pod, including every pod typed extender or extenderpod.
         */
        @Parcelize
        data class ExtenderPod(
            override val macAddress: String?,
            override val timestamp: Date?,
            override val parentMacAddress: String?,
            override val rssi: String?,
            override val connectivityQuality: ConnectivityQuality,
            override val txRate: String?,
            override val rxRate: String?,
            override val linkType: LinkType,
            override val ssid2_4: String?,
            override val channel2_4: String?,
            override val ssid5: String?,
            override val channel5: String?,
            override val ipAddress: String?,
            override val vendorName: String?,
            override val friendlyName: String?,
            override val givenName: String?,
            override val alarm: Boolean,
            override val firmwareInfo: FirmwareInfo?,
            override val connectedDevices: List<Device>
        ) : PodDevice()
    }

    /** A link of the topology graph, from a parent node to a node attached to it. */
    @Parcelize
    data class Link(val source: Device, val destination: Device) : Parcelable

    /**
     * Every list of this holder is a selection of allDevices, in allDevices' order, except links,
     * which pairs those same objects.
     */
    @Parcelize
    data class Topology(
        val gateway: Device.Gateway?,
        val rootPod: Device.RootPod?,
        val extenderPods: List<Device.ExtenderPod>,
        /** Stations, in the order the backend lists them. */
        val otherDevices: List<Device>,
        val allDevices: List<Device>,
        val links: List<Link>,
        val blockedDevices: List<Device.BlockedDevice>,
        val accessControlConfig: MeshApi.AccessControlConfig?
    ) : Parcelable

    /** Reachability of the controller. */
    data class Connectivity(
        @JvmField val connected: Boolean,
        val status: ControllerStatus?
    )

    /**
     * In getDashBoard connectivity is always set, since a failed controller lookup ends that call
     * with an error.
     */
    data class DashBoard(val connectivity: Connectivity?, val topology: Topology)

    /**
     * isSameConfig means one Wi-Fi setting serves both bands; setNetworkConfiguration then sends
     * the 5 GHz setting for 2.4 GHz.
     */
    data class NetworkConfiguration(
        val wifi2_4: WifiConfig?,
        val wifi5: WifiConfig?,
        val wifiGuest: WifiConfig?,
        val isGuestEnabled: Boolean,
        val isSameConfig: Boolean
    ) : Parcelable {
        /**
         * Written as ssid, then password; CREATOR reads them back in that order.
         */
        data class WifiConfig(
            @JvmField val ssid: String?,
            @JvmField val password: String?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(ssid)
                parcel.writeString(password)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<WifiConfig> {
                    // Reads the same two strings in the order writeToParcel wrote them.
                    override fun createFromParcel(parcel: Parcel) = WifiConfig(parcel.readString(), parcel.readString())

                    override fun newArray(size: Int) = arrayOfNulls<WifiConfig>(size)
                }
            }
        }

        // Each Wi-Fi network is written as 0 when absent, else 1 and the network
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Fixed order 2.4 GHz, 5 GHz, guest. Each network is a flag, then the network's
            // strings when present.
            listOf(wifi2_4, wifi5, wifiGuest).forEach { wifi ->
                if (wifi == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    wifi.writeToParcel(parcel, flags)
                }
            }
            // The booleans follow as ints after the three networks, guest first.
            parcel.writeInt(if (isGuestEnabled) 1 else 0)
            parcel.writeInt(if (isSameConfig) 1 else 0)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NetworkConfiguration> {
                override fun createFromParcel(parcel: Parcel): NetworkConfiguration {
                    // Each call reads one flag and, when it is not 0, one network, so the three
                    // calls must keep the write order.
                    fun wifi() = if (parcel.readInt() == 0) null else WifiConfig.CREATOR.createFromParcel(parcel)
                    val wifi2_4 = wifi()
                    val wifi5 = wifi()
                    val wifiGuest = wifi()
                    // Kotlin evaluates the arguments left to right, so the guest flag is read
                    // before the same-config flag, as they were written.
                    return NetworkConfiguration(wifi2_4, wifi5, wifiGuest, parcel.readInt() != 0, parcel.readInt() != 0)
                }

                override fun newArray(size: Int) = arrayOfNulls<NetworkConfiguration>(size)
            }
        }
    }

    /**
     * Resolves the controller, reads its info, then loads the topology. Any failure along the way
     * ends the call with that error.
     */
    suspend fun getDashBoard(): Result<DashBoard> {
        val controllerId = when (val id = controllerId()) {
            is Result.Success -> id.data
            is Result.Error -> return id
        }
        val info = api.getControllerInfo(controllerId)
        val status = info.data?.toStatus()
        val connectivity = if (info is ApiResult.Success) {
            // The controller counts as connected only when its status reads "online", ignoring
            // case. A null status gives false.
            Connectivity(status?.status.equals("online", ignoreCase = true), status)
        } else {
            return error(info)
        }
        // loadTopology fetches the controller info again for the firmware list.
        return when (val topology = loadTopology(controllerId, status)) {
            is Result.Success -> Result.Success(DashBoard(connectivity, topology.data))
            is Result.Error -> topology
        }
    }

    /**
     * Unlike getDashBoard, a failed controller-info call does not fail this one; the gateway's
     * status is just null.
     */
    suspend fun getTopologyLive(): Result<Topology> {
        val controllerId = when (val id = controllerId()) {
            is Result.Success -> id.data
            is Result.Error -> return id
        }
        return loadTopology(controllerId, api.getControllerInfo(controllerId).data?.toStatus())
    }

    /**
     * The node (pod, gateway or station) with the MAC address [macAddress], from the live topology;
     * a node that the topology no longer holds gives the error WMD024.
     */
    suspend fun getNodeDetails(macAddress: String): Result<Device> =
        when (val topology = getTopologyLive()) {
            is Result.Success -> topology.data.allDevices.firstOrNull { it.macAddress.equals(macAddress, ignoreCase = true) }
                ?.let { Result.Success(it) }
                ?: Result.Error(null, VelteRiaManager2.LoginResult.Error("WMD024"))
            is Result.Error -> topology
        }

    /**
     * A failed call and a successful call without data both end in error(res).
     */
    suspend fun getNetworkConfiguration(): Result<NetworkConfiguration> {
        val controllerId = when (val id = controllerId()) {
            is Result.Success -> id.data
            is Result.Error -> return id
        }
        val res = api.getNetworkConfiguration(controllerId)
        val config = res.data
        return if (res is ApiResult.Success && config != null) {
            Result.Success(
                NetworkConfiguration(
                    config.wifi2_4?.toWifiConfig(),
                    config.wifi5?.toWifiConfig(),
                    config.wifiGuest?.toWifiConfig(),
                    config.isGuestEnabled,
                    config.isSameConfig
                )
            )
        } else {
            error(res)
        }
    }

    /** Saves [configuration]; with a single configuration the 2.4 GHz network takes the 5 GHz settings. */
    suspend fun setNetworkConfiguration(configuration: NetworkConfiguration): Result<Boolean> {
        val controllerId = when (val id = controllerId()) {
            is Result.Success -> id.data
            is Result.Error -> return id
        }
        // Example: with isSameConfig set and wifi5 holding ssid "Home", the 2.4 GHz network is
        // also sent as "Home", whatever wifi2_4 held.
        val wifi2_4 = if (configuration.isSameConfig) configuration.wifi5 else configuration.wifi2_4
        val res = api.setNetworkConfiguration(
            controllerId,
            MeshApi.NetworkConfiguration(
                wifi2_4?.toApi(),
                configuration.wifi5?.toApi(),
                configuration.wifiGuest?.toApi(),
                configuration.isGuestEnabled,
                configuration.isSameConfig
            )
        )
        return if (res is ApiResult.Success) Result.Success(true) else error(res)
    }

    /** Renames a pod or the gateway (access point) or a station. */
    suspend fun renameDevice(device: Device, newName: String): Result<Boolean> {
        val controllerId = when (val id = controllerId()) {
            is Result.Success -> id.data
            is Result.Error -> return id
        }
        // Pods and the gateway go through the access-point rename. Stations, blocked or not, go
        // through the device rename.
        val res = if (device is Device.PodDevice || device is Device.Gateway) {
            api.renameAccessPoint(controllerId, device.macAddress, newName)
        } else {
            api.renameDevice(controllerId, device.macAddress, newName)
        }
        return if (res is ApiResult.Success) Result.Success(true) else error(res)
    }

    /**
     * Sends [config]'s entries merged into the controller's current access-control list: an entry
     * replaces the one of the same MAC address, the others stay.
     */
    suspend fun setAccessControlConfig(config: MeshApi.AccessControlConfig): Result<MeshApi.AccessControlConfig> {
        val controllerId = when (val id = controllerId()) {
            is Result.Success -> id.data
            is Result.Error -> return id
        }
        // The current list is read first; if that fails, nothing is sent.
        val current = api.getAccessControlConfig(controllerId)
        if (current !is ApiResult.Success) return error(current)
        // MAC addresses are compared in lower case. Example: current entries A and B, with config
        // holding b, give A followed by the new b. A config entry without a MAC also drops current
        // entries without one.
        val changed = config.clientsConfig.map { it.macAddr?.lowercase() }.toSet()
        val merged = MeshApi.AccessControlConfig(
            current.data?.clientsConfig.orEmpty().filter { it.macAddr?.lowercase() !in changed } + config.clientsConfig
        )
        val res = api.setAccessControlConfig(controllerId, merged)
        // The merged list returned is exactly what was sent.
        return if (res is ApiResult.Success) Result.Success(merged) else error(res)
    }

    // The account's controller, looked up once and kept in rootControllerID
    private suspend fun controllerId(): Result<String> {
        // A cached id answers without any network call.
        rootControllerID?.let { return Result.Success(it) }
        val res = api.getControllersInfo()
        if (res !is ApiResult.Success) return error(res)
        // The first controller that has an id is used; if none has one, the result is the error
        // WML041.
        val id = res.data?.firstNotNullOfOrNull { it.id }
            ?: return Result.Error(null, VelteRiaManager2.LoginResult.Error("WML041"))
        rootControllerID = id
        return Result.Success(id)
    }

    /**
     * Only a failed topology call is an error. A failed controller-info call leaves the firmware
     * list empty, and a failed access-control call leaves the config null.
     */
    private suspend fun loadTopology(controllerId: String, status: ControllerStatus?): Result<Topology> {
        val res = api.getTopologyLive(controllerId)
        if (res !is ApiResult.Success) return error(res)
        val controllerInfo = api.getControllerInfo(controllerId).data
        val firmware = controllerInfo?.firmwareInfo.orEmpty()
        // The access-control list only adds the restrictions; without it every station is unrestricted
        val accessControlConfig = api.getAccessControlConfig(controllerId).data
        return Result.Success(buildTopology(res.data.orEmpty(), status, firmware, accessControlConfig))
    }

    /**
     * The mapping helpers below copy the API types field by field into this class's types and
     * back.
     */
    private fun MeshApi.ControllerInfo.toStatus() = ControllerStatus(id, name, wanIp, status)

    private fun MeshApi.NetworkConfiguration.WifiConfig.toWifiConfig() = NetworkConfiguration.WifiConfig(ssid, password)

    private fun NetworkConfiguration.WifiConfig.toApi() = MeshApi.NetworkConfiguration.WifiConfig(ssid, password)

    /**
     * Carries the API result's exception, together with the screen-facing error the login manager
     * derives from the result.
     */
    private fun <T> error(res: ApiResult<*>): Result<T> =
        Result.Error(res.exception, loginManager.toLoginError(res))

    companion object {
        // Node types are lowercased before they are compared with this and the type strings below.
        private const val TYPE_GATEWAY = "gateway"

        private fun isRootType(type: String) = type == "root" || type == "rootpod"

        private fun isPodType(type: String) = isRootType(type) || type == "pod" || type == "extender" || type == "extenderpod"

        /**
         * Builds the tree of [nodes] from their parent MAC addresses. The gateway is the node of type
         * "gateway"; a pod is the root pod when its type says so or its parent is the gateway, an
         * extender otherwise; every other node is a station, blocked when the access-control list
         * restricts or schedules it.
         */
        fun buildTopology(
            nodes: List<MeshApi.TopologyNodeInfo>,
            status: ControllerStatus?,
            firmware: List<MeshApi.ControllerInfo.FirmwareInfo>,
            accessControlConfig: MeshApi.AccessControlConfig?
        ): Topology {
            // The first node typed gateway, ignoring case, gives the MAC address that lets a plain
            // pod count as root.
            val gatewayMac = nodes.firstOrNull { it.type.equals(TYPE_GATEWAY, ignoreCase = true) }?.macAddress
            // Keyed by lowercased MAC address; when two entries share a MAC address, the last one
            // wins.
            val accessControls = accessControlConfig?.clientsConfig.orEmpty().associateBy { it.macAddr?.lowercase() }
            // Nodes grouped under their parent's lowercased MAC address; nodes without a parent
            // fall under the null key.
            val children = nodes.groupBy { it.parentMacAddress?.lowercase() }
            // built keeps each finished device so that it is made only once. visiting holds the
            // MAC addresses on the current path of the recursion.
            val built = HashMap<String?, Device>()
            val visiting = HashSet<String?>()

            fun build(node: MeshApi.TopologyNodeInfo): Device {
                // A node reached both as a child and from the top-level loop returns the same
                // object, so connectedDevices and allDevices share instances.
                built[node.macAddress?.lowercase()]?.let { return it }
                // Children already on the path are skipped, so a parent loop such as A under B
                // under A ends. The cut link just leaves that node out of the child's
                // connectedDevices.
                visiting += node.macAddress?.lowercase()
                val type = node.type?.lowercase().orEmpty()
                val linkType = LinkType.from(node.linkType)
                // Children without a MAC address are left out of the tree entirely.
                val connected = children[node.macAddress?.lowercase()].orEmpty()
                    .filter { it.macAddress != null && it.macAddress.lowercase() !in visiting }
                    .map { build(it) }
                val lookup = node.lookupInfo
                val isPod = isPodType(type)
                // Example: a "pod" whose parent is the gateway becomes RootPod, and a "pod" under
                // another pod becomes ExtenderPod. An "extender" under the gateway stays an
                // extender.
                val isRoot = isRootType(type) ||
                    (isPod && type != "extender" && type != "extenderpod" && gatewayMac != null &&
                        node.parentMacAddress.equals(gatewayMac, ignoreCase = true))
                // Only extender pods get the too-close check.
                val quality = ConnectivityQuality.of(linkType, node.rssi, isPod && !isRoot)
                // A poor or unknown link raises the alarm; a good or average link does not.
                val alarm = quality == ConnectivityQuality.PoorQuality || quality == ConnectivityQuality.UnknownQuality
                val podFirmware = firmware.firstOrNull { it.macAddress.equals(node.macAddress, ignoreCase = true) }
                    ?.let { FirmwareInfo(it.macAddress, it.sdkVersion, it.firmwareVersion) }
                // The gateway type is tested first; no gateway type is also a pod type.
                val device = when {
                    type == TYPE_GATEWAY -> Device.Gateway(
                        node.macAddress, node.timestamp, node.parentMacAddress, node.rssi, quality, node.txRate, node.rxRate,
                        linkType, node.ssid2_4, node.channel2_4, node.ssid5, node.channel5, lookup?.ipAddress,
                        lookup?.vendorName, lookup?.friendlyName, lookup?.givenName, alarm, status, connected
                    )
                    isRoot -> Device.RootPod(
                        node.macAddress, node.timestamp, node.parentMacAddress, node.rssi, quality, node.txRate, node.rxRate,
                        linkType, node.ssid2_4, node.channel2_4, node.ssid5, node.channel5, lookup?.ipAddress,
                        lookup?.vendorName, lookup?.friendlyName, lookup?.givenName, alarm, podFirmware, connected
                    )
                    isPod -> Device.ExtenderPod(
                        node.macAddress, node.timestamp, node.parentMacAddress, node.rssi, quality, node.txRate, node.rxRate,
                        linkType, node.ssid2_4, node.channel2_4, node.ssid5, node.channel5, lookup?.ipAddress,
                        lookup?.vendorName, lookup?.friendlyName, lookup?.givenName, alarm, podFirmware, connected
                    )
                    else -> {
                        val control = accessControls[node.macAddress?.lowercase()]
                        // With no entry the mode is "unrestricted". The comparison below is
                        // case-sensitive, so any other spelling counts as restricted.
                        val mode = control?.accessMode ?: "unrestricted"
                        // A station is blocked only when its entry exists and its mode is not
                        // exactly "unrestricted". For a blocked device, the entry's given name
                        // takes precedence over the lookup one.
                        if (control != null && mode != "unrestricted") {
                            Device.BlockedDevice(
                                mode, control.enableDST, control.timeZone, control.schedules?.toMutableList(),
                                node.macAddress, node.timestamp, node.parentMacAddress, node.rssi, quality, node.txRate,
                                node.rxRate, linkType, node.ssid2_4, node.channel2_4, node.ssid5, node.channel5,
                                lookup?.ipAddress, lookup?.vendorName, lookup?.friendlyName,
                                control.givenName ?: lookup?.givenName, alarm
                            )
                        } else {
                            // Here mode is always "unrestricted", whether or not an entry exists.
                            Device.Station(
                                node.macAddress, node.timestamp, node.parentMacAddress, node.rssi, quality, node.txRate,
                                node.rxRate, linkType, node.ssid2_4, node.channel2_4, node.ssid5, node.channel5,
                                lookup?.ipAddress, lookup?.vendorName, lookup?.friendlyName, lookup?.givenName, alarm, mode
                            )
                        }
                    }
                }
                // The node leaves the path only after all its children are built, then is stored
                // for reuse.
                visiting -= node.macAddress?.lowercase()
                built[node.macAddress?.lowercase()] = device
                return device
            }

            // Nodes without a MAC address are dropped. The backend order is kept, and two nodes
            // with the same MAC address, ignoring case, yield the same device twice.
            val allDevices = nodes.filter { it.macAddress != null }.map { build(it) }
            // Lookup of a device by lowercased MAC address, used to find each device's parent.
            val byMac = allDevices.associateBy { it.macAddress?.lowercase() }
            // A link is made only when the parent is in the list. A node that names itself as its
            // parent gets no link.
            val links = allDevices.mapNotNull { device ->
                byMac[device.parentMacAddress?.lowercase()]?.takeIf { it !== device }?.let { Link(it, device) }
            }
            // If the list holds several gateways or root pods, the extra ones appear only in
            // allDevices.
            return Topology(
                gateway = allDevices.filterIsInstance<Device.Gateway>().firstOrNull(),
                rootPod = allDevices.filterIsInstance<Device.RootPod>().firstOrNull(),
                extenderPods = allDevices.filterIsInstance<Device.ExtenderPod>(),
                otherDevices = allDevices.filter { it.isStation },
                allDevices = allDevices,
                links = links,
                blockedDevices = allDevices.filterIsInstance<Device.BlockedDevice>(),
                accessControlConfig = accessControlConfig
            )
        }
    }
}
