package com.alrelio.tvguide

import com.alrelio.diamondcore.base.data.model.FeedItem

/**
 * Loads the tile data of a clicked schedule.
 */
private class ScheduleClickTileDataLoader(private val tv: EpgFragmentTV, private val item: FeedItem) {
    /**
     * Each invocation loads again, because this class caches nothing.
     */
    suspend operator fun invoke() = EpgFragmentTV.loadScheduleDetails(tv, item)
}
