/*
 * Reads and writes ConfigActions as a JSON object with the single key onItemClick. fromJson
 * records in a bit mask whether the key was read. When it was, the ordinary constructor gets the
 * parsed value. When it was not, a constructor that takes the mask is found by reflection, cached
 * in constructorRef and left to apply the data class default. toJson always writes onItemClick,
 * null included.
 */
package com.alrelio.diamondcore.home.network

import com.alrelio.diamondcore.base.data.model.WidgetConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigActionsJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigActions>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("onItemClick")

    private val nullableOnItemClickAdapter: JsonAdapter<WidgetConfig.OnItemClick?> =
            moshi.adapter(WidgetConfig.OnItemClick::class.java, setOf(), "onItemClick")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ConfigActions").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigActions {
        var onItemClick: WidgetConfig.OnItemClick? = null
        // Every bit starts at 1, meaning "use the default"; bit 0 stands for onItemClick.
        var `onItemClick$mask` = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    onItemClick = nullableOnItemClickAdapter.fromJson(reader)
                    // Clearing bit 0 marks onItemClick as supplied, even if its JSON value was
                    // null: -1 and inv(1) gives -2.
                    `onItemClick$mask` = `onItemClick$mask` and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2, the mask after bit 0 was cleared, so this branch runs only when the
        // key appeared; an untouched mask of -1 takes the reflective path.
        if (`onItemClick$mask` == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            return ConfigActions(
                    onItemClick = onItemClick
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ConfigActions> =
                    this.constructorRef ?: ConfigActions::class.java.getDeclaredConstructor(WidgetConfig.OnItemClick::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // With bit 0 of the mask still set, the constructor gives onItemClick its declared
            // default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    onItemClick, `onItemClick$mask`, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfigActions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onItemClick")
        nullableOnItemClickAdapter.toJson(writer, value.onItemClick)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<ConfigActions>? = null
}
