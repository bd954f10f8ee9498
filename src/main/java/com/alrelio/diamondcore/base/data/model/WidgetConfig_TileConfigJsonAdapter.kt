/*
 * Converts WidgetConfig.TileConfig to and from a JSON object with four string members and one
 * boolean "channelLogo". All four strings share a single nullable String adapter, and the boolean
 * uses a boxed Boolean adapter so a JSON null maps to null. fromJson clears one mask bit for each
 * member it meets. Unless all five appeared, it builds the value through a reflective defaults
 * constructor cached in constructorRef. toJson writes the five members in a fixed order and
 * rejects a null value.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_TileConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.TileConfig>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "contentImage", "channelLogo", "contentDesc", "onFocus")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * The boxed type gives an adapter that accepts and writes JSON null, matching the nullable
   * property.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "channelLogo")

  @Volatile
  private var constructorRef: Constructor<WidgetConfig.TileConfig>? = null

  override fun fromJson(reader: JsonReader): WidgetConfig.TileConfig {
    var type: String? = null
    var contentImage: String? = null
    var channelLogo: Boolean? = null
    var contentDesc: String? = null
    var onFocus: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          contentImage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          channelLogo = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          contentDesc = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          onFocus = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only "type" and "onFocus" present the mask is 0xffffffee, so bits 1 to 3 stay
    // set and contentImage, channelLogo and contentDesc take their defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      WidgetConfig.TileConfig(
        type = type,
        contentImage = contentImage,
        channelLogo = channelLogo,
        contentDesc = contentDesc,
        onFocus = onFocus
      )
    } else {
      // Parameter types must match the declared constructor exactly, including boxed Boolean for
      // channelLogo and primitive int for the mask, or getDeclaredConstructor throws
      // NoSuchMethodException.
      val localConstructor = constructorRef ?:
          WidgetConfig.TileConfig::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructor.newInstance(type, contentImage, channelLogo, contentDesc, onFocus, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetConfig.TileConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("contentImage")
    stringAdapter.toJson(writer, value_.contentImage)
    // Whether a null value appears in the output is left to the writer's serializeNulls setting.
    writer.name("channelLogo")
    booleanAdapter.toJson(writer, value_.channelLogo)
    writer.name("contentDesc")
    stringAdapter.toJson(writer, value_.contentDesc)
    writer.name("onFocus")
    stringAdapter.toJson(writer, value_.onFocus)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.TileConfig").append(')') }
}
