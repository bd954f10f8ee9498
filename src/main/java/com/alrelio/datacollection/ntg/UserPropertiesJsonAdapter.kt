/*
 * Reads and writes UserProperties as a flat JSON object with six string keys, all through one
 * String adapter obtained from Moshi. Reading matches each key by its index in options, so the
 * when branches must follow the order of the names given to Options.of.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UserPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<UserProperties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("collectorId", "realm",
            "device", "deviceType", "appVersion", "osVersion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "collectorId")

    /**
     * Keys absent from the input leave their property null, and a repeated key keeps the last
     * value read.
     */
    override fun fromJson(reader: JsonReader): UserProperties {
        var collectorId: String? = null
        var realm: String? = null
        var device: String? = null
        var device_type: String? = null
        var appVersion: String? = null
        var osVersion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> collectorId = stringAdapter.fromJson(reader)
                1 -> realm = stringAdapter.fromJson(reader)
                2 -> device = stringAdapter.fromJson(reader)
                3 -> device_type = stringAdapter.fromJson(reader)
                4 -> appVersion = stringAdapter.fromJson(reader)
                5 -> osVersion = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this object for any enclosing parse.
        reader.endObject()
        return UserProperties(collectorId, realm, device, device_type, appVersion, osVersion)
    }

    override fun toJson(writer: JsonWriter, value: UserProperties?) {
        // A null value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in this fixed order whatever its value.
        writer.beginObject()
        writer.name("collectorId")
        stringAdapter.toJson(writer, value.collectorId)
        writer.name("realm")
        stringAdapter.toJson(writer, value.realm)
        writer.name("device")
        stringAdapter.toJson(writer, value.device)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value.deviceType)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value.osVersion)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserProperties)"
    }
}
