/*
 * Converts LEDs to and from JSON. The list of entries is handed to a List<LEDs.Entry> adapter
 * fetched from the supplied Moshi, which in turn parses each element.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LEDsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LEDs>() {
  /**
   * Index 0 from selectName stands for list. Every other name yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listAdapter: JsonAdapter<List<LEDs.Entry>> = moshi.adapter(Types.newParameterizedType(List::class.java, LEDs.Entry::class.java), emptySet(), "list")

  override fun fromJson(reader: JsonReader): LEDs {
    var list: List<LEDs.Entry>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null list throws here. Entries that fail to parse throw from the delegated
        // adapter.
        0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no list key the object is rejected, even though an empty array would be accepted.
    return LEDs(
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LEDs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always has one list key, written in entry order.
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LEDs)"
}
