/*
 * Holds a language code with a list of translated strings, readable by Moshi and passable through
 * an Android Parcel, where the code is written before the list and read back in that order.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import app.feed2.LangItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Translation2(
    @Json(name = "lang")
    val lang: String? = null,
    // translated values represented as strings
    @Json(name = "values")
    val values: List<String>? = null
) : LangItem(lang) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lang)
        // writeStringList stores a null list as a null marker, and createStringArrayList then
        // returns null, so an absent list survives the round trip.
        out.writeStringList(values)
    }

    override fun langCode(): String? {
        return lang
    }

    class Translation2ParcelCreator : Creator<Translation2> {
        override fun createFromParcel(parcel: Parcel): Translation2 {
            return Translation2(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Translation2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Translation2> = Translation2ParcelCreator()
    }
}
