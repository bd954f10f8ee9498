/*
 * Maps AvenuesResponse to and from JSON, where result is the object's only recognised key and
 * holds a list of Avenue objects. Reading hands the value to Moshi's list adapter for Avenue and
 * skips any other keys. It sets result on a new AvenuesResponse only if that key was present.
 * Writing always emits result, even when it is null.
 */
package com.alrelio.diamondcore.home.network

import com.alrelio.diamondcore.base.data.model.Avenue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AvenuesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AvenuesResponse>() {
    /**
     * selectName gives index 0 for result; every other key comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableListOfAvenueAdapter: JsonAdapter<List<Avenue>?> =
            moshi.adapter(Types.newParameterizedType(
                    List::class.java, Avenue::class.java),
                    setOf(), "result")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AvenuesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AvenuesResponse {
        var result: List<Avenue>? = null
        // Tracks whether result appeared, so a missing key leaves the value a new AvenuesResponse
        // starts with instead of forcing null.
        var resultSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableListOfAvenueAdapter.fromJson(reader)
                    resultSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AvenuesResponse().apply {
            if (resultSet) {
                this.result = result
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: AvenuesResponse?) {
        // Throws for a null response instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableListOfAvenueAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
