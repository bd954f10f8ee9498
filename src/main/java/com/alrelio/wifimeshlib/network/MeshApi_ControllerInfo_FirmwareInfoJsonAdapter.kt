/*
 * Converts FirmwareInfo to and from a JSON object with three optional string members. Wire names
 * differ from property names in two places: SDKVersion carries sdkVersion, and teaFirmwareVersion
 * carries firmwareVersion. fromJson skips unknown members and leaves absent ones null. toJson
 * writes all three back under the same wire names.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.ControllerInfo.FirmwareInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class MeshApi_ControllerInfo_FirmwareInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FirmwareInfo>() {

    /**
     * Names are matched exactly, so SDKVersion must keep its capitals; a member spelled sdkVersion
     * would be skipped as unknown.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "macAddress",
            "SDKVersion",
            "teaFirmwareVersion",
        )

    /**
     * Shared by all three members.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "macAddress")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FirmwareInfo {
        reader.beginObject()
        var macAddress: String? = null
        var sdkVersion: String? = null
        var teaFirmwareVersion: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> macAddress = stringAdapter.fromJson(reader)
                1 -> sdkVersion = stringAdapter.fromJson(reader)
                2 -> teaFirmwareVersion = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Passed positionally, so the third value read under teaFirmwareVersion becomes the
        // constructor's third parameter.
        return FirmwareInfo(macAddress, sdkVersion, teaFirmwareVersion)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FirmwareInfo?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("macAddress")
        stringAdapter.toJson(writer, value_.macAddress)
        writer.name("SDKVersion")
        stringAdapter.toJson(writer, value_.sdkVersion)
        writer.name("teaFirmwareVersion")
        // The property firmwareVersion goes out under teaFirmwareVersion, the same name fromJson
        // reads at index 2.
        stringAdapter.toJson(writer, value_.firmwareVersion)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MeshApi.ControllerInfo.FirmwareInfo)"
}
