/*
 * Carries the location data a single-item screen shows, plus price options that start as an empty
 * PriceOptions rather than null. showLocations in the single-item fragment fills the location
 * fields.
 */
package app.ui

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location

class SingleDetailOverviewData(
        override var assetId: String? = null,
        var bestScoreLocation: FeedItemLocationAll? = null,
        var matchingRecLocation: FeedItemLocationAll? = null,
        var locations: List<Location>? = null,
        var priceOptions: PriceOptions? = PriceOptions()
) : DetailOverviewData() {

    override fun toString(): String {
        return "SingleDetailOverviewData(assetId=$assetId, bestScoreLocation=$bestScoreLocation, matchingRecLocation=$matchingRecLocation, locations=$locations, priceOptions=$priceOptions)"
    }

    /**
     * Compares only the five fields declared here; inherited feedItem, seriesId, platformConfig
     * and imagePath are ignored, and priceOptions compares by value through PriceOptions.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleDetailOverviewData) return false

        if (assetId != other.assetId) return false
        if (bestScoreLocation != other.bestScoreLocation) return false
        if (matchingRecLocation != other.matchingRecLocation) return false
        if (locations != other.locations) return false
        if (priceOptions != other.priceOptions) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0 and each step multiplies by 31, which keeps the hash consistent
        // with equals.
        var result = assetId?.hashCode() ?: 0
        result = 31 * result + (bestScoreLocation?.hashCode() ?: 0)
        result = 31 * result + (matchingRecLocation?.hashCode() ?: 0)
        result = 31 * result + (locations?.hashCode() ?: 0)
        result = 31 * result + (priceOptions?.hashCode() ?: 0)
        return result
    }
}
