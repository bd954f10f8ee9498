/*
 * Converts AuthenticationResult to and from a JSON object with Moshi. fromJson reads members in
 * any order into local variables, matching each name to an index in the options table, and builds
 * the result once the object closes. toJson writes all nine members in a fixed order. Per-type
 * adapters taken from the Moshi instance handle each value. Only expiresIn and emailVerified are
 * tracked in a bit mask, which fromJson uses to choose between the primary constructor and a
 * reflective defaults constructor cached in constructorRef.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.AuthenticationResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class MeshApi_AuthenticationResultJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticationResult>() {

    /**
     * Indexes 0 to 8 are what selectName returns in fromJson, and they follow the constructor's
     * parameter order, so bit n of the mask refers to parameter n; reordering this list breaks
     * both the when branches and the mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "username",
            "idToken",
            "accessToken",
            "refreshToken",
            "resetToken",
            "expiresIn",
            "email",
            "name",
            "emailVerified",
        )

    /**
     * One String adapter is shared by all seven string members; the trailing name only labels
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "expiresIn")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "emailVerified")

    /**
     * Holds the defaults constructor once reflection has found it; volatile so a value stored by
     * one thread is seen by others, while a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthenticationResult>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AuthenticationResult {
        reader.beginObject()
        var username: String? = null
        var idToken: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        var resetToken: String? = null
        // 0 and false are placeholders: while the matching mask bit stays set, the defaults
        // constructor ignores them and uses the class's own defaults.
        var expiresIn: Int? = 0
        var email: String? = null
        var name: String? = null
        var emailVerified: Boolean? = false
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check on string members, and a repeated key overwrites the earlier
                // value.
                0 -> username = stringAdapter.fromJson(reader)
                1 -> idToken = stringAdapter.fromJson(reader)
                2 -> accessToken = stringAdapter.fromJson(reader)
                3 -> refreshToken = stringAdapter.fromJson(reader)
                4 -> resetToken = stringAdapter.fromJson(reader)
                5 -> {
                    expiresIn = intAdapter.fromJson(reader)
                    if (expiresIn == null) {
                        throw Util.unexpectedNull("expiresIn", "expiresIn", reader)
                    }
                    // Clears bit 5 (0x20), the position of expiresIn among the parameters, so the
                    // parsed value is kept instead of the default.
                    mask = mask and 0x20.inv()
                }
                6 -> email = stringAdapter.fromJson(reader)
                7 -> name = stringAdapter.fromJson(reader)
                8 -> {
                    emailVerified = booleanAdapter.fromJson(reader)
                    if (emailVerified == null) {
                        throw Util.unexpectedNull("emailVerified", "emailVerified", reader)
                    }
                    // Clears bit 8 (0x100) for emailVerified, parameter index 8.
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // When every defaulted parameter was present, the primary constructor is used directly;
        // otherwise the synthetic defaults constructor is looked up once and cached.
        return if (mask == -289) {
            // -1 with 0x20 and 0x100 cleared is -1 - 32 - 256 = -289, reached only when both
            // members were read, so the !! assertions hold here.
            AuthenticationResult(username, idToken, accessToken, refreshToken, resetToken, expiresIn!!, email, name, emailVerified!!)
        } else {
            val localConstructor = constructorRef
            if (localConstructor != null) {
                // The last two arguments are the mask and a null marker, the extra parameters that
                // Kotlin's defaults constructor takes.
                localConstructor.newInstance(username, idToken, accessToken, refreshToken, resetToken, expiresIn, email, name, emailVerified, mask, null)
            } else {
                // Parameter types must match the primary constructor exactly, followed by the int
                // mask and the marker class; for example, JSON holding only username leaves the
                // mask at -1, so both defaults apply.
                AuthenticationResult::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
                    .newInstance(username, idToken, accessToken, refreshToken, resetToken, expiresIn, email, name, emailVerified, mask, null)
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AuthenticationResult?) {
        // A null top-level value is rejected; callers that need null support wrap the adapter with
        // nullSafe().
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Members are written in the same order as the options table.
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("resetToken")
        stringAdapter.toJson(writer, value_.resetToken)
        writer.name("expiresIn")
        intAdapter.toJson(writer, value_.expiresIn)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("emailVerified")
        booleanAdapter.toJson(writer, value_.emailVerified)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeshApi.AuthenticationResult)"
}
