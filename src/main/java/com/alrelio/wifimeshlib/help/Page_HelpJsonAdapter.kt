/*
 * Converts a Page.Help to and from a JSON object with optional text and link keys, using a
 * string-map adapter for text and a string adapter for link. Unknown keys are skipped and absent
 * keys leave their field null, so {} decodes to Help(null, null).
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Page_HelpJsonAdapter(moshi: Moshi) : JsonAdapter<Page.Help>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "link")

    private val textAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java, String::class.java
            ), emptySet(), "text"
        )

    private val linkAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "link")

    override fun toString(): String = "GeneratedJsonAdapter(Page.Help)"

    override fun fromJson(reader: JsonReader): Page.Help {
        var text: Map<String, String>? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Branch numbers follow the options order, 0 for text and 1 for link.
                0 -> text = textAdapter.fromJson(reader)
                1 -> link = linkAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Page.Help(
            text = text,
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value: Page.Help?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written in this order, whatever their values.
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("link")
        linkAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
