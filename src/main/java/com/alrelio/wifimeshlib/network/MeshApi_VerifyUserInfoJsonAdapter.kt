/*
 * Reads and writes MeshApi.VerifyUserInfo as a JSON object whose "attributeName" and "verifyCode"
 * keys map to the name and verificationCode properties. Both are required strings. fromJson fails
 * on an explicit null as soon as it is read, but on an absent key only after the object ends.
 * toJson always writes both keys in the same order.
 */
package com.alrelio.wifimeshlib.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeshApi_VerifyUserInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeshApi.VerifyUserInfo>() {
    /**
     * The order here fixes the indexes: "attributeName" is 0 and "verifyCode" is 1, matching the
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributeName",
        "verifyCode")

    /**
     * One String adapter serves both fields. A null it returns is caught by the elvis throws in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("MeshApi.VerifyUserInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): MeshApi.VerifyUserInfo {
        var attributeName: String? = null
        var verifyCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> attributeName = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("name",
                        "attributeName", reader)
                // If "verifyCode" repeats, the later value overwrites the earlier one, so the last
                // occurrence wins.
                1 -> verifyCode = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("verificationCode",
                        "verifyCode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"verifyCode":"1234"} arrives here with attributeName still null and throws
        // an error naming name and attributeName.
        return MeshApi.VerifyUserInfo(
            name = attributeName ?: throw Util.missingProperty("name", "attributeName", reader),
            verificationCode = verifyCode ?: throw Util.missingProperty("verificationCode", "verifyCode",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MeshApi.VerifyUserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributeName")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("verifyCode")
        this.stringAdapter.toJson(writer, value.verificationCode)
        writer.endObject()
    }
}
