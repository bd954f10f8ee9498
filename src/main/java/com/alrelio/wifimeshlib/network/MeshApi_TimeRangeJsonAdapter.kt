/*
 * Maps a TimeRange to and from a JSON object with the numeric keys start and end, both read and
 * written through one Long adapter from Moshi. Each bound is required. A null value throws while
 * the object is being read, and a key that never appears throws when the object closes.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.TimeRange
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeshApi_TimeRangeJsonAdapter(moshi: Moshi) : JsonAdapter<TimeRange>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "start",
      "end")

  /**
   * The adapter is typed as non-null Long, so a null from fromJson is caught by the elvis throws
   * below and never reaches TimeRange.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "start")

  override fun fromJson(reader: JsonReader): TimeRange {
    var _reader = reader
    var start: Long? = null
    var end: Long? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          start = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("start", "start", _reader)
        }
        1 -> {
          end = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("end", "end", _reader)
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // No relation between start and end is checked, so {"start":5,"end":2} yields TimeRange(start
    // = 5, end = 2).
    return TimeRange(
        start = start ?: throw Util.missingProperty("start", "start", _reader),
        end = end ?: throw Util.missingProperty("end", "end", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TimeRange?) {
    var _writer = writer
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // start is always written before end, matching the option order, though reading accepts either
    // order.
    _writer.beginObject()
    _writer.name("start")
    longAdapter.toJson(_writer, value.start)
    _writer.name("end")
    longAdapter.toJson(_writer, value.end)
    _writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MeshApi.TimeRange)"
}
