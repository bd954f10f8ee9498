/*
 * Maps a Metric.Property to and from a JSON object with the string fields "type", "device" and
 * "serial", plus a "params" object of string values. One string adapter serves all three text
 * fields, and a map adapter handles params. fromJson fills a local variable per key and builds the
 * Property only after endObject.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Metric_PropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Metric.Property>() {

    /**
     * The position of each name is the index returned by selectName, so cases 0 to 3 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "device", "serial", "params")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    private val paramsAdapter = moshi.adapter<Map<String, String?>?>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(), "params"
    )

    override fun fromJson(reader: JsonReader): Metric.Property? {
        var type: String? = null
        var device: String? = null
        var serial: String? = null
        var params: Map<String, String?>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                }
                1 -> {
                    device = stringAdapter.fromJson(reader)
                }
                2 -> {
                    serial = stringAdapter.fromJson(reader)
                }
                3 -> {
                    params = paramsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, including any nested object or
                    // array, are consumed, so the loop stays aligned on the next key.
                    reader.skipValue()
                }
                else -> Unit
            }
        }

        reader.endObject()
        // Any of the four keys may be absent, which leaves that argument null.
        return Metric.Property(type, device, serial, params)
    }

    override fun toJson(writer: JsonWriter, property: Metric.Property?) {
        if (property == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, property.type)
        writer.name("device")
        stringAdapter.toJson(writer, property.device)
        writer.name("serial")
        stringAdapter.toJson(writer, property.serial)
        writer.name("params")
        paramsAdapter.toJson(writer, property.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Metric.Property)"
}
