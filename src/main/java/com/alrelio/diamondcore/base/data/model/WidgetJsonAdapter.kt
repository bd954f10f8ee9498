/*
 * Converts Widget to and from a JSON object with string "id" and "kind", an integer "version" and
 * a nested "widgetConfig" object. The nested object is handed to the Moshi adapter registered for
 * WidgetConfig. fromJson records supplied members in a four-bit mask and uses the plain
 * constructor only when all four appeared. Otherwise it uses a reflective defaults constructor
 * cached in constructorRef. toJson writes all four members in a fixed order and rejects a null
 * value.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Widget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "version",
      "widgetConfig")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * This is a boxed Int adapter, so a JSON null yields a null version, while a non-integer number
   * such as 1.5 fails while being read.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "version")

  private val widgetConfigAdapter: JsonAdapter<WidgetConfig?> =
      moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")

  @Volatile
  private var constructorRef: Constructor<Widget>? = null

  override fun fromJson(reader: JsonReader): Widget {
    var id: String? = null
    var kind: String? = null
    var version: Int? = null
    var widgetConfig: WidgetConfig? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          kind = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          version = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          widgetConfig = widgetConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 clears bits 0 to 3, one per member; a payload with only "id" and "widgetConfig"
    // leaves 0xfffffff6, so kind and version take their defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      Widget(
        id = id,
        kind = kind,
        version = version,
        widgetConfig = widgetConfig
      )
    } else {
      // version is looked up as Integer because the property is nullable, while the mask slot is a
      // primitive int.
      val localConstructor = constructorRef ?:
          Widget::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, WidgetConfig::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructor.newInstance(id, kind, version, widgetConfig, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Widget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("version")
    integerAdapter.toJson(writer, value_.version)
    writer.name("widgetConfig")
    widgetConfigAdapter.toJson(writer, value_.widgetConfig)
    writer.endObject()
  }

  /**
   * The 34 is only an initial capacity for the builder.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Widget").append(')') }
}
