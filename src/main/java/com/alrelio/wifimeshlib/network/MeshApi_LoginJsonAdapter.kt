/*
 * Reads and writes Login as a JSON object with username and password, both required non-null
 * strings. fromJson takes the members in any order, skips unknown names, rejects a JSON null at
 * once with unexpectedNull, and raises missingProperty if a member is absent once the object
 * closes. toJson writes both members through one shared String adapter.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.Login
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class MeshApi_LoginJsonAdapter(moshi: Moshi) : JsonAdapter<Login>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "username",
            "password",
        )

    /**
     * Shared by both members; the trailing name only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Login {
        reader.beginObject()
        var username: String? = null
        var password: String? = null
        while (reader.hasNext()) {
            // Index 0 is username and 1 is password; -1 is any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails immediately, naming the member and the reader's path.
                0 -> username = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
            }
        }
        reader.endObject()
        // Absent members are caught only here, after the object is consumed; for example, {} fails
        // on username.
        return Login(username ?: throw Util.missingProperty("username", "username", reader), password ?: throw Util.missingProperty("password", "password", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Login?) {
        // A null value throws unless the adapter is wrapped with nullSafe().
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeshApi.Login)"
}
