/*
 * Converts WidgetConfig.OnItemClickSwitchItem to and from a JSON object with a string "prefix" and
 * a nested "action" object. The nested value is read and written by whatever adapter the Moshi
 * instance supplies for WidgetConfig.OnItemClick, so its shape is decided there. fromJson tracks
 * supplied members in a two-bit mask and falls back to a reflective defaults constructor, cached
 * per adapter, when either is missing. toJson writes both members and rejects a null value.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_OnItemClickSwitchItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickSwitchItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prefix", "action")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "prefix")

  /**
   * Resolved once when this adapter is created, so a Moshi instance without an adapter for
   * WidgetConfig.OnItemClick fails at creation rather than during parsing.
   */
  private val actionAdapter: JsonAdapter<WidgetConfig.OnItemClick?> =
      moshi.adapter(WidgetConfig.OnItemClick::class.java, emptySet(), "action")

  @Volatile
  private var constructorRef: Constructor<WidgetConfig.OnItemClickSwitchItem>? = null

  override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickSwitchItem {
    var prefix: String? = null
    var action: WidgetConfig.OnItemClick? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          prefix = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          action = actionAdapter.fromJson(reader)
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
    // 0xfffffffc has bits 0 and 1 cleared, meaning both members appeared; with only "action"
    // present the mask is 0xfffffffd and prefix takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      WidgetConfig.OnItemClickSwitchItem(
        prefix = prefix,
        action = action
      )
    } else {
      val localConstructor = constructorRef ?:
          WidgetConfig.OnItemClickSwitchItem::class.java.getDeclaredConstructor(String::class.java,
          WidgetConfig.OnItemClick::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructor.newInstance(prefix, action, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickSwitchItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prefix")
    stringAdapter.toJson(writer, value_.prefix)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickSwitchItem").append(')') }
}
