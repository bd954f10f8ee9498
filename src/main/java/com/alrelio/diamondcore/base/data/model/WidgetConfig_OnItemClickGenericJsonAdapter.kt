/*
 * Converts WidgetConfig.OnItemClickGeneric to and from JSON, keeping params as a free-form map
 * from String to arbitrary values instead of a typed model. fromJson reads the object field by
 * field and notes the keys it saw in mask0. When action and params are both present it calls the
 * constructor directly. Otherwise it uses a cached reflective constructor, so the class defaults
 * fill the gaps. toJson always emits both keys in a fixed order.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WidgetConfig_OnItemClickGenericJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickGeneric>() {
    /**
     * selectName maps action to 0 and params to 1, and the when branches depend on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "params")

    private val actionAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "action")

    /**
     * The parameterized type makes Moshi return a map adapter. The nested values come out as
     * whatever that adapter produces for each JSON value.
     */
    private val paramsAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter<Map<String, Any?>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "params")

    /**
     * Stays null until an object arrives with a key missing. After that, every such object reuses
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetConfig.OnItemClickGeneric>? = null

    override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickGeneric {
        reader.beginObject()

        var action: String? = null
        var params: Map<String, Any?>? = null
        // One bit per constructor parameter; a cleared bit means the value was read from JSON.
        var mask0 = -1

        // Unknown keys are skipped, so extra fields in the JSON do not cause an error.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = actionAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    params =  paramsAdapter.fromJson(reader)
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
        // -4 means bits 1 and 2 were both cleared. With only action present, mask0 is -2, and
        // params gets its declared default through the branch below.
        if (mask0 == -4) {
            return WidgetConfig.OnItemClickGeneric(
                    action = action,
                    params = params
            )
        } else {
            // Missing values fall back to the defaults through the synthetic constructor.
            val localConstructor: Constructor<WidgetConfig.OnItemClickGeneric> = this.constructorRef
                ?: WidgetConfig.OnItemClickGeneric::class.java.getDeclaredConstructor(String::class.java,
                    MutableMap::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The lookup names MutableMap::class.java because Kotlin's Map and MutableMap both
            // compile to java.util.Map, so it matches the params parameter.
            return localConstructor.newInstance(
                    action,
                    params,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickGeneric?) {
        if (value_ == null) {
            // This adapter never writes JSON null itself, so callers need nullSafe for nullable
            // values.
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
            append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickGeneric").append(')')
        }
}
