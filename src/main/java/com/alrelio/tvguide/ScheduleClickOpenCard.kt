package com.alrelio.tvguide

import com.alrelio.diamondcore.base.data.model.FeedItem
import tile.TileData

/**
 * Opens the card of the clicked schedule's tile.
 */
private class ScheduleClickOpenCard(private val tv: EpgFragmentTV, private val tile: TileData, private val item: FeedItem) : () -> Unit {
    /**
     * Tile and item are fixed at construction and are not read again on click.
     */
    override fun invoke() {
        EpgFragmentTV.openCard(tv, tile, item)
    }
}
