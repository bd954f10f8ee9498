/*
 * Maps a Schedule to and from a JSON object holding a timeRanges list of TimeRange objects and a
 * weekdays list of integers. Moshi builds each list adapter from a parameterized List type, so
 * each element goes through the adapter Moshi has for TimeRange or Integer. Both keys are required
 * and may not be null, though an empty list is accepted.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.Schedule
import com.alrelio.wifimeshlib.network.MeshApi.TimeRange
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeshApi_ScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<Schedule>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "timeRanges",
      "weekdays")

  /**
   * The adapter is requested for List<TimeRange> and held as MutableList<TimeRange>, the type that
   * the Schedule constructor receives.
   */
  private val timeRangesAdapter: JsonAdapter<MutableList<TimeRange>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TimeRange::class.java),
      emptySet(), "timeRanges")

  /**
   * Integer::class.java, the boxed Java type, is used because a type argument of a parameterized
   * type cannot be a primitive.
   */
  private val weekdaysAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(),
      "weekdays")

  override fun fromJson(reader: JsonReader): Schedule {
    var _reader = reader
    var timeRanges: MutableList<TimeRange>? = null
    var weekdays: List<Int>? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          timeRanges = timeRangesAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("timeRanges", "timeRanges", _reader)
        }
        1 -> {
          weekdays = weekdaysAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("weekdays", "weekdays", _reader)
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // For {"weekdays":[1,2]}, reading ends with timeRanges still null, so Util.missingProperty
    // throws for timeRanges even though weekdays was parsed.
    return Schedule(
        timeRanges = timeRanges ?: throw Util.missingProperty("timeRanges", "timeRanges", _reader),
        weekdays = weekdays ?: throw Util.missingProperty("weekdays", "weekdays", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Schedule?) {
    var _writer = writer
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer.beginObject()
    _writer.name("timeRanges")
    timeRangesAdapter.toJson(_writer, value.timeRanges)
    _writer.name("weekdays")
    weekdaysAdapter.toJson(_writer, value.weekdays)
    _writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MeshApi.Schedule)"
}
