/*
 * Converts a NetworkConfigurationEnvelopeGet to and from a JSON object whose single key,
 * configurationSettings, holds the config property. Reading and writing both pass the nested value
 * to the NetworkConfiguration adapter obtained from the Moshi instance given at construction, so
 * this class only opens and closes the wrapping object.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.NetworkConfiguration
import com.alrelio.wifimeshlib.network.MeshApi.NetworkConfigurationEnvelopeGet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeshApi_NetworkConfigurationEnvelopeGetJsonAdapter(moshi: Moshi) :
  JsonAdapter<NetworkConfigurationEnvelopeGet>() {
  /**
   * selectName returns index 0 for configurationSettings, and the when in fromJson relies on that
   * position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "configurationSettings")

  private val configurationAdapter: JsonAdapter<NetworkConfiguration> =
      moshi.adapter(NetworkConfiguration::class.java, emptySet(), "config")

  override fun fromJson(reader: JsonReader): NetworkConfigurationEnvelopeGet {
    var _reader = reader
    var configuration: NetworkConfiguration? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // selectName has already consumed the matched key, so the nested adapter reads only the
        // value.
        0 -> configuration = configurationAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A missing configurationSettings key leaves config null instead of failing, and if the key
    // repeats, the last value read wins.
    return NetworkConfigurationEnvelopeGet(
        config = configuration
    )
  }

  override fun toJson(writer: JsonWriter, value: NetworkConfigurationEnvelopeGet?) {
    var _writer = writer
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer.beginObject()
    _writer.name("configurationSettings")
    configurationAdapter.toJson(_writer, value.config)
    _writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MeshApi.NetworkConfigurationEnvelopeGet)"
}
