/*
 * Converts a SeriesCard to and from JSON through Moshi. Unlike the Search and Section adapters it
 * keeps no mask and uses no defaults constructor. Each constructor parameter is read into a
 * nullable local and passed as is, so a missing name arrives as null. "isMainAvenue" is not a
 * constructor parameter; after construction it overwrites the isMain property only when the name
 * appeared. toJson writes all eight names in fixed order.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeriesCardJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesCard>() {

  /**
   * Index 7, "isMainAvenue", feeds isMain after construction rather than a constructor parameter.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
        "id",
        "kind",
        "version",
        "widgetConfig",
        "title",
        "sections",
        "hasSeason",
        "isMainAvenue")

  /**
   * One String adapter serves both "id" and "kind".
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  private val nullableWidgetConfigAdapter: JsonAdapter<WidgetConfig?> =
      moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")

  private val nullableListOfTranslationAdapter: JsonAdapter<List<Translation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Translation::class.java),
      emptySet(), "_title")

  private val nullableListOfWidgetAdapter: JsonAdapter<List<Widget>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Widget::class.java), emptySet(),
      "widgets")

  private val platformApiEndpointAdapter: JsonAdapter<PlatformApiEndpoint> =
      moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "bySeasonEndpoint")

  /**
   * Primitive adapter; fromJson checks its result for null before using it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isMainAvenue")


  override fun fromJson(reader: JsonReader): SeriesCard {
    var id: String? = null
    var kind: String? = null
    var version: Int? = null
    var widgetConfig: WidgetConfig? = null
    var title: List<Translation>? = null
    var widgets: List<Widget>? = null
    var bySeasonEndpoint: PlatformApiEndpoint? = null
    var isMainAvenue: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
        }
        1 -> {
          kind = stringAdapter.fromJson(reader)
        }
        2 -> {
          version = nullableIntAdapter.fromJson(reader)
        }
        3 -> {
          widgetConfig = nullableWidgetConfigAdapter.fromJson(reader)
        }
        4 -> {
          title = nullableListOfTranslationAdapter.fromJson(reader)
        }
        5 -> {
          widgets = nullableListOfWidgetAdapter.fromJson(reader)
        }
        6 -> {
          bySeasonEndpoint = platformApiEndpointAdapter.fromJson(reader)
        }
        7 -> {
          // A null result becomes the exception built by Util.unexpectedNull, naming
          // "isMainAvenue" and the reader's position.
          isMainAvenue =
              booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("isMainAvenue", "isMainAvenue", reader)
        }
        -1 -> {
          // Unknown names are skipped together with their values, so extra fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No defaults apply here: each name absent from the JSON is passed as null.
    return SeriesCard(
        id = id,
        kind = kind,
        version = version,
        widgetConfig = widgetConfig,
        _title = title,
        widgets = widgets,
        bySeasonEndpoint = bySeasonEndpoint
    ).apply {
      // Without "isMainAvenue" in the JSON, isMain keeps the value Avenue gave it.
      this.isMain = isMainAvenue ?: this.isMain
    }
  }

  override fun toJson(writer: JsonWriter, value_: SeriesCard?) {
    // A null SeriesCard is rejected rather than written as JSON null.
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
    writer.name("widgetConfig")
    nullableWidgetConfigAdapter.toJson(writer, value_.widgetConfig)
    writer.name("title")
    nullableListOfTranslationAdapter.toJson(writer, value_._title)
    writer.name("sections")
    nullableListOfWidgetAdapter.toJson(writer, value_.widgets)
    writer.name("hasSeason")
    platformApiEndpointAdapter.toJson(writer, value_.bySeasonEndpoint)
    writer.name("isMainAvenue")
    // Written back under "isMainAvenue", the name fromJson reads it from.
    booleanAdapter.toJson(writer, value_.isMain)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("SeriesCard").append(')')
  }
}
