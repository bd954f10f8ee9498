/*
 * Converts a MeshApi.TopologyNodeInfo.LookupInfo to and from a JSON object with four optional
 * string fields. fromJson walks the object's keys, matches each against the options table by index
 * and keeps the value in a local, then builds the object once the reader reaches the end. toJson
 * writes all four keys in a fixed order. One string adapter from the Moshi instance handles every
 * field, so a null value is kept and passed on rather than rejected.
 */
package com.alrelio.wifimeshlib.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeshApi_TopologyNodeInfo_LookupInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeshApi.TopologyNodeInfo.LookupInfo>() {
    /**
     * The order of these names sets the indexes that the when branches in fromJson use: "ip" is 0
     * and "givenName" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ip", "vendorName",
        "friendlyName", "givenName")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "ipAddress")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("MeshApi.TopologyNodeInfo.LookupInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): MeshApi.TopologyNodeInfo.LookupInfo {
        var ip: String? = null
        var vendorName: String? = null
        var friendlyName: String? = null
        var givenName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key that never appears leaves its local null, so {"vendorName":"x"} yields a
                // LookupInfo with three null fields. If a key repeats, the later value overwrites
                // the earlier one.
                0 -> ip = this.stringAdapter.fromJson(reader)
                1 -> vendorName = this.stringAdapter.fromJson(reader)
                2 -> friendlyName = this.stringAdapter.fromJson(reader)
                3 -> givenName = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MeshApi.TopologyNodeInfo.LookupInfo(
            ipAddress = ip,
            vendorName = vendorName,
            friendlyName = friendlyName,
            givenName = givenName
        )
    }

    override fun toJson(writer: JsonWriter, value: MeshApi.TopologyNodeInfo.LookupInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ip")
        this.stringAdapter.toJson(writer, value.ipAddress)
        writer.name("vendorName")
        this.stringAdapter.toJson(writer, value.vendorName)
        writer.name("friendlyName")
        this.stringAdapter.toJson(writer, value.friendlyName)
        writer.name("givenName")
        this.stringAdapter.toJson(writer, value.givenName)
        writer.endObject()
    }
}
