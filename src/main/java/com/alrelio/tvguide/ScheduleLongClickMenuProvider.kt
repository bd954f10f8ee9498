package com.alrelio.tvguide

import android.view.View
import com.alrelio.diamondcore.base.data.model.FeedItem
import contextmenu.TileContextMenuInfo
import contextmenu.TileContextMenuProvider
import guideentity.ScheduledItem
import tile.TileData

/**
 * Provides the context menu of a long-clicked schedule; a new menu info is built on each request.
 */
internal class ScheduleLongClickMenuProvider(private val view: View, private val tv: EpgFragmentTV, private val tile: TileData, private val item: FeedItem, private val scheduled: ScheduledItem<FeedItem>) : TileContextMenuProvider {
    /**
     * Each read builds a new info, so its construction-time values are taken again from current
     * state.
     */
    override fun getTileContextMenuInfo(): TileContextMenuInfo = ScheduleLongClickMenuInfo(tv, tile, item, scheduled)

    /**
     * The view given at construction, returned unchanged.
     */
    override fun getTileContextView() = view
}
