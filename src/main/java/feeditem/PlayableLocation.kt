package feeditem

import app.feed.ui.LocationBadges
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll

/** The first of the item's locations that can be played now (a live event, a catch-up or recording window). */
fun FeedItem.findPlayableLocation(): FeedItemLocationAll? = locations?.firstOrNull { LocationBadges.isPlayableNow(it) }
