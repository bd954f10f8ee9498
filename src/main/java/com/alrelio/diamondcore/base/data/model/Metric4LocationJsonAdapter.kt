/*
 * Converts a Metric4Location to and from a JSON object with the keys "type" and "properties",
 * handing each value to an adapter taken from the supplied Moshi. Reading walks the object once,
 * matches names by their index in options and skips any other key. Writing emits both keys in a
 * fixed order. The "properties" key maps to the params field in both directions.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Metric4LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Metric4Location>() {

    /**
     * Indices 0 and 1 are the cases matched in fromJson, so reordering these names changes which
     * field receives a value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "properties")
    private val typeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    private val paramsAdapter = moshi.adapter<Map<String, String?>?>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(), "params"
    )

    override fun fromJson(reader: JsonReader): Metric4Location? {
        var type: String? = null
        var params: Map<String, String?>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                }
                1 -> {
                    params = paramsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }

        reader.endObject()
        // A missing key leaves its field null, and if a key repeats, the last value read wins.
        return Metric4Location(type, params)
    }

    override fun toJson(writer: JsonWriter, metric4Location: Metric4Location?) {
        if (metric4Location == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, metric4Location.type)
        writer.name("properties")
        paramsAdapter.toJson(writer, metric4Location.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Metric4Location)"
}
