/*
 * Converts WidgetConfig.OnItemClickHub1 to and from a JSON object with the keys action and params,
 * where params is read and written by the PlatformApiEndpoint adapter. fromJson clears one bit of
 * mask0 for each key it finds. It takes the direct constructor only when both keys were seen.
 * Otherwise it takes a reflective constructor, cached after first use, that applies defaults for
 * unset arguments. toJson writes action and then params, even when a value is null.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class WidgetConfig_OnItemClickHub1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickHub1>() {
    /**
     * Index 0 is action and index 1 is params. Changing this order would send values to the wrong
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "params")

    private val actionAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "action")

    /**
     * Created once per adapter instance and shared by every fromJson and toJson call.
     */
    private val paramsAdapter: JsonAdapter<PlatformApiEndpoint?> =
        moshi.adapter<PlatformApiEndpoint>(PlatformApiEndpoint::class.java,
        emptySet(), "params")

    /**
     * Volatile so that once one thread caches the constructor, other threads see it. A concurrent
     * first lookup only means the lookup is repeated.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetConfig.OnItemClickHub1>? = null

    override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickHub1 {
        reader.beginObject()

        var action: String? = null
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
        // Both bits cleared gives -4. For example, JSON with only params gives -1 and not 2, which
        // is -3, so action takes its default.
        if (mask0 == -4) {
            return WidgetConfig.OnItemClickHub1(
                    action = action,
                    params = params
            )
        } else {
            // Missing values fall back to the defaults through the synthetic constructor.
            val localConstructor: Constructor<WidgetConfig.OnItemClickHub1> = this.constructorRef
                ?: WidgetConfig.OnItemClickHub1::class.java.getDeclaredConstructor(String::class.java,
                    PlatformApiEndpoint::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The values go in the same order as the lookup above. The mask decides which
            // arguments are ignored in favour of defaults.
            return localConstructor.newInstance(
                    action,
                    params,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickHub1?) {
        // Throws for null rather than writing JSON null.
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
            append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickHub1").append(')')
        }
}
