/*
 * Reads and writes a UserRightsResponse as a JSON object with a single "result" key holding
 * UserRights, passing that value through the Moshi adapter for UserRights. Other keys are skipped
 * on read, and the key is always written on output.
 */
package com.alrelio.diamondcore.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [UserRightsResponse].
 */
class UserRightsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserRightsResponse>() {

    private val options = JsonReader.Options.of("result")
    private val userRightsAdapter = moshi.adapter<UserRights>(UserRights::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): UserRightsResponse {
        reader.beginObject()
        var userRights: UserRights? = null
        // Set only when "result" is present, so a missing key keeps the response's initial result,
        // whereas "result": null assigns null.
        var hasRights = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasRights = true
                    userRights = userRightsAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserRightsResponse().apply {
            if (hasRights) {
                result = userRights
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: UserRightsResponse?) {
        // A null response is refused; callers that need null support must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        userRightsAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserRightsResponse)"
    }
}
