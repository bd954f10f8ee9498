/*
 * Converts ListAliasRequest to and from a JSON object whose only recognised key is "list", which
 * holds an array of strings. fromJson walks the object's names and reads "list" through a
 * string-list adapter obtained from the Moshi instance. It skips any other names and fails if
 * "list" is absent or null. toJson writes exactly that one key.
 */
package com.alrelio.diamondcore.listalias.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ListAliasRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ListAliasRequest>() {
    /**
     * selectName returns 0 for "list" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "strings")

    override fun fromJson(reader: JsonReader): ListAliasRequest {
        var strings: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "list" key replaces the earlier value, so the last one wins.
                0 -> strings = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("strings", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ListAliasRequest(
            strings = strings ?: throw Util.missingProperty("strings", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ListAliasRequest?) {
        // Null values are rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfStringAdapter.toJson(writer, value.strings)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ListAliasRequest").append(')') }
}
