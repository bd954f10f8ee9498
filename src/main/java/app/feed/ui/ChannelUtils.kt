/*
 * Extension functions decide whether a channel can play and build its PlaybackData. canPlayLocally
 * checks the local-player playback picked by findDefaultUrlForPlayer. retrievePlaybackData
 * resolves a matching url through PlaybackUrlSelectorKt, falls back to requestPlaybackData, or
 * reuses that fallback with the tv input url. requestPlaybackData forwards the channel's
 * entitlement and stream fields to LocationUtils.
 */
package app.feed.ui

import app.audio2.FocusAwarePlayer
import app.feed.ui.PlaybackUrlSelectorKt.findDefaultUrlForPlayer
import app.feed2.Channel
import player.PlayerManager
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import player.PlayerViewModel.PlaybackTarget

/**
 * Because target is fixed to LocalPlayer, the result is true when the chosen playback has a
 * non-empty start uri or streamUrl is non-empty. It is false only when both are null or empty.
 */
fun Channel.canPlayLocally(): Boolean {
    val target = PlaybackTarget.LocalPlayer
    val url = findDefaultUrlForPlayer(metadata?.urlContentType?.playbacks, target)
    val localPlayer = when (target) {
        PlaybackTarget.Chromecast, PlaybackTarget.LocalPlayer -> {
            !(url?.start?.uri.isNullOrEmpty() && streamUrl.isNullOrEmpty())
        }
        PlaybackTarget.LocalDeepLink -> false
        PlaybackTarget.Evvera -> true
        PlaybackTarget.TvLauncher -> false
    }
    return localPlayer
}

suspend fun Channel.retrievePlaybackData(target: PlaybackTarget): PlaybackData? {
    // a tv input channel on a seekable local player plays from its tv input url
    val playable = if (target == PlaybackTarget.LocalPlayer && tvInputUrl != null) {
        // The current player must be a FocusAwarePlayer or the cast throws. playable becomes false
        // exactly when that player reports it is seekable.
        !(PlayerManager.getPlayer() as FocusAwarePlayer).isSeekable()
    } else { true }
    return if(playable){
        val playbacks = metadata?.urlContentType?.playbacks
            // With no playbacks in the metadata, the channel's own stream fields are used. With
            // playbacks present but none matching the target, the result is null rather than that
            // fallback.
            if (playbacks == null) { requestPlaybackData() } else {
                findDefaultUrlForPlayer(playbacks, target)?.let { url ->
                    // PlaybackUrlSelectorKt resolves the url and requests the entitlement as a
                    // suspending call written against the continuation.
                    suspendCoroutineUninterceptedOrReturn<PlaybackData?> { cont ->
                        PlaybackUrlSelectorKt.buildPlaybackData(url, null, target, cont)
                    }
                }
            }
    } else {
        // The DRM type, license url and custom data from the entitlement response are cleared, so
        // none of them are paired with the tv input url.
        requestPlaybackData().apply {
            url = tvInputUrl
            drmType = null
            laUrl = null
            customData = null
        }
    }
}

/**
 * Only the format "smooth" is renamed, to "mss". Any other value, null included, is passed through
 * as is.
 */
suspend fun Channel.requestPlaybackData(): PlaybackData = LocationUtils.retrievePlaybackData(
    entitlementFlag, entitlementCustomData, entitlementService, streamUrl,
    if (streamFormat == "smooth") "mss" else streamFormat, drmType, laUrl, customData,null,null)
