/*
 * Reads and writes ScheduledRecordings, whose only member is the scheduledRecordings array.
 * Elements are handled by the adapter Moshi returns for List<ScheduledRecording>. Bit 0 of mask0
 * records whether the member was read, which decides between the plain and default-argument
 * constructors.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduledRecordingsJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledRecordings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scheduledRecordings")

  /**
   * Built with Types.newParameterizedType because a Class object alone cannot carry List's element
   * type.
   */
  private val listAdapter: JsonAdapter<List<ScheduledRecording>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledRecording::class.java),
      emptySet(), "scheduledRecordings")

  @Volatile
  private var constructorRef:
      Constructor<ScheduledRecordings>? = null

  override fun fromJson(reader: JsonReader): ScheduledRecordings {
    var scheduledRecordings: List<ScheduledRecording>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          scheduledRecordings = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The member was present, so whatever value was read is passed directly rather than relying on
    // the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      ScheduledRecordings(
          scheduledRecordings = scheduledRecordings)
    } else {
      // Absent member: mask0 stays -1, so the default-argument constructor applies the declared
      // default of null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ScheduledRecordings::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          scheduledRecordings,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ScheduledRecordings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("scheduledRecordings")
    listAdapter.toJson(writer, value.scheduledRecordings)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ScheduledRecordings)"
}
