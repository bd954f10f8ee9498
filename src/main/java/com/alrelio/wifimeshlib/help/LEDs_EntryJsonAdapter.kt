/*
 * Converts LEDs.Entry to and from JSON. One string-to-string map adapter is shared by title and
 * message, and an IntArray adapter handles leds.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LEDs_EntryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LEDs.Entry>() {
  /**
   * Option indexes 0, 1 and 2 map to title, message and leds in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "leds")

  private val stringMapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "title")

  private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(), "leds")

  override fun fromJson(reader: JsonReader): LEDs.Entry {
    var title: Map<String, String>? = null
    var message: Map<String, String>? = null
    var leds: IntArray? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // title and message accept null or absence and then stay null.
        0 -> title = stringMapAdapter.fromJson(reader)
        1 -> message = stringMapAdapter.fromJson(reader)
        // leds must be present and non-null. {"leds":null} throws here, and {"title":{}} throws at
        // construction below.
        2 -> leds = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leds", "leds", reader)
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields never make parsing
          // fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LEDs.Entry(
        title = title,
        message = message,
        leds = leds ?: throw Util.missingProperty("leds", "leds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LEDs.Entry?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are always written, even when title or message is null.
    writer.beginObject()
    writer.name("title")
    stringMapAdapter.toJson(writer, value.title)
    writer.name("message")
    stringMapAdapter.toJson(writer, value.message)
    writer.name("leds")
    intArrayAdapter.toJson(writer, value.leds)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LEDs.Entry)"
}
