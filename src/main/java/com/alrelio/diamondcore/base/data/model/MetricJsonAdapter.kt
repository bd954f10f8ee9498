/*
 * Reads and writes a Metric as a JSON object holding a "type" string and a "properties" array.
 * Each element of that array is handled by whatever adapter the supplied Moshi returns for
 * Metric.Property. fromJson accepts the keys in any order, and toJson writes them as type, then
 * properties.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MetricJsonAdapter(moshi: Moshi) : JsonAdapter<Metric>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "properties")
    private val typeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    /**
     * The element adapter comes from the Moshi passed in, so nested Property objects go through
     * its registered adapter for that type rather than being parsed here.
     */
    private val propertiesAdapter: JsonAdapter<List<Metric.Property>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Metric.Property::class.java), emptySet(), "properties")

    override fun fromJson(reader: JsonReader): Metric? {
        var type: String? = null
        var properties: List<Metric.Property>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                }
                1 -> {
                    properties = propertiesAdapter.fromJson(reader)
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
        // Missing keys are not checked, so an empty object {} yields Metric(null, null).
        return Metric(type, properties)
    }

    override fun toJson(writer: JsonWriter, metric: Metric?) {
        if (metric == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, metric.type)
        writer.name("properties")
        propertiesAdapter.toJson(writer, metric.properties)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Metric)"
}
