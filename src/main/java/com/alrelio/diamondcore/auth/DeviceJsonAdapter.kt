/*
 * Converts Device to and from a JSON object by hand, treating every field as optional. fromJson
 * matches keys by their position in a shared options table, collects the values into locals and
 * builds the Device once the object closes; toJson passes all six names to the writer in a fixed
 * order.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Specialized adapter to use Moshi. This is specifically for [Device]
 * @param moshi the Moshi instance to use for the serialisation [Moshi]
 */
class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    /**
     * Branch numbers in fromJson are indexes into this list, so a key must keep its position here
     * or it will fill the wrong field.
     */
    val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("deviceId", "deviceName", "deviceModel", "deviceOS", "persistent", "lastConnection")
    val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(String::class.java, emptySet(), "deviceId")
    /**
     * Asks for the boxed Boolean type rather than the primitive, to match the nullable persistent
     * property.
     */
    val booleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> = moshi.adapter<kotlin.Boolean>(Boolean::class.javaObjectType, emptySet(), "persistent")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): Device {
        reader.beginObject()
        var deviceId: kotlin.String? = null
        var deviceName: kotlin.String? = null
        var deviceModel: kotlin.String? = null
        var deviceOS: kotlin.String? = null
        var persistent: kotlin.Boolean? = null
        var lastConnection: kotlin.String? = null
        while (reader.hasNext()) {
            // A key absent from the input leaves its field null; a repeated key overwrites the
            // earlier value, so {"deviceId":"a","deviceId":"b"} yields deviceId b.
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader)
                1 -> deviceName = stringAdapter.fromJson(reader)
                2 -> deviceModel = stringAdapter.fromJson(reader)
                3 -> deviceOS = stringAdapter.fromJson(reader)
                4 -> persistent = booleanAdapter.fromJson(reader)
                5 -> lastConnection = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for an unknown key, so both the name and its value
                    // must be consumed before the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Device(
            deviceId = deviceId,
            deviceName = deviceName,
            deviceModel = deviceModel,
            deviceOS = deviceOS,
            persistent = persistent,
            lastConnection = lastConnection
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Device?): kotlin.Unit {
        // Only a null Device is rejected; null fields inside it are still handed to the adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_?.deviceId)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_?.deviceName)
        writer.name("deviceModel")
        stringAdapter.toJson(writer, value_?.deviceModel)
        writer.name("deviceOS")
        stringAdapter.toJson(writer, value_?.deviceOS)
        writer.name("persistent")
        booleanAdapter.toJson(writer, value_?.persistent)
        writer.name("lastConnection")
        stringAdapter.toJson(writer, value_?.lastConnection)
        writer.endObject()
    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(Device)"
}
