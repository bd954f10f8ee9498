/*
 * Models one location of a feed item that is read from JSON with Moshi and passed between Android
 * components as a Parcelable. A string kind, taken once from the id prefix by classify, drives
 * most behaviour. It selects which start date and duration fields apply, whether the item is
 * recording-like or purchasable, and whether a channel lets it be recorded or kept. isPlayableNow
 * combines that kind with a global NPVR switch and a channel looked up by channelEpgId.
 * parentFeedItem is assigned after construction and takes no part in parceling, equality or
 * hashing.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcelable
import app.authority.ChannelsManager
import app.feed.ui.FeedItemFormatter
import app.feed2.Channel
import app.feed2.ItemBase
import app.feed2.ScoreList
import app.vellaro.DefaultNpvrManager
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import sorting.LocationComparators

@Parcelize
@JsonClass(generateAdapter = true)
class FeedItemLocationAll(
    @Json(name = "id") val id: String? = null,
    @Json(name = "score") val score: ScoreList? = null,
    @Json(name = "startDate") val startDate: Date? = null,
    @Json(name = "duration") val duration: String? = null,
    @Json(name = "availabilityStartDate") val availabilityStartDate: Date? = null,
    @Json(name = "availabilityEndDate") val availabilityEndDate: Date? = null,
    @Json(name = "scheduledEventStartDate") val _scheduledEventStartDate: Date? = null,
    @Json(name = "scheduledEventDuration") val _scheduledEventDuration: String? = null,
    @Json(name = "channelId") val channelEpgId: String? = null,
    @Json(name = "matchingScheduledRecordings") val matchingScheduledRecordings: List<MatchingScheduledRecording>? = null,
    @Json(name = "recordOutcome") val recordingOutcome: String? = null,
    @Json(name = "quotaUsed") val usedQuota: String? = null,
    @Json(name = "rights") val rights: Map<String, List<String>>? = null
) : ItemBase(), Parcelable, Comparable<FeedItemLocationAll> {

    /**
     * Not a constructor property, so it is set afterwards, for example by the JSON adapter. It is
     * skipped when parceling, so an unparcelled copy has it null.
     */
    @IgnoredOnParcel
    var parentFeedItem: FeedItem? = null

    val channelType: String?
        get() = when {
            id?.startsWith("channel://live/") == true -> "live"
            id?.startsWith("channel://next/") == true -> "next"
            else -> null
        }

    /**
     * Classified on first use and then cached. Because id is a val, the cached kind cannot go
     * stale.
     */
    @IgnoredOnParcel
    private val kindLazy by lazy { classify(id) }

    fun getKind(): String = kindLazy

    override fun compareTo(other: FeedItemLocationAll): Int =
        LocationComparators.DEFAULT.compare(this, other)

    /**
     * Compares the thirteen constructor properties and nothing else. Two items with the same data
     * but different parentFeedItem values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FeedItemLocationAll

        if (id != other.id) return false
        if (score != other.score) return false
        if (startDate != other.startDate) return false
        if (duration != other.duration) return false
        if (availabilityStartDate != other.availabilityStartDate) return false
        if (availabilityEndDate != other.availabilityEndDate) return false
        if (_scheduledEventStartDate != other._scheduledEventStartDate) return false
        if (_scheduledEventDuration != other._scheduledEventDuration) return false
        if (channelEpgId != other.channelEpgId) return false
        if (matchingScheduledRecordings != other.matchingScheduledRecordings) return false
        if (recordingOutcome != other.recordingOutcome) return false
        if (usedQuota != other.usedQuota) return false
        if (rights != other.rights) return false

        return true
    }

    /**
     * Built from only id, startDate, duration and channelEpgId, so items that differ only in score
     * or rights share an item id. The Int result is widened to Long and so stays within Int range.
     */
    override fun getItemId(): Long {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (channelEpgId?.hashCode() ?: 0)
        return result.toLong()
    }

    /**
     * Hashes the same thirteen properties that equals compares, so equal items get equal hashes. A
     * null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (availabilityStartDate?.hashCode() ?: 0)
        result = 31 * result + (availabilityEndDate?.hashCode() ?: 0)
        result = 31 * result + (_scheduledEventStartDate?.hashCode() ?: 0)
        result = 31 * result + (_scheduledEventDuration?.hashCode() ?: 0)
        result = 31 * result + (channelEpgId?.hashCode() ?: 0)
        result = 31 * result + (matchingScheduledRecordings?.hashCode() ?: 0)
        result = 31 * result + (recordingOutcome?.hashCode() ?: 0)
        result = 31 * result + (usedQuota?.hashCode() ?: 0)
        result = 31 * result + (rights?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "FeedItemLocationAll(id=$id, score=$score, startDate=$startDate, duration=$duration, " +
            "availabilityStartDate=$availabilityStartDate, availabilityEndDate=$availabilityEndDate, " +
            "_scheduledEventStartDate=${_scheduledEventStartDate}, _scheduledEventDuration=${_scheduledEventDuration}, " +
            "channelEpgId=$channelEpgId, matchingScheduledRecordings=$matchingScheduledRecordings, " +
            "recordingOutcome=$recordingOutcome, usedQuota=$usedQuota, kind=${getKind()}, rights=$rights)"

    /**
     * Returns true in only two cases. One is an unexpired scheduledevent on a recordable channel
     * whose metadata is also recordable. The other is a catchup on a keepable channel whose
     * metadata has hasKeepFromReplay. Null metadata fails both, e.g. a catchup on a keepable
     * channel with no metadata gives false.
     */
    fun isAvailableFor(channel: Channel): Boolean {
        if (getKind() == "scheduledevent" && !FeedItemFormatter.isExpired(this) && channel.recordable) {
            if (channel.metadata?.isRecordable == true) {
                return true
            }
        }
        if (getKind() == "catchup" && channel.keepable) {
            if (channel.metadata?.hasKeepFromReplay == true) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false when NPVR is disabled or no channel matches channelEpgId. Otherwise it accepts
     * what isAvailableFor accepts, plus a recording on a channel that is recordable both directly
     * and in its metadata.
     */
    fun isPlayableNow(): Boolean {
        if (!DefaultNpvrManager.INSTANCE.isNpvrEnabled) {
            return false
        }
        val channel = ChannelsManager.findChannelByKey(channelEpgId) ?: return false
        return isAvailableFor(channel) || (getKind() == "recording" && channel.recordable &&
                channel.metadata?.isRecordable == true)
    }

    /**
     * The first matching prefix wins, and matching is case-sensitive, e.g. "catchup:42" gives
     * "catchup". A null id, or one with none of these prefixes, gives "unknown".
     */
    companion object KIND_CLASSIFIER {
        // Derives the item kind from the prefix of its id.
        fun classify(id: String?): String = when {
            id == null -> "unknown"
            id.startsWith("scheduledevent") -> "scheduledevent"
            id.startsWith("catchup") -> "catchup"
            id.startsWith("recording") -> "recording"
            id.startsWith("app") -> "app"
            id.startsWith("svod") -> "svod"
            id.startsWith("tvod") -> "tvod"
            id.startsWith("est") -> "est"
            id.startsWith("channel") -> "channel"
            id.startsWith("internalapp") -> "internalapp"
            else -> "unknown"
        }
    }

    /**
     * Only these four kinds use their own duration. Every other kind, including catchup, recording
     * and unknown, falls back to the scheduled-event duration, which may be null.
     */
    fun getEndpointDuration(): String? = when (getKind()) {
        "scheduledevent" -> duration
        "svod" -> duration
        "tvod" -> duration
        "est" -> duration
        else -> _scheduledEventDuration
    }

    /**
     * Uses the same split as getEndpointDuration: the four listed kinds use startDate, and all
     * others use the scheduled-event start date.
     */
    fun getEffectiveStartDate(): Date? = when (getKind()) {
        "scheduledevent" -> startDate
        "svod" -> startDate
        "tvod" -> startDate
        "est" -> startDate
        else -> _scheduledEventStartDate
    }

    fun getResolvedParentFeedItem(): FeedItem? = parentFeedItem?.root()

    /**
     * Kinds outside both lists, such as "unknown" or "app", are neither recording-like nor
     * purchasable.
     */
    fun isRecordingLike(): Boolean = when (getKind()) {
        "catchup", "scheduledevent", "recording" -> true
        else -> false
    }

    fun isPurchasable(): Boolean = when (getKind()) {
        "svod", "tvod", "est" -> true
        else -> false
    }

    /**
     * Its data-class equals compares all three fields, and the outer equals depends on that when
     * comparing matchingScheduledRecordings lists.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class MatchingScheduledRecording(
        @Json(name = "id") val id: String? = null,
        @Json(name = "recordOutcome") val recordingOutcome: String? = null,
        @Json(name = "quotaUsed") val usedQuota: String? = null
    ) : Parcelable
}
