/*
 * Adds only a series id override to the base overview data.
 */
package app.ui

class SeriesDetailOverviewData(override var seriesId: String? = null) : DetailOverviewData() {

    override fun toString(): String {
        return "SeriesDetailOverviewData(seriesId=$seriesId)"
    }

    /**
     * Equality and hash use seriesId alone; inherited feedItem, assetId, platformConfig and
     * imagePath are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeriesDetailOverviewData) return false

        if (seriesId != other.seriesId) return false

        return true
    }

    override fun hashCode(): Int {
        return seriesId?.hashCode() ?: 0
    }
}
