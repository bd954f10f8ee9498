/*
 * Maps a TopologyEnvelope to and from a JSON object whose single key, topologyInfo, holds a list
 * of TopologyNodeInfo entries. Moshi supplies the list adapter for the parameterized List type, so
 * each element is read by the adapter Moshi has for TopologyNodeInfo.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.TopologyEnvelope
import com.alrelio.wifimeshlib.network.MeshApi.TopologyNodeInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MeshApi_TopologyEnvelopeJsonAdapter(moshi: Moshi) : JsonAdapter<TopologyEnvelope>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "topologyInfo")

  private val topologyInfoAdapter: JsonAdapter<List<TopologyNodeInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TopologyNodeInfo::class.java),
      emptySet(), "topologyInfo")

  override fun fromJson(reader: JsonReader): TopologyEnvelope {
    var _reader = reader
    var topologyInfo: List<TopologyNodeInfo>? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // There is no null check here, so a missing key leaves topologyInfo null and the envelope
        // is still built.
        0 -> topologyInfo = topologyInfoAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return TopologyEnvelope(
        topologyInfo = topologyInfo
    )
  }

  override fun toJson(writer: JsonWriter, value: TopologyEnvelope?) {
    var _writer = writer
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer.beginObject()
    _writer.name("topologyInfo")
    // The topologyInfo key is written on every call, and the list is passed to the list adapter as
    // it is.
    topologyInfoAdapter.toJson(_writer, value.topologyInfo)
    _writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MeshApi.TopologyEnvelope)"
}
