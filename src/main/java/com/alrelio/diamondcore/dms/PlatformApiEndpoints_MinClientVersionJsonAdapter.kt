/*
 * Converts a MinClientVersion object to and from a JSON object whose only recognised key,
 * "android", holds a string. Any other key is skipped. When "android" is missing, the
 * default-arguments constructor, found by reflection and cached in constructorRef, supplies the
 * default for androidVersionCode.
 */
package com.alrelio.diamondcore.dms

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlatformApiEndpoints_MinClientVersionJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.MinClientVersion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "androidVersionCode")

  @Volatile
  private var constructorRef: Constructor<PlatformApiEndpoints.MinClientVersion>? = null

  override fun fromJson(reader: JsonReader): PlatformApiEndpoints.MinClientVersion {
    var androidVersionCode: String? = null
    // Bit 0 clears when "android" is read. If the key is missing, mask0 stays -1 rather than
    // reaching 0xfffffffe, so the reflective call passes bit 0 set and androidVersionCode takes
    // its default. Without this check an absent key would give null instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          androidVersionCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set

      PlatformApiEndpoints.MinClientVersion(
          androidVersionCode = androidVersionCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor: Constructor<PlatformApiEndpoints.MinClientVersion>? =
          this.constructorRef
      if (localConstructor == null) {
        localConstructor = PlatformApiEndpoints.MinClientVersion::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(androidVersionCode, mask0, null)
    }
  }

  /**
   * Throws on a null value instead of writing JSON null. The delegate writes whatever
   * androidVersionCode holds under the "android" key.
   */
  override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.MinClientVersion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("android")
    stringAdapter.toJson(writer, value.androidVersionCode)

    writer.endObject()
  }

  override fun toString(): String = buildString(73) {
    append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.MinClientVersion").append(')')
  }
}
