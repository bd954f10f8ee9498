/*
 * Converts Translation2 to and from JSON objects with keys lang and values, delegating each field
 * to a String or List<String> adapter taken from the Moshi instance passed in. fromJson records in
 * a bitmask which keys appeared. When both appeared it calls the constructor directly; otherwise
 * it calls the Kotlin default-argument constructor so the declared defaults apply. That
 * constructor is looked up by reflection once and cached in constructorRef.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** GENERATED */
class Translation2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<Translation2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lang", "values")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "lang")

  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "values")

  @Volatile
  private var constructorRef: Constructor<Translation2>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Translation2").append(')') }

  override fun fromJson(reader: JsonReader): Translation2 {
    var lang: String? = null
    var values: List<String>? = null
    // Each bit starts set, and a set bit means its parameter was not seen and must take its
    // default. Reading lang clears bit 0 and reading values clears bit 1, so seeing both turns -1
    // into -4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lang = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          values = listOfStringAdapter.fromJson(reader)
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
    // Example: {"lang":"en"} clears only bit 0, leaving -2, so this takes the reflective path and
    // values gets its declared default of null.
    if (mask0 == -4) {
      return Translation2(
        lang = lang,
        values = values
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Translation2> = this.constructorRef ?:
          Translation2::class.java.getDeclaredConstructor(
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          lang,
          values,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Translation2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lang")
    stringAdapter.toJson(writer, value_.lang)
    writer.name("values")
    listOfStringAdapter.toJson(writer, value_.values)
    writer.endObject()
  }
}
