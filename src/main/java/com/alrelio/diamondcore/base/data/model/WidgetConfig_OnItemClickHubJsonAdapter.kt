/*
 * Converts WidgetConfig.OnItemClickHub to and from a JSON object with the keys action and params,
 * where params is an OnItemClickParamsHub read by its own adapter. While reading, mask0 records
 * which keys appeared. When both appeared, the data class constructor is called directly.
 * Otherwise a reflective constructor, looked up once and cached, receives the mask so the class
 * can apply defaults for the absent keys. Writing always outputs both keys.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class WidgetConfig_OnItemClickHubJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickHub>() {
    /**
     * selectName returns 0 for action and 1 for params, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "params")

    private val actionAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "action")

    /**
     * params is nested JSON handed to the OnItemClickParamsHub adapter, which must consume the
     * whole value.
     */
    private val paramsAdapter: JsonAdapter<WidgetConfig.OnItemClickParamsHub?> =
        moshi.adapter<WidgetConfig.OnItemClickParamsHub>(WidgetConfig.OnItemClickParamsHub::class.java,
        emptySet(), "params")

    @Volatile
    private var constructorRef: Constructor<WidgetConfig.OnItemClickHub>? = null

    override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickHub {
        reader.beginObject()
        var action: String? = null
        var params: WidgetConfig.OnItemClickParamsHub? = null
        // One bit per constructor parameter; a cleared bit means the value was read from JSON.
        var mask0 = -1
        // Each pass reads one name and its value. A repeated key overwrites the earlier value.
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
        // -4 only when both bits were cleared. An empty object leaves mask0 at -1, so both
        // arguments come from the class defaults.
        if (mask0 == -4) {
            return WidgetConfig.OnItemClickHub(
                    action = action,
                    params = params
            )
        } else {
            // Missing values fall back to the defaults through the synthetic constructor.
            val localConstructor: Constructor<WidgetConfig.OnItemClickHub> = this.constructorRef
                ?: WidgetConfig.OnItemClickHub::class.java.getDeclaredConstructor(String::class.java,
                    WidgetConfig.OnItemClickParamsHub::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that the lookup declares.
            return localConstructor.newInstance(
                    action,
                    params,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickHub?) {
        // A null value cannot be written here and must be handled by a wrapping adapter.
        if (value_ == null) {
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
            append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickHub").append(')')
        }
}
