/*
 * Reads and writes ScheduledRecordingUpdateBody JSON with the members scheduledRecordId, fromUtc
 * and toUtc. No constructor parameter has a default, so fromJson needs no bitmask. It collects the
 * three values and calls the constructor once, failing if the required id is null or absent.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduledRecordingUpdateBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<ScheduledRecordingUpdateBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scheduledRecordId", "fromUtc",
      "toUtc")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Nullable String adapter, used for both from and to because the two properties share a type.
   */
  private val fromAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "from")

  override fun fromJson(reader: JsonReader): ScheduledRecordingUpdateBody {
    var id: String? = null
    var from: String? = null
    var to: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for scheduledRecordId fails at once, and the error names both the
        // property and the JSON name.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "scheduledRecordId", reader)
        1 -> from = fromAdapter.fromJson(reader)
        2 -> to = fromAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScheduledRecordingUpdateBody(
        id = id ?: throw Util.missingProperty("id", "scheduledRecordId", reader),
        from = from,
        to = to
    )
  }

  override fun toJson(writer: JsonWriter, value: ScheduledRecordingUpdateBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("scheduledRecordId")
    idAdapter.toJson(writer, value.id)

    writer.name("fromUtc")
    fromAdapter.toJson(writer, value.from)

    writer.name("toUtc")
    fromAdapter.toJson(writer, value.to)

    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(ScheduledRecordingUpdateBody)"
}
