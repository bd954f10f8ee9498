package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * A filter made of an operation name and a mutable argument list, passed to the Operation base and
 * overridden here as properties. Equality and hashing use only op and args. FeedFilterCreator
 * rebuilds an instance from a parcel that holds op followed by the argument list.
 */
data class FeedFilter(
    @Suppress("CanBeParameter") @Json(name = "op") override var op: String? = null,
    @Suppress("CanBeParameter") @Json(name = "args") override var args: MutableList<Any>? = ArrayList()
) : Operation(op, args) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedFilter) return false

        if (op != other.op) return false
        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        var result = op?.hashCode() ?: 0
        result = 31 * result + (args?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "FeedFilter(op=$op, args=$args)"

    companion object {
        @JvmField
        val CREATOR = FeedFilterCreator()
    }

    class FeedFilterCreator : Parcelable.Creator<FeedFilter> {
        override fun createFromParcel(source: Parcel): FeedFilter {
            val op = source.readString()
            // The one-argument constructor leaves args as a new empty ArrayList, which readList
            // then fills in place.
            val data = FeedFilter(op)
            val args = data.args
            source.readList(args as List<*>, FeedFilter::class.java.classLoader)
            return data
        }

        override fun newArray(size: Int): Array<FeedFilter?> {
            return arrayOfNulls(size)
        }
    }
}
