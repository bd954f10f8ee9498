/*
 * Moshi adapter that reads and writes ChannelsMetadataServiceResponse. Its only mapped JSON key is
 * "result", whose list is handled by a nested ChannelMetadata list adapter. Unknown keys are
 * skipped when reading.
 */
package com.alrelio.diamondcore.channellist.network

import com.alrelio.diamondcore.base.data.model.ChannelMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChannelsMetadataServiceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelsMetadataServiceResponse>() {

    /**
     * selectName returns 0 for "result" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val resultAdapter: JsonAdapter<List<ChannelMetadata>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ChannelMetadata::class.java),
            emptySet(),
            "result",
        )

    override fun fromJson(reader: JsonReader): ChannelsMetadataServiceResponse {
        var result: List<ChannelMetadata>? = null
        // Bit 0 records whether the key "result" appeared, even when its value was null.
        var indexResult = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = resultAdapter.fromJson(reader)
                    indexResult = indexResult or 0x1
                }
                -1 -> {
                    // An unknown key is consumed together with its value, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ChannelsMetadataServiceResponse().also { instance ->
            if (indexResult != 0) {
                instance.result = result
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelsMetadataServiceResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("result")
        // The list is encoded with the same adapter that is used for reading.
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChannelsMetadataServiceResponse)"
}
