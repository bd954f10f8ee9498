/*
 * Converts MeshApi.AccessControl to and from a JSON object whose seven keys are all optional and
 * nullable, so there are no required-field checks. Five string values share one String adapter,
 * enableDST uses the boxed Boolean adapter, and schedule uses a list of Schedule objects. Two JSON
 * keys differ from the Kotlin properties: "macAddress" maps to macAddr and "schedule" to
 * schedules.
 */
package com.alrelio.wifimeshlib.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * GeneratedJsonAdapter for [MeshApi.AccessControl]
 */
class MeshApi_AccessControlJsonAdapter(moshi: Moshi) : JsonAdapter<MeshApi.AccessControl>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "macAddress",
        "accessMode",
        "enableDST",
        "timeZone",
        "givenName",
        "friendlyName",
        "schedule"
    )

    /**
     * One nullable adapter serves macAddress, accessMode, timeZone, givenName and friendlyName.
     * "macAddr" only labels the lookup in Moshi's errors.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "macAddr")

    /**
     * javaObjectType selects the boxed Boolean rather than the primitive, so a JSON null for
     * enableDST reads as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enableDST")

    private val scheduleListAdapter: JsonAdapter<List<MeshApi.Schedule>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MeshApi.Schedule::class.java), emptySet(), "schedules"
    )

    override fun fromJson(reader: JsonReader): MeshApi.AccessControl {
        var macAddress: String? = null
        var accessMode: String? = null
        var enableDST: Boolean? = null
        var timeZone: String? = null
        var givenName: String? = null
        var friendlyName: String? = null
        var schedule: List<MeshApi.Schedule>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order and any may be missing. {"accessMode":"x"} yields an
            // object with only accessMode set and the rest null, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> macAddress = stringAdapter.fromJson(reader)
                1 -> accessMode = stringAdapter.fromJson(reader)
                2 -> enableDST = booleanAdapter.fromJson(reader)
                3 -> timeZone = stringAdapter.fromJson(reader)
                4 -> givenName = stringAdapter.fromJson(reader)
                5 -> friendlyName = stringAdapter.fromJson(reader)
                6 -> schedule = scheduleListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments go by position, so their order must follow the constructor's parameters.
        return MeshApi.AccessControl(
            macAddress,
            accessMode,
            enableDST,
            timeZone,
            givenName,
            friendlyName,
            schedule
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeshApi.AccessControl?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        // Each property is passed to the writer; a null one becomes JSON null or is dropped,
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("macAddress")
        stringAdapter.toJson(writer, value_.macAddr)
        writer.name("accessMode")
        stringAdapter.toJson(writer, value_.accessMode)
        writer.name("enableDST")
        booleanAdapter.toJson(writer, value_.enableDST)
        writer.name("timeZone")
        stringAdapter.toJson(writer, value_.timeZone)
        writer.name("givenName")
        stringAdapter.toJson(writer, value_.givenName)
        writer.name("friendlyName")
        stringAdapter.toJson(writer, value_.friendlyName)
        writer.name("schedule")
        scheduleListAdapter.toJson(writer, value_.schedules)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MeshApi.AccessControl)"
    }

}
