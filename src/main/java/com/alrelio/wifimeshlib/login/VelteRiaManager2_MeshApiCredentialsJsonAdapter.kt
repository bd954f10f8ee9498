/*
 * Converts MeshApiCredentials to and from a JSON object with two required string keys, "username"
 * and "password". One String adapter, fetched from Moshi at construction, serves both fields in
 * both directions. fromJson collects each value into a nullable local while scanning names. It
 * builds the object only after the closing brace is read, so key order does not matter.
 */
package com.alrelio.wifimeshlib.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for [VelteRiaManager2.MeshApiCredentials]
 */
class VelteRiaManager2_MeshApiCredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<VelteRiaManager2.MeshApiCredentials>() {

    private val options: JsonReader.Options = JsonReader.Options.of("username", "password")

    /**
     * The "username" argument only labels this lookup in Moshi's error messages; the same adapter
     * also handles password.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    override fun fromJson(reader: JsonReader): VelteRiaManager2.MeshApiCredentials {
        var username: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "username" and 1 is "password", matching the order given to Options.of.
            // An explicit null for either key throws right away.
            when (reader.selectName(options)) {
                0 -> username = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("username", "username", reader)
                1 -> password = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("password", "password", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so {"password":"p"} reports username as
        // missing, and {} also reports username first.
        return VelteRiaManager2.MeshApiCredentials(
            username ?: throw missingProperty("username", "username", reader),
            password ?: throw missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VelteRiaManager2.MeshApiCredentials?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VelteRiaManager2.MeshApiCredentials)"
    }

}
