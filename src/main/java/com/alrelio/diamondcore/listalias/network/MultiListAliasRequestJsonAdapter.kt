/*
 * Converts MultiListAliasRequest to and from a JSON object whose only recognised key is "list",
 * which holds an array of string arrays. fromJson reads "list" through a nested-list adapter from
 * the Moshi instance and skips other names. It throws if "list" is missing or null. toJson writes
 * that single key.
 */
package com.alrelio.diamondcore.listalias.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MultiListAliasRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MultiListAliasRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The type is built as List<List<String>> so that Moshi supplies an adapter for the nested
     * arrays.
     */
    private val listOfListOfStringAdapter: JsonAdapter<List<List<String>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
            "strings")

    override fun fromJson(reader: JsonReader): MultiListAliasRequest {
        var strings: List<List<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each further "list" key overwrites the previous value.
                0 -> strings = listOfListOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("strings", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MultiListAliasRequest(
            strings = strings ?: throw Util.missingProperty("strings", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MultiListAliasRequest?) {
        // Null values are rejected rather than written as JSON null, and wrapping with nullSafe
        // allows them.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfListOfStringAdapter.toJson(writer, value.strings)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("MultiListAliasRequest").append(')') }
}
