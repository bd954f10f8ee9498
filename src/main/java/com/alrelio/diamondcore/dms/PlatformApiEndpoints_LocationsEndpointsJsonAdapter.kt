/*
 * Converts a LocationsEndpoints object to and from a JSON object with five keys, each holding a
 * PlatformApiEndpoint that one shared delegate adapter, obtained from the Moshi instance, reads
 * and writes. fromJson records which keys it saw in a bitmask. When every key was present it calls
 * the normal constructor. When any key was absent it calls the Kotlin default-arguments
 * constructor, found by reflection and cached in constructorRef, so the missing parameters take
 * their defaults. toJson always writes all five keys in one fixed order.
 */
package com.alrelio.diamondcore.dms

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlatformApiEndpoints_LocationsEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.LocationsEndpoints>() {
  /**
   * The order of these keys fixes the indices that selectName returns in fromJson, so index 0 is
   * "epg" and index 4 is "vodForAsset". Adding or reordering a key must be matched in the when
   * branches, the mask bits and the final mask check.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("epg", "epgForAsset",
      "catchupForAsset", "deeplinkForAsset", "vodForAsset")

  private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
      moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "epgEndpoint")

  /**
   * Filled lazily on the first parse that lacks a key, and volatile so a constructor stored by one
   * thread is seen by the others. Two threads racing can both run the lookup, and the last store
   * wins.
   */
  @Volatile
  private var constructorRef: Constructor<PlatformApiEndpoints.LocationsEndpoints>? = null

  override fun fromJson(reader: JsonReader): PlatformApiEndpoints.LocationsEndpoints {
    var epgEndpoint: PlatformApiEndpoint? = null
    var epgForAssetEndpoint: PlatformApiEndpoint? = null
    var catchupForAssetEndpoint: PlatformApiEndpoint? = null
    var deeplinkForAssetEndpoint: PlatformApiEndpoint? = null
    var vodForAssetEndpoint: PlatformApiEndpoint? = null
    // Starts with every bit set. Each key found clears its own bit, from epg at bit 0 to
    // vodForAsset at bit 4, even when the parsed value is null. A bit that is still set therefore
    // means that key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          epgEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          epgForAssetEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          catchupForAssetEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          deeplinkForAssetEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          vodForAssetEndpoint = endpointAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five low bits clear means every key was present. For example, JSON with only "epg" and
    // "vodForAsset" gives mask0 = 0xffffffee, which misses this check. The reflective path then
    // runs with bits 1 to 3 set, and those three parameters take their defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set

      PlatformApiEndpoints.LocationsEndpoints(
          epgEndpoint = epgEndpoint,
          epgForAssetEndpoint = epgForAssetEndpoint,
          catchupForAssetEndpoint = catchupForAssetEndpoint,
          deeplinkForAssetEndpoint = deeplinkForAssetEndpoint,
          vodForAssetEndpoint = vodForAssetEndpoint
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor: Constructor<PlatformApiEndpoints.LocationsEndpoints>? =
          this.constructorRef
      if (localConstructor == null) {
        localConstructor = PlatformApiEndpoints.LocationsEndpoints::class.java.getDeclaredConstructor(
            PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
            PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
            PlatformApiEndpoint::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(epgEndpoint, epgForAssetEndpoint, catchupForAssetEndpoint,
          deeplinkForAssetEndpoint, vodForAssetEndpoint,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.LocationsEndpoints?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("epg")
    endpointAdapter.toJson(writer, value.epgEndpoint)

    writer.name("epgForAsset")
    endpointAdapter.toJson(writer, value.epgForAssetEndpoint)

    writer.name("catchupForAsset")
    endpointAdapter.toJson(writer, value.catchupForAssetEndpoint)

    writer.name("deeplinkForAsset")
    endpointAdapter.toJson(writer, value.deeplinkForAssetEndpoint)

    writer.name("vodForAsset")
    endpointAdapter.toJson(writer, value.vodForAssetEndpoint)

    writer.endObject()
  }

  override fun toString(): String = buildString(74) {
    append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.LocationsEndpoints").append(')')
  }
}
