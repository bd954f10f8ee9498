/*
 * Converts an NpvrRecordingsEndpoints object to and from a JSON object with seven keys ("future",
 * "metadata", "list", "stop", "delete", "retry" and "quota"), each a PlatformApiEndpoint handled
 * by one shared delegate adapter. fromJson reads the object in one pass, fills local variables and
 * clears one mask bit per key found. It then either calls the normal constructor or, when keys are
 * missing, the reflective default-arguments constructor cached in constructorRef. toJson writes
 * the seven keys back in the same fixed order.
 */
package com.alrelio.diamondcore.dms

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlatformApiEndpoints_NpvrRecordingsEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.NpvrRecordingsEndpoints>() {
  /**
   * The indices 0 to 6 that selectName returns follow this order, and so do the mask bits cleared
   * in fromJson. Only "future" maps to a field not named recordings-something.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("future", "metadata", "list",
      "stop", "delete", "retry", "quota")

  private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
      moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "futureEndpoint")

  /**
   * Cached after the first lookup, which happens only when some key is absent. The field is
   * volatile so a value stored on one thread is visible on others.
   */
  @Volatile
  private var constructorRef:
      Constructor<PlatformApiEndpoints.NpvrRecordingsEndpoints>? = null

  override fun fromJson(reader: JsonReader): PlatformApiEndpoints.NpvrRecordingsEndpoints {
    var futureEndpoint: PlatformApiEndpoint? = null
    var recordingsMetadataEndpoint: PlatformApiEndpoint? = null
    var recordingsListEndpoint: PlatformApiEndpoint? = null
    var recordingsStopEndpoint: PlatformApiEndpoint? = null
    var recordingsDeleteEndpoint: PlatformApiEndpoint? = null
    var recordingsRetryEndpoint: PlatformApiEndpoint? = null
    var recordingsQuotaEndpoint: PlatformApiEndpoint? = null
    // Seven tracked bits, 0 to 6. A set bit after the loop means that key never appeared. A
    // present key clears its bit even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. The -1 branch then drops that name and
      // its value.
      when (reader.selectName(options)) {
        0 -> {
          futureEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          recordingsMetadataEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          recordingsListEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          recordingsStopEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          recordingsDeleteEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          recordingsRetryEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          recordingsQuotaEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all clear. For example, JSON with every key except "quota"
    // leaves mask0 = 0xffffffc0, so bit 6 is still set. The reflective path then runs and
    // recordingsQuotaEndpoint gets its default.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set

      PlatformApiEndpoints.NpvrRecordingsEndpoints(
          futureEndpoint = futureEndpoint,
          recordingsMetadataEndpoint = recordingsMetadataEndpoint,
          recordingsListEndpoint = recordingsListEndpoint,
          recordingsStopEndpoint = recordingsStopEndpoint,
          recordingsDeleteEndpoint = recordingsDeleteEndpoint,
          recordingsRetryEndpoint = recordingsRetryEndpoint,
          recordingsQuotaEndpoint = recordingsQuotaEndpoint
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor: Constructor<PlatformApiEndpoints.NpvrRecordingsEndpoints>? =
          this.constructorRef
      // The lookup lists seven PlatformApiEndpoint parameters in constructor order, then the int
      // mask and the marker. It throws if the class's constructor does not match.
      if (localConstructor == null) {
        localConstructor =
            PlatformApiEndpoints.NpvrRecordingsEndpoints::class.java.getDeclaredConstructor(
            PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
            PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
            PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
            PlatformApiEndpoint::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(futureEndpoint, recordingsMetadataEndpoint,
          recordingsListEndpoint, recordingsStopEndpoint, recordingsDeleteEndpoint,
          recordingsRetryEndpoint, recordingsQuotaEndpoint, mask0, null)
    }
  }

  /**
   * A null value throws. Every key is written even when its field is null, and the shared delegate
   * handles each field.
   */
  override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.NpvrRecordingsEndpoints?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("future")
    endpointAdapter.toJson(writer, value.futureEndpoint)

    writer.name("metadata")
    endpointAdapter.toJson(writer, value.recordingsMetadataEndpoint)

    writer.name("list")
    endpointAdapter.toJson(writer, value.recordingsListEndpoint)

    writer.name("stop")
    endpointAdapter.toJson(writer, value.recordingsStopEndpoint)

    writer.name("delete")
    endpointAdapter.toJson(writer, value.recordingsDeleteEndpoint)

    writer.name("retry")
    endpointAdapter.toJson(writer, value.recordingsRetryEndpoint)

    writer.name("quota")
    endpointAdapter.toJson(writer, value.recordingsQuotaEndpoint)

    writer.endObject()
  }

  override fun toString(): String = buildString(77) {
    append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.NpvrRecordingsEndpoints")
    append(')')
  }
}
