/*
 * Converts MetadataServiceResponse to and from a JSON object with one recognised key, result,
 * whose value goes to the Moshi adapter for Data. Other keys are skipped when reading, and writing
 * hands result, which may be null, to that adapter.
 */
package com.alrelio.diamondcore.base.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class MetadataServiceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetadataServiceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<MetadataServiceResponse.Data?> = moshi.adapter(
    MetadataServiceResponse.Data::class.java, emptySet(), "result")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): MetadataServiceResponse {
    var result: MetadataServiceResponse.Data? = null
    // Notes whether result occurred, so a missing key performs no assignment and the property
    // keeps its initial value.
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
    // Built with no arguments and filled in afterwards, because result is a mutable property
    // inherited from ServiceResponse.
    return MetadataServiceResponse().apply {
      if (result_set) {
        this.result = result
      }
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: MetadataServiceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("MetadataServiceResponse").append(')')
  }
}
