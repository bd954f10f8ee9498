package com.alrelio.tvguide

import app.feed2.Channel
import com.alrelio.diamondcore.base.data.model.FeedItem
import app.epg2.EpgDataSource

/**
 * Loads a channel's program guide for a time range; a missing guide yields an empty list.
 */
internal class RequestProgramGuideLoader(private val channel: Channel, private val startTime: Long, private val endTime: Long) {
    suspend operator fun invoke(): Pair<String, List<FeedItem>> {
        val epgId = channel.epgId
        // A null guide becomes an empty list, so callers cannot tell missing from empty.
        val epg = EpgDataSource.getEpg(epgId, startTime, endTime) ?: emptyList()
        // The epg id is paired with the result so callers can match it to its channel.
        return Pair(epgId, epg)
    }
}
