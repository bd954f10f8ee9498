/*
 * Reads and writes ErrorVariables as a JSON object with the single key maxNbStreams, whose value
 * goes through Moshi's String adapter; any other keys are skipped on read.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ErrorVariablesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorVariables>() {
    private val options: JsonReader.Options = JsonReader.Options.of("maxNbStreams")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "maxNbStreams")

    override fun toString(): String = "GeneratedJsonAdapter(ErrorVariables)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ErrorVariables {
        // Stays null when the key is absent, and the constructor has no default, so an absent key
        // and an explicit null give the same result.
        var maxNbStreams: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> maxNbStreams = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorVariables(
            maxNbStreams = maxNbStreams
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ErrorVariables?) {
        // Null is rejected here, so callers with nullable values must wrap this adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maxNbStreams")
        // A null maxNbStreams is written as JSON null, which the writer drops along with its name
        // unless serializeNulls is on.
        stringAdapter.toJson(writer, value.maxNbStreams)
        writer.endObject()
    }
}
