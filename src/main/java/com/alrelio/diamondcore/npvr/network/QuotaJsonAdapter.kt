/*
 * Turns a JSON object into a Quota and back. fromJson matches keys against options, reads both
 * values with one nullable Long adapter and clears a bit in mask0 for each key it sees. If both
 * keys were seen it calls the primary constructor; otherwise it calls the Kotlin defaults
 * constructor, which is looked up once by reflection and kept in constructorRef. toJson always
 * writes both keys.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuotaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Quota>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quotaPVR",
      "quotaPVRUsed")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "quotaTotalSecs")

  @Volatile
  private var constructorRef: Constructor<Quota>? = null

  override fun fromJson(reader: JsonReader): Quota {
    var quotaTotalSecs: Long? = null
    var quotaUsedSecs: Long? = null
    // Bit 0 stands for quotaTotalSecs and bit 1 for quotaUsedSecs; a bit that is still set tells
    // the defaults constructor to use that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          quotaTotalSecs = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          quotaUsedSecs = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only quotaPVR leaves mask0 at 0xfffffffd, so bit 1 stays set and
    // quotaUsedSecs becomes 0. An explicit JSON null for quotaPVRUsed clears the bit and keeps
    // null.
    if (mask0 == 0xfffffffc.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be used directly
      return Quota(quotaTotalSecs, quotaUsedSecs)
    }
    val localConstructor = constructorRef
    return if (localConstructor == null) {
      val constructor = Quota::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      constructor.newInstance(quotaTotalSecs, quotaUsedSecs, mask0, null)
    } else {
      localConstructor.newInstance(quotaTotalSecs, quotaUsedSecs, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Quota?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quotaPVR")
    longAdapter.toJson(writer, value.quotaTotalSecs)
    writer.name("quotaPVRUsed")
    longAdapter.toJson(writer, value.quotaUsedSecs)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Quota").append(')') }
}
