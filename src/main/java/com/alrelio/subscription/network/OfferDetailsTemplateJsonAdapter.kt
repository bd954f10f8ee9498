/*
 * Moshi adapter that reads and writes OfferDetailsTemplate as an object with "month" and "year"
 * translation arrays. fromJson records in a bit mask which of the two names were present. When
 * both were, it calls the primary constructor. Otherwise it calls the Kotlin default-arguments
 * constructor, which fills the absent fields with their declared defaults. toJson writes both
 * names on every call.
 */
package com.alrelio.subscription.network

import com.alrelio.diamondcore.base.data.model.Translation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OfferDetailsTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfferDetailsTemplate>() {
    /**
     * The name order sets selectName's indices: 0 is "month" and 1 is "year".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("month", "year")

    /**
     * One adapter serves both fields, since both have the type List<Translation>.
     */
    private val listAdapter: JsonAdapter<List<Translation>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Translation::class.java),
            emptySet(),
            "_monthly"
        )

    /**
     * Caches the reflective constructor. Volatile makes one thread's lookup visible to others; a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OfferDetailsTemplate>? = null

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter")
            append("(OfferDetailsTemplate)")
        }

    override fun fromJson(reader: JsonReader): OfferDetailsTemplate? {
        // All bits start set; clearing bit 0 or bit 1 records that "month" or "year" was read.
        var mask = -1

        var monthly: List<Translation>? = null
        var yearly: List<Translation>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    monthly = listAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    yearly = listAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Names not listed in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: no defaults needed, use the primary constructor
        return if (mask == 0xFFFFFFFC.toInt()) {
            OfferDetailsTemplate(
                monthly,
                yearly
            )
        } else {
            // A field left unread keeps its bit set. For example, reading only "month" gives mask
            // -2, which tells the default constructor to give year its default of null.
            val localConstructor: Constructor<OfferDetailsTemplate> =
                this.constructorRef
                    ?: OfferDetailsTemplate::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                monthly,
                yearly,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OfferDetailsTemplate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("month")
        listAdapter.toJson(writer, value._monthly)
        writer.name("year")
        listAdapter.toJson(writer, value._yearly)
        writer.endObject()
    }
}
