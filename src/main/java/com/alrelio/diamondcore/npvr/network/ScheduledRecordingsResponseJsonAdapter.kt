/*
 * Reads and writes ScheduledRecordingsResponse by handling only its result member and passing the
 * body to the ScheduledRecordings adapter. The object is created with its no-argument constructor
 * and result is assigned afterwards, because that property comes from ServiceResponse rather than
 * from the constructor.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScheduledRecordingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ScheduledRecordingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<ScheduledRecordings> =
      moshi.adapter(ScheduledRecordings::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): ScheduledRecordingsResponse {
    var result: ScheduledRecordings? = null
    // Tracks presence separately from the value, so an explicit JSON null can be told apart from a
    // missing key.
    var resultSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
          resultSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScheduledRecordingsResponse().apply {
      // Only a present key overwrites result; otherwise the value set up by ServiceResponse is
      // kept.
      if (resultSet) {
        this.result = result
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: ScheduledRecordingsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ScheduledRecordingsResponse)"
}
