package app.ui

import app.feed2.Channel
import com.alrelio.diamondcore.base.data.model.FeedItem
import java.io.Serializable

/**
 * Serializable base for header overview state. Subclasses override assetId or seriesId, and every
 * field defaults to null.
 */
open class DetailOverviewData(
        var platformConfig: Channel? = null,
        open var assetId: String? = null,
        open var seriesId: String? = null,
        var feedItem: FeedItem? = null
) : Serializable {

    /**
     * The cover image path last built for the card's image size.
     */
    var imagePath: String? = null
}
