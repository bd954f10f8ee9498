package app.util

import app.settings4.isBlockedLocation
import com.alrelio.diamondcore.base.data.model.FeedItem

/**
 * The tile's content kind as TileData.contentKind holds it: 1 when the item's first location
 * plays on a channel the user has blocked (the tile then shows its lock overlay), else 0.
 */
fun FeedItem.contentKind(): Int = if (isBlockedLocation(firstLocation())) 1 else 0
