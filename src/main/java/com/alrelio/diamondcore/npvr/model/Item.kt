/*
 * Holds one list entry, with its kind, texts, outcome counts, used quota, channel, selection state
 * and related feed items, and makes it Parcelable by hand. writeToParcel emits the fields in a
 * fixed order, putting an int presence flag before most nullable values, and
 * Creator.createFromParcel reads the same sequence back into a new Item. The companion holds
 * single-bit outcome constants, the CREATOR instance the platform looks up, and the Kind enum,
 * which is parcelled by its name.
 */
package com.alrelio.diamondcore.npvr.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.feed2.Channel
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll

data class Item(
        val kind: Kind? = null,
        val title: CharSequence? = null,
        val subtitle: CharSequence? = null,
        val fatalOutcomes: Int? = 0,
        val recoverableOutcomes: Int? = 0,
        val usedQuota: Long? = 0,
        val showStopSeriesRecButton: Boolean = false,
        val imageUrlId: String? = null,
        val channel: Channel? = null,
        var checked: Boolean = false,
        val checkable: Boolean = false,
        val episodesCount: Int = 0,
        val seriesId: String? = null,
        val recordingFeedItem: FeedItem? = null,
        val futureRecordingFeedItem: FeedItem? = null,
        val locationRef: FeedItemLocationAll? = null
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For a nullable value, a 0 flag alone stands for null, and a 1 flag comes before the value
     * itself; for example, usedQuota = null writes just 0, while usedQuota = 500 writes 1 and then
     * the long 500.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (kind == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(kind.name)
        }
        // TextUtils.writeToParcel encodes a null CharSequence itself, so title and subtitle need
        // no presence flag.
        TextUtils.writeToParcel(title, out, flags)
        TextUtils.writeToParcel(subtitle, out, flags)
        if (fatalOutcomes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fatalOutcomes)
        }
        if (recoverableOutcomes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(recoverableOutcomes)
        }
        if (usedQuota == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(usedQuota)
        }
        // Booleans are stored as the ints 1 and 0, and createFromParcel reads any nonzero value as
        // true.
        out.writeInt(if (showStopSeriesRecButton) 1 else 0)
        out.writeString(imageUrlId)
        // writeParcelable also records the class name, which is why the reader passes a class
        // loader.
        out.writeParcelable(channel, flags)
        out.writeInt(if (checked) 1 else 0)
        out.writeInt(if (checkable) 1 else 0)
        out.writeInt(episodesCount)
        out.writeString(seriesId)
        if (recordingFeedItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested FeedItem is written inline without its class name, so the reader must
            // call FeedItem.CREATOR directly.
            recordingFeedItem.writeToParcel(out, flags)
        }
        if (futureRecordingFeedItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            futureRecordingFeedItem.writeToParcel(out, flags)
        }
        if (locationRef == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            locationRef.writeToParcel(out, flags)
        }
    }

    /**
     * Reads must follow writeToParcel exactly in order and type, because a single skipped or
     * swapped read shifts every field after it.
     */
    class Creator : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            // Kind.valueOf throws IllegalArgumentException if the parcelled name matches no
            // constant.
            return Item(
                    kind = if (parcel.readInt() == 0)
                        null
                    else
                        Kind.valueOf(parcel.readString()!!),
                    title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    subtitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    fatalOutcomes = if (parcel.readInt() == 0) null else parcel.readInt(),
                    recoverableOutcomes = if (parcel.readInt() == 0) null else parcel.readInt(),
                    usedQuota = if (parcel.readInt() == 0) null else parcel.readLong(),
                    showStopSeriesRecButton = parcel.readInt() != 0,
                    imageUrlId = parcel.readString(),
                    channel = parcel.readParcelable(Item::class.java.classLoader),
                    checked = parcel.readInt() != 0,
                    checkable = parcel.readInt() != 0,
                    episodesCount = parcel.readInt(),
                    seriesId = parcel.readString(),
                    recordingFeedItem = if (parcel.readInt() == 0) null else FeedItem.CREATOR.createFromParcel(parcel),
                    futureRecordingFeedItem = if (parcel.readInt() == 0) null else FeedItem.CREATOR.createFromParcel(parcel),
                    locationRef = if (parcel.readInt() != 0) parcelableCreator<FeedItemLocationAll>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Each outcome is a distinct bit, so outcomes can be OR-ed into one mask; for example,
         * RECORDED or OUT_OF_QUOTA gives 1 | 16 = 17.
         */
        const val OUTCOME_RECORDED = 1
        const val OUTCOME_WILL_BE_RECORDED = 1 shl 1
        const val OUTCOME_EXCEEDED_CONCURRENCY = 1 shl 2
        const val OUTCOME_OUT_OF_QUOTA = 1 shl 4
        const val OUTCOME_SERVER_ERROR = 1 shl 5
        const val OUTCOME_UNKNOWN = 1 shl 6

        @JvmField
        val CREATOR: Parcelable.Creator<Item> = Creator()

        enum class Kind {
            SERIES,
            PROGRAM,
            HEADER,
            EMPTY
        }
    }
}
