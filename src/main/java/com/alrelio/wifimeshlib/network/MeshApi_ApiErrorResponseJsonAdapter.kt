/*
 * Reads and writes MeshApi.ApiErrorResponse as a JSON object with two optional string keys,
 * "message" and "errorCode", both handled by one nullable String adapter. Nothing is required, so
 * fromJson never throws for absent or null keys. An empty object {} gives a response with both
 * fields null, and unknown keys are skipped.
 */
package com.alrelio.wifimeshlib.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [MeshApi.ApiErrorResponse]
 */
class MeshApi_ApiErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeshApi.ApiErrorResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message", "errorCode")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): MeshApi.ApiErrorResponse {
        var message: String? = null
        var errorCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "message" and 1 is "errorCode", following the order given to
                // Options.of. A repeated key keeps the later value.
                0 -> message = stringAdapter.fromJson(reader)
                1 -> errorCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MeshApi.ApiErrorResponse(message, errorCode)
    }

    override fun toJson(writer: JsonWriter, value_: MeshApi.ApiErrorResponse?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        // Each field is passed to the writer; a null one becomes JSON null or is omitted, per the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MeshApi.ApiErrorResponse)"
    }
}
