package com.alrelio.tvguide

import android.content.Context
import authority.AccessAuthority
import com.alrelio.diamondcore.base.data.model.FeedItem
import contextmenu.TileContextMenuInfo
import guideentity.ScheduledItem
import tile.TileData

/**
 * Context menu state and actions for a long-clicked schedule.
 */
internal class ScheduleLongClickMenuInfo(private val tv: EpgFragmentTV, tile: TileData, private val item: FeedItem, private val scheduled: ScheduledItem<FeedItem>) : TileContextMenuInfo {
    /**
     * Computed once at construction, so this reflects playability when the info was built.
     */
    override val isDismissable = tv.isPlayable(tile)

    override val isSelectable = false

    override val isVisible = true

    /**
     * Null when the authority is unavailable for this item; otherwise the item's favourite state.
     */
    override val priority = if (AccessAuthority.isAvailable(item)) AccessAuthority.isFavourite(item.id, item, null) else null


    override fun isEnabledFor(context: Context): Boolean {
        tv.recordSchedule(scheduled)
        return true
    }

    override fun canShow(context: Context) = false

    override fun onShow(context: Context) = tv.cancelSchedule(scheduled).let { }

    override fun onHide(context: Context) = AccessAuthority.toggleFavourite(context, item.id, item, null)
}
