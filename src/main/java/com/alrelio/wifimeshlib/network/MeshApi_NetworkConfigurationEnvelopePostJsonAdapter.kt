/*
 * Converts a NetworkConfigurationEnvelopePost to and from a JSON object with one key,
 * desiredConfig, whose JSON name matches the property name. The nested value is read and written
 * by the NetworkConfiguration adapter taken from Moshi at construction, so this class only handles
 * the wrapping object.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.NetworkConfiguration
import com.alrelio.wifimeshlib.network.MeshApi.NetworkConfigurationEnvelopePost
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeshApi_NetworkConfigurationEnvelopePostJsonAdapter(moshi: Moshi) :
  JsonAdapter<NetworkConfigurationEnvelopePost>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "desiredConfig")

  private val configurationAdapter: JsonAdapter<NetworkConfiguration> =
      moshi.adapter(NetworkConfiguration::class.java, emptySet(), "desiredConfig")

  override fun fromJson(reader: JsonReader): NetworkConfigurationEnvelopePost {
    var _reader = reader
    var desiredConfig: NetworkConfiguration? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // Any other key makes selectName return -1, and that key is skipped together with its
        // value.
        0 -> desiredConfig = configurationAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // desiredConfig stays null when the key is absent, and no error is raised for a missing key.
    return NetworkConfigurationEnvelopePost(
        desiredConfig = desiredConfig
    )
  }

  override fun toJson(writer: JsonWriter, value: NetworkConfigurationEnvelopePost?) {
    var _writer = writer
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The desiredConfig key is written on every call, and value.desiredConfig is handed to the
    // nested adapter whether or not it is null.
    _writer.beginObject()
    _writer.name("desiredConfig")
    configurationAdapter.toJson(_writer, value.desiredConfig)
    _writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MeshApi.NetworkConfigurationEnvelopePost)"
}
