/*
 * BaseFeed is a Parcelable, JSON-mapped description of a feed: its provider, model type, optional
 * filter and optional int slice. Equality, hashing and toString cover provider, filter and slice
 * only, never modelType.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
open class BaseFeed(
    @Json(name = "provider") open val provider: String = "Unknown",
    @Json(name = "modelType") open val modelType: String?,
    @Json(name = "filter") open val filter: FeedFilter? = null,
    @Json(name = "slice") open val slice: IntArray? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseFeed

        if (provider != other.provider) return false
        if (filter != other.filter) return false
        // With ==, IntArray compares by reference, so the slices are compared by content here. A
        // null slice equals only another null slice.
        if (slice != null) {
            if (other.slice == null) return false
            if (!slice.contentEquals(other.slice)) return false
        } else if (other.slice != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = provider.hashCode()
        result = 31 * result + (filter?.hashCode() ?: 0)
        // contentHashCode keeps the hash consistent with the content comparison in equals.
        result = 31 * result + (slice?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BaseFeed(provider='$provider', filter=$filter, slice=${slice.contentToString()})"
    }
}
