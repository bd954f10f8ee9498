/*
 * Converts Translation to and from JSON objects with keys lang, type and value, using one String
 * adapter from the given Moshi instance for all three fields. fromJson tracks with a bitmask which
 * keys appeared. It builds the object directly when all three did; otherwise it calls the
 * default-argument constructor, which is found once by reflection and kept in constructorRef.
 * Other keys are skipped, and a repeated key keeps its last value.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** GENERATED */
class TranslationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Translation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lang", "type", "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "lang")

  @Volatile
  private var constructorRef: Constructor<Translation>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Translation").append(')') }

  override fun fromJson(reader: JsonReader): Translation {
    var lang: String? = null
    var type: String? = null
    var value_: String? = null
    // Bits 0, 1 and 2 stand for lang, type and value, and clearing all three turns -1 into -8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lang = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          value_ = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"lang":"de","value":"Hallo"} clears bits 0 and 2 only, leaving -6, so type falls
    // back to its default of null through the reflective constructor.
    if (mask0 == -8) {
      return Translation(
        lang = lang,
        type = type,
        value = value_
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Translation> = this.constructorRef ?:
          Translation::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          lang,
          type,
          value_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Translation?) {
    // Null input is rejected here, so callers that need to write null must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lang")
    stringAdapter.toJson(writer, value_.lang)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
