/*
 * Reads and writes a SeriesCardResponse as a JSON object whose "result" key carries a SeriesCard,
 * using the Moshi adapter for SeriesCard for the nested value. Unrecognized keys are skipped on
 * read, and toJson always writes the "result" name.
 */
package com.alrelio.diamondcore.seriescard.network

import com.alrelio.diamondcore.base.data.model.SeriesCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [SeriesCardResponse].
 */
class SeriesCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesCardResponse>() {

    private val options = JsonReader.Options.of("result")
    private val seriesCardAdapter = moshi.adapter<SeriesCard>(SeriesCard::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): SeriesCardResponse {
        reader.beginObject()
        var seriesCard: SeriesCard? = null
        // Separates an absent "result" from one decoded as null, since only a present key
        // overwrites the result of the new SeriesCardResponse.
        var hasCard = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasCard = true
                    seriesCard = seriesCardAdapter.fromJson(reader)
                }
                else -> {
                    // skipName followed by skipValue discards an unrecognized member whole,
                    // leaving the reader at the next name or the object's end.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeriesCardResponse().apply {
            if (hasCard) {
                result = seriesCard
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SeriesCardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        seriesCardAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SeriesCardResponse)"
    }
}
