/*
 * Converts a MetadataEndpoints object to and from a JSON object with eight keys, each holding a
 * PlatformApiEndpoint handled by one shared delegate adapter. fromJson walks the object once,
 * stores each recognised value in a local variable and clears that key's bit in a mask. When every
 * key was seen it calls the normal constructor. Otherwise it passes the mask to the reflectively
 * found default-arguments constructor, cached in constructorRef, so the absent parameters get
 * their defaults. toJson writes all eight keys in a fixed order and rejects a null value.
 */
package com.alrelio.diamondcore.dms

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlatformApiEndpoints_MetadataEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.MetadataEndpoints>() {
  /**
   * The position of each key is the index selectName returns and the bit number fromJson clears.
   * Note that the JSON name "record" maps to recordingMetadataEndpoint and "image" to
   * imageMetadataEndpoint.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("program", "series", "image",
      "imageWithVariant", "schedule", "catchup", "record", "channels")

  private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
      moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "programMetadataEndpoint")

  /**
   * Looked up only when a parse lacks some key, then reused. It is volatile so other threads see
   * the stored constructor. Concurrent first uses may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PlatformApiEndpoints.MetadataEndpoints>? = null

  override fun fromJson(reader: JsonReader): PlatformApiEndpoints.MetadataEndpoints {
    var programMetadataEndpoint: PlatformApiEndpoint? = null
    var seriesMetadataEndpoint: PlatformApiEndpoint? = null
    var imageMetadataEndpoint: PlatformApiEndpoint? = null
    var imageWithVariantMetadataEndpoint: PlatformApiEndpoint? = null
    var scheduleMetadataEndpoint: PlatformApiEndpoint? = null
    var catchupMetadataEndpoint: PlatformApiEndpoint? = null
    var recordingMetadataEndpoint: PlatformApiEndpoint? = null
    var channelsMetadataEndpoint: PlatformApiEndpoint? = null
    // Bits 0 to 7 track the eight keys in options order. A key clears its bit even if its value
    // parses to null, so an explicit JSON value replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key repeated in the JSON is parsed again and overwrites the earlier value, and its bit
        // stays cleared.
        0 -> {
          programMetadataEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          seriesMetadataEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          imageMetadataEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          imageWithVariantMetadataEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          scheduleMetadataEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          catchupMetadataEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          recordingMetadataEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          channelsMetadataEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all clear. For example, if only "program", "series" and
    // "channels" appear, mask0 = 0xffffff7c. The else branch then passes bits 2 to 6 set, so the
    // image, imageWithVariant, schedule, catchup and record parameters use their defaults.
    return if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set

      PlatformApiEndpoints.MetadataEndpoints(
          programMetadataEndpoint = programMetadataEndpoint,
          seriesMetadataEndpoint = seriesMetadataEndpoint,
          imageMetadataEndpoint = imageMetadataEndpoint,
          imageWithVariantMetadataEndpoint = imageWithVariantMetadataEndpoint,
          scheduleMetadataEndpoint = scheduleMetadataEndpoint,
          catchupMetadataEndpoint = catchupMetadataEndpoint,
          recordingMetadataEndpoint = recordingMetadataEndpoint,
          channelsMetadataEndpoint = channelsMetadataEndpoint
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor: Constructor<PlatformApiEndpoints.MetadataEndpoints>? =
          this.constructorRef
      if (localConstructor == null) {
        // The argument types must list the eight parameters in constructor order, followed by the
        // int mask and the marker. getDeclaredConstructor throws if the class declares no
        // constructor with exactly this signature.
        localConstructor = PlatformApiEndpoints.MetadataEndpoints::class.java.getDeclaredConstructor(
            PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
            PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
            PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
            PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(programMetadataEndpoint, seriesMetadataEndpoint,
          imageMetadataEndpoint, imageWithVariantMetadataEndpoint, scheduleMetadataEndpoint,
          catchupMetadataEndpoint, recordingMetadataEndpoint, channelsMetadataEndpoint,
          mask0, null)
    }
  }

  /**
   * A null top-level value throws rather than producing JSON null. Every key is written even when
   * its field is null, and each field is passed straight to the delegate.
   */
  override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.MetadataEndpoints?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("program")
    endpointAdapter.toJson(writer, value.programMetadataEndpoint)

    writer.name("series")
    endpointAdapter.toJson(writer, value.seriesMetadataEndpoint)

    writer.name("image")
    endpointAdapter.toJson(writer, value.imageMetadataEndpoint)

    writer.name("imageWithVariant")
    endpointAdapter.toJson(writer, value.imageWithVariantMetadataEndpoint)

    writer.name("schedule")
    endpointAdapter.toJson(writer, value.scheduleMetadataEndpoint)

    writer.name("catchup")
    endpointAdapter.toJson(writer, value.catchupMetadataEndpoint)

    writer.name("record")
    endpointAdapter.toJson(writer, value.recordingMetadataEndpoint)

    writer.name("channels")
    endpointAdapter.toJson(writer, value.channelsMetadataEndpoint)

    writer.endObject()
  }

  override fun toString(): String = buildString(74) {
    append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.MetadataEndpoints").append(')')
  }
}
