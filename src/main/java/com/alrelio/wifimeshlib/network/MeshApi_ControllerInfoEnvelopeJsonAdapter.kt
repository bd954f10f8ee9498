/*
 * Wraps a single ControllerInfo under the key controllerInfo. fromJson hands the inner object to
 * the ControllerInfo adapter supplied by Moshi and skips any other member. No presence check is
 * made, so an absent member leaves the envelope holding null. toJson writes that one member and
 * nothing else.
 */
package com.alrelio.wifimeshlib.network

import com.alrelio.wifimeshlib.network.MeshApi.ControllerInfo
import com.alrelio.wifimeshlib.network.MeshApi.ControllerInfoEnvelope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class MeshApi_ControllerInfoEnvelopeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ControllerInfoEnvelope>() {

    /**
     * A single name at index 0; every other name yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("controllerInfo")

    /**
     * Resolved once at construction, so Moshi must be able to supply a ControllerInfo adapter by
     * then.
     */
    private val controllerInfoAdapter: JsonAdapter<ControllerInfo> =
        moshi.adapter(ControllerInfo::class.java, emptySet(), "controllerInfo")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ControllerInfoEnvelope {
        reader.beginObject()
        var controllerInfo: ControllerInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> controllerInfo = controllerInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Built even when controllerInfo never appeared, since nothing requires it.
        return ControllerInfoEnvelope(controllerInfo)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ControllerInfoEnvelope?) {
        // A null envelope throws; wrap the adapter with nullSafe() to allow it.
        val value_ = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("controllerInfo")
        controllerInfoAdapter.toJson(writer, value_.controllerInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeshApi.ControllerInfoEnvelope)"
}
