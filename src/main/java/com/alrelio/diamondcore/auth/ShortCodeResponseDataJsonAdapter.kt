/*
 * Reads and writes the wrapper object whose single responseData key holds a
 * ShortCodeResponseDataContent. The inner object is handed to the adapter that the Moshi instance
 * returns for that type.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortCodeResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCodeResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseData")

  /**
   * This adapter is typed as nullable, so an absent key or a JSON null both yield a wrapper whose
   * responseData is null instead of an error.
   */
  private val responseDataAdapter: JsonAdapter<ShortCodeResponseDataContent?> = moshi.adapter(ShortCodeResponseDataContent::class.java, emptySet(), "responseData")

  override fun toString(): String = "GeneratedJsonAdapter(ShortCodeResponseData)"

  override fun fromJson(reader: JsonReader): ShortCodeResponseData {
    var responseData: ShortCodeResponseDataContent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Any error from the inner object propagates from here, and a repeated key keeps its
          // last value.
          responseData = responseDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShortCodeResponseData(
        responseData = responseData
    )
  }

  override fun toJson(writer: JsonWriter, value: ShortCodeResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseData")
    responseDataAdapter.toJson(writer, value.responseData)
    writer.endObject()
  }
}
