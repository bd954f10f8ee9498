/*
 * Reads and writes UnknownWidget as a JSON object with keys id, kind, version and widgetConfig,
 * each handled by an adapter from the given Moshi instance. Every constructor parameter is
 * nullable and has no default, so fromJson needs no presence bitmask. A missing key simply leaves
 * its local variable null, and the constructor is then called directly.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** GENERATED */
class UnknownWidgetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnknownWidget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "version",
      "widgetConfig")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The boxed Integer type is requested so that a JSON null for version becomes a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  private val widgetConfigAdapter: JsonAdapter<WidgetConfig?> =
      moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UnknownWidget").append(')') }

  override fun fromJson(reader: JsonReader): UnknownWidget {
    var id: String? = null
    var kind: String? = null
    var version: Int? = null
    var widgetConfig: WidgetConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching key in options, or -1 for any other key,
      // whose name and value are then skipped. If a key repeats, the later value overwrites the
      // earlier one.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> kind = stringAdapter.fromJson(reader)
        2 -> version = nullableIntAdapter.fromJson(reader)
        3 -> widgetConfig = widgetConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnknownWidget(
        id = id,
        kind = kind,
        version = version,
        widgetConfig = widgetConfig
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnknownWidget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("version")
    nullableIntAdapter.toJson(writer, value_.version)
    // widgetConfig is written through whichever adapter Moshi supplied for WidgetConfig at
    // construction.
    writer.name("widgetConfig")
    widgetConfigAdapter.toJson(writer, value_.widgetConfig)
    writer.endObject()
  }
}
