/*
 * Maps MeshApi.UserInfoList to a JSON object with a single "attributes" key. Its array is read and
 * written by a list adapter that Moshi builds for MeshApi.UserInfo elements. fromJson rejects a
 * null or missing array, and toJson writes the list under the same key.
 */
package com.alrelio.wifimeshlib.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeshApi_UserInfoListJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeshApi.UserInfoList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attributes")

    /**
     * Types.newParameterizedType describes List<MeshApi.UserInfo>, so Moshi returns a collection
     * adapter that converts each element as a UserInfo rather than as a raw value.
     */
    private val userInfoListAdapter: JsonAdapter<List<MeshApi.UserInfo>> =
        moshi.adapter<List<MeshApi.UserInfo>>(
            Types.newParameterizedType(List::class.java, MeshApi.UserInfo::class.java),
            emptySet(), "userInfoList")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("MeshApi.UserInfoList").append(')')
        }

    override fun fromJson(reader: JsonReader): MeshApi.UserInfoList {
        var userInfoList: List<MeshApi.UserInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An empty array [] is accepted and gives an empty list. Only a JSON null is
                // rejected here, with an error naming userInfoList and attributes.
                0 -> userInfoList = this.userInfoListAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("userInfoList",
                        "attributes", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "attributes" never appeared, as with the input {}, the missing-property error is
        // thrown only after the whole object has been consumed.
        return MeshApi.UserInfoList(
            userInfoList = userInfoList ?: throw Util.missingProperty("userInfoList", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MeshApi.UserInfoList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        this.userInfoListAdapter.toJson(writer, value.userInfoList)
        writer.endObject()
    }
}
