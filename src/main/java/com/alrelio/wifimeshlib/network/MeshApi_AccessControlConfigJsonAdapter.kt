/*
 * Reads and writes MeshApi.AccessControlConfig, whose clientsConfig property travels in JSON under
 * the key "accessControlList" as a list of AccessControl objects. The list adapter is resolved
 * once from Moshi and reused. fromJson collects the list while scanning names and builds the
 * config after the closing brace. toJson writes the single key.
 */
package com.alrelio.wifimeshlib.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for [MeshApi.AccessControlConfig]
 */
class MeshApi_AccessControlConfigJsonAdapter(moshi: Moshi) : JsonAdapter<MeshApi.AccessControlConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("accessControlList")

    /**
     * The lookup is labelled with the Kotlin name clientsConfig, though this adapter reads and
     * writes the JSON key accessControlList.
     */
    private val accessControlListAdapter: JsonAdapter<List<MeshApi.AccessControl>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MeshApi.AccessControl::class.java), emptySet(), "clientsConfig"
        )

    override fun fromJson(reader: JsonReader): MeshApi.AccessControlConfig {
        var accessControlList: List<MeshApi.AccessControl>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull and missingProperty take the Kotlin property name, then the JSON
                // key. So {"accessControlList":null} reports both clientsConfig and
                // accessControlList.
                0 -> accessControlList = accessControlListAdapter.fromJson(reader)
                    ?: throw unexpectedNull("clientsConfig", "accessControlList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after endObject; {} throws here because no list was read.
        return MeshApi.AccessControlConfig(
            clientsConfig = accessControlList ?: throw missingProperty(
                "clientsConfig", "accessControlList", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeshApi.AccessControlConfig?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("accessControlList")
        accessControlListAdapter.toJson(writer, value_.clientsConfig)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MeshApi.AccessControlConfig)"
    }

}
