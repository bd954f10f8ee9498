/*
 * Holds one location record read from or written to JSON, carrying ids, dates, margin strings,
 * playback links, purchase info and metrics, all nullable and defaulting to null. Moshi reads and
 * writes it through LocationJsonAdapter, which maps the JSON names in the @Json annotations onto
 * the constructor properties. @Parcelize writes only the constructor properties to a Parcel.
 * Equality, hashing and the text form are hand-written over those same properties, so transientTag
 * and the derived feedItemId never affect them.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import androidx.collection.LruCache
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The class is open, but equals, hashCode and toString are final, so a subclass cannot change how
 * instances compare or print.
 */
@JsonClass(generateAdapter = true)
@Parcelize
open class Location(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "channelId")
    val channelEpgId: String? = null,
    @Json(name = "startDate")
    val startDate: Date? = null,
    @Json(name = "duration")
    val duration: String? = null,
    @Json(name = "startMargin")
    val startMargin: String? = null,
    @Json(name = "endMargin")
    val endMargin: String? = null,
    @Json(name = "userViewStartOffset")
    val userStartMarginOffset: String? = null,
    @Json(name = "userViewEndOffset")
    val userEndMarginOffset: String? = null,
    @Json(name = "previewAvailabilityStartDate")
    val previewAvailabilityStartDate: Date? = null,
    @Json(name = "availabilityStartDate")
    val availabilityStartDate: Date? = null,
    @Json(name = "availabilityEndDate")
    val availabilityEndDate: Date? = null,
    @Json(name = "playbackUrl")
    val playbackUrl: PlaybackUrl? = null,
    @Json(name = "playbackUrls")
    val playbackUrls: List<PlaybackUrl>? = null,
    @Json(name = "purchaseInfo")
    val purchaseInfo: PurchaseInfo? = null,
    @Json(name = "recordOutcome")
    val recordingOutcome: String? = null,
    @Json(name = "tracking")
    val tracking: PlaybackUrl? = null,
    @Json(name = "metrics")
    val metrics: List<Metric4Location>? = null,
) : Parcelable {

    /**
     * A free per-instance slot that is left out of the Parcel, equals and hashCode, and is not
     * touched by LocationJsonAdapter, so it comes back null after any parcel or JSON round trip.
     */
    @IgnoredOnParcel
    @Transient
    var transientTag: Any? = null

    /**
     * Worked out from id on first read and then cached; the default lazy mode synchronises the
     * first computation. Its declared type is non-null String, so classify must return a value
     * even when id is null.
     */
    val feedItemId: String by lazy {
        FeedItemLocationAll.KIND_CLASSIFIER.classify(id)
    }

    /**
     * Specifies if there is full margin set
     *
     * @return true if all margin parameters are set, false otherwise
     */
    fun hasMargins(): Boolean =
            startMargin != null && endMargin != null && userStartMarginOffset != null && userEndMarginOffset != null

    /**
     * Compares the same 17 constructor properties that hashCode folds in. Because of the javaClass
     * check, a subclass instance never equals a plain Location even when every field matches.
     * Lists compare element by element.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Location

        if (id != other.id) return false
        if (channelEpgId != other.channelEpgId) return false
        if (startDate != other.startDate) return false
        if (duration != other.duration) return false
        if (startMargin != other.startMargin) return false
        if (endMargin != other.endMargin) return false
        if (userStartMarginOffset != other.userStartMarginOffset) return false
        if (userEndMarginOffset != other.userEndMarginOffset) return false
        if (previewAvailabilityStartDate != other.previewAvailabilityStartDate) return false
        if (availabilityStartDate != other.availabilityStartDate) return false
        if (availabilityEndDate != other.availabilityEndDate) return false
        if (playbackUrl != other.playbackUrl) return false
        if (playbackUrls != other.playbackUrls) return false
        if (purchaseInfo != other.purchaseInfo) return false
        if (recordingOutcome != other.recordingOutcome) return false
        if (tracking != other.tracking) return false
        if (metrics != other.metrics) return false

        return true
    }

    /**
     * Folds each property in with the usual multiply-by-31 step, in the same order as equals, and
     * a null counts as 0; with only id set to a hash h, the result is h times 31 to the 16th,
     * wrapping on Int overflow. Any property added to equals must be added here too.
     */
    final override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (channelEpgId?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (startMargin?.hashCode() ?: 0)
        result = 31 * result + (endMargin?.hashCode() ?: 0)
        result = 31 * result + (userStartMarginOffset?.hashCode() ?: 0)
        result = 31 * result + (userEndMarginOffset?.hashCode() ?: 0)
        result = 31 * result + (previewAvailabilityStartDate?.hashCode() ?: 0)
        result = 31 * result + (availabilityStartDate?.hashCode() ?: 0)
        result = 31 * result + (availabilityEndDate?.hashCode() ?: 0)
        result = 31 * result + (playbackUrl?.hashCode() ?: 0)
        result = 31 * result + (playbackUrls?.hashCode() ?: 0)
        result = 31 * result + (purchaseInfo?.hashCode() ?: 0)
        result = 31 * result + (recordingOutcome?.hashCode() ?: 0)
        result = 31 * result + (tracking?.hashCode() ?: 0)
        result = 31 * result + (metrics?.hashCode() ?: 0)
        return result
    }

    // The playbackUrls and metrics lists are left out of the text form.
    final override fun toString(): String {
        // Dates print through Date.toString, which uses the default time zone, and nested objects
        // print through their own toString.
        return "Location(id=$id, channelEpgId=$channelEpgId, startDate=$startDate, duration=$duration, " +
                "startMargin=$startMargin, endMargin=$endMargin, userStartMarginOffset=$userStartMarginOffset, " +
                "userEndMarginOffset=$userEndMarginOffset, previewAvailabilityStartDate=$previewAvailabilityStartDate, " +
                "availabilityStartDate=$availabilityStartDate, availabilityEndDate=$availabilityEndDate, " +
                "playbackUrl=$playbackUrl, purchaseInfo=$purchaseInfo, recordingOutcome=$recordingOutcome, " +
                "tracking=$tracking)"
    }

    private companion object {
        // Built once when the class is loaded; never read afterwards.
        private val cache = LruCache<Any, Any>(10)
    }
}
