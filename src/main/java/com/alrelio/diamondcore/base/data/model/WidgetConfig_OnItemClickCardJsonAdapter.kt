/*
 * Converts WidgetConfig.OnItemClickCard to and from a JSON object with the keys action and params,
 * where params is an OnItemClickParamsCard handled by its own Moshi adapter. fromJson tracks which
 * keys it saw in a two-bit mask. It builds the object directly when both keys are present, and
 * otherwise uses a lazily cached reflective constructor that applies the class defaults for the
 * missing ones. toJson writes both keys every time, in the order action, params.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class WidgetConfig_OnItemClickCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickCard>() {
    /**
     * The order here sets the indexes that selectName returns: 0 for action, 1 for params.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "params")

    private val actionAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "action")

    private val paramsAdapter: JsonAdapter<WidgetConfig.OnItemClickParamsCard?> =
        moshi.adapter<WidgetConfig.OnItemClickParamsCard>(WidgetConfig.OnItemClickParamsCard::class.java,
        emptySet(), "params")

    /**
     * Resolved once, on the first object that lacks a key, and reused after that. Volatile makes
     * the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetConfig.OnItemClickCard>? = null

    override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickCard {
        reader.beginObject()

        var action: String? = null
        var params: WidgetConfig.OnItemClickParamsCard? = null
        // One bit per constructor parameter; a cleared bit means the value was read from JSON.
        var mask0 = -1

        // Keys can come in any order. If a key is repeated, the last value wins and its bit stays
        // cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = actionAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    params = paramsAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared, so both keys were present. If params was missing,
        // mask0 is -2, bit 2 is still set, and the constructor below uses the default for params.
        if (mask0 == -4) {
            return WidgetConfig.OnItemClickCard(
                    action = action,
                    params = params
            )
        } else {
            // Missing values fall back to the defaults through the synthetic constructor.
            val localConstructor: Constructor<WidgetConfig.OnItemClickCard> = this.constructorRef
                ?: WidgetConfig.OnItemClickCard::class.java.getDeclaredConstructor(String::class.java,
                    WidgetConfig.OnItemClickParamsCard::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor lookup: action, params,
            // mask, then the marker.
            return localConstructor.newInstance(
                    action,
                    params,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickCard?) {
        if (value_ == null) {
            // Throws instead of writing JSON null, so null values need a wrapping adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickCard").append(')')
        }
}
