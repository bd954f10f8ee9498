/*
 * Describes a feed read from a local URI string, together with URL parameters and scoring
 * operations, and passes the shared provider, modelType, filter and slice fields up to BaseFeed.
 * It is built from JSON through its generated Moshi adapter and passed around as a Parcelable,
 * where writeToParcel and ParcelCreator must keep the same field order. The host property parses
 * rawUri lazily into parsedUri. equals, hashCode and toString add the local fields to what
 * BaseFeed supplies.
 */
package com.alrelio.diamondcore.base.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Feed read from a local URI, with its URL parameters and scoring operations.
 */
@JsonClass(generateAdapter = true)
data class LocalFeed(
    @Json(name = "uri") val rawUri: String? = "",
    @Json(name = "params") val params: List<UrlParam> = emptyList(),
    @Json(name = "scoring") val scoring: List<LocalFeedScoringOperation> = emptyList(),
    @Json(name = "provider") override val provider: String = "Local",
    @Json(name = "modelType") override val modelType: String? = null,
    @Json(name = "filter") override val filter: FeedFilter? = null,
    @Json(name = "slice") override val slice: IntArray? = null

) : BaseFeed(provider, modelType, filter, slice) {

    /**
     * Cache of Uri, only parsed when needed.
     */
    @Transient
    var parsedUri: Uri? = null

    /**
     * Parses once and reuses parsedUri afterwards. A NullPointerException from Uri.parse, as for a
     * null rawUri, returns "unknown" without caching, so later calls try again. A URI without a
     * host also yields "unknown".
     */
    val host: String
        get() {
            if (parsedUri == null) {
                parsedUri = try {
                    Uri.parse(rawUri)
                } catch (e: NullPointerException) {
                    return "unknown"
                }
            }

            return parsedUri?.host ?: "unknown"
        }

    /**
     * Write order is the contract with ParcelCreator: rawUri, params count then each param,
     * scoring count then each operation, provider, modelType, filter, slice. Counts go first so
     * the reader knows how many items follow.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rawUri)
        out.writeInt(params.size)
        params.forEach { it.writeToParcel(out, flags) }

        out.writeInt(scoring.size)
        scoring.forEach { it.writeToParcel(out, flags) }

        out.writeString(provider)
        out.writeString(modelType)
        out.writeParcelable(filter, flags)
        out.writeIntArray(slice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalFeed> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LocalFeed> {
        override fun createFromParcel(src: Parcel): LocalFeed {
            val rawUri = src.readString()

            val params = arrayListOf<UrlParam>()
            val paramsLength = src.readInt()

            // An empty list was written as count 0, so nothing is read and params stays empty.
            repeat(paramsLength) {
                params.add(UrlParam.CREATOR.createFromParcel(src))
            }

            val operations = arrayListOf<LocalFeedScoringOperation>()
            val operationsLength = src.readInt()

            repeat(operationsLength) {
                operations.add(LocalFeedScoringOperation.CREATOR.createFromParcel(src))
            }

            // The four reads inside this call must stay in this argument order because the parcel
            // is read sequentially.
            return LocalFeed(
                rawUri,
                params,
                operations,
                src.readString(),
                src.readString(),
                src.readParcelable(LocalFeed::class.java.classLoader),
                src.createIntArray()
            )
        }

        override fun newArray(size: Int): Array<LocalFeed?> = arrayOfNulls(size)
    }

    /**
     * parsedUri is left out, so a feed whose host was already read still equals one that has not
     * parsed yet.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LocalFeed

        if (rawUri != other.rawUri) return false
        if (params != other.params) return false
        if (scoring != other.scoring) return false

        return true
    }

    /**
     * Uses the same fields as equals so that equal feeds hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (rawUri?.hashCode() ?: 0)
        result = 31 * result + params.hashCode()
        result = 31 * result + scoring.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalFeed(rawUri=$rawUri, params=$params, scoring=$scoring, parsedUri=$parsedUri) ${super.toString()}"
    }
}
