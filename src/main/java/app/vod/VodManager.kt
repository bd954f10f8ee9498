/*
 * Keeps the on-device state of a video store and drives playback against its API. The state covers
 * the API client, device identity, the cached authentication, per-distributor purchase records,
 * favourites and the current stream session. getPlaybackData turns a content location into
 * PlaybackData. It stops the distributor's streams, checks or attempts a purchase, creates a
 * stream and copies the granted ticket's URLs and DRM settings, saving the stream id in sessionId.
 * startPlayback reuses or creates that session, and stopPlayback takes it and deletes it.
 * apiClient, distributor, the matching purchaseStates entry and the device fields have to be set
 * first, or calls fall back to errors or nulls. Purchase and favourite changes are announced on
 * the main thread through EventBus and LiveData.
 */
package app.vod

import alerts.AlertManager
import androidx.lifecycle.MutableLiveData
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.vf.api.model.CreatedStream
import com.alrelio.vf.api.model.Favorite
import com.alrelio.vf.api.model.Purchase
import com.alrelio.vf.api.model.PurchaseList
import com.alrelio.vf.api.model.PurchaseStatus
import com.alrelio.vf.api.network.VfAuthResponse
import com.alrelio.vf.api.network.VfChallengeResponse
import app.result2.toResource
import errors.errorOf
import app.event.VodPurchaseListChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import app.license.LicenseBuilder
import app.ui2.Event
import logging.Logger2
import app.audio2.FocusAwarePlayer
import app.util.ViewHelpers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.feed.ui.ExternalSubtitles
import app.feed.ui.LocationUtils
import app.feed.ui.PlaybackData
import player.PlayerManager
import player.PlayerViewModel
import app.result2.HttpError
import app.result2.Resource
import app.result2.Result
import retrofit2.Call
import app.subscription2.AppUtils
import app.garvemex.GarveMex
import app.garvemex.StreamStopAllCoroutine
import app.event.VodFavoriteListChangedEvent
import kotlinx.coroutines.launch
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object VodManager {

    /**
     * Work launched by reload and release runs here on the IO dispatcher; the SupervisorJob keeps
     * one failed launch from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * While this is null, every API helper returns Resource.Error or null, and getAuthToken leaves
     * authResponse as it is.
     */
    @JvmField
    var apiClient: GarveMex? = null
    /**
     * Supplies the HMAC for device authentication and for purchase confirmation; build() is called
     * without arguments, so the value does not depend on the challenge.
     */
    var hmacBuilder: LicenseBuilder? = null
    /**
     * The distributor the shared calls (reload, release, favourites, getDistributorToken,
     * stream-stop in getPlaybackData) use; it is also the key into purchaseStates.
     */
    var distributor: String = ""
    /**
     * The HMAC-SHA1 key for signing the challenge in social authentication.
     */
    var deviceKey: String = ""
    /**
     * Sent as the identity in device authentication, and returned by getDeviceUid when
     * isDeviceAuth is set.
     */
    @JvmField
    var deviceUid: String = ""
    /**
     * Picks the authentication path in getAuthToken and where getDeviceUid takes its value from.
     */
    var isDeviceAuth = false
    /**
     * Keyed by distributor; each entry holds that distributor's appKey, its purchase entries and
     * an active flag that purchase raises so that refreshPurchaseList stands aside meanwhile.
     */
    val purchaseStates = mutableMapOf<String, AppKeyConfig>()
    /**
     * Replaced as a whole by refreshFavorites under a lock on this list.
     */
    val favorites = mutableListOf<Favorite>()
    /**
     * Id of the stream created by getPlaybackData or startPlayback; stopPlayback takes it and sets
     * it to null, and startPlayback only creates a new stream while it is null.
     */
    var sessionId: String? = null
    /**
     * Cached while its valid flag is true; any other state makes the next getAuthToken run the
     * challenge again.
     */
    var authResponse: VfAuthResponse? = null

    /**
     * Set on the main thread by notifyPurchaseListChanged.
     */
    var purchaseListChanged = MutableLiveData<Event<Boolean>>()
    /**
     * Set on the main thread by notifyFavoriteListChanged.
     */
    @JvmField
    var loadingState = MutableLiveData<Event<Boolean>>()
    /**
     * Read by loadProductId to answer its callback.
     */
    @JvmField
    var pendingId: String? = null
    @JvmField
    var busy = false


    /**
     * A null id or an id with no entry in purchaseStates gives null.
     */
    fun getPurchaseToken(titId: String?): String? {
        return titId?.let { purchaseStates[it] }?.appKey
    }

    private suspend fun reloadConfig() {
        try {
            withContext(Dispatchers.Main) {
                loadingState.value = Event(true)
            }
        } catch (e: Exception) {
            Logger2.instance.log(e)
        }
    }

    /**
     * Starts the given stream id for the distributor using the same key, device UID and auth token
     * as createStream.
     */
    private suspend fun fetchStream(
        distributor: String,
        streamId: String,
    ): Resource<*> {
        return apiClient?.streamStart(
            distributor,
            getPurchaseToken(distributor),
            getDeviceUid(),
            getAuthToken(),
            streamId,
        )?.toResource() ?: Resource.Error<Void?>(Exception("VF API not initialized"))
    }

    /**
     * Used only by stopPlayback, with the session id it has just taken.
     */
    private suspend fun deleteStream(
        distributor: String,
        streamId: String
    ): Resource<*> {
        return apiClient?.streamStop(
            distributor,
            getPurchaseToken(distributor),
            getDeviceUid(),
            getAuthToken(),
            streamId,
        )?.toResource() ?: Resource.Error<Void?>(Exception("VF API not initialized"))
    }

    /**
     * Looks up the distributor's discovery once the store knows this device, which stores its
     * product id (see DistributorSelectAction); reports whether a product id is known then.
     */
    fun loadProductId(distributor: String, callback: (Boolean) -> Unit) {
        // In device mode this is deviceUid; in social mode it is the auth identity, which is null
        // when authentication failed, and then the API is not called.
        val uid = getDeviceUid()
        if (uid == null) {
            callback(false)
        } else {
            apiClient?.getDiscovery(distributor, uid)
            // The callback gets whether pendingId is set once getDiscovery has returned.
            callback(pendingId != null)
        }
    }

    /**
     * Reloads the store's state of the user: the purchase list of the distributor and the
     * favourites.
     */
    fun reload() {
        // The two refreshes run one after the other in the same coroutine, so favourites load only
        // after the purchase list call finishes.
        scope.launch {
            refreshPurchaseList(distributor)
            refreshFavorites()
        }
    }

    /** Forgets the store's state kept for an item and loads it again. */
    fun reset() {
        reload()
    }

    /** Stops the stream this device plays, if any. */
    fun release() {
        // Passes the current distributor field in the map form stopPlayback expects.
        scope.launch {
            stopPlayback(mapOf("distributor" to distributor))
        }
    }

    /** Replaces the favourites with the store's list; an error leaves them as they are. */
    suspend fun refreshFavorites() {
        // A missing client, a failed call or a null data or favourites field returns here, leaving
        // the list unchanged and posting nothing.
        val list = apiClient?.getFavorites(distributor, getDistributorToken(), getDeviceUid())?.data?.favorites ?: return
        // Clear and add happen under the list's lock, so another locked reader never sees it half
        // filled.
        synchronized(favorites) {
            favorites.clear()
            favorites.addAll(list)
        }
        notifyFavoriteListChanged()
    }

    /**
     * Sends a favourite toggled on the screen to the store: added when there was none before
     * ([previous] is null), else removed.
     */
    suspend fun syncFavorite(previous: Favorite?, titId: String) {
        // Only the server is told; the local favourites list is not changed here, and listeners
        // are notified so they can reload.
        val api = apiClient ?: return
        if (previous == null) {
            api.addFavorite(distributor, getDistributorToken(), getDeviceUid(), titId)
        } else {
            api.removeFavorite(distributor, getDistributorToken(), getDeviceUid(), titId)
        }
        notifyFavoriteListChanged()
    }

    /**
     * Notifies the favourite list change on the main thread
     */
    suspend fun notifyFavoriteListChanged() {
        try {
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(VodFavoriteListChangedEvent())
                // Favourite changes are signalled through loadingState, not purchaseListChanged.
                loadingState.value = Event(true)
            }
        } catch (e: Exception) {
            Logger2.instance.log(e)
        }
    }

    /**
     * Same as getPurchaseToken(distributor): the appKey kept for the current distributor.
     */
    fun getDistributorToken(): String? {
        return getPurchaseToken(distributor)
    }

    /**
     * Executes the call synchronously and wraps the response, its status code and headers.
     */
    private inline fun <reified T> Call<T>.executeAsResult(): Result<T> {
        return try {
            val response = execute()
            if (response.isSuccessful) {
                val body = response.body()
                // Headers with several values keep only the first; two Set-Cookie lines "a" and
                // "b" become "a".
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                // Calls typed Void succeed with a null body; for any other type, a null body turns
                // into a failure.
                if (T::class == Void::class) {
                    Result.Success(body, response.code(), headers)
                } else if (body == null) {
                    Result.Failure(Exception("body is empty"))
                } else {
                    Result.Success(body, response.code(), headers)
                }
            } else {
                // Non-2xx answers become an HttpError with the URL, code, message, unread error
                // body and headers, which getAuthToken reads on 404.
                val raw = response.raw()
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                Result.Failure(
                    HttpError(raw.request.url.toString(), response.code(), response.message(), response.errorBody(), headers)
                )
            }
        } catch (e: Throwable) {
            // Network and parsing exceptions are caught here, so executeAsResult never throws.
            Result.Failure(e)
        }
    }

    /**
     * Get the auth token
     * Authenticates against the VF API when there is no valid authentication yet, either with
     * the device identity and an HMAC (device auth) or with the device key challenge.
     */
    fun getAuthToken(): String? {
        // Runs the HTTP calls synchronously on the caller's thread; callers in this object reach
        // it from IO contexts.
        if (authResponse?.valid != true) {
            val result: Result<*>?
            if (isDeviceAuth) {
                //  Device <=> Account
                val identity = deviceUid
                // Device mode, first step: asks the distributor's authenticate URL for a
                // challenge, sending deviceUID as a form field and the distributor's appKey.
                val challengeResult: Result<VfChallengeResponse>? = apiClient?.let {
                    val currentDistributor = distributor
                    val appKey = getDistributorToken()
                    if (currentDistributor != null && appKey != null && identity != null) {
                        it.secondaryService.challenge(
                            it.getStreamUrl(currentDistributor, identity, "authenticate"),
                            appKey,
                            "deviceUID=$identity".toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
                        ).executeAsResult()
                    } else {
                        Result.Failure(Exception("distributor, appKey or identity is null"))
                    }
                }

                // A missing client or a failed challenge call both give a null response here, and
                // the flow then yields a null result.
                val challengeResponse = challengeResult?.data as VfChallengeResponse?

                result = if (challengeResponse?.challenge == null) {
                    null
                } else {
                    // The challenge only has to be present; the second request sends the builder's
                    // HMAC together with deviceUID.
                    val hmac = hmacBuilder?.build()
                    if (hmac == null) {
                        null
                    } else {
                        apiClient?.let {
                            val currentDistributor = distributor
                            val appKey = getDistributorToken()
                            if (currentDistributor != null && appKey != null && identity != null) {
                                it.secondaryService.authenticate(
                                    it.getStreamUrl(currentDistributor, identity, "authenticate"),
                                    appKey,
                                    "deviceUID=$identity&hmac=$hmac".toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
                                ).executeAsResult()
                            } else {
                                Result.Failure(Exception("distributor, appKey or identity is null"))
                            }
                        }
                    }
                }
            } else {
                // Social
                result = apiClient?.let {
                    // Social mode: the challenge is requested with appKey and deviceUid, then
                    // signed with deviceKey.
                    val appKey = getDistributorToken()
                    val applicationId = deviceUid
                    val key = deviceKey
                    if (appKey == null || applicationId == null || key == null) {
                        Result.Failure(Exception("appKey, applicationId or deviceKey is null"))
                    } else {
                        val challengeResult = it.secondaryService.challenge(appKey, applicationId).executeAsResult()
                        if (challengeResult is Result.Failure) {
                            challengeResult
                        } else {
                            // A failed challenge call is passed on as the result; a success
                            // without a challenge becomes its own failure.
                            val challenge = (challengeResult.data as VfChallengeResponse?)?.challenge
                            if (challenge != null) {
                                // HMAC-SHA1 of the challenge signed with the device key, hex encoded
                                val spec = SecretKeySpec(key.toByteArray(), "HmacSHA1")
                                val mac = Mac.getInstance("HmacSHA1")
                                mac.init(spec)
                                val bytes = mac.doFinal(challenge.toByteArray())
                                // Each MAC byte is printed as two lowercase hex digits, so the
                                // 20-byte SHA-1 MAC becomes 40 characters; byte -1 prints as "ff".
                                it.secondaryService.authenticate(
                                    appKey,
                                    applicationId,
                                    bytes.joinToString("") { byte -> "%02x".format(byte) }
                                ).executeAsResult()
                            } else {
                                Result.Failure(Exception("challenge response is null"))
                            }
                        }
                    }
                }
            }

            // Only a 404 HttpError raises an alert; other failures are dropped silently and
            // authResponse is kept, so the next call tries again.
            if (result is Result.Failure) {
                val httpError = result.exception as? HttpError
                if (httpError != null && httpError.statusCode == 404) {
                    val errorBody = httpError.rawErrorBody as? ResponseBody
                    val message = if (errorBody != null) {
                        var detail: String? = null
                        try {
                            // Reading the body consumes it; if it is not JSON with a "detail"
                            // string, the HttpError's technicalError() text is shown instead.
                            detail = JSONObject(errorBody.string()).getString("detail")
                        } catch (e: Exception) {
                        }
                        detail ?: httpError.technicalError()
                    } else {
                        httpError.technicalError()
                    }
                    AlertManager.getInstance().showError(false, "Vodplex BO error: $message", false)
                }
            } else {
                // Any non-failure replaces the cache, including null when no challenge or HMAC
                // came back, which forces a new attempt next time.
                authResponse = result?.data as VfAuthResponse?
            }
        }
        // Returns the authenticated identity, or null when authentication has not succeeded.
        return authResponse?.authentication?.identity
    }

    /**
     * Get the device UID
     * Refer to [getAuthToken] for the authentication modes.
     */
    fun getDeviceUid(): String? {
        // Device <=> Account
        if (isDeviceAuth) {
            // In social mode the device UID is the auth identity, so this can trigger the
            // authentication calls.
            return deviceUid
        }
        // Social
        return getAuthToken()
    }

    /**
     * Retrieve the playback url and DRM options to use
     */
    suspend fun getPlaybackData(
        location: Location?, providerId: String?, checkPurchase: Boolean, target: PlayerViewModel.PlaybackTarget
    ): PlaybackData {
        // The last segment of the location is the distributor; without one, playback is refused
        // with an error.
        val distributor = AppUtils.getLocationLastSegment(location)
            ?: return PlaybackData().apply {
                error = "Missing distributor"
                entitled = true
            }

        //////////////////////////////////////////////////////
        // Setup context variables
        //////////////////////////////////////////////////////
        val vt = LocationUtils.selectPlaybackUrl(location, target)
        // The map keys "distributor" and "vtiId" are the ones startPlayback later reads back from
        // the configuration.
        val pb = LocationUtils.buildPlaybackData(vt, null, target, mutableMapOf("distributor" to distributor, "vtiId" to providerId))
            ?: return PlaybackData().apply {
                // No buildable playback data gives deliveryMode 6 with no error text.
                deliveryMode = 6
                entitled = true
            }

        return try {
            withContext(Dispatchers.IO) {

                apiClient?.let {
                    // Before a new stream is created, the coroutine is run with the current
                    // distributor field, not the location's distributor, and with both
                    // getDeviceUid() and the raw deviceUid.
                    StreamStopAllCoroutine(
                        VodManager.distributor,
                        getDistributorToken(),
                        getDeviceUid(),
                        deviceUid,
                        getAuthToken(),
                        it
                    ).invoke(this)
                }

                //////////////////////////////////////////////////////
                // Check purchase
                //////////////////////////////////////////////////////
                if (checkPurchase) {
                    // Purchases come from the cached entries for this distributor; nothing is
                    // fetched here.
                    val purchases = getPurchases(distributor).mapNotNull { it.titId }
                    if (!purchases.contains(providerId)) {
                        // A title not in the cache triggers a purchase with providerId as the key
                        // and no content id, price or currency; a valid result lets playback go
                        // on.
                        val purchaseStatus = purchase(distributor, providerId, null, null, null)
                        val purchase = purchaseStatus.data
                        // Flags are checked in order: trial, active, expired. If none is set,
                        // the expiry date becomes the error text.
                        if (purchaseStatus is Resource.Error || purchase?.isValid != true) {
                            // Example: an invalid purchase with isTrial false and isActive true
                            // gives deliveryMode 3 even if isExpired is also set.
                            when {
                                purchase?.isTrial == true -> pb.deliveryMode = 2
                                purchase?.isActive == true -> pb.deliveryMode = 3
                                purchase?.isExpired == true -> pb.deliveryMode = 5
                                else -> pb.error = purchase?.expiryDate
                            }
                            pb.entitled = true
                            return@withContext pb
                        }
                    }
                }
                //////////////////////////////////////////////////////
                // Get the available DRM for scheme
                //////////////////////////////////////////////////////
                var drm: String? = pb.drmType

                if (drm == null) {
                    // With no DRM in the playback data, a prepared player selects PlayReady and a
                    // ready one Widevine; otherwise drm stays null.
                    val p = PlayerManager.getPlayer() as FocusAwarePlayer
                    if (p.isPrepared()) {
                        drm = "playready"
                    } else if (p.isReady()) {
                        drm = "widevine"
                    }
                }
                // Streams default to DASH when the playback data names no format.
                val format = pb.streamFormat ?: "dash"

                //////////////////////////////////////////////////////
                // Retrieve the stream from VF API
                //////////////////////////////////////////////////////
                val streamResource = createStream(distributor, providerId, true, drm, format)
                // Error codes map to delivery modes: 500080 gives 2, 99999 gives 3, 500010 gives 5
                // and 10002 gives 4 with the stream limit or message as text. Any other code only
                // sets the message.
                if (streamResource is Resource.Error) {
                    val data = streamResource.errorOf()
                    when {
                        data?.code == 500080 -> pb.deliveryMode = 2
                        data?.code == 99999 -> pb.deliveryMode = 3
                        data?.code == 500010 -> pb.deliveryMode = 5
                        data != null && data.code == 10002 -> {
                            pb.deliveryMode = 4
                            pb.error = data.variables?.maxNbStreams ?: data.message
                        }

                        else -> pb.error = data?.message
                    }
                    pb.entitled = true
                    return@withContext pb
                }
                val stream = streamResource.data?.stream

                //////////////////////////////////////////////////////
                // Check for a valid Ticket
                //////////////////////////////////////////////////////
                val ticket = stream?.grantedTicket
                // A version 1 ticket must have status "OK"; tickets of other versions are accepted
                // whatever their status.
                if ((ticket == null) || (ticket.version == 1 && ticket.status != "OK")) {
                    pb.entitled = true
                    return@withContext pb
                }

                //////////////////////////////////////////////////////
                // Gather DRM Data
                //////////////////////////////////////////////////////
                pb.url = if (ticket.version == 1) ticket.url else ticket.contentUrl

                // Ticket formats other than hls, mss and dash clear streamFormat to null.
                pb.streamFormat = when (ticket.streamFormat) {
                    "hls" -> "hls"
                    "mss" -> "mss"
                    "dash" -> "dash"
                    else -> null
                }

                // The DRM chosen above is echoed back only when it is one of the two known
                // schemes.
                pb.drmType = when (drm) {
                    "playready" -> "playready"
                    "widevine" -> "widevine"
                    else -> null
                }
                // Version 1 tickets use url and signedUrl; every other version uses contentUrl and
                // laUrl.
                pb.laUrl = if (ticket.version == 1) ticket.signedUrl else ticket.laUrl
                pb.customData = ticket.keyId

                //////////////////////////////////////////////////////
                // Process basic subtitles
                //////////////////////////////////////////////////////
                stream?.subtitleTrackDatas?.let { tracks ->
                    pb.externalSubs = tracks.mapNotNull { subtitleTrack ->
                        if (subtitleTrack.isCaption) {
                            null
                        } else {
                            // Caption tracks are skipped, as are advanced tracks without a URL or
                            // with a MIME type that subtitleTypeOf cannot map.
                            subtitleTrack.advanced?.let { advanced ->
                                advanced.url?.let { url ->
                                    ViewHelpers.subtitleTypeOf(ViewHelpers.parseMime(advanced.mime))?.let { type ->
                                        ExternalSubtitles(
                                            url, subtitleTrack.language, type, subtitleTrack.isCaption
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                //////////////////////////////////////////////////////
                // Sanity checks
                //////////////////////////////////////////////////////

                // Validate MSS is used with PlayReady
                if (pb.streamFormat == "mss" && pb.drmType != null && pb.drmType != "playready") {
                    pb.entitled = true
                    pb.error = "Incompatible stream format with DRM"
                    return@withContext pb
                }

                // The session is stored only on this success path; the early exits above leave
                // sessionId as it was.
                sessionId = streamResource.data?.stream?.id

                pb
            }
        } catch (e: Exception) {
            // Exceptions inside the IO block end up here and are returned as an entitled
            // PlaybackData carrying the message.
            Logger2.instance.log(e)
            pb.apply {
                error = "Exception ${e.message}"
                entitled = true
            }
        }
    }

    suspend fun createStream(
        distributor: String,
        appKey: String?,
        isSubtitle: Boolean,
        infoTag: String?,
        preferredMediaFormat: String?,
    ): Resource<CreatedStream> {
        return apiClient?.createStream(
            distributor,
            getPurchaseToken(distributor),
            getDeviceUid(),
            getAuthToken(),
            appKey,
            isSubtitle,
            infoTag,
            preferredMediaFormat,
        )?.toResource() ?: Resource.Error(Exception("VF API not initialized"))
    }

    fun getPurchases(appKey: String): List<Purchase> {
        // Returns a new list, so later changes to the cached entries don't show up in it; an
        // unknown distributor gives an empty list.
        return purchaseStates[appKey]?.entries?.let { ArrayList(it) } ?: emptyList()
    }

    fun getPurchasesForLocations(locations: List<Location>): List<Purchase> {
        // Only the first location decides the distributor; an empty list or one without a last
        // segment gives no purchases.
        val distributor = locations.getOrNull(0)?.let { AppUtils.getLocationLastSegment(it) }
        return distributor?.run {
            getPurchases(this)
        } ?: emptyList()
    }

    suspend fun getPurchaseStatus(distributor: String?, contentId: String?, coupon: String?): Resource<PurchaseStatus> {
        return apiClient?.getPurchaseStatus(
            distributor,
            getPurchaseToken(distributor),
            getDeviceUid(),
            contentId,
            coupon
        )?.toResource() ?: Resource.Error(Exception("VF API not initialized"))
    }

    /**
     * Notifies the purchase list change on the main thread
     */
    suspend fun notifyPurchaseListChanged() {
        try {
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(VodPurchaseListChangedEvent())
                purchaseListChanged.value = Event(true)
            }
        } catch (e: Exception) {
            Logger2.instance.log(e)
        }
    }

    /**
     * Purchase an asset
     */
    suspend fun purchase(distributor: String?, appKey: String?, contentId: String?, price: String?, currency: String?): Resource<PurchaseStatus> {
        // Marking the entry active makes refreshPurchaseList skip it while the purchase is in
        // flight.
        distributor?.let { purchaseStates[it] }?.active = true
        try {
            var resource: Resource<PurchaseStatus>? = apiClient?.purchase(
                distributor, getPurchaseToken(distributor), getDeviceUid(), appKey, contentId, price, currency
            )?.toResource()
            val purchase = resource?.data
            // A purchase in state "authentication" with a challenge needs a second confirming call
            // carrying the challenge and the HMAC.
            if (purchase != null && purchase.state == "authentication" && !purchase.challenge.isNullOrEmpty()) {
                // The purchase has to be confirmed with the HMAC of the challenge
                resource = hmacBuilder?.let { builder ->
                    val challenge = purchase.challenge!!
                    // Without an hmacBuilder the resource becomes null here, and the caller gets
                    // the "not initialized" error below.
                    val hmac = builder.build()
                    apiClient?.confirmPurchase(
                        distributor, getPurchaseToken(distributor), getDeviceUid(), appKey, contentId, price, currency, challenge, hmac
                    )?.toResource()
                }
            }

            // A null resource, from a missing client or builder, is reported as an error, not as
            // null.
            return resource ?: Resource.Error(Exception("VF API not initialized"))
        } finally {
            // Cleared in finally, so a thrown exception still lets refreshPurchaseList update this
            // distributor again.
            distributor?.let { purchaseStates[it] }?.active = false
        }
    }

    fun findFavorite(titId: String): Favorite? {
        return favorites.find {
            it.titId == titId
        }
    }

    suspend fun refreshPurchaseList(appKey: String) {
        // Distributors without an entry, and entries with a purchase running, are left alone.
        val purchase = purchaseStates[appKey] ?: return
        if (purchase.active) return

        var refresh = false
        val purchaseList = apiClient?.getPurchaseList(
            appKey,
            purchase.appKey,
            getDeviceUid()
        )?.toResource() ?: Resource.Error(Exception("VF API not initialized"))
        // A failed fetch empties the cache; listeners are told only if there was something to
        // remove.
        if (purchaseList is Resource.Error) {
            synchronized(purchase.entries) {
                if (purchase.entries.isNotEmpty()) {
                    purchase.entries.clear()
                    refresh = true
                }
            }
        } else if (purchaseList is Resource.Success) {
            val list = (purchaseList.data as PurchaseList?)?.purchases
            synchronized(purchase.entries) {
                // Lists are compared by equality: cached [A] against fetched [A] changes nothing,
                // while a null list clears a non-empty cache.
                if (purchase.entries != list) {
                    purchase.entries.clear()
                    list?.let {
                        purchase.entries.addAll(it)
                    }
                    refresh = true
                }
            }
        }
        if (refresh) {
            notifyPurchaseListChanged()
        }
    }


    suspend fun startPlayback(configuration: Map<String, *>?): PlaybackData {
        // The configuration is copied into the playback data's last slot as a mutable map.
        val pb = PlaybackData(null, null, null, null, null, null, null, configuration?.toMutableMap())
        val distributor = configuration?.get("distributor") as? String
            ?: run {
                pb.error = "No distributor"
                pb.entitled = true
                return pb
            }
        // The "vtiId" value is passed to createStream as its appKey.
        val appKey = configuration?.get("vtiId") as? String
            ?: run {
                pb.error = "No vtiId"
                pb.entitled = true
                return pb
            }

        return try {
            withContext(Dispatchers.IO) {

                //////////////////////////////////////////////////////
                // Retrieve the stream from VF API
                //////////////////////////////////////////////////////
                if (sessionId == null) {
                    // No session currently active - create one
                    val streamResource = createStream(distributor, appKey, false, null, null)
                    // Same error-code-to-delivery-mode mapping as in getPlaybackData.
                    if (streamResource is Resource.Error) {
                        val data = streamResource.errorOf()
                        when {
                            data?.code == 500080 -> pb.deliveryMode = 2
                            data?.code == 99999 -> pb.deliveryMode = 3
                            data?.code == 500010 -> pb.deliveryMode = 5
                            data != null && data.code == 10002 -> {
                                pb.deliveryMode = 4
                                pb.error = data.variables?.maxNbStreams ?: data.message
                            }

                            else -> pb.error = data?.message
                        }
                        pb.entitled = true
                        return@withContext pb
                    }
                    sessionId = streamResource.data?.stream?.id
                }
                // Starts the stream for the current session, whether it already existed or was
                // just created.
                sessionId?.let {
                    fetchStream(distributor, it)
                }
                pb
            }
        } catch (e: Exception) {
            Logger2.instance.log(e)
            pb.error = "Exception: ${e.message}"
            pb.entitled = true
            pb
        }
    }


    suspend fun stopPlayback(configuration: Map<String, *>?) {
        // Without a distributor this returns before touching sessionId, so the session stays set.
        val distributor = configuration?.get("distributor") as? String ?: return
        var sessionId: String?
        synchronized(this) {
            // Reading and clearing the id under the object lock lets only one caller take a given
            // session, and it stays cleared even if the delete request fails.
            sessionId = this.sessionId
            this.sessionId = null
        }

        sessionId?.let { sessionId ->
            try {
                withContext(Dispatchers.IO) {
                    //////////////////////////////////////////////////////
                    // Stop the stream
                    //////////////////////////////////////////////////////
                    deleteStream(distributor, sessionId)
                }
            } catch (e: Exception) {
                Logger2.instance.log(e)
            }
        }
    }
}
