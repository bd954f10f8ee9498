/*
 * A feed whose items are carried inline in the JSON "value" array. Moshi reads and writes it
 * through its generated adapter, and Android passes it between components as a Parcelable. The
 * four BaseFeed fields are held in private constructor properties, handed to the BaseFeed
 * constructor and exposed again through overriding getters. writeToParcel and ConstantFeedCreator
 * use one fixed field order, so both sides must change together.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConstantFeed(
    @Suppress("CanBeParameter") @Json(name = "itemType") val itemType: String? = null,
    @Suppress("CanBeParameter") @Json(name = "value") val items: MutableList<FeedItem>? = null,
    @Suppress("CanBeParameter") @Json(name = "provider") private val provider3: String = "Constant",
    @Suppress("CanBeParameter") @Json(name = "modelType") private val modelType3: String? = null,
    @Suppress("CanBeParameter") @Json(name = "filter") private val filter3: FeedFilter? = null,
    @Suppress("CanBeParameter") @Json(name = "slice") private val slice3: IntArray? = null
) : BaseFeed(provider3, modelType3, filter3, slice3) {
    /**
     * Each override returns the matching constructor argument, so code reading the feed as a
     * BaseFeed sees the values this instance was built or parsed with.
     */
    override val provider get() = provider3
    override val modelType get() = modelType3
    override val filter get() = filter3
    override val slice get() = slice3

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance never equals a ConstantFeed, which
        // keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ConstantFeed

        if (itemType != other.itemType) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the BaseFeed hash and folds in the same two fields that equals compares, so
        // equal feeds hash equally.
        var result = super.hashCode()
        result = 31 * result + (itemType?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemType)
        val list = items
        // A 0 flag marks a null list, while an empty list writes 1 and then size 0, so null and
        // empty survive the round trip separately. For two items the stream holds 1, 2, then both
        // items.
        if (list == null) {
            out.writeInt(0)
        } else {
            // Presence flag, then the size, then every item
            out.writeInt(1)
            out.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(out, flags)
            }
        }
        // These four must stay in this order to match the reads that follow the item list in
        // createFromParcel.
        out.writeString(provider3)
        out.writeString(modelType3)
        out.writeParcelable(filter3, flags)
        out.writeIntArray(slice3)
    }

    override fun toString() = "ConstantFeed(itemType=$itemType, items=$items) ${super.toString()}"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConstantFeed> = ConstantFeedCreator()
    }

    class ConstantFeedCreator : Parcelable.Creator<ConstantFeed> {
        override fun createFromParcel(source: Parcel): ConstantFeed {
            val itemType = source.readString()
            val value: ArrayList<FeedItem>?
            if (source.readInt() == 0) {
                value = null
            } else {
                val size = source.readInt()
                value = ArrayList(size)
                repeat(size) {
                    value.add(FeedItem.CREATOR.createFromParcel(source))
                }
            }
            val provider = source.readString()
            val modelType = source.readString()
            val filter = source.readParcelable<FeedFilter>(ConstantFeed::class.java.classLoader)
            val slice = source.createIntArray()
            // provider3 is non-null and is written as a string, so the value read back here is
            // non-null for parcels written by writeToParcel.
            return ConstantFeed(itemType, value, provider!!, modelType, filter, slice)
        }

        override fun newArray(size: Int): Array<ConstantFeed?> {
            return arrayOfNulls(size)
        }
    }
}
