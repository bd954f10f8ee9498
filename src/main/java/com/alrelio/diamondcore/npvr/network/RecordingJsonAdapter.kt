/*
 * Turns a JSON object into a Recording and back; only the id key is read and every other key is
 * skipped. When id is absent, fromJson builds the object through the Kotlin defaults constructor
 * so the declared default applies; that constructor is found once by reflection and kept in
 * constructorRef.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecordingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Recording>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<Recording>? = null

  override fun fromJson(reader: JsonReader): Recording {
    var id: String? = null
    // Bit 0 tracks id. It is cleared once the key is read, so 0xfffffffe means id was present,
    // even if its value was a JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be used directly
      return Recording(id)
    }
    val localConstructor = constructorRef
    // Volatile makes a cached constructor visible to other threads; two first calls may each look
    // it up and store it.
    return if (localConstructor == null) {
      val constructor = Recording::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      constructor.newInstance(id, mask0, null)
    } else {
      localConstructor.newInstance(id, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Recording?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Recording").append(')') }
}
