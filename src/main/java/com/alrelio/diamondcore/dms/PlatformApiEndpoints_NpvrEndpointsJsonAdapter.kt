/*
 * Converts an NpvrEndpoints object to and from a JSON object with two nested objects,
 * "scheduledRecordings" and "recordings". Each nested object is read and written by its own
 * adapter obtained from Moshi for that type. fromJson tracks which of the two keys appeared in a
 * bitmask. It then builds the result with the normal constructor, or through the cached reflective
 * default-arguments constructor when either key is absent.
 */
package com.alrelio.diamondcore.dms

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlatformApiEndpoints_NpvrEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.NpvrEndpoints>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scheduledRecordings",
      "recordings")

  private val scheduledRecordingsAdapter:
      JsonAdapter<PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints> =
      moshi.adapter(PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints::class.java, emptySet(),
      "scheduledRecordings")

  private val recordingsAdapter: JsonAdapter<PlatformApiEndpoints.NpvrRecordingsEndpoints> =
      moshi.adapter(PlatformApiEndpoints.NpvrRecordingsEndpoints::class.java, emptySet(),
      "recordings")

  @Volatile
  private var constructorRef: Constructor<PlatformApiEndpoints.NpvrEndpoints>? = null

  override fun fromJson(reader: JsonReader): PlatformApiEndpoints.NpvrEndpoints {
    var scheduledRecordings: PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints? = null
    var recordings: PlatformApiEndpoints.NpvrRecordingsEndpoints? = null
    // Bit 0 is scheduledRecordings and bit 1 is recordings, and each bit clears when its key is
    // read. For example, JSON with only "recordings" leaves mask0 = 0xfffffffd. That misses the
    // 0xfffffffc check, so scheduledRecordings takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          scheduledRecordings = scheduledRecordingsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          recordings = recordingsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are skipped along with their entire value, so any extra nested structure
          // in the JSON is ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set

      PlatformApiEndpoints.NpvrEndpoints(
          scheduledRecordings = scheduledRecordings,
          recordings = recordings
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor: Constructor<PlatformApiEndpoints.NpvrEndpoints>? = this.constructorRef
      if (localConstructor == null) {
        // Declared parameter types are the two nested endpoint types in constructor order, then
        // the int mask and the marker. These must change with the class's constructor.
        localConstructor = PlatformApiEndpoints.NpvrEndpoints::class.java.getDeclaredConstructor(
            PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints::class.java,
            PlatformApiEndpoints.NpvrRecordingsEndpoints::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(scheduledRecordings, recordings, mask0, null)
    }
  }

  /**
   * Both keys are always written, in this order. Each nested value goes through its own delegate,
   * which decides how a null field is written.
   */
  override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.NpvrEndpoints?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("scheduledRecordings")
    scheduledRecordingsAdapter.toJson(writer, value.scheduledRecordings)

    writer.name("recordings")
    recordingsAdapter.toJson(writer, value.recordings)

    writer.endObject()
  }

  override fun toString(): String = buildString(70) {
    append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.NpvrEndpoints").append(')')
  }
}
