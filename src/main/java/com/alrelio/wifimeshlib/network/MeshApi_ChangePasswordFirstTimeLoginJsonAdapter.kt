/*
 * Reads and writes ChangePasswordFirstTimeLogin as a JSON object holding username and password.
 * fromJson collects both members in any order and ignores unknown names. It fails through Moshi's
 * unexpectedNull when a member is JSON null, and through missingProperty when a member is still
 * absent after the object closes. toJson writes both members with one shared String adapter.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.ChangePasswordFirstTimeLogin
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class MeshApi_ChangePasswordFirstTimeLoginJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangePasswordFirstTimeLogin>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "username",
            "password",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ChangePasswordFirstTimeLogin {
        reader.beginObject()
        var username: String? = null
        var password: String? = null
        while (reader.hasNext()) {
            // Index 0 is username and 1 is password, matching the options table; -1 marks any
            // other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails at once, naming the member and the reader's path, rather than
                // waiting for the final check.
                0 -> username = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
            }
        }
        reader.endObject()
        // Checked after endObject, so the whole object is consumed first; for example,
        // {"username":"a"} fails here on password.
        return ChangePasswordFirstTimeLogin(username ?: throw Util.missingProperty("username", "username", reader), password ?: throw Util.missingProperty("password", "password", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ChangePasswordFirstTimeLogin?) {
        // Null values throw; wrap the adapter with nullSafe() to allow them.
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeshApi.ChangePasswordFirstTimeLogin)"
}
