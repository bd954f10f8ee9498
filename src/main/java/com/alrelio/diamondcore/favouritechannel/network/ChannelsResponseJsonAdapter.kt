/*
 * Converts ChannelsResponse to and from a JSON object with Moshi. fromJson walks the object's keys
 * once and routes each known key to one shared list-of-strings adapter. It skips any other key. It
 * then builds a fresh ChannelsResponse and copies in only the lists whose keys appeared. toJson
 * always writes both keys, null lists included, and the options table fixes which index each when
 * branch matches.
 */
package com.alrelio.diamondcore.favouritechannel.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChannelsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelsResponse>() {
    /**
     * selectName returns the position in this list, so excludedLanguages is 0 and
     * favouriteChannels is 1; reordering these names means changing the when branches to match.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("excludedLanguages", "favouriteChannels")

    /**
     * One adapter serves both fields because both have the type List<String>?; the trailing name
     * is what Moshi reports in its error messages.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(
                    List::class.java, String::class.java),
                    setOf(), "excludedLanguages")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChannelsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelsResponse {
        var excludedLanguages: List<String>? = null
        var favouriteChannels: List<String>? = null
        // The flags tell an absent key apart from one sent as null: only a key that appeared
        // overwrites the property, so a missing key keeps whatever value a new ChannelsResponse
        // starts with.
        var excludedLanguagesSet = false
        var favouriteChannelsSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    excludedLanguages = nullableListOfStringAdapter.fromJson(reader)
                    excludedLanguagesSet = true
                }
                1 -> {
                    favouriteChannels = nullableListOfStringAdapter.fromJson(reader)
                    favouriteChannelsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be consumed too, otherwise the next selectName would read
                    // it as a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelsResponse().apply {
            if (excludedLanguagesSet) {
                this.excludedLanguages = excludedLanguages
            }
            if (favouriteChannelsSet) {
                this.favouriteChannels = favouriteChannels
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ChannelsResponse?) {
        // A null response is not written as JSON null; it throws before any output is produced.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("excludedLanguages")
        nullableListOfStringAdapter.toJson(writer, value.excludedLanguages)
        writer.name("favouriteChannels")
        nullableListOfStringAdapter.toJson(writer, value.favouriteChannels)
        writer.endObject()
    }
}
