/*
 * Scoring operation for a LocalFeed: an op name and an argument list inherited from Operation,
 * plus a sort order that defaults to "asc". It is built from JSON by its generated adapter and
 * passed as a Parcelable, appending order after whatever Operation writes. equals, hashCode and
 * toString extend Operation's versions with order.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalFeedScoringOperation(
        @Json(name = "op") override var op: String? = null,
        @Json(name = "args") override var args: MutableList<Any>? = ArrayList(),
        @Json(name = "order") var order: String? = "asc"
) : Operation(op, args) {

    /**
     * order is written after the superclass fields, and createFromParcel reads it last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(order)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalFeedScoringOperation> =
        object : Parcelable.Creator<LocalFeedScoringOperation> {
            override fun newArray(size: Int): Array<LocalFeedScoringOperation?> {
                return arrayOfNulls(size)
            }

            // Reads op first, then fills the fresh default ArrayList in args in place with
            // readList, then reads order. This sequence has to match Operation.writeToParcel
            // followed by order.
            override fun createFromParcel(source: Parcel): LocalFeedScoringOperation {
                return LocalFeedScoringOperation(op = source.readString()).also {
                    source.readList(it.args as List<*>, LocalFeedScoringOperation::class.java.classLoader)
                    it.order = source.readString()
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LocalFeedScoringOperation

        // op and args are compared by super.equals, so only order is checked here.
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (order?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalFeedScoringOperation(order=$order) ${super.toString()}"
    }
}
