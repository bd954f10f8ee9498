/*
 * Converts WidgetConfig.OnEmptyAvenue, a kind string plus a nested EmptyAvenueWidgetConfig, to and
 * from JSON with Moshi. The nested object is handled by the adapter Moshi returns for
 * EmptyAvenueWidgetConfig, so this class only walks the two outer keys. fromJson tracks present
 * keys in a mask and falls back to a reflected, cached defaults constructor when one is missing.
 */
package com.alrelio.diamondcore.base.data.model

import com.alrelio.diamondcore.base.data.model.WidgetConfig.EmptyAvenueWidgetConfig
import com.alrelio.diamondcore.base.data.model.WidgetConfig.OnEmptyAvenue
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("NAME_SHADOWING", "DEPRECATION")
class WidgetConfig_OnEmptyAvenueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnEmptyAvenue>() {
    private val options = JsonReader.Options.of("kind", "widgetConfig")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "kind"
    )

    private val emptyAvenueWidgetConfigAdapter: JsonAdapter<EmptyAvenueWidgetConfig?> =
        moshi.adapter(
            EmptyAvenueWidgetConfig::class.java, emptySet(), "widgetConfig"
        )

    @Volatile
    private var constructorRef: Constructor<OnEmptyAvenue>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WidgetConfig.OnEmptyAvenue)"

    override fun fromJson(reader: JsonReader): OnEmptyAvenue {
        reader.beginObject()
        // Bit 0 is kind and bit 1 is widgetConfig; set bits mark absent keys to be defaulted.
        var mask0 = -1
        var kind: String? = null
        var widgetConfig: EmptyAvenueWidgetConfig? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    kind = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    // A present widgetConfig key clears its bit even when its value is null, so
                    // the null is kept rather than the default.
                    widgetConfig = emptyAvenueWidgetConfigAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both keys were seen. E.g. with only kind present the mask is -2, so the
        // defaults constructor supplies widgetConfig's declared default.
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return OnEmptyAvenue(
                kind,
                widgetConfig
            )
        } else {
            // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OnEmptyAvenue> = this.constructorRef
                ?: OnEmptyAvenue::class.java.getDeclaredConstructor(
                    java.lang.String::class.java,
                    EmptyAvenueWidgetConfig::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(kind, widgetConfig, mask0, null)
        }
    }

    /**
     * Writes kind, then the nested config through the same delegate adapter used for reading;
     * whether a key with a null value is emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OnEmptyAvenue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("widgetConfig")
        emptyAvenueWidgetConfigAdapter.toJson(writer, value_.widgetConfig)
        writer.endObject()
    }
}
