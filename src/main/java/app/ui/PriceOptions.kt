/*
 * Holds a feed item's price options keyed by string, its purchase locations and an optional
 * purchase paired with its license-time source, as Serializable data. Equality and hashing are by
 * value over all four fields.
 */
package app.ui

import app.license.LicenseTimeLeftSource
import app.programcard.ProgramCardView
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Location
import java.io.Serializable

class PriceOptions(
        var feedItem: FeedItem? = null,
        var priceOptionsMap: Map<String, List<ProgramCardView.PriceOptions>> = emptyMap(),
        var purchaseLocations: List<Location> = emptyList(),
        var purchase: Pair<Location, LicenseTimeLeftSource>? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceOptions) return false

        // Fields are compared with ==, so the map and list compare by contents, and two null feed
        // items or purchases count as equal.
        if (feedItem != other.feedItem) return false
        if (priceOptionsMap != other.priceOptionsMap) return false
        if (purchaseLocations != other.purchaseLocations) return false
        if (purchase != other.purchase) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, and each step multiplies by 31 before adding the next
        // field, so equal objects always get equal hashes.
        var result = feedItem?.hashCode() ?: 0
        result = 31 * result + priceOptionsMap.hashCode()
        result = 31 * result + purchaseLocations.hashCode()
        result = 31 * result + (purchase?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PriceOptions(feedItem=$feedItem, priceOptionsMap=$priceOptionsMap, purchaseLocations=$purchaseLocations, purchase=$purchase)"
    }
}
