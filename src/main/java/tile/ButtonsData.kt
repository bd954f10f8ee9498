/*
 * Holds the button flags and purchase details for one tile as mutable properties that default to
 * false, zero or null, so an instance can start empty and be filled field by field. It extends
 * BaseObservable, but its plain property setters send no change notification themselves.
 */
package tile

import androidx.databinding.BaseObservable
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location

data class ButtonsData(
    var favoriteStateOn: Boolean = false,
    var play: Boolean = false,
    var playBookmarkPercent: Int = 0,
    var recScheduleSingle: Boolean = false,
    var recScheduleSingleStateOn: Boolean = false,
    var recScheduleSingleCanInteract: Boolean = false,
    var recScheduleSingleActionPending: Boolean = false,
    var recScheduleSeries: Boolean = false,
    var recScheduleSeriesStateOn: Boolean = false,
    var recScheduleSeriesActionPending: Boolean = false,
    var recDelete: Boolean = false,
    var trailer: Boolean = false,
    var purchasable: Boolean = false,
    var purchasableOptions4Est: List<Any>? = null,
    var purchasableOptions4Tvod: List<Any>? = null,
    var purchased: Boolean = false,
    var purchasedType: PurchasedType? = null,
    var purchasedLicenseDurationLeft: Int = 0,
    var seriesId: String? = null,
    var programFeedItem: FeedItem? = null,
    var locationRef: FeedItemLocationAll? = null,
    var purchasableLocations: List<Location>? = null
) : BaseObservable() {
    /**
     * The kind of purchase stored in purchasedType, where null means that no type has been set.
     */
    enum class PurchasedType {
        TVOD, EST, SVOD
    }
}
