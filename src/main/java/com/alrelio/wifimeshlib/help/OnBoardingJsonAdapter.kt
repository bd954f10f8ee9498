/*
 * Converts an OnBoarding to and from a JSON object with a single required pages array, handing the
 * array itself to a List<Page> adapter from Moshi. Unlike the MeshHelp adapter, it refuses a
 * missing or null pages value instead of leaving it null, because the data class field is
 * non-nullable.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OnBoardingJsonAdapter(moshi: Moshi) : JsonAdapter<OnBoarding>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pages")

    private val pagesAdapter: JsonAdapter<List<Page>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(),
            "pages")

    override fun toString(): String = "GeneratedJsonAdapter(OnBoarding)"

    override fun fromJson(reader: JsonReader): OnBoarding {
        var pages: List<Page>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the list adapter yields null for the pages value, reading fails at once with
                // an error naming the key; an empty array [] is accepted as an empty list.
                0 -> pages = pagesAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("pages", "pages", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without pages, such as {}, reaches this point with pages still null and fails as
        // a missing property.
        return OnBoarding(
            pages = pages ?: throw Util.missingProperty("pages", "pages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OnBoarding?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pages")
        pagesAdapter.toJson(writer, value.pages)
        writer.endObject()
    }
}
