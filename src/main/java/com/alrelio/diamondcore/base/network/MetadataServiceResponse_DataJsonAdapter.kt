/*
 * Converts Data to and from a JSON object holding metadata as a MetadataProgram. The constructor
 * parameter has no default, so no presence mask or reflection is needed, and the constructor is
 * always called directly with whatever was read.
 */
package com.alrelio.diamondcore.base.network

import com.alrelio.diamondcore.base.data.model.MetadataProgram
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MetadataServiceResponse_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetadataServiceResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("metadata")

  private val metadataAdapter: JsonAdapter<MetadataProgram?> =
      moshi.adapter(MetadataProgram::class.java, emptySet(), "metadata")

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("MetadataServiceResponse.Data").append(')')
  }

  override fun fromJson(reader: JsonReader): MetadataServiceResponse.Data {
    // Stays null when the key is missing or its value is JSON null; both cases produce Data with
    // null metadata.
    var metadata: MetadataProgram? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> metadata = metadataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MetadataServiceResponse.Data(
        metadata = metadata
    )
  }

  override fun toJson(writer: JsonWriter, value_: MetadataServiceResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }
}
