/*
 * Converts WidgetConfig.OnItemClickParamsHub to and from a JSON object whose single member "key"
 * is read and written with a nullable String adapter. fromJson skips unknown names and notes in
 * bit 0 of a mask whether "key" appeared. That bit decides between the plain constructor and the
 * cached reflective defaults constructor. toJson throws on a null value and otherwise writes
 * "key".
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_OnItemClickParamsHubJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickParamsHub>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  @Volatile
  private var constructorRef: Constructor<WidgetConfig.OnItemClickParamsHub>? = null

  override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickParamsHub {
    var key: String? = null
    // Starts with every bit set; a bit still set at the end means the matching constructor
    // parameter was absent and should take its Kotlin default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      WidgetConfig.OnItemClickParamsHub(
        key = key
      )
    } else {
      // The lookup runs once and is stored in the volatile field; concurrent first calls may each
      // perform it, and each stores an equivalent constructor.
      val localConstructor = constructorRef ?:
          WidgetConfig.OnItemClickParamsHub::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructor.newInstance(key, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickParamsHub?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickParamsHub").append(')') }
}
