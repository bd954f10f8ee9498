/*
 * Converts Alarm to and from JSON with Moshi. Reading records which of the three keys appeared in
 * a bitmask, then builds the Alarm directly when all were present, or through the constructor that
 * fills defaults when any was missing. That constructor is cached after the first lookup. Writing
 * always emits all three keys.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class AlarmJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Alarm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("requestCode", "type",
      "triggerAtMillis")

  /**
   * The same Int adapter serves both requestCode and type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "requestCode")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "triggerAtMillis")

  @Volatile
  private var constructorRef: Constructor<Alarm>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Alarm)"

  override fun fromJson(reader: JsonReader): Alarm {
    // These locals start at zero, but for a missing key the value comes from the constructor
    // default because its mask bit stays set.
    var requestCode: Int? = 0
    var type: Int? = 0
    var triggerAtMillis: Long? = 0L
    // requestCode clears bit 0, type clears bit 1 and triggerAtMillis clears bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          requestCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestCode",
              "requestCode", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          triggerAtMillis = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("triggerAtMillis", "triggerAtMillis", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped and leave the mask unchanged.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are cleared, so all three keys were read. For example,
    // {"type":2} leaves the mask at 0xfffffffd, which goes to the reflective path, where
    // requestCode and triggerAtMillis get 0.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Alarm(requestCode!!, type!!, triggerAtMillis!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Alarm> = this.constructorRef ?:
          Alarm::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Passes the mask through so the constructor can apply the default for each set bit.
      return localConstructor.newInstance(requestCode, type, triggerAtMillis, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Alarm?) {
    if (value_ == null) {
      // A null Alarm is rejected; nullSafe() is needed to write nulls.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestCode")
    intAdapter.toJson(writer, value_.requestCode)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("triggerAtMillis")
    longAdapter.toJson(writer, value_.triggerAtMillis)
    writer.endObject()
  }
}
