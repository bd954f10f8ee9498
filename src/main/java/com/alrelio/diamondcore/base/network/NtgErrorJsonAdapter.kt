/*
 * Converts NtgError to and from a JSON object with the keys code, ntgCode and message. Every key
 * is optional on read and is left null when missing, and unknown keys are skipped. On write, the
 * three names are passed to the value adapters in a fixed order.
 */
package com.alrelio.diamondcore.base.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class NtgErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NtgError>() {
  /**
   * selectName returns indices in this order: 0 for code, 1 for ntgCode, 2 for message, and -1 for
   * anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "ntgCode", "message")

  /**
   * One nullable Int adapter serves both code and ntgCode.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("NtgError").append(')')
  }

  override fun fromJson(reader: JsonReader): NtgError {
    var code: Int? = null
    var infoCode: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableIntAdapter.fromJson(reader)
        // The JSON key ntgCode fills the infoCode property, and toJson maps it back the same way.
        1 -> infoCode = nullableIntAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NtgError(
        code = code,
        infoCode = infoCode,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: NtgError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("ntgCode")
    nullableIntAdapter.toJson(writer, value_.infoCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
