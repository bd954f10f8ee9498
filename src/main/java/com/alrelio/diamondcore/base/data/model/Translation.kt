/*
 * Holds one language-tagged translation (language code, type and value) that Moshi reads from JSON
 * and that can travel in an Android Parcel. writeToParcel and the creator must keep the same field
 * order so that the three strings round-trip.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import app.feed2.LangItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Stores a typed translated value for a given language
 * */
@JsonClass(generateAdapter = true)
data class Translation(
    @Json(name = "lang")
    val lang: String? = null, // lang code
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "value")
    var value: String? = null
) : LangItem(lang) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings are written in the order lang, type, value, and createFromParcel reads them back
        // by position in that same order, so reordering either side would swap fields.
        out.writeString(lang)
        out.writeString(type)
        out.writeString(value)
    }

    override fun langCode(): String? {
        return lang
    }

    class TranslationParcelCreator : Creator<Translation> {
        override fun createFromParcel(parcel: Parcel): Translation {
            return Translation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Translation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Translation> = TranslationParcelCreator()
    }
}
