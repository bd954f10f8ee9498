/*
 * Converts MetadataProgram.EpisodeOf to and from a four-key JSON object, reading and writing every
 * value through one String adapter. It tracks no bitmask and always calls the constructor
 * directly.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetadataProgram_EpisodeOfJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetadataProgram.EpisodeOf>() {
  /**
   * The order here gives the selectName indices used in fromJson. The JSON key count fills
   * episodeCount, and id fills seriesId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("episodeNumber", "count",
      "seasonNumber", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "episodeNumber")

  override fun toString(): String = "GeneratedJsonAdapter(MetadataProgram.EpisodeOf)"

  override fun fromJson(reader: JsonReader): MetadataProgram.EpisodeOf {
    reader.beginObject()
    var episodeNumber: String? = null
    var episodeCount: String? = null
    var seasonNumber: String? = null
    var seriesId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> episodeNumber = stringAdapter.fromJson(reader)
        1 -> episodeCount = stringAdapter.fromJson(reader)
        2 -> seasonNumber = stringAdapter.fromJson(reader)
        3 -> seriesId = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Any key absent from the JSON leaves its variable null, so the object gets null rather than a
    // constructor default.
    return MetadataProgram.EpisodeOf(
      episodeNumber = episodeNumber,
      episodeCount = episodeCount,
      seasonNumber = seasonNumber,
      seriesId = seriesId
    )
  }

  /**
   * Throws on a null value. All four keys are written every time, under the same renamed keys as
   * options.
   */
  override fun toJson(writer: JsonWriter, value: MetadataProgram.EpisodeOf?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("episodeNumber")
    stringAdapter.toJson(writer, value.episodeNumber)
    writer.name("count")
    stringAdapter.toJson(writer, value.episodeCount)
    writer.name("seasonNumber")
    stringAdapter.toJson(writer, value.seasonNumber)
    writer.name("id")
    stringAdapter.toJson(writer, value.seriesId)
    writer.endObject()
  }
}
