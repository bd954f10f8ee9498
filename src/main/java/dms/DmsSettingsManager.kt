/*
 * Keeps a process-wide cache of settings grouped by section and setting name, mirrored as a JSON
 * string in the default shared preferences under "dms_settings". requestSettings first brings the
 * cache up to date, either by restoring it from that JSON or by reusing the map already in memory,
 * and reports the outcome through storeSettings. It then builds a DeviceInfoRequest from the app
 * version, display metrics and active network, and posts it through the SettingsApi built by
 * createUpgradeService, handing the response to DmsSettingsObserver on the main thread.
 * storeSettings persists and swaps the map only when it differs, and flag bits decide whether the
 * callback fires. mContext is assigned only inside getInstance, so other instances fail on first
 * use of the context.
 */
package dms

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.preference.PreferenceManager
import app.settings3.DeviceInfoRequest
import app.settings3.EndpointsApi
import app.settings3.SettingsApi
import app.auth.api.RegistrationManager
import app.auth.api.AuthTokenInterceptor
import app.authority.AuthoritiesManager
import org.greenrobot.eventbus.EventBus
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedFilter
import com.alrelio.diamondcore.dms.PlatformApiEndpoints
import com.squareup.moshi.Moshi
import app.event.UpdateResult
import app.feed2.Channel
import app.feed2.FeedFilterJsonAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import app.feed.ui.HttpClientProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import prefs.PrefStore
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.retry.RetryOperator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class DmsSettingsManager() {

    /**
     * The changed argument tells whether the stored map differed from the cached one; notify is
     * whatever storeSettings received as its payload argument.
     */
    interface DmsSettingsCallback {
        fun onResult(changed: Boolean, notify: Boolean)
        fun onFailure(message: String?, error: Throwable?)
    }

    interface ChannelListCallback {
        fun onSuccess(channels: List<*>)
        fun onFailure(message: String?, error: Throwable?)
    }

    /**
     * Turns callback results into UpdateResult events on the default EventBus: a success event
     * carries the changed flag, and a failure event carries the message, the error and the code
     * "STA002".
     */
    private class DmsRequestListener(
        private val scope: CoroutineScope,
        private val manager: DmsSettingsManager
    ) : DmsSettingsCallback {

        override fun onResult(changed: Boolean, notify: Boolean) {
            val event = UpdateResult(true, changed, null, null, null, 0)

            EventBus.getDefault().post(event)

            if (notify) {
                scope.launch { }
            }
        }

        override fun onFailure(message: String?, error: Throwable?) {
            val event = UpdateResult(false, false, message, "STA002", error, 0)

            EventBus.getDefault().post(event)
        }
    }

    companion object {
        /**
         * ALL_FLAGS is 15, which is 0x1 + 0x2 + 0x4 + 0x8, so every bit tested here is set;
         * LISTENER_FLAGS is 12, which is 0x4 + 0x8, so storeSettings reports only when the
         * settings actually changed and a missing service is not reported.
         */
        const val ALL_FLAGS: Int = 15
        const val LISTENER_FLAGS: Int = 12

        /**
         * Volatile so that the unlocked first read in getInstance sees a manager whose mContext
         * has already been assigned.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DmsSettingsManager? = null

        /** The holder callers reach the one manager through (DmsSettingsManager.provider.instance). */
        @JvmField
        val provider = InstanceHolder()

        class InstanceHolder {
            // JVM name instance(): getInstance() is the function below.
            @get:JvmName("instance")
            val instance: DmsSettingsManager
                get() = getInstance()

            fun getSettings(): DmsSettingsManager = getInstance()

            // Double-checked locking on the holder: the second read inside synchronized stops two
            // threads from both creating a manager. newInstance runs the no-arg constructor and
            // init, and the application context is set before the instance is published, so no
            // caller sees an uninitialised mContext.
            fun getInstance(): DmsSettingsManager {
                var instance = DmsSettingsManager.instance
                if (instance == null) {
                    synchronized(this) {
                        instance = DmsSettingsManager.instance

                        if (instance == null) {
                            instance = DmsSettingsManager::class.java.newInstance()

                            val app = DiamondApplication.instance

                            val application = app.applicationContext

                            instance!!.mContext = application

                            DmsSettingsManager.instance = instance
                        }
                    }
                }
                return instance!!
            }

        }

        @JvmStatic
        fun getInstance(): DmsSettingsManager {
            return provider.getInstance()
        }
    }

    /**
     * Section name to setting name to DmsSetting; only storeSettings replaces it, and it does so
     * with the caller's map itself rather than a copy.
     */
    var sections = HashMap<String, HashMap<String, DmsSetting>>()
        private set

    lateinit var mContext: Context

    val service: EndpointsApi

    @JvmField
    var endpoints: PlatformApiEndpoints? = null

    /**
     * Retrofit.Builder rejects a build without a base URL, so one is always supplied. Converters
     * are tried in the order added: scalars handle plain strings and primitives, and Moshi, with
     * FeedFilterJsonAdapter registered for FeedFilter, handles everything else.
     */
    init {
        // API client for the endpoints service

        val endpointsClientBuilder = HttpClientProvider.newClientBuilder(true, true)

        val endpointsApiBuilder = Retrofit.Builder()

        endpointsApiBuilder.client(endpointsClientBuilder.build())

        endpointsApiBuilder.baseUrl("https://www.google.com/")

        endpointsApiBuilder.addConverterFactory(ScalarsConverterFactory.create())

        val endpointsClientMoshiBuilder = Moshi.Builder()

        endpointsClientMoshiBuilder.add(FeedFilter::class.java, FeedFilterJsonAdapter())

        val moshi = endpointsClientMoshiBuilder.build()

        val moshiConverterFactory: MoshiConverterFactory = MoshiConverterFactory.create(moshi)

        endpointsApiBuilder.addConverterFactory(moshiConverterFactory)

        val dispatcherCallAdapter: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

        endpointsApiBuilder.addCallAdapterFactory(dispatcherCallAdapter)

        val retrofitDispatcher: Retrofit = endpointsApiBuilder.build()

        val service: EndpointsApi = retrofitDispatcher.create(EndpointsApi::class.java)

        this.service = service
    }

    /**
     * Empties the in-memory map, and writing null for the key removes it from shared preferences.
     * commit writes synchronously, so a following read of the preferences already sees the key
     * gone.
     */
    fun clearSettings() {
        sections.clear()

        if (!TextUtils.isEmpty("dms_settings")) {
            val payload = PreferenceManager.getDefaultSharedPreferences(this.mContext)

            if (payload != null) {
                val element = payload.edit()

                element.putString("dms_settings", null)

                element.commit()
            }
        }
    }

    fun dumpSettings() {
        for (section in sections.keys) {
            Timber.i("dump: section = [%s]", section)

            val map = sections[section]

            if (map != null) {
                for (key in map.keys) {
                    val item = map[key]

                    if (item != null) {
                        Timber.i("  [%s] => [%s]", key, item.value)
                    }
                }
            }
        }
    }

    /**
     * Returns null when either the section or the key is absent; the typed getters below turn that
     * null into their default.
     */
    fun findValue(section: String, key: String): String? {
        val fields = sections[section]

        if (fields != null) {
            val setting = fields[key]

            if (setting != null) {
                return setting.value
            }
        }

        return null
    }

    /**
     * Matching is case-insensitive on "yes", "true" and "1"; any other stored text is false rather
     * than the default. For example, "YES" gives true, "on" gives false, and an absent key gives
     * defaultValue.
     */
    fun getBoolean(section: String, key: String, defaultValue: Boolean): Boolean {
        return when (val content = findValue(section, key)?.lowercase(Locale.getDefault())) {
            null     -> defaultValue
            "yes",
            "true",
            "1"      -> true
            else     -> false
        }
    }

    fun createUpgradeService(): SettingsApi? {
        // The base URL is the upgrade device URL stored in the registration preferences

        val localPreferences = RegistrationManager.singletonHolder.getInstance(this.mContext).authManagementProvider

        var upgradeBaseUrl = localPreferences.currentPreferences[localPreferences.upgradeDeviceUrlTag] as String?

        if (upgradeBaseUrl == null)
            upgradeBaseUrl = "/"
        else if (!upgradeBaseUrl.endsWith("/"))
            upgradeBaseUrl = "$upgradeBaseUrl/"

        // Test the URL for correctness...

        val serverUrl: HttpUrl? = upgradeBaseUrl!!.toHttpUrlOrNull()

        if (serverUrl == null) {
            RegistrationManager.singletonHolder.getInstance(this.mContext).logout(
                false, "invalid upgrade device URL " + upgradeBaseUrl, false
            )

            return null
        }

        // Unlike the endpoints client, this one adds AuthTokenInterceptor and uses a plain Moshi
        // converter without the FeedFilter adapter.
        val upgradeDeviceClientBuilder: OkHttpClient.Builder = HttpClientProvider.newClientBuilder(false, false)

        val upgradeDeviceTokenInterceptor = AuthTokenInterceptor(false)

        upgradeDeviceClientBuilder.addInterceptor(upgradeDeviceTokenInterceptor)

        val upgradeApiBuilder: Retrofit.Builder = Retrofit.Builder()

        upgradeApiBuilder.client(upgradeDeviceClientBuilder.build())

        upgradeApiBuilder.baseUrl(upgradeBaseUrl)

        upgradeApiBuilder.addConverterFactory(ScalarsConverterFactory.create())

        val converterFactory: MoshiConverterFactory = MoshiConverterFactory.create()

        upgradeApiBuilder.addConverterFactory(converterFactory)

        val factory: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

        upgradeApiBuilder.addCallAdapterFactory(factory)

        val holder: Retrofit = upgradeApiBuilder.build()

        return holder.create(SettingsApi::class.java)
    }

    /**
     * Any text that is not a valid Int, including "" or "12a", falls back to defaultValue, as does
     * a missing key.
     */
    fun getInt(section: String, key: String, defaultValue: Int): Int {
        val value = findValue(section, key) ?: return defaultValue

        var result = defaultValue

        try {
            result = value.toInt()
        } catch (ignored: NumberFormatException) {
        }

        return result
    }

    /**
     * Same fallback as getInt, but values beyond the Int range such as "5000000000" still parse
     * here.
     */
    fun getLong(section: String, key: String, defaultValue: Long): Long {
        val value = findValue(section, key) ?: return defaultValue

        var result = defaultValue

        try {
            result = value.toLong()
        } catch (ignored: NumberFormatException) {
        }

        return result
    }

    fun getStringOrDefault(section: String, key: String, defaultValue: String): String {
        return findValue(section, key) ?: defaultValue
    }

    /**
     * True only when every bit of flag is set: hasFlag(12, 0x4) is true, but hasFlag(12, 0x6) is
     * false because 0x2 is missing.
     */
    fun hasFlag(flags: Int, flag: Int): Boolean {
        return (flags and flag) == flag
    }

    /**
     * The listener built here is shared by the cache step, the missing-service failure and
     * DmsSettingsObserver, so all three report through the same EventBus events.
     */
    fun requestSettings(scope: CoroutineScope, flags: Int) {
        val activity: DmsSettingsCallback = DmsRequestListener(
            scope, this
        )

        val extraArg = this.createUpgradeService()

        if (extraArg == null) {
            // Without a usable service nothing else runs, and the failure is reported only when
            // bit 0x1 is set.
            if (hasFlag(flags, 0x0001))
                activity.onFailure("Invalid DMS settings service", null)
        } else {
            // An empty cache is restored from the JSON; because the restored map usually differs
            // from the empty one, storeSettings then rewrites it and reports changed = true. For
            // example, {"a":[{"name":"k","value":"v"}]} yields section "a" with k = v.
            if (sections.isEmpty()) {
                val target = PrefStore.getString("dms_settings", null, this.mContext)

                var parsed: HashMap<String, HashMap<String, DmsSetting>>? = null

                if (target != null) {
                    try {
                        val jsonObject = JSONObject(target)

                        parsed = HashMap<String, HashMap<String, DmsSetting>>()

                        val iterator = jsonObject.keys()

                        while (iterator.hasNext()) {
                            val sectionName: String = iterator.next()

                            // A section that is not an array, or an entry whose name or value is
                            // not a string (a JSON number, say), throws a cast exception; the
                            // catch below then discards the whole restore rather than keeping part
                            // of it.
                            val collection = jsonObject.get(sectionName) as JSONArray

                            val sectionSettings = HashMap<String, DmsSetting>()

                            val length = collection.length()

                            var index = 0x0000

                            while (index < length) {
                                val item = collection.get(index) as JSONObject

                                val name = item.get("name") as String

                                val value = item.get("value") as String

                                val setting = DmsSetting(sectionName, name, value)

                                sectionSettings[name] = setting

                                ++index
                            }

                            parsed[sectionName] = sectionSettings
                        }
                    } catch (error: Exception) {
                        Timber.e(error)

                        parsed = null
                    }

                    // A failed parse clears both the cache and the stored key, so the next request
                    // starts from empty.
                    if (parsed != null)
                        storeSettings(parsed, false, flags, activity)
                    else
                        this.clearSettings()
                } else {
                    this.clearSettings()
                }
            } else {
                // Passing the cached map itself makes storeSettings see no change, so only bit 0x2
                // produces a callback, with onResult(false, false).
                this.storeSettings(sections, false, flags, activity)
            }

            val settingsRequest: DeviceInfoRequest = DeviceInfoRequest()

            settingsRequest.appVersion = RegistrationManager.singletonHolder.getInstance(this.mContext).versionLabel

            RegistrationManager.singletonHolder.getInstance(this.mContext).checkReleaseVersion()

            settingsRequest.osVersion = Build.VERSION.RELEASE

            val displayCompatibilityFlags = this.mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val dstCompatibilityFlags = DisplayMetrics()

            displayCompatibilityFlags.defaultDisplay.getMetrics(dstCompatibilityFlags)

            // Sizes in density-independent pixels, rounded: 1080 × 1920 px at density 2.625 gives
            // 411.43 and 731.43, so "411x731", while screenResolution below stays "1080x1920".
            settingsRequest.displayResolution = java.lang.Math.round(dstCompatibilityFlags.widthPixels / dstCompatibilityFlags.density).toString() + "x" + java.lang.Math.round(
                dstCompatibilityFlags.heightPixels / dstCompatibilityFlags.density
            )

            settingsRequest.screenResolution = dstCompatibilityFlags.widthPixels.toString() + "x" + dstCompatibilityFlags.heightPixels

            val connectivityManager = this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val networkInfo = connectivityManager.activeNetworkInfo

            // connectionType and localIP are filled only for a connected network; otherwise they
            // keep whatever DeviceInfoRequest starts with.
            if (networkInfo == null) {
                Timber.w("build: active network info is null!")
            } else if (!networkInfo.isConnected) {
                Timber.w("build: not connected!")
            } else {
                val type = networkInfo.type

                if (type == ConnectivityManager.TYPE_WIFI) {
                    settingsRequest.connectionType = "wifi"
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    settingsRequest.connectionType = "wwan"
                } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                    settingsRequest.connectionType = "eth"
                } else {
                    // Any other network type, such as VPN or Bluetooth, is reported as "wifi".
                    Timber.i("build: connection type is not WIFI/MOBILE/ETHERNET. Backing up to WIFI")

                    settingsRequest.connectionType = "wifi"
                }

                var localAddress = ""

                // First non-loopback address without ':' (IPv4)
                try {
                    // Interfaces and addresses are scanned in enumeration order, and the labelled
                    // break leaves both loops at the first match. IPv6 literals contain ':', so
                    // the first non-loopback address without one is taken as IPv4. Any exception
                    // leaves the address empty.
                    interfaces@ for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (iPv4Address in Collections.list(
                            networkInterface!!.inetAddresses
                        )) {
                            if (!iPv4Address.isLoopbackAddress()) {
                                val temporaryAddress = iPv4Address.hostAddress

                                val sufixPosition = temporaryAddress.indexOf(':')

                                if (sufixPosition < 0) {
                                    localAddress = temporaryAddress

                                    break@interfaces
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                    // falls back to an empty address
                }

                settingsRequest.localIP = localAddress
            }

            // retryWhen resubscribes the post according to RetryWithDelay. The call runs on the IO
            // scheduler, and observeOn delivers the DmsSettingsObserver callbacks on the Android
            // main thread.
            val dispatcherObservable = extraArg.postInfo(settingsRequest)

            val dispatcherOperator = RetryOperator.RetryWithDelay()

            dispatcherObservable
                .retryWhen(dispatcherOperator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    DmsSettingsObserver(
                        this,
                        flags,
                        activity
                    )
                )
        }
    }

    /**
     * Clears the cache and stored JSON, then calls reload on each registered location authority.
     */
    fun resetAll() {
        this.clearSettings()

        for (entry in AuthoritiesManager.locationAuthorities.entries) {
            entry.value.reload()
        }
    }

    /**
     * Change detection uses HashMap equality, which compares keys and relies on DmsSetting.equals
     * for values. On a change, the map is written as JSON in the same section-to-array shape that
     * requestSettings parses, committed, and then adopted as the cache.
     */
    fun storeSettings(settings: HashMap<String, HashMap<String, DmsSetting>>, payload: Boolean, flags: Int, callback: DmsSettingsCallback) {
        val status = settings != sections

        if (status) {
            val jsonObject = JSONObject()

            for (entry in settings.entries.iterator()) {
                val trackingRules = entry.value

                // Array order follows HashMap iteration and can differ between writes; that is
                // harmless because parsing rebuilds each section keyed by name.
                val value = ArrayList<JSONObject>(trackingRules.size)

                for (key in trackingRules.entries) {
                    val settingName = key.value.name

                    val settingValue = key.value.value

                    val pairs = arrayOf(
                        Pair("name", settingName),
                        Pair("value", settingValue)
                    )

                    val fields = mapOf(*pairs)

                    val settingObject = JSONObject(fields)

                    value.add(settingObject)
                }

                val items = JSONArray(value)

                jsonObject.put(entry.key, items)
            }

            val serverTime = jsonObject.toString()

            if (!TextUtils.isEmpty("dms_settings")) {
                val chunksLength = PreferenceManager.getDefaultSharedPreferences(this.mContext)

                if (chunksLength != null) {
                    val index = chunksLength.edit()

                    index.putString("dms_settings", serverTime)

                    index.commit()
                }
            }

            this.sections = settings
        }

        // Bit 0x2 always reports the real change status; otherwise bit 0x4 reports only an actual
        // change. With neither bit set no callback fires; for example, flags 12 with an unchanged
        // map stays silent.
        if (hasFlag(flags, 0x0002))
            callback.onResult(status, payload)
        else if (hasFlag(flags, 0x0004) && status)
            callback.onResult(true, payload)
    }
}
