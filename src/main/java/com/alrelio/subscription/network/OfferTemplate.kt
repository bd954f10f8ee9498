/*
 * Holds one subscription offer decoded from JSON, with its title, description and teasing text
 * kept as per-language translation lists and read back through locale lookups. The same object can
 * also travel in an Android Parcel. writeToParcel and the nested creator's createFromParcel must
 * write and read the fields in one fixed order: id, the three lists, then a flag and the details.
 * Parcel data carries no field names, so the order is all that lines them up.
 */
package com.alrelio.subscription.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.alrelio.diamondcore.base.data.model.Translation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList
import java.util.Locale

@JsonClass(generateAdapter = true)
data class OfferTemplate(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val _title: List<Translation>? = null,
    @Json(name = "description")
    val _description: List<Translation>? = null,
    @Json(name = "subscribedTeasing")
    val _subscribedTeasing: List<Translation>? = null,
    @Json(name = "details")
    val details: OfferDetailsTemplate? = null
) : Parcelable {

    /**
     * Picks the translation whose lang has the same language code as the locale, else the first
     * entry; e.g. locale fr_CA with entries en, fr gives the fr value, and locale de gives the en
     * value. Returns null when the list is null or empty, and a matched entry whose value is null
     * also falls back to the first entry.
     */
    fun getLocalizedTitle(currentLocale: Locale): String? =
        _title?.firstOrNull { currentLocale.language == Locale(it.lang.orEmpty()).language }?.value
            ?: _title?.firstOrNull()?.value

    /**
     * Same lookup and fallback as the title, over the description list.
     */
    fun getLocalizedDescription(currentLocale: Locale): String? =
        _description?.firstOrNull { currentLocale.language == Locale(it.lang.orEmpty()).language }?.value
            ?: _description?.firstOrNull()?.value

    /**
     * Same lookup and fallback, over the subscribedTeasing list.
     */
    fun getLocalizedSubscribedTeasing(currentLocale: Locale): String? =
        _subscribedTeasing?.firstOrNull { currentLocale.language == Locale(it.lang.orEmpty()).language }?.value
            ?: _subscribedTeasing?.firstOrNull()?.value

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        writeTranslationList(out, _title, flags)
        writeTranslationList(out, _description, flags)
        writeTranslationList(out, _subscribedTeasing, flags)
        // A 0 or 1 flag tells the reader whether details follow, so a null details field needs no
        // object data.
        if (details == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            details.writeToParcel(out, flags)
        }
    }

    // A list is written as a presence flag, then its size and its items.
    private fun writeTranslationList(out: Parcel, list: List<Translation>?, flags: Int) {
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list.size)
            for (translation in list) {
                out.writeParcelable(translation, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferTemplate> = OfferTemplateParcelCreator()
    }

    class OfferTemplateParcelCreator : Parcelable.Creator<OfferTemplate> {
        override fun newArray(size: Int): Array<OfferTemplate?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): OfferTemplate {
            val id = parcel.readString()
            val title = readTranslationList(parcel)
            val description = readTranslationList(parcel)
            val subscribedTeasing = readTranslationList(parcel)
            // A nonzero flag means writeToParcel wrote the details next, so they are read here,
            // after the three lists.
            val details = if (parcel.readInt() != 0) parcelableCreator<OfferDetailsTemplate>().createFromParcel(parcel) else null
            return OfferTemplate(
                id = id,
                _title = title,
                _description = description,
                _subscribedTeasing = subscribedTeasing,
                details = details
            )
        }

        private fun readTranslationList(parcel: Parcel): List<Translation>? {
            // Mirrors writeTranslationList: flag 0 means the list was null, otherwise a count
            // follows and that many items, each read with this class's loader.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Translation?>(size)
            repeat(size) {
                list.add(parcel.readParcelable<Translation>(OfferTemplate::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return list as List<Translation>
        }
    }
}
