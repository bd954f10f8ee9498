/*
 * Holds the mesh dashboard's screen state as LiveData and fills it from MeshDashBoardManager2 on a
 * background coroutine scope. Each loader posts a loading Resource2 that keeps the previous data.
 * It then runs the manager call on the IO dispatcher through loadAndPost or loadAndPostWrapped and
 * posts a success or error Resource2 on the main thread. A failed token renewal goes to
 * loginStatus instead of the target LiveData. Pure helpers build edited Wi-Fi configurations and
 * map schedule rows of the access control screen to navigation directions.
 */
package app.navigation

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.NavDirections
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.DashBoard
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import com.alrelio.wifimeshlib.network.MeshApi
import app.access.ui.Event
import app.access.ui.getDayName
import app.access.ui.AccessControlUtilsKt
import app.access.ui.toDayValue
import util.coroutine.CoroutineUtilsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.result2.Resource2
import singleton.SingletonHolder

/**
 * The private constructor means instances come only through the companion, which hands in a
 * FragmentActivity; only its application and application context are used.
 */
class MeshDashBoardViewModel private constructor(activity: FragmentActivity) : AndroidViewModel(activity.application) {

    /**
     * SingletonHolder receives the constructor reference and builds the view model from the
     * activity it is given.
     */
    companion object Factory : SingletonHolder<MeshDashBoardViewModel, FragmentActivity>(::MeshDashBoardViewModel)

    /** The Wi-Fi networks of the configuration (names as the navigation arguments carry them). */
    enum class WifiNetwork { WiFi_2_4, WiFi_5, WiFi_Unique, WiFi_Guest }

    /** The editable properties of a Wi-Fi network. */
    enum class WifiProperty { Ssid, Password }

    /**
     * Assigned once in init; every network call in this class goes through it.
     */
    val dashBoardManager: MeshDashBoardManager2

    /**
     * Written only by loadAndPost and loadAndPostWrapped, with the LoginResult carried by a
     * TokenRenewalException, wrapped in an Event.
     */
    val loginStatus: MutableLiveData<Event<VelteRiaManager2.LoginResult>> = MutableLiveData()
    val loginStatusLive: LiveData<Event<VelteRiaManager2.LoginResult>> = loginStatus

    val updatedFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * distinctUntilChanged drops a value equal to the previous one, so two setUpdatedFlag(true)
     * calls in a row reach observers of this view only once.
     */
    val updatedFlagDistinct: LiveData<Boolean> = Transformations.distinctUntilChanged(updatedFlag)

    /**
     * Written by refresh and loadDashBoard, first with a loading state and then with the result.
     */
    val dashBoardData: MutableLiveData<Resource2<DashBoard>> = MutableLiveData()
    val dashBoardDataDistinct: LiveData<Resource2<DashBoard>> = Transformations.distinctUntilChanged(dashBoardData)

    /**
     * Filled only by loadTopology.
     */
    val topology: MutableLiveData<Resource2<MeshDashBoardManager2.Topology>> = MutableLiveData()
    val topologyDistinct: LiveData<Resource2<MeshDashBoardManager2.Topology>> = Transformations.distinctUntilChanged(topology)

    /**
     * Filled by loadNodeDetails through loadDetails.
     */
    val nodeDetails: MutableLiveData<Resource2<Device>> = MutableLiveData()
    val nodeDetailsDistinct: LiveData<Resource2<Device>> = Transformations.distinctUntilChanged(nodeDetails)

    /** Details of a station (client device), as [nodeDetails] holds those of a pod or the gateway. */
    val deviceDetails: MutableLiveData<Resource2<Device>> = MutableLiveData()

    val podDetails: MutableLiveData<Resource2<Device>> = MutableLiveData()
    val podDetailsDistinct: LiveData<Resource2<Device>> = Transformations.distinctUntilChanged(podDetails)

    val allNodes: MutableLiveData<Resource2<List<Device>>> = MutableLiveData()
    val allNodesDistinct: LiveData<Resource2<List<Device>>> = Transformations.distinctUntilChanged(allNodes)

    /**
     * Reset by clearNetworkState and filled by fetchNetworkConfiguration, including the reload
     * that follows setNetworkConfiguration.
     */
    val networkConfiguration: MutableLiveData<Resource2<MeshDashBoardManager2.NetworkConfiguration>> = MutableLiveData()
    val networkConfigurationDistinct: LiveData<Resource2<MeshDashBoardManager2.NetworkConfiguration>> =
        Transformations.distinctUntilChanged(networkConfiguration)

    /**
     * Outcome of setNetworkConfiguration; on success the data is an Event wrapping the manager's
     * Boolean.
     */
    val networkConfigurationSet: MutableLiveData<Resource2<Event<Boolean>>> = MutableLiveData()
    val networkConfigurationSetDistinct: LiveData<Resource2<Event<Boolean>>> =
        Transformations.distinctUntilChanged(networkConfigurationSet)

    /**
     * Outcome of renameDevice; it has no distinct view, so observers get every value, even one
     * equal to the last.
     */
    val renameResult: MutableLiveData<Resource2<Event<Boolean>>> = MutableLiveData()
    val renameResultLive: LiveData<Resource2<Event<Boolean>>> = renameResult

    /**
     * Outcome of updateAccessControls; on success the Event holds the controls that were passed
     * in.
     */
    val accessControlsResult: MutableLiveData<Resource2<Event<List<Device.BlockedDevice>>>> = MutableLiveData()
    val accessControlsResultLive: LiveData<Resource2<Event<List<Device.BlockedDevice>>>> = accessControlsResult

    internal val accessControlsUpdate: MutableLiveData<Resource2<List<Device.BlockedDevice>>> = MutableLiveData()

    /** Set when the configuration was changed on another screen and the dashboard should reload. */
    var isUpdated: Boolean = false

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Work starts on
     * Dispatchers.IO, so every LiveData write switches to Main, because setting value must happen
     * on the main thread.
     */
    val scope: CoroutineScope

    init {
        // Only the application context is handed on, so the manager receives no reference to the
        // activity.
        val applicationContext = activity.applicationContext
        dashBoardManager = MeshDashBoardManager2(
            VelteRiaManager2.getInstance(applicationContext, CoroutineUtilsKt.sharedState, CoroutineUtilsKt.baseUrl)
        )
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Returns null when config is null; otherwise it returns a copy with just the chosen property
     * replaced. For example, Password with "abc" keeps the ssid and sets password to "abc".
     */
    fun withNetworkField(
        config: MeshDashBoardManager2.NetworkConfiguration.WifiConfig?,
        field: WifiProperty,
        value: String
    ) = config?.let {
        when (field) {
            WifiProperty.Ssid -> config.copy(ssid = value)
            WifiProperty.Password -> config.copy(password = value)
        }
    }

    /**
     * [config] with [wifiProperty] of [wifiType] set to [fieldValue]. The single configuration
     * (WiFi_Unique) sets both bands.
     */
    fun withNetworkField(
        config: MeshDashBoardManager2.NetworkConfiguration,
        wifiType: WifiNetwork,
        wifiProperty: WifiProperty,
        fieldValue: String
    ): MeshDashBoardManager2.NetworkConfiguration {
        // A missing band starts from WifiConfig(null, null), so the nested helper always receives
        // a non-null config and its null branch is not taken from here.
        fun edit(wifi: MeshDashBoardManager2.NetworkConfiguration.WifiConfig?) =
            withNetworkField(wifi ?: MeshDashBoardManager2.NetworkConfiguration.WifiConfig(null, null), wifiProperty, fieldValue)
        return when (wifiType) {
            WifiNetwork.WiFi_2_4 -> config.copy(wifi2_4 = edit(config.wifi2_4))
            WifiNetwork.WiFi_5 -> config.copy(wifi5 = edit(config.wifi5))
            WifiNetwork.WiFi_Unique -> config.copy(wifi2_4 = edit(config.wifi5), wifi5 = edit(config.wifi5))
            WifiNetwork.WiFi_Guest -> config.copy(wifiGuest = edit(config.wifiGuest))
        }
    }

    /**
     * Resets both LiveData to a bare Resource2, dropping the loaded configuration and the outcome
     * of the last set.
     */
    fun clearNetworkState() {
        networkConfiguration.value = Resource2()
        networkConfigurationSet.value = Resource2()
    }

    /**
     * Returns at once. The launched coroutine posts the loading state on Main and then the fetched
     * configuration or an error. Any exception thrown on the way is only logged.
     */
    fun fetchNetworkConfiguration() {
        scope.launch {
            try {
                withContext(Dispatchers.Main) {
                    // Loading state that keeps the previously loaded data
                    val loading = Resource2<MeshDashBoardManager2.NetworkConfiguration>()
                    loading.state = Resource2.Status.LOADING
                    loading.data = networkConfiguration.value?.data
                    networkConfiguration.value = loading
                }
                loadAndPost(networkConfiguration) { dashBoardManager.getNetworkConfiguration() }
            } catch (e: Exception) {
                Logger2.instance.error(e)
            }
        }
    }

    /**
     * Same flow as fetchNetworkConfiguration, aimed at dashBoardData with the manager's
     * getDashBoard.
     */
    fun refresh() {
        scope.launch {
            try {
                withContext(Dispatchers.Main) {
                    // Loading state that keeps the previously loaded data
                    val loading = Resource2<DashBoard>()
                    loading.data = dashBoardData.value?.data
                    loading.state = Resource2.Status.LOADING
                    dashBoardData.value = loading
                }
                loadAndPost(dashBoardData) { dashBoardManager.getDashBoard() }
            } catch (e: Exception) {
                Logger2.instance.error(e)
            }
        }
    }

    /**
     * The loading state carries the previous rename Event as its data until the new result
     * replaces it.
     */
    fun renameDevice(device: Device, newName: String) {
        scope.launch {
            try {
                withContext(Dispatchers.Main) {
                    // Loading state that keeps the previously loaded data
                    val loading = Resource2<Event<Boolean>>()
                    loading.state = Resource2.Status.LOADING
                    loading.data = renameResult.value?.data
                    renameResult.value = loading
                }
                loadAndPostWrapped(renameResult) { dashBoardManager.renameDevice(device, newName) }
            } catch (e: Exception) {
                Logger2.instance.error(e)
            }
        }
    }

    /**
     * The schedule editor for a clicked schedule row of the access control screen. Rows carry the
     * hash of their label as id: "every day" opens the first schedule, "weekdays" the one of five
     * days, "weekend" the one of two, and a day name (blocked devices only) the schedule of that
     * day. Null when the row is none of these.
     */
    fun scheduleClick(
        context: Context,
        rowId: Long,
        device: Device,
        schedules: List<MeshApi.Schedule>,
    ): NavDirections? {
        val everyDay = context.getString(R.string.s_mesh_access_control_restrictions_every_day)
        val weekdays = context.getString(R.string.s_mesh_access_control_schedule_weekdays)
        val weekend = context.getString(R.string.s_mesh_access_control_schedule_weekend)
        // Each branch compares rowId with the label's String.hashCode widened to Long. first()
        // needs a non-empty list, and first with a predicate throws NoSuchElementException when
        // nothing matches. So those rows need a five-day schedule for weekdays and a two-day one
        // for the weekend.
        return when (rowId) {
            everyDay.hashCode().toLong() -> ActionToEditSchedules(schedules.first(), everyDay)
            weekdays.hashCode().toLong() -> ActionToEditSchedules(schedules.first { it.weekdays.size == 5 }, weekdays)
            weekend.hashCode().toLong() -> ActionToEditSchedules(schedules.first { it.weekdays.size == 2 }, weekend)
            else -> {
                // Day rows are resolved only for blocked devices; any other device gets null here.
                if (device !is Device.BlockedDevice) return null
                // Finds the weekday entry whose key hashes to rowId; a null entry or key never
                // matches, and no match gives -1.
                val index = AccessControlUtilsKt.getWeekdayEntries().indexOfFirst { it?.key?.hashCode()?.toLong() == rowId }
                if (index < 0) return null
                // Picks the schedule whose first weekday equals toDayValue of that index and
                // labels it with getDayName of the same index; it throws if no schedule starts on
                // that day.
                ActionToEditSchedules(schedules.first { it.weekdays.first() == toDayValue(index) }, getDayName(index))
            }
        }
    }

    fun setUpdatedFlag(flag: Boolean) {
        // Sets value directly, so callers must be on the main thread.
        updatedFlag.value = flag
    }

    /**
     * Sends all given controls together as one AccessControlConfig. On success the result is the
     * controls passed in, not data read back from the manager; an Error is passed through
     * unchanged.
     */
    fun updateAccessControls(vararg controls: Device.BlockedDevice) {
        scope.launch {
            try {
                withContext(Dispatchers.Main) {
                    // Loading state that keeps the previously loaded data
                    val loading = Resource2<Event<List<Device.BlockedDevice>>>()
                    loading.state = Resource2.Status.LOADING
                    loading.data = accessControlsResult.value?.data
                    accessControlsResult.value = loading
                }
                loadAndPostWrapped(accessControlsResult) {
                    val configResult =
                        dashBoardManager.setAccessControlConfig(
                            MeshApi.AccessControlConfig(
                                controls.map { it.toAccessControl() }.toList()
                            )
                        )
                    when (configResult) {
                        is MeshDashBoardManager2.Result.Success -> MeshDashBoardManager2.Result.Success(controls.toList())
                        is MeshDashBoardManager2.Result.Error -> configResult
                    }
                }
            } catch (e: Exception) {
                Logger2.instance.error(e)
            }
        }
    }

    // Runs the request on the IO dispatcher and posts the outcome on the main thread;
    // a failed token renewal is reported through loginStatus instead.
    private suspend fun <T> loadAndPost(
        liveData: MutableLiveData<Resource2<T>>,
        body: suspend () -> MeshDashBoardManager2.Result<T>
    ) {
        // withContext suspends until body returns, so the result is complete before anything is
        // posted.
        val result = withContext(Dispatchers.IO) {
            body()
        }
        when {
            // In this case the target LiveData is not written, so it keeps the loading state its
            // caller posted; only loginStatus changes.
            result is MeshDashBoardManager2.Result.Error && result.throwable is VelteRiaManager2.TokenRenewalException -> {
                withContext(Dispatchers.Main) {
                    loginStatus.value =
                        Event((result.throwable as VelteRiaManager2.TokenRenewalException).loginResult)
                }
            }
            else -> {
                // Success becomes a Resource2 holding the data; every other error goes through
                // errorResource.
                val resource = when (result) {
                    is MeshDashBoardManager2.Result.Success -> Resource2<T>(result.data, null, 0)
                    is MeshDashBoardManager2.Result.Error -> errorResource(result)
                }
                withContext(Dispatchers.Main) { liveData.value = resource }
            }
        }
    }

    // Same as loadAndPost, with the successful data wrapped in an Event.
    private suspend fun <T> loadAndPostWrapped(
        liveData: MutableLiveData<Resource2<Event<T>>>,
        body: suspend () -> MeshDashBoardManager2.Result<T>
    ) {
        val result = withContext(Dispatchers.IO) {
            body()
        }
        when {
            // Same token renewal handling as in loadAndPost.
            result is MeshDashBoardManager2.Result.Error && result.throwable is VelteRiaManager2.TokenRenewalException -> {
                withContext(Dispatchers.Main) {
                    loginStatus.value =
                        Event((result.throwable as VelteRiaManager2.TokenRenewalException).loginResult)
                }
            }
            else -> {
                // Only the success data is wrapped in an Event; errors build the same resource as
                // in loadAndPost.
                val resource = when (result) {
                    is MeshDashBoardManager2.Result.Success -> Resource2<Event<T>>(Event(result.data), null, 0)
                    is MeshDashBoardManager2.Result.Error -> errorResource(result)
                }
                withContext(Dispatchers.Main) { liveData.value = resource }
            }
        }
    }


    // An error state whose extra is the error shown to the user (a LoginResult.Error with its code)
    private fun <T> errorResource(result: MeshDashBoardManager2.Result.Error): Resource2<T> =
        Resource2<T>(null, result.error, 3).also { resource ->
            result.throwable?.let { resource.error = it }
        }

    // Loading state that keeps the previously loaded data
    private suspend fun <T> postLoading(liveData: MutableLiveData<Resource2<T>>) {
        withContext(Dispatchers.Main) {
            val loading = Resource2<T>()
            loading.state = Resource2.Status.LOADING
            // With no earlier value, or an earlier value without data, the loading state holds
            // null data.
            loading.data = liveData.value?.data
            liveData.value = loading
        }
    }

    /** Loads the dashboard (controller status and topology); same as [refresh]. */
    fun loadDashBoard() = refresh()

    /**
     * Unlike the other loaders, this one suspends and launches nothing. It runs in the caller's
     * coroutine and returns after the topology or error has been posted.
     */
    suspend fun loadTopology() {
        try {
            postLoading(topology)
            loadAndPost(topology) { dashBoardManager.getTopologyLive() }
        } catch (e: Exception) {
            Logger2.instance.error(e)
        }
    }

    /** Details of the pod or gateway [nodeId] (its MAC address) into [nodeDetails]. */
    fun loadNodeDetails(nodeId: String?) = loadDetails(nodeDetails, nodeId)

    /** Details of the station [deviceId] (its MAC address) into [deviceDetails]. */
    fun loadDeviceDetails(deviceId: String?) = loadDetails(deviceDetails, deviceId)

    /**
     * A null MAC address returns without posting anything, so the LiveData keeps whatever it held
     * before.
     */
    private fun loadDetails(liveData: MutableLiveData<Resource2<Device>>, macAddress: String?) {
        if (macAddress == null) return
        scope.launch {
            try {
                postLoading(liveData)
                loadAndPost(liveData) { dashBoardManager.getNodeDetails(macAddress) }
            } catch (e: Exception) {
                Logger2.instance.error(e)
            }
        }
    }

    /**
     * The set outcome is posted first. fetchNetworkConfiguration then launches a separate reload,
     * so networkConfiguration changes after networkConfigurationSet.
     */
    fun setNetworkConfiguration(configuration: MeshDashBoardManager2.NetworkConfiguration) {
        scope.launch {
            try {
                postLoading(networkConfigurationSet)
                loadAndPostWrapped(networkConfigurationSet) { dashBoardManager.setNetworkConfiguration(configuration) }
                // Runs after any returned result, success, error or token renewal failure alike;
                // only an exception skips it.
                fetchNetworkConfiguration()
            } catch (e: Exception) {
                Logger2.instance.error(e)
            }
        }
    }

    /** Forgets the dashboard's data and controller, as after a logout. */
    fun clearSession() {
        scope.launch { logoutCoroutine() }
    }
}
