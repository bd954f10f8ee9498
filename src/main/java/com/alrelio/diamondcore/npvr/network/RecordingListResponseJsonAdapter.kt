/*
 * Maps a JSON object to RecordingListResponse using only its result key; other keys are skipped.
 * The object is created with its no-argument constructor, and result is assigned afterwards.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecordingListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecordingListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val recordingListAdapter: JsonAdapter<RecordingList?> = moshi.adapter(
      RecordingList::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): RecordingListResponse {
    var result: RecordingList? = null
    // result_set separates a missing key from an explicit null. When the key appeared, result is
    // assigned even if it is null; when the key is missing, the constructor's initial value is
    // left in place.
    var result_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = recordingListAdapter.fromJson(reader)
          result_set = true
        }
      }
    }
    reader.endObject()
    val result_ = RecordingListResponse()
    if (result_set) {
      result_.result = result
    }
    return result_
  }

  override fun toJson(writer: JsonWriter, value: RecordingListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    // Only result is written, so nothing else on the object reaches the JSON.
    recordingListAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RecordingListResponse").append(')') }
}
