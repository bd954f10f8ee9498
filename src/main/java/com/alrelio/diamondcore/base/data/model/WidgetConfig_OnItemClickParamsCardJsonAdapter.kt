/*
 * Converts WidgetConfig.OnItemClickParamsCard to and from a JSON object with string members "key"
 * and "type", both handled by one shared nullable String adapter. fromJson records in a bitmask
 * which members appeared. When both appeared it calls the plain constructor; otherwise it uses
 * Kotlin's defaults constructor, found by reflection and cached, so missing members keep their
 * declared defaults. toJson writes both members in a fixed order and rejects a null value.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_OnItemClickParamsCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickParamsCard>() {
  /**
   * selectName returns the position in this list, so "key" is 0 and "type" is 1; reordering these
   * names must be matched in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "type")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  @Volatile
  private var constructorRef: Constructor<WidgetConfig.OnItemClickParamsCard>? = null

  override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickParamsCard {
    var key: String? = null
    var type: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader)
          // Clearing bit 0 marks key as supplied even when the JSON value is null, so an explicit
          // null overrides the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only "key" present the mask is 0xfffffffe, so bit 1 remains set and type takes
    // its default through the constructor below.
    return if (mask0 == 0xfffffffc.toInt()) {
      WidgetConfig.OnItemClickParamsCard(
        key = key,
        type = type
      )
    } else {
      val localConstructor = constructorRef ?:
          WidgetConfig.OnItemClickParamsCard::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructor.newInstance(key, type, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickParamsCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickParamsCard").append(')') }
}
