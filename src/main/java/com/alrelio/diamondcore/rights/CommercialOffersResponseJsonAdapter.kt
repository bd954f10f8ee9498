/*
 * Reads and writes CommercialOffersResponse JSON, where result is a map of string keys to string
 * lists. Reading records in a bit mask which constructor parameters were seen. When any were
 * absent, it builds the object through Kotlin's synthetic defaults constructor, which is found
 * once by reflection and then cached.
 */
package com.alrelio.diamondcore.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommercialOffersResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<CommercialOffersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<Map<String, List<String>>> = moshi.adapter(
    Types.newParameterizedType(
      MutableMap::class.java, String::class.java,
      Types.newParameterizedType(MutableList::class.java, String::class.java)
    ), emptySet(), "result"
  )

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; a race at worst
   * repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CommercialOffersResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CommercialOffersResponse)"

  override fun fromJson(reader: JsonReader): CommercialOffersResponse {
    var result: Map<String, List<String>>? = null
    // Starts with every bit set, and bit 0 is cleared when result is read. A bit still set tells
    // the synthetic constructor to use that parameter's default instead of the value passed in.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0x1.inv() only when result was read, as in {"result":{}}; for {} the mask stays -1
    // and the default null applies.
    return if (mask0 == 0x1.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      CommercialOffersResponse(
        result
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CommercialOffersResponse> = this.constructorRef ?: CommercialOffersResponse::class.java.getDeclaredConstructor(
        MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      localConstructor.newInstance(
        result,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CommercialOffersResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
