/*
 * Restarts playback of a feed item through the activity's playerManager, passing true where
 * startPlaybackContinuation passes the from_beginning flag, with the following metadata list and
 * fixed flags.
 */
package com.alrelio.diamondcore.ui.player

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import media.Player
import app.audio2.PlayerControl

suspend fun startoverContinuation(activity: PlayerActivity2,
                                  playerState: PlayerControl,
                                  mediaId: String?,
                                  feedItem: FeedItem,
                                  locationAll: FeedItemLocationAll?,
                                  nextMetaData: List<Player.MediaItem.Metadata>?
) {
    activity.playerManager.startPlayback(
            playerState,
            mediaId,
            feedItem.id,
            locationAll,
            true,
            nextMetaData,
            null,
            true,
            true,
            true)
}
