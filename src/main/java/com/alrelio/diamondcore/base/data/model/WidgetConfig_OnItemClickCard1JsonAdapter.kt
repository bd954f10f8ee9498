/*
 * Converts WidgetConfig.OnItemClickCard1 to and from a JSON object with the keys action, type and
 * params, where the JSON key type maps to the cardType property. fromJson reads the object in one
 * pass and clears a bit in mask0 for each known key it meets. If all three keys were present, it
 * calls the constructor directly. Otherwise it calls a cached reflective constructor that takes
 * the mask, so the class fills in its own defaults. toJson always writes all three keys in the
 * same fixed order.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class WidgetConfig_OnItemClickCard1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickCard1>() {
    /**
     * selectName returns the index of a name in this list, so the when branches must follow this
     * order: 0 for action, 1 for type, 2 for params.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "type", "params")

    /**
     * Both string keys use this adapter, action and also type, which is stored in cardType.
     */
    private val actionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "action")

    private val paramsAdapter: JsonAdapter<PlatformApiEndpoint?> =
        moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "params")

    /**
     * Filled by the first fromJson call that needs defaults. If two threads race here, both may do
     * the lookup, but either one stores a working constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetConfig.OnItemClickCard1>? = null

    override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickCard1 {
        reader.beginObject()
        var action: String? = null
        var type: String? = null
        var params: PlatformApiEndpoint? = null
        // One bit per constructor parameter; a cleared bit means the value was read from JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = actionAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = actionAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    params = paramsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, so all three keys were read. For example, JSON
        // with only action and params gives -1 and not 1 and not 4, which is -6, and goes to the
        // reflective branch. A key whose value is JSON null still clears its bit, so null is
        // passed instead of the default.
        if (mask0 == -8) {
            return WidgetConfig.OnItemClickCard1(
                action = action,
                cardType = type,
                params = params
            )
        } else {
            // Missing values fall back to the defaults through the synthetic constructor.
            val localConstructor: Constructor<WidgetConfig.OnItemClickCard1> = this.constructorRef
                ?: WidgetConfig.OnItemClickCard1::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, PlatformApiEndpoint::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask passed here tells the constructor which arguments to replace with defaults.
            // The trailing null fills the marker parameter that the lookup asks for.
            return localConstructor.newInstance(
                action,
                type,
                params,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickCard1?) {
        if (value_ == null) {
            // Nullable values must be handled by a wrapping adapter, because this method always
            // writes an object.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("type")
        actionAdapter.toJson(writer, value_.cardType)
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickCard1").append(')')
        }
}
