/*
 * Reads and writes ScheduledRecording as a JSON object with a single id string, using the bitmask
 * scheme of the other adapters: reading id clears bit 0 of mask0, and the mask picks the
 * constructor.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduledRecordingJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledRecording>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef:
      Constructor<ScheduledRecording>? = null

  override fun fromJson(reader: JsonReader): ScheduledRecording {
    var id: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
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
    // 0xfffffffe means id was present, so the plain constructor is used directly; an absent id
    // leaves mask0 at -1.
    return if (mask0 == 0xfffffffe.toInt()) {
      ScheduledRecording(
          id = id
      )
    } else {
      // With id absent, the default-argument constructor receives mask0 = -1 with bit 0 set, so id
      // takes its declared default instead of the null held in the local.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ScheduledRecording::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ScheduledRecording?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ScheduledRecording)"
}
