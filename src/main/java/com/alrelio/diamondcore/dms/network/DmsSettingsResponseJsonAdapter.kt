/*
 * Reads and writes DmsSettingsResponse with Moshi. fromJson collects exchange and status from a
 * JSON object, creates the object with its no-argument constructor and then overwrites only the
 * properties whose keys were present.
 */
package com.alrelio.diamondcore.dms.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DmsSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DmsSettingsResponse>() {
    private val options = JsonReader.Options.of("exchange", "status")
    private val exchangeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "exchange")
    private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "status")

    override fun fromJson(reader: JsonReader): DmsSettingsResponse {
        var exchange: String? = null
        var status: Int? = null
        // Separates an absent exchange key, which leaves the property untouched, from a present
        // one, whose decoded value is assigned even when it is null.
        var exchange_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    exchange = exchangeAdapter.fromJson(reader)
                    exchange_set = true
                }
                // A decoded null status fails the read with the exception from
                // Util.unexpectedNull, which names status as both the property and the JSON key.
                1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        return DmsSettingsResponse().apply {
            if (exchange_set) this.exchange = exchange
            // status is still null here only when the key was absent, and in that case the
            // property keeps its initial 0.
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value_: DmsSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exchange")
        exchangeAdapter.toJson(writer, value_.exchange)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()

    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DmsSettingsResponse)"
    }

}
