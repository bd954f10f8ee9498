/*
 * Converts FeedServiceResponse to and from a JSON object with one recognised key, result, whose
 * value is handed to the Moshi adapter for Feed. Unknown keys are skipped when reading, and
 * writing hands result, which may be null, to that same adapter.
 */
package com.alrelio.diamondcore.base.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class FeedServiceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeedServiceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<FeedServiceResponse.Feed?> = moshi.adapter(
    FeedServiceResponse.Feed::class.java, emptySet(), "result")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): FeedServiceResponse {
    var result: FeedServiceResponse.Feed? = null
    // Records whether result appeared, so a missing key leaves the property at its initial value
    // instead of assigning it.
    var result_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
          result_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The instance is built empty first, since the class takes no constructor arguments and result
    // is a mutable inherited property.
    return FeedServiceResponse().apply {
      if (result_set) {
        this.result = result
      }
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: FeedServiceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("FeedServiceResponse").append(')')
  }
}
