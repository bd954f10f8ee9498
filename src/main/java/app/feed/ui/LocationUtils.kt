/*
 * Turns a content location and a player target into playback inputs: it picks a playback URL for
 * the target, resolves it through the PlatformRequests endpoint resolver with a playerTargetType
 * extra, and reads stream, DRM and subtitle fields back out of the resolver extras map. Raw
 * subtitle entries from that map become ExternalSubtitles. A debug preference then filters, orders
 * and de-duplicates them into player subtitle files. retrievePlaybackData either passes caller
 * values straight through or, when entitlement is needed, releases and fetches an entitlement on
 * the IO dispatcher and maps the result into a PlaybackData whose error text comes from an NTG
 * technical error or an HTTP status.
 */
package app.feed.ui

import android.content.ContentValues
import app.audio2.PlayerControl
import app.auth.api.RegistrationManager
import app.player.source.PlatformRequests
import app.result2.HttpError
import app.result2.Result
import kotlinx.coroutines.Dispatchers
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.PlaybackUrl
import com.alrelio.diamondcore.entitlement.network.EntitlementResponse
import com.alrelio.diamondcore.entitlement.network.EntitlementServiceProvider
import errors.toNtgError
import kotlinx.coroutines.withContext
import player.PlayerViewModel
import prefs.PrefStore
import timber.log.Timber
import util.tuple.Quad
import app.feed.ui.PlaybackUrlSelectorKt.findUrlForPlayer

/**
 * Holds no state of its own; members read only their arguments, the subtitle-format preference and
 * the shared resolver, registration and entitlement singletons.
 */
object LocationUtils {

    /**
     * Resolves the playback URL for [targetPlayer] using the PlatformRequests endpoint resolver.
     * Returns null when the location has no matching endpoint; the wrapped URL is null when it
     * could not be resolved or is empty.
     */
    fun resolvePlaybackUrl(
        location: Location?,
        targetPlayer: PlayerViewModel.PlaybackTarget,
    ): PlaybackSource? {
        // findUrlForPlayer runs only when both location and its playbackUrls are non-null, and
        // unlike selectPlaybackUrl there is no fallback to location.playbackUrl here.
        val playbackUrl = location?.playbackUrls?.let { urls ->
            findUrlForPlayer(urls, targetPlayer)
        }
        // Returning null here, versus a PlaybackSource with a null URL below, lets callers tell
        // "no matching endpoint" apart from "endpoint failed to resolve".
        val url = playbackUrl?.start ?: return null

        // Used as an expression with no else branch, so this when must cover every PlaybackTarget;
        // a new target needs an id here and in buildPlaybackData.
        val playerTargetTypeId = when (targetPlayer) {
            PlayerViewModel.PlaybackTarget.LocalPlayer -> "playerTargetType_local_player"
            PlayerViewModel.PlaybackTarget.LocalDeepLink -> "playerTargetType_local_deeplink"
            PlayerViewModel.PlaybackTarget.Chromecast -> "playerTargetType_chromecast"
            PlayerViewModel.PlaybackTarget.Evvera -> "playerTargetType_evvera"
            PlayerViewModel.PlaybackTarget.TvLauncher -> "playerTargetType_tv_launcher"
        }

        // Both an exception from buildUrl and an empty resolved string end as connectionUrl =
        // null; for example a resolver result with url "" gives PlaybackSource(null).
        val resolvedUrl = try {
            PlatformRequests.endpointResolver.buildUrl(
                url,
                mutableMapOf<String, Any?>("playerTargetType" to playerTargetTypeId),
                false
            ).url?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return PlaybackSource(connectionUrl = resolvedUrl)
    }

    /**
     * Produces text only for a Failure wrapping an HttpError; Success, null and non-HTTP failures
     * all give null.
     */
    internal fun getEntitlementErrorMessage(c: Result<EntitlementResponse>?): String? {
        if (c is Result.Failure) {
            if (c.exception is HttpError) {
                val ntgError = c.toNtgError()

                ntgError?.technicalError()?.let { return it }

                // Reached when there is no NTG error or it has no technical message, so a 403
                // response yields the string "403".
                return (c.exception as HttpError).statusCode.toString()
            }
        }
        return null
    }


    /**
     * Null input gives null, but a non-list value or entries holding wrong types throw
     * ClassCastException instead of being skipped.
     */
    fun parseSubtitles(subtitlesRaw: Any?): List<ExternalSubtitles>? {
        @Suppress("UNCHECKED_CAST")
        val list = subtitlesRaw as List<Map<String, Any?>>? ?: return null
        return list.map { map ->
            ContentValues().apply {
                put("url", map["url"] as String?)
                put("language", map["language"] as String?)
                put("format", map["format"] as String?)
                put("captions", map["captions"] as Boolean?)
            }
        }.map { values ->
            ExternalSubtitles(
                values.get("url") as String?,
                values.get("language") as String?,
                values.get("format") as String?,
                values.get("captions") as Boolean? ?: false,
            )
        }.toMutableList()
    }

    /**
     * Builds a list of [PlayerControl.MediaItem.ExternalSubtitlesFile] from the given
     * [subtitles], filtered, ordered and de-duplicated according to the debug
     * pref_key_debug_subtitles_format preference.
     *
     * Tracks without a format are treated as TTML. Unless the preference is "all", only the
     * first track of each language/captions combination is kept.
     */
    internal fun selectSubtitleTracks(subtitles: List<ExternalSubtitles>?): List<PlayerControl.MediaItem.ExternalSubtitlesFile>? {
        // Only "all" disables de-duplication; an unset or unknown value behaves like
        // "webvtt_ttml", keeping both formats with WebVTT first.
        val (keepTtml, keepWebvtt, preferWebvtt, noFilter) =
            when (PrefStore.getString("pref_key_debug_subtitles_format", null)) {
                "all" -> Quad(true, true, false, true)
                "webvtt" -> Quad(false, true, true, false)
                "ttml" -> Quad(true, false, false, false)
                "ttml_webvtt" -> Quad(true, true, false, false)
                "webvtt_ttml" -> Quad(true, true, true, false)
                else -> Quad(true, true, true, false)
            }

        // Entries with a null url are dropped, as are entries whose format is excluded by the
        // preference or is neither TTML nor WebVTT, such as "SRT".
        return subtitles?.mapNotNull { s ->
            // Container types: 6 for TTML, 3 for WebVTT
            val type = when {
                // A missing format counts as TTML, so it is kept or dropped with TTML tracks.
                s.format == null || s.format == "TTML" -> if (keepTtml) 6 else null
                s.format == "WebVTT" && keepWebvtt -> 3
                else -> null
            }
            val url = s.url ?: return@mapNotNull null
            if (type == null) return@mapNotNull null
            PlayerControl.MediaItem.ExternalSubtitlesFile(url, s.language, type, s.captions)
        }?.sortedWith(Comparator { a, b ->
            // WebVTT goes before TTML when preferWebvtt is set, after it otherwise
            when {
                // sortedWith is stable, so tracks of the same type keep their input order and only
                // the relative position of WebVTT and TTML changes.
                a.type == 3 && b.type == 6 -> if (preferWebvtt) -1 else 1
                a.type == 6 && b.type == 3 -> if (preferWebvtt) 1 else -1
                else -> 0
            }
        })?.let {
            val out = mutableListOf<PlayerControl.MediaItem.ExternalSubtitlesFile>()
            if (noFilter) {
                out.addAll(it)
            } else {
                // Keeps the first track for each language and captions pair after sorting, so the
                // sort decides which format survives; with the default preference an English TTML
                // track and an English WebVTT track, both without captions, reduce to the WebVTT
                // one. Null languages compare equal, so language-less tracks with the same
                // captions flag collapse to one.
                it.forEach { s ->
                    if (out.none { e -> e.language == s.language && e.captions == s.captions }) {
                        out.add(s)
                    }
                }
            }
            out

        }
    }

    /**
     * Returns the [PlaybackUrl] matching [targetPlayer] in the location's URL list, falling back
     * to the location's default playback URL. Returns null if [location] is null.
     */
    fun selectPlaybackUrl(
        location: Location?,
        targetPlayer: PlayerViewModel.PlaybackTarget,
    ): PlaybackUrl? {
        if (location == null) return null

        val playbackUrls = location.playbackUrls
        if (playbackUrls != null) {
            // Falls through to the default URL both when the list is null and when it has no entry
            // for this target.
            val matched = findUrlForPlayer(playbackUrls, targetPlayer)
            if (matched != null) return matched
        }

        return location.playbackUrl
    }

    /**
     * url1 supplies only the tracking URI. A caller-supplied resolverExtras map is written to in
     * place and is returned inside the result as the extras.
     */
    fun buildPlaybackData(
        url: PlaybackUrl?,
        url1: PlaybackUrl?,
        targetPlayer: PlayerViewModel.PlaybackTarget = PlayerViewModel.PlaybackTarget.LocalPlayer,
        resolverExtras: MutableMap<String, Any?>? = null
    ): PlaybackData? {
        val kavUrl = url?.start ?: return null

        val extras: MutableMap<String, Any?> = resolverExtras ?: mutableMapOf()
        val playerTargetTypeId = when (targetPlayer) {
            PlayerViewModel.PlaybackTarget.LocalPlayer -> "playerTargetType_local_player"
            PlayerViewModel.PlaybackTarget.LocalDeepLink -> "playerTargetType_local_deeplink"
            PlayerViewModel.PlaybackTarget.Chromecast -> "playerTargetType_chromecast"
            PlayerViewModel.PlaybackTarget.Evvera -> "playerTargetType_evvera"
            PlayerViewModel.PlaybackTarget.TvLauncher -> "playerTargetType_tv_launcher"
        }
        extras["playerTargetType"] = playerTargetTypeId
        // The return value of buildUrl is not kept; the fields below are read from the same extras
        // map, so after an exception they hold only what the caller already put in resolverExtras.
        try {
            PlatformRequests.endpointResolver.buildUrl(kavUrl, extras, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These casts throw if the map holds a non-String under any of these keys.
        val streamFormat = extras["streamFormat"] as String?
        val path = extras["path"] as String?
        val drmType = extras["drmType"] as String?
        val laUrl = extras["laUrl"] as String?
        val customData = extras["customData"] as String?
        val subtitles = parseSubtitles(extras["subtitles"])

        // A null url1 or start leaves the tracking URL null without stopping the result.
        val vodTrackingUrl = url1?.start?.uri

        return PlaybackData(
            streamFormat,
            path,
            drmType,
            laUrl,
            customData,
            subtitles,
            vodTrackingUrl,
            extras
        )
    }

    /**
     * Collects the playback parameters: stream format, content path, DRM info, subtitle tracks,
     * tracking URL, VU DRM token, and any error code.
     *
     * When [needsEntitlement] is set, the entitlement API is called via
     * [EntitlementServiceProvider] and its response supplies the content path, license URL,
     * custom data and VU DRM token. Otherwise the given values are passed through unchanged.
     */
    suspend fun retrievePlaybackData(
        needsEntitlement: Boolean,
        contentId: String?,
        assetCosCode: String?,
        contentUrl: String?,
        resultFormat: String?,
        resultDrmType: String?,
        resultLaUrl: String?,
        resultCustomData: String?,
        preResolvedSubtitles: List<ExternalSubtitles>?,
        cachedPlaybackInfo: String?
    ): PlaybackData {
        // No network call on this path; the caller's format, path, DRM values, subtitles and
        // playback info go into the result as given.
        return if (!needsEntitlement) {
            PlaybackData(
                resultFormat,
                contentUrl,
                resultDrmType,
                resultLaUrl,
                resultCustomData,
                preResolvedSubtitles,
                cachedPlaybackInfo,
                null,
                128
            )
        } else {
            // The release and the fetch run in this order inside one IO block; any exception,
            // including one from getApplicationId, is logged and becomes null, which falls to the
            // last branch below.
            val entitlementState: Result<EntitlementResponse>? = try {
                withContext(Dispatchers.IO) {
                    EntitlementServiceProvider.instance.releaseEntitlement()
                    val applicationId =
                        RegistrationManager.singletonHolder.getInstance().authManagementProvider.getApplicationId()
                    EntitlementServiceProvider.instance.fetchEntitlement(
                        applicationId,
                        contentId,
                        assetCosCode,
                        contentUrl,
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }

            when (entitlementState) {
                is Result.Success -> {
                    // The response may be null, in which case stream URL, license URL and custom
                    // data become null, while format and DRM type keep the caller's values and the
                    // extras map carries only vuDrmToken.
                    val response = entitlementState.data
                    PlaybackData(
                        resultFormat,
                        response?.streamUrl,
                        resultDrmType,
                        response?.laUrl,
                        response?.customData,
                        preResolvedSubtitles,
                        cachedPlaybackInfo,
                        mutableMapOf<String, Any?>("vuDrmToken" to response?.vuDrmToken),
                    )
                }

                is Result.Failure -> {
                    val ntgError = entitlementState.toNtgError()

                    Timber.e(
                        "Entitlement ERROR: [%s], ntgError = [%s]",
                        entitlementState,
                        ntgError
                    )
                    // These NTG info codes mark the content entitled with an empty error string
                    // and a code-specific deliveryMode instead of reporting a failure.
                    when {
                        ntgError?.infoCode == 10208 -> PlaybackData().apply {
                            entitled = true
                            deliveryMode = 2
                            error = ""
                        }

                        ntgError?.infoCode == 10206 || ntgError?.infoCode == 10220 -> PlaybackData().apply {
                            entitled = true
                            deliveryMode = 5
                            error = ""
                        }

                        else -> PlaybackData().apply {
                            // Any other failure is still marked entitled, and its error is the NTG
                            // technical message or HTTP status, or null for a non-HTTP failure.
                            entitled = true
                            deliveryMode = 1
                            error = getEntitlementErrorMessage(entitlementState)
                        }
                    }
                }

                else -> PlaybackData().apply {
                    // Covers a null state from a caught exception;
                    // getEntitlementErrorMessage(null) returns null, so error stays null here.
                    entitled = true
                    deliveryMode = 1
                    error = getEntitlementErrorMessage(entitlementState)
                }
            }
        }
    }

}
