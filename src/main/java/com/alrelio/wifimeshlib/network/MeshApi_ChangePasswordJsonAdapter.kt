/*
 * Converts ChangePassword to and from a JSON object with oldPassword and newPassword, both
 * required non-null strings. fromJson reads the members in any order, skips unrecognised names and
 * builds the value only after the object closes. toJson writes both members through one String
 * adapter.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.ChangePassword
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class MeshApi_ChangePasswordJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePassword>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "oldPassword",
            "newPassword",
        )

    /**
     * Shared by both members; the trailing name only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "oldPassword")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ChangePassword {
        reader.beginObject()
        var oldPassword: String? = null
        var newPassword: String? = null
        while (reader.hasNext()) {
            // Index 0 is oldPassword and 1 is newPassword; -1 covers every other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is rejected immediately with unexpectedNull, and a repeated key
                // overwrites the earlier value.
                0 -> oldPassword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("oldPassword", "oldPassword", reader)
                1 -> newPassword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newPassword", "newPassword", reader)
            }
        }
        reader.endObject()
        // A member never seen stays null and raises missingProperty; for example,
        // {"newPassword":"x"} fails on oldPassword.
        return ChangePassword(oldPassword ?: throw Util.missingProperty("oldPassword", "oldPassword", reader), newPassword ?: throw Util.missingProperty("newPassword", "newPassword", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ChangePassword?) {
        // Rejects null; writing nullable values needs the nullSafe() wrapper.
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("oldPassword")
        stringAdapter.toJson(writer, value_.oldPassword)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeshApi.ChangePassword)"
}
