/*
 * Converts a Page to and from a JSON object with the keys title, image, message, button and help,
 * none of them required. fromJson maps each known key by index to a local, skips other keys and
 * builds the Page from whatever it saw, so missing keys stay null. toJson always writes all five
 * keys in that order, whatever their values.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PageJsonAdapter(moshi: Moshi) : JsonAdapter<Page>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "image",
        "message", "button", "help")

    /**
     * One string-map adapter serves title, message and button, since all three share the
     * Map<String, String> type.
     */
    private val stringMapAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, String::class.java), emptySet(), "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    private val helpAdapter: JsonAdapter<Page.Help> =
        moshi.adapter(Page.Help::class.java, emptySet(), "help")

    override fun toString(): String = "GeneratedJsonAdapter(Page)"

    override fun fromJson(reader: JsonReader): Page {
        var title: Map<String, String>? = null
        var image: String? = null
        var message: Map<String, String>? = null
        var button: Map<String, String>? = null
        var help: Page.Help? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index n matches the nth name in options: 0 title, 1 image, 2 message, 3 button, 4
            // help. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> title = stringMapAdapter.fromJson(reader)
                1 -> image = stringAdapter.fromJson(reader)
                2 -> message = stringMapAdapter.fromJson(reader)
                3 -> button = stringMapAdapter.fromJson(reader)
                // The nested help object is decoded by the Page.Help adapter obtained from Moshi.
                4 -> help = helpAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Page(
            title = title,
            image = image,
            message = message,
            button = button,
            help = help
        )
    }

    override fun toJson(writer: JsonWriter, value: Page?) {
        // A null Page is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringMapAdapter.toJson(writer, value.title)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("message")
        stringMapAdapter.toJson(writer, value.message)
        writer.name("button")
        stringMapAdapter.toJson(writer, value.button)
        writer.name("help")
        helpAdapter.toJson(writer, value.help)
        writer.endObject()
    }
}
