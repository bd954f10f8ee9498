/*
 * Reads and writes DevicesList as a JSON object with one required devices array, delegating each
 * element to the Moshi adapter for List<Device>. Unknown keys are skipped while reading.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Adapter for [DevicesList]. Used by Moshi
 * @param moshi the moshi instance [Moshi] to use
 */
class DevicesListJsonAdapter(moshi: Moshi) : JsonAdapter<DevicesList>() {
    val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("devices")
    /**
     * Built from a parameterized List<Device> type so that Moshi supplies an adapter which decodes
     * each array element as a Device.
     */
    val listDeviceAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<Device>> = moshi.adapter<kotlin.collections.List<Device>>(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java, Device::class.java), emptySet(), "devices")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): DevicesList {
        reader.beginObject()
        var devices: kotlin.collections.List<Device>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A devices key whose value reads as null fails here, while a missing key is
                // caught only after endObject by missingProperty; an empty array is accepted.
                0 -> devices = listDeviceAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("devices", "devices", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DevicesList(
            devices = devices ?: throw com.squareup.moshi.internal.Util.missingProperty("devices", "devices", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: DevicesList?): kotlin.Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devices")
        listDeviceAdapter.toJson(writer, value_?.devices)
        writer.endObject()
    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(DevicesList)"
}
