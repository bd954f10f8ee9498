/*
 * Converts between JSON and DeepLinkResponse, which has only a result field; the nested object is
 * read and written by the DeepLinkResult adapter that Moshi supplies. Unknown keys are skipped.
 */
package com.alrelio.diamondcore.deeplink.network

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeepLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeepLinkResponse>() {
    private val options =
        JsonReader.Options.of(RESULT)
    private val resultAdapter = moshi.adapter<DeepLinkResult?>(DeepLinkResult::class.java, emptySet(), RESULT)
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DeepLinkResponse {
        var resultDeepLinkResult: DeepLinkResult? = null
        // Tells an absent result key apart from a present one, even one with a null value; result
        // is assigned only when the key appeared, otherwise the value set by the DeepLinkResponse
        // constructor stays.
        var resultSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultDeepLinkResult = resultAdapter.fromJson(reader)
                    resultSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val deepLinkResponse = DeepLinkResponse()
        if (resultSet) {
            deepLinkResponse.result = resultDeepLinkResult
        }
        return deepLinkResponse
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DeepLinkResponse?) {
        // This adapter cannot write a null response itself; the message points callers to
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name(RESULT)
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeepLinkResponse)"
    }

    private companion object {
        private const val RESULT = "result"
    }
}
