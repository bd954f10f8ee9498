/*
 * Maps a RenameDeviceData to and from a JSON object with the keys cID, macAddress and givenName,
 * where cID carries the controllerId property. All three values are required strings. fromJson
 * rejects an explicit null as soon as it is read, and rejects a missing key once the object has
 * been fully consumed, so a partial object never yields an instance. One string adapter from Moshi
 * handles every field in both directions.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.RenameDeviceData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeshApi_RenameDeviceDataJsonAdapter(moshi: Moshi) : JsonAdapter<RenameDeviceData>() {
  /**
   * Positions 0, 1 and 2 of these names are the branch indexes in fromJson. cID must stay first to
   * map to controllerId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "cID",
      "macAddress",
      "givenName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "controllerId")

  override fun fromJson(reader: JsonReader): RenameDeviceData {
    var _reader = reader
    var controllerId: String? = null
    var macAddress: String? = null
    var givenName: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // For example, {"cID":null} fails here with Util.unexpectedNull, which reports both
        // controllerId and the JSON name cID.
        0 -> {
          controllerId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("controllerId",
              "cID", _reader)
        }
        1 -> {
          macAddress = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("macAddress",
              "macAddress", _reader)
        }
        2 -> {
          givenName = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("givenName",
              "givenName", _reader)
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // The checks run in property order, so an object lacking both cID and givenName reports
    // controllerId first.
    return RenameDeviceData(
        controllerId = controllerId ?: throw Util.missingProperty("controllerId", "cID", _reader),
        macAddress = macAddress ?: throw Util.missingProperty("macAddress", "macAddress", _reader),
        givenName = givenName ?: throw Util.missingProperty("givenName", "givenName", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RenameDeviceData?) {
    var _writer = writer
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer.beginObject()
    // The JSON name cID is written, not controllerId, so the output reads back through the options
    // above.
    _writer.name("cID")
    stringAdapter.toJson(_writer, value.controllerId)
    _writer.name("macAddress")
    stringAdapter.toJson(_writer, value.macAddress)
    _writer.name("givenName")
    stringAdapter.toJson(_writer, value.givenName)
    _writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MeshApi.RenameDeviceData)"
}
