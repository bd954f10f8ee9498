/*
 * Holds a feed built from a list of other BaseFeed sources and carries the provider, modelType,
 * filter and slice fields shared with BaseFeed. Moshi maps it to JSON through its adapter, and it
 * moves through a Parcel by writing and reading fields in one fixed order. Equality and hashing
 * extend BaseFeed's with the sources list.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AggregationFeed constructor(
    @Json(name = "sources")
    val sources: List<BaseFeed> = listOf(),
    @Json(name = "provider")
    override val provider: String = "Aggregation",
    @Json(name = "modelType")
    override val modelType: String? = null,
    @Json(name = "filter")
    override val filter: FeedFilter? = null,
    @Json(name = "slice")
    override val slice: IntArray? = null
) : BaseFeed(provider ,modelType ,filter ,slice) {

    /**
     * Requires the exact same runtime class and equal BaseFeed fields before comparing sources.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AggregationFeed

        if (sources != other.sources) return false

        return true
    }

    /**
     * Combines the base hash with the sources hash using the usual multiply-by-31 step, which
     * keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + sources.hashCode()
        return result
    }

    override fun toString(): String {
        return "AggregationFeed(sources=$sources) ${super.toString()}"
    }

    /**
     * The order is count, each source, provider, modelType, filter, slice; createFromParcel must
     * read in exactly this order or fields shift. writeParcelable also records each source's
     * class, so a BaseFeed subclass comes back as that subclass.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(sources.size)
        for (source in sources) {
            out.writeParcelable(source, flags)
        }
        out.writeString(provider)
        out.writeString(modelType)
        out.writeParcelable(filter, flags)
        out.writeIntArray(slice)
    }

    companion object {

        /**
         * Android finds the Parcelable factory through this static CREATOR field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AggregationFeed> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<AggregationFeed> {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AggregationFeed {
            // The count written first sets how many sources to read back, so an empty list
            // round-trips as 0 with no entries.
            val size = parcel.readInt()
            val sources = ArrayList<BaseFeed?>(size)
            for (i in 0 until size) {
                // Uses this class's loader to resolve each source's recorded class.
                sources.add(parcel.readParcelable(AggregationFeed::class.java.classLoader))
            }
            return AggregationFeed(
                    sources as List<BaseFeed>
                    , parcel.readString()!!
                    , parcel.readString()
                    , parcel.readParcelable(AggregationFeed::class.java.classLoader)
                    , parcel.createIntArray()
            )
        }

        /**
         * Gives a null-filled array of the requested length.
         */
        override fun newArray(i: Int): Array<AggregationFeed?> {
            return arrayOfNulls(i)
        }
    }
}
