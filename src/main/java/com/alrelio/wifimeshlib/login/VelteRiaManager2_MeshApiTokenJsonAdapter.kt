/*
 * Maps MeshApiToken to and from a JSON object of seven keys: four required strings, a required
 * long "expires", an optional string "email" and a required boolean "emailVerified". Each value
 * goes into a nullable local as its name is met, in any order, and the token is built after
 * endObject. Adapters are obtained from Moshi once per value kind. Email gets its own nullable
 * String adapter, so it alone may be null or absent. toJson writes all seven keys in a fixed
 * order.
 */
package com.alrelio.wifimeshlib.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for [VelteRiaManager2.MeshApiToken]
 */
class VelteRiaManager2_MeshApiTokenJsonAdapter(moshi: Moshi) : JsonAdapter<VelteRiaManager2.MeshApiToken>() {

    /**
     * These positions are the indices selectName returns and the when branches in fromJson match,
     * so inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "username",
        "idToken",
        "refreshToken",
        "accessToken",
        "expires",
        "email",
        "emailVerified"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    /**
     * Built for the primitive long type, so a JSON null for "expires" fails instead of being
     * stored.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(java.lang.Long.TYPE, emptySet(), "expires")

    /**
     * Unlike stringAdapter, this is declared nullable, so a null read for "email" is kept with no
     * check.
     */
    private val emailAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "emailVerified")

    override fun fromJson(reader: JsonReader): VelteRiaManager2.MeshApiToken {
        var username: String? = null
        var idToken: String? = null
        var refreshToken: String? = null
        var accessToken: String? = null
        var expires: Long? = null
        var email: String? = null
        var emailVerified: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 covers any name outside options, so {"username":"u","scope":"x"} skips scope and
            // carries on. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> username = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("username", "username", reader)
                1 -> idToken = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("idToken", "idToken", reader)
                2 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("refreshToken", "refreshToken", reader)
                3 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("accessToken", "accessToken", reader)
                4 -> expires = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("expires", "expires", reader)
                // {"email":null} and an absent email both leave email null, which the constructor
                // accepts.
                5 -> email = emailAdapter.fromJson(reader)
                6 -> emailVerified = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("emailVerified", "emailVerified", reader)
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so an object lacking both idToken and
        // expires reports idToken first.
        return VelteRiaManager2.MeshApiToken(
            username ?: throw missingProperty("username", "username", reader),
            idToken ?: throw missingProperty("idToken", "idToken", reader),
            refreshToken ?: throw missingProperty("refreshToken", "refreshToken", reader),
            accessToken ?: throw missingProperty("accessToken", "accessToken", reader),
            expires ?: throw missingProperty("expires", "expires", reader),
            email,
            emailVerified ?: throw missingProperty("emailVerified", "emailVerified", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VelteRiaManager2.MeshApiToken?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("expires")
        longAdapter.toJson(writer, value_.expires)
        writer.name("email")
        // A null email reaches the writer as a JSON null; whether the pair is kept depends on the
        // writer's serializeNulls setting.
        emailAdapter.toJson(writer, value_.email)
        writer.name("emailVerified")
        booleanAdapter.toJson(writer, value_.emailVerified)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VelteRiaManager2.MeshApiToken)"
    }
}
