/*
 * Converts a StaticSetup to and from a JSON object whose one recognized key, "pages", holds a list
 * of Page values. The list adapter is looked up from the Moshi instance once, at construction, and
 * reused for every call. Reading walks the object's names, hands the "pages" value to that
 * adapter, and skips every other name. Writing emits just that key.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for [StaticSetup]
 */
class StaticSetupJsonAdapter(moshi: Moshi) : JsonAdapter<StaticSetup>() {

    private val options: JsonReader.Options = JsonReader.Options.of("pages")

    private val pagesAdapter: JsonAdapter<List<Page>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(), "pages")

    override fun fromJson(reader: JsonReader): StaticSetup {
        var pages: List<Page>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once. If "pages" appears twice, the later value
                // replaces the earlier one.
                0 -> pages = pagesAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "pages", "pages", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after the whole object is consumed, so {} or {"other":1} fails here because
        // pages was never set.
        return StaticSetup(pages = pages ?: throw missingProperty("pages", "pages", reader))
    }

    override fun toJson(writer: JsonWriter, value_: StaticSetup?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("pages")
        pagesAdapter.toJson(writer, value_.pages)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StaticSetup)"
    }
}
