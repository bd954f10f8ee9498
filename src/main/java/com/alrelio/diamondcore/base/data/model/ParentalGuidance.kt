/*
 * Carries a minimum age, read from the JSON key "minimumAge" with a default of 0, and packs it
 * into a Parcel as a single int.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentalGuidance(
    @Json(name = "minimumAge") val minimumAge: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(minimumAge)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentalGuidance> = ParentalGuidanceCreator()
    }

    class ParentalGuidanceCreator : Parcelable.Creator<ParentalGuidance> {
        override fun createFromParcel(src: Parcel): ParentalGuidance {
            // Reads the one int written by writeToParcel, so any new field must be written and
            // read in matching order.
            return ParentalGuidance(src.readInt())
        }

        override fun newArray(size: Int): Array<ParentalGuidance?> = arrayOfNulls(size)
    }
}
