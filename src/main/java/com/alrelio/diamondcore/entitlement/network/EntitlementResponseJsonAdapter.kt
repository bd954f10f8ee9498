/*
 * Turns an entitlement response JSON object into EntitlementResponse and back. fromJson matches
 * each name against options by position and fills the matching local. It skips unknown names
 * together with their values, then builds the response from whatever was found. toJson writes the
 * four fields in a fixed order through the single string adapter, and throws when it is given a
 * null response.
 */
package com.alrelio.diamondcore.entitlement.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EntitlementResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntitlementResponse>() {
    public override fun toString(): String = "GeneratedJsonAdapter(EntitlementResponse)"

    /**
     * The positions here are the branch numbers in fromJson, so reordering this list without the
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streamUrl", "laUrl", "customData", "vuDrmToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "streamUrl")

    public override fun fromJson(reader: JsonReader): EntitlementResponse {
        // A key absent from the server reply leaves its field null rather than failing the parse.
        var streamUrl: String? = null
        var laUrl: String? = null
        var customData: String? = null
        var vuDrmToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> streamUrl = stringAdapter.fromJson(reader)
                1 -> laUrl = stringAdapter.fromJson(reader)
                2 -> customData = stringAdapter.fromJson(reader)
                3 -> vuDrmToken = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EntitlementResponse(
            streamUrl = streamUrl,
            laUrl = laUrl,
            customData = customData,
            vuDrmToken = vuDrmToken
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EntitlementResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamUrl")
        stringAdapter.toJson(writer, value_.streamUrl)
        writer.name("laUrl")
        stringAdapter.toJson(writer, value_.laUrl)
        writer.name("customData")
        stringAdapter.toJson(writer, value_.customData)
        writer.name("vuDrmToken")
        stringAdapter.toJson(writer, value_.vuDrmToken)
        writer.endObject()
    }
}
