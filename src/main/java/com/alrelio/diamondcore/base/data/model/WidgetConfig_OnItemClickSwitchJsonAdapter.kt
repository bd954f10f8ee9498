/*
 * Converts WidgetConfig.OnItemClickSwitch to and from a JSON object holding a string "action" and
 * a "params" array of OnItemClickSwitchItem objects. The list adapter is built from a
 * parameterized List type and handles each element with the Moshi adapter for that item type.
 * fromJson marks supplied members in a mask, rejects an explicit null for "params", and then uses
 * the plain or cached defaults constructor. toJson writes both members and rejects a null value.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_OnItemClickSwitchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickSwitch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "params")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "action")

  private val listAdapter: JsonAdapter<List<WidgetConfig.OnItemClickSwitchItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WidgetConfig.OnItemClickSwitchItem::class.java), emptySet(), "params")

  @Volatile
  private var constructorRef: Constructor<WidgetConfig.OnItemClickSwitch>? = null

  override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickSwitch {
    var action: String? = null
    var params: List<WidgetConfig.OnItemClickSwitchItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          action = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // params is non-nullable, so a JSON null fails here with a JsonDataException naming
          // "params" instead of being stored.
          params = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
              reader)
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
    // Bit 1 is cleared only after params was assigned a non-null list, which is why the !! below
    // cannot fail on this branch.
    return if (mask0 == 0xfffffffc.toInt()) {
      WidgetConfig.OnItemClickSwitch(
        action = action,
        params = params!!
      )
    } else {
      val localConstructor = constructorRef ?:
          WidgetConfig.OnItemClickSwitch::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // When "params" is absent, params is still null here, but bit 1 stays set, so the
      // constructor ignores that null and uses the declared default.
      localConstructor.newInstance(action, params, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickSwitch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("params")
    listAdapter.toJson(writer, value_.params)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickSwitch").append(')') }
}
