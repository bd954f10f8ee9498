/*
 * Converts UrlParamValue to and from a JSON object with keys op and args, reading args as a list
 * of arbitrary JSON values through the Moshi instance passed in. fromJson tracks in a bitmask
 * which keys appeared. If either key was missing, it calls the default-argument constructor, which
 * is found once by reflection and cached in constructorRef, so op becomes null and args becomes a
 * new empty list.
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
class UrlParamValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrlParamValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("op", "args")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "op")

  /**
   * Elements come back as Moshi's standard types for untyped JSON: String, Double, Boolean, List
   * and Map.
   */
  private val listOfAnyAdapter: JsonAdapter<MutableList<Any>> =
      moshi.adapter<MutableList<Any>>(Types.newParameterizedType(MutableList::class.java, Any::class.java),
      emptySet(), "args") as JsonAdapter<MutableList<Any>>

  @Volatile
  private var constructorRef: Constructor<UrlParamValue>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UrlParamValue").append(')') }

  override fun fromJson(reader: JsonReader): UrlParamValue {
    var op: String? = null
    var args: MutableList<Any>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          op = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null for args is rejected with a data exception that names the field,
          // because args cannot be null. An absent key is allowed and gets the default.
          args = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("args", "args",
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
    // Example: {"op":"in"} clears only bit 0, giving -2 instead of -4, so the reflective
    // constructor runs and args starts as an empty mutable list.
    if (mask0 == -4) {
      return UrlParamValue(
        op = op,
        args = args as MutableList<Any>
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UrlParamValue> = this.constructorRef ?:
          UrlParamValue::class.java.getDeclaredConstructor(
          String::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The field is volatile, so a constructor found on one thread is seen by other
              // threads. Two threads may still both look it up, which only repeats the same
              // lookup.
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          op,
          args,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UrlParamValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("op")
    stringAdapter.toJson(writer, value_.op)
    writer.name("args")
    listOfAnyAdapter.toJson(writer, value_.args)
    writer.endObject()
  }
}
