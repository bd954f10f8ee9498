/*
 * Reads and writes ScheduledRecordingInfoResponse through its single "result" member. fromJson
 * first creates an empty response and then assigns result. toJson writes only that member.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScheduledRecordingInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduledRecordingInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val infoAdapter: JsonAdapter<ScheduledRecordingInfo> =
      moshi.adapter(ScheduledRecordingInfo::class.java, emptySet(), "result")

  /**
   * The response is created before reading so that its existing result value is available when the
   * member is absent.
   */
  override fun fromJson(reader: JsonReader): ScheduledRecordingInfoResponse {
    val response = ScheduledRecordingInfoResponse()
    var result: ScheduledRecordingInfo? = null
    // Bit 0 records whether "result" appeared at all, which tells an absent member apart from an
    // explicit null.
    var _set = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = infoAdapter.fromJson(reader)
          _set = _set or 0x1
        }
      }
    }
    reader.endObject()
    // Keep the default value when "result" was absent
    if (_set and 0x1 != 0x1) {
      // The member was absent, so the value the response already holds is kept instead of being
      // overwritten.
      result = response.result
    }
    // Assigned after endObject, so a parse failure anywhere in the object leaves no partly filled
    // response.
    response.result = result
    return response
  }

  override fun toJson(writer: JsonWriter, value: ScheduledRecordingInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    infoAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ScheduledRecordingInfoResponse").append(')') }
}
