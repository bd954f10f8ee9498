/*
 * Maps a NetworkConfiguration to and from a JSON object that holds three Wi-Fi entries and two
 * flags. The JSON keys differ from the property names: 2.4GHz, 5GHz and guest fill wifi2_4, wifi5
 * and wifiGuest. One shared WifiConfig adapter parses all three entries, and one shared Boolean
 * adapter handles isGuestEnabled and isSameConfig. The three entries may be absent. Both flags
 * must be present and non-null, or reading fails.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.NetworkConfiguration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeshApi_NetworkConfigurationJsonAdapter(moshi: Moshi) :
  JsonAdapter<NetworkConfiguration>() {
  /**
   * Positions 0 to 4 in this list are the indexes matched in the when in fromJson. Adding or
   * reordering a key means updating those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "2.4GHz",
      "5GHz",
      "guest",
      "isGuestEnabled",
      "isSameConfig")

  private val wifiConfigAdapter: JsonAdapter<NetworkConfiguration.WifiConfig> =
      moshi.adapter(NetworkConfiguration.WifiConfig::class.java, emptySet(), "wifi2_4")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isGuestEnabled")

  override fun fromJson(reader: JsonReader): NetworkConfiguration {
    var _reader = reader
    var wifi2_4: NetworkConfiguration.WifiConfig? = null
    var wifi5: NetworkConfiguration.WifiConfig? = null
    var wifiGuest: NetworkConfiguration.WifiConfig? = null
    var isGuestEnabled: Boolean? = null
    var isSameConfig: Boolean? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // These three entries are not null-checked, so an absent key leaves the matching local
        // null.
        0 -> wifi2_4 = wifiConfigAdapter.fromJson(_reader)
        1 -> wifi5 = wifiConfigAdapter.fromJson(_reader)
        2 -> wifiGuest = wifiConfigAdapter.fromJson(_reader)
        // An explicit null for a flag throws at once through Util.unexpectedNull. The error names
        // both the property and its JSON key, so neither flag is ever given a default.
        3 -> {
          isGuestEnabled = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("isGuestEnabled", "isGuestEnabled",
              _reader)
        }
        4 -> {
          isSameConfig = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("isSameConfig", "isSameConfig",
              _reader)
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // The required flags are checked only after the whole object is read. For example,
    // {"2.4GHz":{...},"isSameConfig":true} parses the entry and then throws Util.missingProperty
    // for isGuestEnabled here.
    return NetworkConfiguration(
        wifi2_4 = wifi2_4,
        wifi5 = wifi5,
        wifiGuest = wifiGuest,
        isGuestEnabled = isGuestEnabled ?: throw Util.missingProperty("isGuestEnabled",
            "isGuestEnabled", _reader),
        isSameConfig = isSameConfig ?: throw Util.missingProperty("isSameConfig", "isSameConfig",
            _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NetworkConfiguration?) {
    var _writer = writer
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list. Both flags are non-null Booleans, so
    // each is written as true or false.
    _writer.beginObject()
    _writer.name("2.4GHz")
    wifiConfigAdapter.toJson(_writer, value.wifi2_4)
    _writer.name("5GHz")
    wifiConfigAdapter.toJson(_writer, value.wifi5)
    _writer.name("guest")
    wifiConfigAdapter.toJson(_writer, value.wifiGuest)
    _writer.name("isGuestEnabled")
    booleanAdapter.toJson(_writer, value.isGuestEnabled)
    _writer.name("isSameConfig")
    booleanAdapter.toJson(_writer, value.isSameConfig)
    _writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MeshApi.NetworkConfiguration)"
}
