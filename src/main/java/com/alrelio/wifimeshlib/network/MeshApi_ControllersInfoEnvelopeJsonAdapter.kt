/*
 * Wraps a list of ControllerInfo under the key controllersInfo. fromJson hands the array to a
 * List<ControllerInfo> adapter, which decodes each element with the ControllerInfo adapter. It
 * skips any other member and leaves the list null when the member is absent. toJson writes the
 * list back under the same name.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.ControllerInfo
import com.alrelio.wifimeshlib.network.MeshApi.ControllersInfoEnvelope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class MeshApi_ControllersInfoEnvelopeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ControllersInfoEnvelope>() {

    /**
     * Index 0 is the only match; other names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("controllersInfo")

    /**
     * The parameterized type keeps ControllerInfo as the element type; the adapter is built once,
     * when this adapter is constructed.
     */
    private val listOfControllerInfoAdapter: JsonAdapter<List<ControllerInfo>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ControllerInfo::class.java),
            emptySet(),
            "controllersInfo",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ControllersInfoEnvelope {
        reader.beginObject()
        var controllersInfo: List<ControllerInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key repeats, the last array read replaces the earlier one.
                0 -> controllersInfo = listOfControllerInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No presence check, so an object without controllersInfo still produces an envelope.
        return ControllersInfoEnvelope(
            controllersInfo,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ControllersInfoEnvelope?) {
        // A null envelope throws; nullable writes need nullSafe().
        val value_ = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("controllersInfo")
        listOfControllerInfoAdapter.toJson(writer, value_.controllersInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeshApi.ControllersInfoEnvelope)"
}
