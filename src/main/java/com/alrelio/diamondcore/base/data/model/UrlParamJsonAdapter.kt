/*
 * Converts UrlParam to and from a JSON object with keys name and value, delegating the value to
 * whatever adapter the given Moshi instance supplies for UrlParamValue. Both constructor
 * parameters are nullable and have no defaults, so a missing key yields null and the constructor
 * is called directly. Unrecognized keys are skipped.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** GENERATED */
class UrlParamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrlParam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  /**
   * Looked up once at construction and reused for every read and write of name.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val urlParamValueAdapter: JsonAdapter<UrlParamValue?> =
      moshi.adapter(UrlParamValue::class.java, emptySet(), "value")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UrlParam").append(')') }

  override fun fromJson(reader: JsonReader): UrlParam {
    var name: String? = null
    var value: UrlParamValue? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> value = urlParamValueAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UrlParam(
        name = name,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, param: UrlParam?) {
    // A null UrlParam throws, so wrap the adapter with nullSafe() to write JSON null instead.
    if (param == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, param.name)
    writer.name("value")
    urlParamValueAdapter.toJson(writer, param.value)
    writer.endObject()
  }
}
