/*
 * Converts a Search to and from a JSON object through Moshi. fromJson matches each name against
 * `options` and hands the value to an adapter that Moshi supplied at construction. It also clears
 * one bit of `mask0` for each of the five names it sees, and skips unknown names. When all five
 * names appeared, it calls the constructor directly. Otherwise it calls the synthetic defaults
 * constructor, found once and cached in `constructorRef`, which fills the unseen parameters with
 * their Kotlin defaults. toJson writes all five names in fixed order on each call.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchJsonAdapter(moshi: Moshi) : JsonAdapter<Search>() {
  /**
   * selectName returns the position in this list, so "id" is 0 and "title" is 4; the when branches
   * and the mask bits in fromJson follow the same numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "version",
      "widgetConfig", "title")

  /**
   * One String adapter serves both "id" and "kind".
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "version")

  private val nullableWidgetConfigAdapter: JsonAdapter<WidgetConfig?> =
      moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")

  private val nullableListOfTranslationAdapter: JsonAdapter<List<Translation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Translation::class.java),
      emptySet(), "_title")

  @Volatile
  private var constructorRef: Constructor<Search>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Search").append(')') }


  override fun fromJson(reader: JsonReader): Search {
    reader.beginObject()
    var id: String? = null
    var kind: String? = null
    var version: Int? = null
    var widgetConfig: WidgetConfig? = null
    var title: List<Translation>? = null
    // All bits start set and each name read clears its bit; reading only "id" and "title" clears
    // bits 0 and 4, leaving 0xFFFFFFEE.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          kind = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          version = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          widgetConfig = nullableWidgetConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          title = nullableListOfTranslationAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits clear, so each of the five names appeared, even with a null
    // value, and no default is needed.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Search(
          id = id,
          kind = kind,
          version = version,
          widgetConfig = widgetConfig,
          title = title
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<Search> = this.constructorRef ?:
          Search::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, WidgetConfig::class.java, List::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask0 tell this constructor which parameters to replace with their
      // defaults; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          id,
          kind,
          version,
          widgetConfig,
          title,
          mask0,
          null
      )
    }
  }

  /**
   * A null Search is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Search?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("widgetConfig")
    nullableWidgetConfigAdapter.toJson(writer, value_.widgetConfig)
    writer.name("title")
    nullableListOfTranslationAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
