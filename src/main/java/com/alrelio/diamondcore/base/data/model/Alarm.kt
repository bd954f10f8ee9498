/*
 * Holds an alarm entry made of a request code, a type and a trigger time in milliseconds, all
 * defaulting to zero. It maps to JSON through Moshi and moves through a Parcel as two ints
 * followed by a long.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Alarm constructor(
        @Json(name = "requestCode")
        var requestCode: Int = 0,
        @Json(name = "type")
        var type: Int = 0,
        @Json(name = "triggerAtMillis")
        var triggerAtMillis: Long = 0,
): Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Alarm> {
            // Reads back the two ints and the long in the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): Alarm {
                return Alarm(parcel.readInt(), parcel.readInt(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<Alarm?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because the entry has no file descriptors to flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing this order requires the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(requestCode)
        parcel.writeInt(type)
        parcel.writeLong(triggerAtMillis)
    }
}
