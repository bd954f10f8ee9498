/*
 * Converts MeshApi.AuthenticationResponse to and from a JSON object with two optional keys: the
 * string "errorCode" and the nested object "authenticationResult". The nested object goes to an
 * AuthenticationResult adapter looked up from Moshi at construction, so its own fields are parsed
 * there. Neither key is required, so {} yields a response with both values null.
 */
package com.alrelio.wifimeshlib.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [MeshApi.AuthenticationResponse]
 */
class MeshApi_AuthenticationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeshApi.AuthenticationResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("errorCode", "authenticationResult")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorCode")

    /**
     * Declared nullable, and fromJson stores its result with no null check, unlike the required
     * fields in the token adapter.
     */
    private val authenticationResultAdapter: JsonAdapter<MeshApi.AuthenticationResult?> =
        moshi.adapter(
            MeshApi.AuthenticationResult::class.java, emptySet(), "authenticationResult"
        )

    override fun fromJson(reader: JsonReader): MeshApi.AuthenticationResponse {
        var errorCode: String? = null
        var authenticationResult: MeshApi.AuthenticationResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorCode = stringAdapter.fromJson(reader)
                1 -> authenticationResult = authenticationResultAdapter.fromJson(reader)
                -1 -> {
                    // Reached for a name outside options. skipName must come before skipValue so
                    // the reader moves past the key and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MeshApi.AuthenticationResponse(errorCode, authenticationResult)
    }

    override fun toJson(writer: JsonWriter, value_: MeshApi.AuthenticationResponse?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.name("authenticationResult")
        authenticationResultAdapter.toJson(writer, value_.authenticationResult)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MeshApi.AuthenticationResponse)"
    }

}
