/*
 * Converts WidgetConfig.OnItemClickNone to and from a JSON object whose only known key is action.
 * fromJson clears bit 1 of mask0 when action is read. When action is present it constructs the
 * object directly. When action is absent it uses a cached reflective constructor so the class
 * default applies. toJson always writes the action key.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class WidgetConfig_OnItemClickNoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickNone>() {
    /**
     * action is index 0, and any other name makes selectName return -1, so it is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val actionAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "action")

    /**
     * Only needed for objects without action. It is cached on first use and published to other
     * threads through volatile.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetConfig.OnItemClickNone>? = null

    override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickNone {
        reader.beginObject()
        var action: String? = null
        // One bit per constructor parameter; a cleared bit means the value was read from JSON.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = actionAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 1 cleared, so action was present. An empty object keeps mask0 at -1
        // and goes to the default branch. An explicit JSON null for action still clears the bit
        // and passes null.
        if (mask0 == -2) {
            return WidgetConfig.OnItemClickNone(
                    action = action
            )
        } else {
            // Missing values fall back to the defaults through the synthetic constructor.
            val localConstructor: Constructor<WidgetConfig.OnItemClickNone> = this.constructorRef
                ?: WidgetConfig.OnItemClickNone::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments match the lookup: action, then the mask, then the marker slot, which
            // is passed as null.
            return localConstructor.newInstance(
                    action,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickNone?) {
        // Wrap this adapter with nullSafe to serialize null values. Otherwise this throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickNone").append(')')
        }
}
