/*
 * Describes a reminder alarm that carries display text, an action type, an asset id, an optional
 * Channel and FeedItem and a notification channel id, on top of the Alarm base. Moshi serializes
 * it to JSON, and it also goes to a Parcel. The Parcel path writes these fields first and then
 * lets Alarm append its own, and the private Parcel constructor reads them back in that same
 * order.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import app.feed2.Channel
import util.readParcelableValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Reminder(
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "subtitle")
    var subtitle: String? = null,
    @Json(name = "synopsis")
    var synopsis: String? = null,
    @Json(name = "actionType")
    var mActionType: Int = ACTION_TYPE,
    @Json(name = "assetId")
    var assetId: String? = null,
    @Json(name = "channel")
    var channel: Channel? = null,
    @Json(name = "feedItem")
    var feedItem: FeedItem? = null,
    @Json(name = "notifChannelId")
    var notifChannelId: String? = null): Alarm() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(subtitle)
            writeString(synopsis)
            writeInt(mActionType)
            writeString(assetId)
            writeParcelable(channel, flags)
            writeParcelable(feedItem, flags)
            writeString(notifChannelId)
        }
        // Must come after the subclass fields, because the Parcel constructor reads the eight
        // constructor values before the Alarm values.
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Default for mActionType when neither the JSON nor the caller supplies one.
         */
        const val ACTION_TYPE = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Reminder> {
            override fun createFromParcel(parcel: Parcel): Reminder {
                return Reminder(parcel)
            }

            override fun newArray(size: Int): Array<Reminder?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel) :
        this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readParcelableValue(Channel::class.java),
            parcel.readParcelableValue(FeedItem::class.java),
            parcel.readString()
        ) {
        // Read after the constructor arguments in the order requestCode, type, triggerAtMillis,
        // which the layout written by Alarm's writeToParcel has to match.
        requestCode = parcel.readInt()
        type = parcel.readInt()
        triggerAtMillis = parcel.readLong()
    }
}
