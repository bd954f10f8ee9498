/*
 * Converts between JSON objects and VfChallengeResponse with Moshi's streaming API. Because
 * challenge is required and has no default, fromJson needs no bit mask or reflective constructor:
 * it reads the one known key, skips all others and builds the object directly. toJson writes the
 * single key back.
 */
package com.alrelio.vf.api.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VfChallengeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VfChallengeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("challenge")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "challenge")

    override fun fromJson(reader: JsonReader): VfChallengeResponse {
        // This stays null until the key is read; a duplicate key overwrites it, and a JSON null
        // there is rejected at once.
        var challenge: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    challenge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "challenge",
                        "challenge",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // A missing challenge key reaches this point as null and is reported as a missing property
        // instead of producing an object.
        return VfChallengeResponse(
            challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VfChallengeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge")
        this.stringAdapter.toJson(writer, value.challenge)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("VfChallengeResponse").append(')')
    }
}
