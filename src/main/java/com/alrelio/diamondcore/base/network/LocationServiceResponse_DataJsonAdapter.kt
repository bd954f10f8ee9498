/*
 * Converts Data to and from a JSON object whose location key maps to a Location. Presence of that
 * key is tracked in a bit mask. When the key is absent, the object is built through Kotlin's
 * default-argument constructor, which is looked up by reflection once and cached.
 */
package com.alrelio.diamondcore.base.network

import com.alrelio.diamondcore.base.data.model.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LocationServiceResponse_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationServiceResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("location")

  private val locationAdapter: JsonAdapter<Location?> = moshi.adapter(
    Location::class.java, emptySet(), "location")

  @Volatile
  private var constructorRef: Constructor<LocationServiceResponse.Data>? = null

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("LocationServiceResponse.Data").append(')')
  }

  override fun fromJson(reader: JsonReader): LocationServiceResponse.Data {
    var location: Location? = null
    // -1 sets every bit; a set bit tells the default-argument constructor to use that parameter's
    // default, and bit 0 is location.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          location = locationAdapter.fromJson(reader)
          mask0 = mask0 and (0x1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading location clears bit 0, giving 0xfffffffe and the plain constructor; an
    // explicit JSON null still counts as present.
    return if (mask0 == 0xfffffffe.toInt()) {
      LocationServiceResponse.Data(
        location
      )
    } else {
      val localConstructor: Constructor<LocationServiceResponse.Data> = this.constructorRef ?:
          LocationServiceResponse.Data::class.java.getDeclaredConstructor(Location::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          location,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocationServiceResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
