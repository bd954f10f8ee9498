/*
 * Reads and writes EntitlementRequest as a JSON object with four string fields. fromJson walks the
 * object's names and matches each against options by position, storing the value in a local; names
 * it does not know are skipped with their values. It then builds the request from those locals.
 * toJson writes all four names in a fixed order, sending each value through the one shared string
 * adapter, and refuses a null request.
 */
package com.alrelio.diamondcore.entitlement.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EntitlementRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntitlementRequest>() {
    public override fun toString(): String = "GeneratedJsonAdapter(EntitlementRequest)"

    /**
     * selectName returns the index in this list, so positions 0 to 3 must stay in step with the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applicationId", "customData", "service", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "applicationId")

    public override fun fromJson(reader: JsonReader): EntitlementRequest {
        // A field whose name never appears in the input stays null, and no missing field raises an
        // error.
        var applicationId: String? = null
        var customData: String? = null
        var service: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> applicationId = stringAdapter.fromJson(reader)
                1 -> customData = stringAdapter.fromJson(reader)
                2 -> service = stringAdapter.fromJson(reader)
                3 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EntitlementRequest(
            applicationId = applicationId,
            customData = customData,
            service = service,
            url = url
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EntitlementRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applicationId")
        stringAdapter.toJson(writer, value_.applicationId)
        writer.name("customData")
        stringAdapter.toJson(writer, value_.customData)
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
