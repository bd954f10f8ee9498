/*
 * Reads and writes PlatformApiEndpointsResponse with Moshi. The single result key maps onto the
 * result property inherited from ServiceResponse, and the payload is handed to the
 * PlatformApiEndpoints adapter. All other keys are skipped.
 */
package com.alrelio.diamondcore.dms.network

import com.alrelio.diamondcore.dms.PlatformApiEndpoints
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlatformApiEndpointsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlatformApiEndpointsResponse>() {
    private val options = JsonReader.Options.of("result")
    private val resultAdapter: JsonAdapter<PlatformApiEndpoints?> = moshi.adapter(PlatformApiEndpoints::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): PlatformApiEndpointsResponse {
        var result: PlatformApiEndpoints? = null
        // Marks whether result appeared, so only a present key, even one whose value is null,
        // overwrites what the new response holds for result.
        var result_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = resultAdapter.fromJson(reader)
                    result_set = true
                }
            }
        }
        reader.endObject()
        return PlatformApiEndpointsResponse().apply {
            if (result_set) this.result = result
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpointsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // result is always written, and a null result is handed to the nested adapter.
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()

    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlatformApiEndpointsResponse)"
    }

}
