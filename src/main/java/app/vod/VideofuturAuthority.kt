/*
 * Adapts the VodManager singleton to the app's feed-item, location and auth-challenge interfaces,
 * and most methods simply forward to it. verifyCertificates has to run first. It reads the
 * platform.vf DMS settings, copies the per-distributor app keys into VodManager.purchaseStates,
 * builds the GarveMex client, and then restores or fetches the product id before calling back.
 * Later, applyChallenge signs outgoing requests using the distributor, auth token and purchase
 * token stored during that setup. The location pickers and open methods match locations to
 * purchases by vtiId and hand the chosen location to a television or handheld player launcher.
 */
package app.vod

import android.content.Context
import app.auth.api.AuthChallengeHandler
import app.auth.api.AuthHelper
import app.auth.api.RegistrationManager
import app.authority.AuthoritiesManager
import app.authority.FeedItemHandler
import app.authority.LocationRepository
import app.buttonsbar.LocationsInteractor2
import app.feed.ui.HttpClientProvider
import app.feed.ui.PlaybackData
import app.license.LicenseStatus
import app.license.LicenseTimeLeftSource
import app.result2.Resource
import app.subscription2.AppUtils
import app.garvemex.GarveMex
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.ui.player.PlayerActivity2
import com.alrelio.diamondcore.ui.player.tv.PlayerActivityForTelevision
import com.alrelio.vf.api.model.Favorite
import config.AppConfig
import dms.DmsSetting
import dms.DmsSettingsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2
import okhttp3.Request
import player.PlayerViewModel
import prefs.PrefStore
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

object VideofuturAuthority : FeedItemHandler, LocationRepository, AuthChallengeHandler {

    /**
     * Scope on the main dispatcher for launching players; the SupervisorJob keeps one failed
     * launch from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    const val PROVIDER_ID = "videofutur"
    const val PROVIDER_NAME = "videofutur"
    const val ENABLED = true

    /**
     * Returns the product id that verifyCertificates restored or fetched, so it stays null until
     * that step has finished.
     */
    override fun getSessionToken(): String? = VodManager.pendingId

    override fun reset() {
        VodManager.reset()
    }

    @Throws(
        IOException::class,
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class
    )
    /**
     * Checks the DMS platform settings and device credentials, then configures VodManager. Every
     * early exit reports false through callback. Success is reported at once when a product id is
     * already stored, and otherwise later, from loadProductId.
     */
    override fun verifyCertificates(context: Context, callback: (Boolean) -> Unit) {
        val settings = DmsSettingsManager.getInstance()
        // The section is expected to map keys to DmsSetting entries; if it is missing or holds
        // another type, the safe cast yields null.
        val platformKeys = settings.sections["platform.vf.appkey"] as? HashMap<String, DmsSetting>
        if (platformKeys == null) {
            Logger2.instance.e("requestVfAuth(): missing default appkey")
            callback(false)
            return
        }
        val appKeys = HashMap<String, String>()
        // Re-keys the app keys by each setting's name, so when two entries share a name, only the
        // one iterated last is kept.
        for (entry in platformKeys.entries) {
            appKeys[entry.value.name] = entry.value.value
        }

        val authManager = RegistrationManager.getInstance(context).authManagementProvider
        val baseUrl = settings.findValue("platform.vf", "baseurl")
        val deviceId = settings.findValue("platform.vf", "device")
        val distributor = settings.findValue("platform.vf", "distributor")
        val deviceKey = authManager.deviceKey
        val deviceUid = authManager.applicationId

        val clientBuilder = HttpClientProvider.newClientBuilder(false, false)
        val dataSource = clientBuilder.build()

        AppConfig.getInstance(context)
        val onResult = { success: Boolean -> callback(success) }

        // If any required value is missing, apiClient is cleared so no client from an earlier run
        // stays in use, and the rest of VodManager is left as it was.
        if (baseUrl == null || appKeys.isEmpty() || deviceId == null || distributor == null || deviceKey == null || deviceUid == null) {
            VodManager.apiClient = null
            onResult(false)
            return
        }

        VodManager.distributor = distributor
        VodManager.deviceKey = deviceKey
        VodManager.deviceUid = deviceUid
        VodManager.isDeviceAuth = false

        // Cleared before refilling so keys dropped from the settings do not survive a repeated
        // verification; each app key becomes one AppKeyConfig under its setting name.
        VodManager.purchaseStates.clear()
        for (entry in appKeys.entries) {
            VodManager.purchaseStates[entry.key] = AppKeyConfig(entry.value)
        }

        VodManager.apiClient = GarveMex(context, baseUrl, deviceId, dataSource, DistributorSelectAction(distributor, context))
        // The product id is kept in preferences under a fixed key, and a stored value skips the
        // asynchronous lookup below.
        VodManager.pendingId = PrefStore.getString("videofutur_product_id", null, context)

        if (VodManager.pendingId != null) {
            onResult(true)
        } else {
            // No stored product id yet: fetch it for this distributor before reporting back
            VodManager.scope.launch {
                VodManager.loadProductId(distributor, onResult)
            }
        }
    }

    /**
     * A header matches when it begins with PROVIDER_NAME, whatever follows; a null header never
     * matches.
     */
    override fun matchesChallenge(header: String?): Boolean {
        return header != null && header.startsWith(PROVIDER_NAME)
    }

    override fun reload() {
        VodManager.reload()
    }

    override fun isReady(): Boolean {
        return VodManager.busy
    }

    /**
     * Pairs each location with the first purchase that has the same vtiId, then returns the
     * earliest pair in input order. For example, if locations A and B both match, A wins because
     * it comes first. Returns null when no location matches.
     */
    override fun pickNearestLocation(locations: List<Location>): Pair<Location, LicenseTimeLeftSource>? {
        val results = mutableListOf<Pair<Location, LicenseTimeLeftSource>>()
        val purchases = VodManager.getPurchasesForLocations(locations)
        for (loc in locations) {
            for (purch in purchases) {
                val purchaseId = loc.purchaseInfo?.vtiId
                if (purchaseId == purch.vtiId) {
                    results.add(Pair(loc, purch))
                    break
                }
            }
        }
        return if (results.isEmpty()) null else results[0]
    }

    /**
     * Only the first location decides support, and an item with no locations is unsupported.
     */
    override fun isItemSupported(program: FeedItem): Boolean {
        val locAll = program.firstLocation() ?: return false
        return locAll.isPurchasable()
    }

    /**
     * On the scope, resolves the item's locations, prefers one whose feedItemId is svod and
     * otherwise falls back to the AuthoritiesManager choice, then launches the player. Nothing
     * happens when no activity can be found from the context.
     */
    override fun openFeedItem(context: Context, packageName: String, item: FeedItem, canPurchase: Boolean) {
        AppUtils.findActivity(context)?.let { activity ->
            scope.launch {
                val locations = LocationsInteractor2.getLocations(item.locations)
                val chosen = locations.firstOrNull { ft -> ft.feedItemId == "svod" }
                val location: Location? = chosen ?: AuthoritiesManager.getPreferredLocation(locations)

                // The launcher follows AppConfig's television flag, and both launchers take the
                // same playLocation arguments.
                val launcher = if ((AppConfig.getInstance(context) as AppConfig).isTelevision) PlayerActivityForTelevision.companion else PlayerActivity2.LAUNCHER
                val vtiId = location?.purchaseInfo?.vtiId
                // isSvod is true only when a location was found and its feedItemId is svod; a null
                // location is still passed to the launcher.
                val isSvod = (if (location != null) location.feedItemId else null) == "svod"
                launcher.playLocation(activity, packageName, item, location, vtiId, isSvod, false)
            }
        }
    }

    override fun refresh() {
        // Registers this object under its provider name so AlrelioAuth can route matching
        // challenges to it.
        AuthHelper.challengeHandlers[PROVIDER_NAME] = this
    }

    override fun release() {
        VodManager.release()
    }

    /**
     * Identifies the order by the location's last path segment; the other arguments are passed
     * through unchanged.
     */
    override suspend fun createOrder(location: Location, userId: String?, scriptArgs: String?, unused: String?, targetStream: String?): Resource<out LicenseStatus>? {
        return VodManager.purchase(AppUtils.getLocationLastSegment(location), userId, scriptArgs, unused, targetStream)
    }

    override suspend fun fetchPlayback(location: Location, userId: String?, protocol: String?): Resource<out LicenseStatus>? {
        return VodManager.getPurchaseStatus(AppUtils.getLocationLastSegment(location), userId, protocol)
    }

    override suspend fun fetchStream(location: Location, mediaPath: String?, limited: Boolean, listener: PlayerViewModel.PlaybackTarget): PlaybackData? {
        return VodManager.getPlaybackData(location, mediaPath, limited, listener)
    }

    override fun getTitle(): String {
        return PROVIDER_ID
    }

    override fun isConnected(): Boolean {
        return ENABLED
    }

    /**
     * Derives the favourite key from the last path segment of lastPathSegment, or of item.id when
     * that is null. A missing favourite is added and an existing one removed, both locally before
     * the sync starts.
     */
    override fun toggleFavourite(lastPathSegment: String?, item: FeedItem, deeplink: String?) {
        val path: String? = lastPathSegment ?: item.id
        var segment: String? = null
        if (path != null) {
            segment = AppUtils.getLastPathSegment(path)
        }
        if (segment != null) {
            val favorite = VodManager.findFavorite(segment)
            if (favorite == null) {
                val list = VodManager.favorites
                list.add(Favorite(segment))
            } else {
                VodManager.favorites.remove(favorite)
            }
            // syncFavorite receives the value found before the toggle: null after an add, and the
            // removed entry after a removal.
            VodManager.scope.launch {
                VodManager.syncFavorite(favorite, segment)
            }
        }
    }

    /**
     * Unlike pickNearestLocation, this first collects only non-null purchase vtiIds, so a location
     * whose vtiId is null can never match. It returns the first location in input order whose
     * vtiId is in that list.
     */
    override fun selectLocation(locations: List<Location>): Location? {
        val purchases = VodManager.getPurchasesForLocations(locations)
        val ids = mutableListOf<String>()
        for (p in purchases) {
            p.vtiId?.let { ids.add(it) }
        }
        for (location in locations) {
            if (location.purchaseInfo?.vtiId in ids) return location
        }
        return null
    }

    override fun applyChallenge(flag: Boolean, builder: Request.Builder, host: Map<String, String>?) {
        // Request-specific parameters override the distributor configured at authentication time
        val actual = if (host != null && host.isNotEmpty()) {
            // A non-empty map that lacks a distributor key yields null here instead of falling
            // back to the configured distributor.
            host["distributor"]
        } else {
            VodManager.distributor
        }
        builder.header("Authorization", "Bearer " + VodManager.getAuthToken())
        val appKey = VodManager.getPurchaseToken(actual)
        // When no purchase token is found, the APP_KEY header is still sent, with an empty value.
        builder.header("APP_KEY", appKey ?: "")
        // Strips the marker header once the real credentials are attached, so it does not go out
        // with the request.
        builder.removeHeader("ntgAuthTokenNeeded")
    }

    /**
     * Derives the key the same way toggleFavourite does, so both methods agree on which key an
     * item is stored under.
     */
    override fun isFavourite(lastPathSegment: String?, program: FeedItem, deeplink: String?): Boolean {
        val targetId = lastPathSegment ?: program.id
        var found = false
        if (targetId != null) {
            val last = targetId.let { AppUtils.getLastPathSegment(it) }
            if (last != null) {
                found = VodManager.findFavorite(last) != null
            }
        }
        return found
    }

    /**
     * Same flow as openFeedItem, except the feed item is the location's parent, which may be null
     * and is passed on as it is.
     */
    override fun openLocationItem(context: Context, packageName: String, location: FeedItemLocationAll, isDeviceTablet: Boolean) {
        AppUtils.findActivity(context)?.let { activity ->
            scope.launch {
                val feedItem = location.parentFeedItem
                val locations = LocationsInteractor2.getLocations(feedItem?.locations)
                val chosen = locations.firstOrNull { ft -> ft.feedItemId == "svod" }
                val location: Location? = chosen ?: AuthoritiesManager.getPreferredLocation(locations)

                val purchaseId = location?.purchaseInfo?.vtiId
                val isSvod = if (location != null) location.feedItemId else null
                val isMatch = isSvod == "svod"

                val launcher = if ((AppConfig.getInstance(context) as AppConfig).isTelevision) {
                    PlayerActivityForTelevision.companion
                } else {
                    PlayerActivity2.LAUNCHER
                }
                launcher.playLocation(activity, packageName, feedItem, location, purchaseId, isMatch, false)
            }
        }
    }

    /**
     * Refreshes purchases for the most specific key available: the item's first location, else the
     * given location, else the configured distributor. An item whose first location gives no
     * segment refreshes nothing, even when a location is also passed.
     */
    override suspend fun fetchItemDetails(item: FeedItem?, location: Location?) {
        if (item != null) {
            val locations = LocationsInteractor2.getLocations(item.locations)
            val first = locations.firstOrNull()
            val segment = if (first != null) AppUtils.getLocationLastSegment(first) else null
            if (segment != null) {
                VodManager.refreshPurchaseList(segment)
            }
        } else if (location != null) {
            val segment = AppUtils.getLocationLastSegment(location)
            if (segment != null) {
                VodManager.refreshPurchaseList(segment)
            }
        } else {
            VodManager.refreshPurchaseList(VodManager.distributor)
        }
    }

    override suspend fun loadData(context: Map<String, *>): PlaybackData? {
        return VodManager.startPlayback(context)
    }

    /**
     * Forwards the payload to stopPlayback and returns no result.
     */
    override suspend fun submitForm(payload: Map<String, *>) {
        VodManager.stopPlayback(payload)
    }
}
