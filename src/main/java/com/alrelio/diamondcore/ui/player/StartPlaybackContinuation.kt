/*
 * Starts playback in a player activity from its launch arguments, picking one of three start calls
 * on playerManager by which bundle keys are present. After the chosen call returns, local playback
 * is launched on the activity's coroutine scope without being awaited.
 */
package com.alrelio.diamondcore.ui.player

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import kotlinx.coroutines.launch
import app.audio2.PlayerControl
import app.feed.ui.PlaybackData
import player.PlayerViewModel

suspend fun PlayerActivity2.startPlaybackContinuation(arguments: Bundle,
                                                      playerState: PlayerControl,
                                                      feedItem: FeedItem?,
                                                      channelId: String?) {

    // Keys are tested in order, so a bundle with both "playback_data" and "vti_id" takes the
    // playback-data path.
    when {
        arguments.containsKey("playback_data") ->
            playerManager.startPlaybackFromResponse(playerState,
                    BundleCompat.getParcelable(arguments, "playback_data", PlaybackData::class.java),
                    feedItem,
                    null)
        arguments.containsKey("vti_id") ->
            playerManager.startPlaybackForVtiId(playerState,
                    channelId,
                    feedItem?.id,
                    BundleCompat.getParcelable(arguments, "location", Location::class.java),
                    arguments.getString("vti_id"),
                    arguments.getBoolean("silent_payment"))
        else -> {
            // Either value may be absent: a missing location reads as null and a missing
            // "from_beginning" reads as false.
            val location = BundleCompat.getParcelable(arguments, "feed_item_location", FeedItemLocationAll::class.java)
            val fromBeginning = arguments.getBoolean("from_beginning", false)

            playerManager.startPlayback(playerState,
                    channelId,
                    feedItem?.id,
                    location,
                    fromBeginning)
        }
    }

    // then start the local player
    coroutineScope.launch {
        playerManager.startLocalPlayback(coroutineScope,
                channelId, feedItem, PlayerViewModel.PlaybackTarget.LocalPlayer) { }
    }

}
