/*
 * Maps a WifiConfig to and from a JSON object with the string keys ssid and password, reading and
 * writing both through one string adapter from Moshi. Neither key is required: a missing key
 * leaves its property null, and unknown keys are skipped.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.NetworkConfiguration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeshApi_NetworkConfiguration_WifiConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<NetworkConfiguration.WifiConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "ssid",
      "password")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "ssid")

  override fun fromJson(reader: JsonReader): NetworkConfiguration.WifiConfig {
    var _reader = reader
    var ssid: String? = null
    var password: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // Each branch overwrites its local, so if ssid or password repeats, the later value is
        // kept.
        0 -> ssid = stringAdapter.fromJson(_reader)
        1 -> password = stringAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // No missingProperty check runs here, so an empty object {} yields WifiConfig(ssid = null,
    // password = null).
    return NetworkConfiguration.WifiConfig(
        ssid = ssid,
        password = password
    )
  }

  override fun toJson(writer: JsonWriter, value: NetworkConfiguration.WifiConfig?) {
    var _writer = writer
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // ssid is written before password on every call, with whatever value each property holds,
    // including null.
    _writer.beginObject()
    _writer.name("ssid")
    stringAdapter.toJson(_writer, value.ssid)
    _writer.name("password")
    stringAdapter.toJson(_writer, value.password)
    _writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(MeshApi.NetworkConfiguration.WifiConfig)"
}
