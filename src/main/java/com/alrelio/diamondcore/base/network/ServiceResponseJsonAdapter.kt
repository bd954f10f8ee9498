/*
 * Converts ServiceResponse for any type argument T, using the Moshi adapter for the single type
 * supplied at construction to read and write the result key. Other keys are skipped on read, and
 * an absent result leaves the new instance's property untouched.
 */
package com.alrelio.diamondcore.base.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Type

internal class ServiceResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<ServiceResponse<T?>>() {
  init {
    // Exactly one Type is required, matching the one type variable; for ServiceResponse<Feed> the
    // array is [Feed], and two entries would fail with a message reporting 2.
    require(types.size == 1) {
      buildString(80) {
        append("TypeVariable mismatch: Expecting ").append(1).append(" type for ").append("generic type variables [T]").append(", but received ").append(types.size)
      }
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "result")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ServiceResponse").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ServiceResponse<T?> {
    var result: T? = null
    // Separates a missing key from an explicit null, though both end with result null on the
    // returned object.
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
    return ServiceResponse<T?>().apply {
      if (result_set) {
        this.result = result
      }
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ServiceResponse<T?>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
