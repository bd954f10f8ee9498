/*
 * Converts a Positioning to and from a JSON object whose single required key list holds an array
 * of pages, decoded by a List<Page> adapter from Moshi. It follows the same pattern as the
 * OnBoarding adapter, with the key list in place of pages.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PositioningJsonAdapter(moshi: Moshi) : JsonAdapter<Positioning>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listAdapter: JsonAdapter<List<Page>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(),
            "list")

    override fun toString(): String = "GeneratedJsonAdapter(Positioning)"

    override fun fromJson(reader: JsonReader): Positioning {
        var list: List<Page>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result for list aborts the read immediately with an error naming the key,
                // while an empty array gives an empty list.
                0 -> list = listAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with list still unset, as with {}, throws a missing-property error.
        return Positioning(
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    /**
     * Writes only the list key; a null Positioning is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Positioning?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
