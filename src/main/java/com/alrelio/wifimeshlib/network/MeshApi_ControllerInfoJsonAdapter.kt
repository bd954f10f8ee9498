/*
 * Maps ControllerInfo to JSON in which the property id travels under the name controllerId and the
 * property name under controllerName. fromJson treats all five members as optional, so an absent
 * one stays null. The firmware list goes through a List<FirmwareInfo> adapter built from a
 * parameterized type, which decodes each element with the FirmwareInfo adapter. toJson writes the
 * five members in the order of the options table.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.ControllerInfo
import com.alrelio.wifimeshlib.network.MeshApi.ControllerInfo.FirmwareInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class MeshApi_ControllerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ControllerInfo>() {

    /**
     * These are wire names: index 0 fills id, and toJson writes id under controllerId again, so
     * renaming one side without the other breaks round trips.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "controllerId",
            "controllerName",
            "wanIp",
            "status",
            "firmwareInfo",
        )

    /**
     * One adapter serves the four string members; the trailing name only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Types.newParameterizedType keeps the element type, so each array element is decoded as a
     * FirmwareInfo.
     */
    private val listOfFirmwareInfoAdapter: JsonAdapter<List<FirmwareInfo>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FirmwareInfo::class.java),
            emptySet(),
            "firmwareInfo",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ControllerInfo {
        reader.beginObject()
        var id: String? = null
        var controllerName: String? = null
        var wanIp: String? = null
        var status: String? = null
        var firmwareInfo: List<FirmwareInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> controllerName = stringAdapter.fromJson(reader)
                2 -> wanIp = stringAdapter.fromJson(reader)
                3 -> status = stringAdapter.fromJson(reader)
                4 -> firmwareInfo = listOfFirmwareInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No member is required: the constructor receives whatever was read, including nulls for
        // members that never appeared.
        return ControllerInfo(id, controllerName, wanIp, status, firmwareInfo)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ControllerInfo?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The property id is written under controllerId and name under controllerName, mirroring
        // the names fromJson reads.
        writer.name("controllerId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("controllerName")
        stringAdapter.toJson(writer, value_.name)
        writer.name("wanIp")
        stringAdapter.toJson(writer, value_.wanIp)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("firmwareInfo")
        listOfFirmwareInfoAdapter.toJson(writer, value_.firmwareInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeshApi.ControllerInfo)"
}
