/*
 * Converts ForgotPasswordData to and from a JSON object with username, password and
 * confirmationCode, all required non-null strings. fromJson reads the members in any order and
 * skips unknown names. It throws unexpectedNull as soon as a member is JSON null, and
 * missingProperty after the object closes if any member never appeared. toJson writes the three
 * members in a fixed order with one shared String adapter.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.ForgotPasswordData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class MeshApi_ForgotPasswordDataJsonAdapter(moshi: Moshi) : JsonAdapter<ForgotPasswordData>() {

    /**
     * Indexes 0 to 2 select the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "username",
            "password",
            "confirmationCode",
        )

    /**
     * One adapter for all three members; the trailing name only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ForgotPasswordData {
        reader.beginObject()
        var username: String? = null
        var password: String? = null
        var confirmationCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here with the member name and reader path; a repeated key
                // overwrites the earlier value.
                0 -> username = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                2 -> confirmationCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("confirmationCode", "confirmationCode", reader)
            }
        }
        reader.endObject()
        // Checked left to right after endObject, so the first absent member is the one reported;
        // for example, {"username":"a"} fails on password even though confirmationCode is also
        // missing.
        return ForgotPasswordData(username ?: throw Util.missingProperty("username", "username", reader), password ?: throw Util.missingProperty("password", "password", reader), confirmationCode ?: throw Util.missingProperty("confirmationCode", "confirmationCode", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ForgotPasswordData?) {
        // A null value throws; wrap the adapter with nullSafe() to write nulls.
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("confirmationCode")
        stringAdapter.toJson(writer, value_.confirmationCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeshApi.ForgotPasswordData)"
}
