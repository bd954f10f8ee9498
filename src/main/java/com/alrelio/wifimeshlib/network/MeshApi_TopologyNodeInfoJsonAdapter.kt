/*
 * Maps a TopologyNodeInfo to and from a JSON object of thirteen keys describing one node: its
 * type, its own and its parent's MAC address, a last-seen time, signal and rate fields, link type,
 * a per-band SSID and channel, and nested lookup details. Eleven keys are strings read through one
 * shared string adapter. lastSeenTime goes through the Date adapter and lookupInfo through the
 * LookupInfo adapter, and Moshi must supply both when this class is built, since the lookups
 * happen in field initializers. No key is required: a missing key leaves its property null, and
 * unknown keys are skipped.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.TopologyNodeInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class MeshApi_TopologyNodeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TopologyNodeInfo>() {
  /**
   * Several JSON names differ from the property names: nodeType feeds type, nodeMacAddress feeds
   * macAddress, lastSeenTime feeds timestamp, and ssid2 and channel2 feed ssid2_4 and channel2_4.
   * The index order here drives the when in fromJson, from 0 for nodeType to 12 for lookupInfo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "nodeType",
      "nodeMacAddress",
      "lastSeenTime",
      "parentMacAddress",
      "rssi",
      "txRate",
      "rxRate",
      "linkType",
      "ssid2",
      "channel2",
      "ssid5",
      "channel5",
      "lookupInfo")

  /**
   * rssi, the rates and the channels are all typed String, so this one adapter reads them the same
   * way as the names and addresses.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Date parsing and formatting depend entirely on the Date adapter that Moshi supplies. This
   * class adds no format of its own.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  private val lookupInfoAdapter: JsonAdapter<TopologyNodeInfo.LookupInfo?> =
      moshi.adapter(TopologyNodeInfo.LookupInfo::class.java, emptySet(), "lookupInfo")

  override fun fromJson(reader: JsonReader): TopologyNodeInfo {
    var _reader = reader
    var nodeType: String? = null
    var nodeMacAddress: String? = null
    var lastSeenTime: Date? = null
    var parentMacAddress: String? = null
    var rssi: String? = null
    var txRate: String? = null
    var rxRate: String? = null
    var linkType: String? = null
    var ssid2: String? = null
    var channel2: String? = null
    var ssid5: String? = null
    var channel5: String? = null
    var lookupInfo: TopologyNodeInfo.LookupInfo? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // Each branch overwrites its local, so if a key repeats, the last value is kept.
        0 -> nodeType = stringAdapter.fromJson(_reader)
        1 -> nodeMacAddress = stringAdapter.fromJson(_reader)
        2 -> lastSeenTime = dateAdapter.fromJson(_reader)
        3 -> parentMacAddress = stringAdapter.fromJson(_reader)
        4 -> rssi = stringAdapter.fromJson(_reader)
        5 -> txRate = stringAdapter.fromJson(_reader)
        6 -> rxRate = stringAdapter.fromJson(_reader)
        7 -> linkType = stringAdapter.fromJson(_reader)
        8 -> ssid2 = stringAdapter.fromJson(_reader)
        9 -> channel2 = stringAdapter.fromJson(_reader)
        10 -> ssid5 = stringAdapter.fromJson(_reader)
        11 -> channel5 = stringAdapter.fromJson(_reader)
        12 -> lookupInfo = lookupInfoAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // The locals go to the constructor unchecked, under the property names. For example, a body
    // holding only {"nodeMacAddress":"x"} builds a node with macAddress = x and every other field
    // null.
    return TopologyNodeInfo(
        type = nodeType,
        macAddress = nodeMacAddress,
        timestamp = lastSeenTime,
        parentMacAddress = parentMacAddress,
        rssi = rssi,
        txRate = txRate,
        rxRate = rxRate,
        linkType = linkType,
        ssid2_4 = ssid2,
        channel2_4 = channel2,
        ssid5 = ssid5,
        channel5 = channel5,
        lookupInfo = lookupInfo
    )
  }

  override fun toJson(writer: JsonWriter, value: TopologyNodeInfo?) {
    var _writer = writer
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The thirteen keys are written in the same order as the options list, and each property, null
    // or not, is passed to its adapter. The names written here must match the options for the
    // output to read back into the same fields.
    _writer.beginObject()
    _writer.name("nodeType")
    stringAdapter.toJson(_writer, value.type)
    _writer.name("nodeMacAddress")
    stringAdapter.toJson(_writer, value.macAddress)
    _writer.name("lastSeenTime")
    dateAdapter.toJson(_writer, value.timestamp)
    _writer.name("parentMacAddress")
    stringAdapter.toJson(_writer, value.parentMacAddress)
    _writer.name("rssi")
    stringAdapter.toJson(_writer, value.rssi)
    _writer.name("txRate")
    stringAdapter.toJson(_writer, value.txRate)
    _writer.name("rxRate")
    stringAdapter.toJson(_writer, value.rxRate)
    _writer.name("linkType")
    stringAdapter.toJson(_writer, value.linkType)
    _writer.name("ssid2")
    stringAdapter.toJson(_writer, value.ssid2_4)
    _writer.name("channel2")
    stringAdapter.toJson(_writer, value.channel2_4)
    _writer.name("ssid5")
    stringAdapter.toJson(_writer, value.ssid5)
    _writer.name("channel5")
    stringAdapter.toJson(_writer, value.channel5)
    _writer.name("lookupInfo")
    lookupInfoAdapter.toJson(_writer, value.lookupInfo)
    _writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MeshApi.TopologyNodeInfo)"
}
