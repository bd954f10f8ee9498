/*
 * Converts LocationServiceResponse to and from a JSON object with one recognised key, result,
 * whose value goes to the Moshi adapter for Data. Unknown keys are skipped on read, and writing
 * hands result, which may be null, to that adapter.
 */
package com.alrelio.diamondcore.base.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class LocationServiceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationServiceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<LocationServiceResponse.Data?> = moshi.adapter(
    LocationServiceResponse.Data::class.java, emptySet(), "result")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): LocationServiceResponse {
    var result: LocationServiceResponse.Data? = null
    // Marks whether result was present, so an absent key skips the assignment and leaves the
    // property at its initial value.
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
    // The no-argument constructor is used and result is set afterwards, because it is a mutable
    // property inherited from ServiceResponse.
    return LocationServiceResponse().apply {
      if (result_set) {
        this.result = result
      }
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: LocationServiceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("LocationServiceResponse").append(')')
  }
}
