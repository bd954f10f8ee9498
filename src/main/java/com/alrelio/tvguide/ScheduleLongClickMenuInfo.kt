/*
 * Answers a tile context menu from playability and favourite state, both computed once at
 * construction, and routes callbacks to fragment actions: isEnabledFor opens schedule info and
 * returns true, onShow starts play, onHide toggles the favourite.
 */
package com.alrelio.tvguide

import android.content.Context
import app.authority.AuthoritiesManager
import com.alrelio.diamondcore.base.data.model.FeedItem
import contextmenu.TileContextMenuInfo
import guideentity.ScheduledItem
import tile.TileData

/**
 * Context menu state and actions for a long-clicked schedule.
 */
internal class ScheduleLongClickMenuInfo(private val tv: EpgFragmentTV, tile: TileData, private val item: FeedItem, private val scheduled: ScheduledItem<FeedItem>) : TileContextMenuInfo {
    private val playable = tv.isPlayable(tile)

    override fun isDismissable() = playable

    override fun isSelectable() = false

    override fun isVisible() = true

    /**
     * Null when AuthoritiesManager reports the item unavailable; as a stored value it does not
     * follow later toggles.
     */
    private val favourite = if (AuthoritiesManager.isAvailable(item)) AuthoritiesManager.isFavourite(item.id, item, null) else null

    override fun getPriority() = favourite


    override fun isEnabledFor(context: Context): Boolean {
        tv.onScheduleInfoClicked(scheduled)
        return true
    }

    override fun canShow(context: Context) = false

    override fun onShow(context: Context) = tv.onSchedulePlayClicked(scheduled)

    /**
     * The empty let discards the toggle result so this returns Unit.
     */
    override fun onHide(context: Context) = AuthoritiesManager.toggleFavourite(context, item.id, item, null).let { }
}
