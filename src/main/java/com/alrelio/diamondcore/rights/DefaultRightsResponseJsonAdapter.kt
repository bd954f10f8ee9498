/*
 * Reads and writes a DefaultRightsResponse as a JSON object whose only recognized key is "result",
 * and hands the nested value to a Moshi adapter for DefaultRights. fromJson walks the object and
 * ignores every other key, while toJson always writes that one key.
 */
package com.alrelio.diamondcore.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [DefaultRightsResponse].
 */
internal class DefaultRightsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultRightsResponse>() {

    private val options = JsonReader.Options.of("result")
    private val rightsAdapter = moshi.adapter<DefaultRights>(DefaultRights::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): DefaultRightsResponse {
        reader.beginObject()
        var defaultRights: DefaultRights? = null
        // Records whether "result" appeared at all, so a missing key leaves the new response's own
        // result untouched while an explicit JSON null still assigns null.
        var hasRights = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasRights = true
                    defaultRights = rightsAdapter.fromJson(reader)
                }
                else -> {
                    // An unknown name is skipped together with its value so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DefaultRightsResponse().apply {
            if (hasRights) {
                result = defaultRights
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: DefaultRightsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        rightsAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DefaultRightsResponse)"
    }
}
