/*
 * Reads and writes ProgramCardResponse JSON with a single known key, result, handing the card to
 * Moshi's ProgramCard adapter; any other key is skipped. The response is built with no arguments
 * and then mutated, so reading tracks whether the key appeared instead of using a default mask.
 */
package com.alrelio.diamondcore.programcard.network

import com.alrelio.diamondcore.base.data.model.ProgramCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProgramCardResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProgramCardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<ProgramCard> =
    moshi.adapter(ProgramCard::class.java, emptySet(), "result")

  override fun toString(): String = "GeneratedJsonAdapter(ProgramCardResponse)"

  override fun fromJson(reader: JsonReader): ProgramCardResponse {
    var result: ProgramCard? = null
    reader.beginObject()
    var result_isSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
          result_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Assigns only when the key was present, so a missing key leaves result as the no-argument
    // constructor set it, while an explicit JSON null still overwrites it with null.
    return ProgramCardResponse().also {
      if (result_isSet) {
        it.result = result
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: ProgramCardResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
