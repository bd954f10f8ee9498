/*
 * Converts WidgetConfig.OnItemClickPlayer to and from a JSON object with one string member
 * "action". fromJson reads members in any order and ignores unknown ones. It uses bit 0 of a mask
 * to choose between the plain constructor and a reflective defaults constructor cached in
 * constructorRef. toJson rejects null and writes "action" through the String adapter.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_OnItemClickPlayerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickPlayer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "action")

  @Volatile
  private var constructorRef: Constructor<WidgetConfig.OnItemClickPlayer>? = null

  override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickPlayer {
    var action: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options yield -1 and are skipped along with their value, so extra members
      // never fail parsing; a repeated "action" simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          action = stringAdapter.fromJson(reader)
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
      WidgetConfig.OnItemClickPlayer(
        action = action
      )
    } else {
      val localConstructor = constructorRef ?:
          WidgetConfig.OnItemClickPlayer::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The trailing null fills the marker parameter; a mask of 0xffffffff here means "action" was
      // absent, so it takes its default.
      localConstructor.newInstance(action, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickPlayer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickPlayer").append(')') }
}
