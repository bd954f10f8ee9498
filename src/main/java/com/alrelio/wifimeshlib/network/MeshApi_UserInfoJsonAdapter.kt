/*
 * Maps MeshApi.UserInfo to and from a JSON object whose "attributeName" and "attributeValue" keys
 * feed the name and value properties. fromJson accepts the keys in any order and skips unknown
 * ones. Both keys must be present with non-null strings. toJson writes the two keys back in a
 * fixed order.
 */
package com.alrelio.wifimeshlib.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeshApi_UserInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeshApi.UserInfo>() {
    /**
     * Positions 0 and 1 here are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributeName", "attributeValue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("MeshApi.UserInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): MeshApi.UserInfo {
        var attributeName: String? = null
        var attributeValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails at once, and the exception names both the Kotlin
                // property and the JSON key. This happens before any later key is read.
                0 -> attributeName = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("name",
                        "attributeName", reader)
                1 -> attributeValue = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("value__",
                        "attributeValue", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. For example, {"attributeName":"a"}
        // reaches this point and throws a missing-property error for value.
        return MeshApi.UserInfo(
            name = attributeName ?: throw Util.missingProperty("name", "attributeName", reader),
            value = attributeValue ?: throw Util.missingProperty("value__", "attributeValue",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MeshApi.UserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributeName")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("attributeValue")
        this.stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
