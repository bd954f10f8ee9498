/*
 * Converts WidgetConfig.OnItemClick to and from a JSON object with a single action key, ignoring
 * any other keys. Unlike the other adapters here, it keeps no mask and no reflective constructor,
 * and always calls the constructor directly.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
public class WidgetConfig_OnItemClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClick>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val actionAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "action")

    override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClick {
        reader.beginObject()
        var action: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated action key overwrites the earlier value.
                0 -> action = actionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No default applies here: if action never appeared, the constructor receives null.
        return WidgetConfig.OnItemClick(
                action = action
        )
    }

    override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClick?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClick").append(')')
        }
}
