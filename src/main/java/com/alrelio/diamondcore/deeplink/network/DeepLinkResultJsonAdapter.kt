/*
 * Converts between JSON and DeepLinkResult, reading channelId and id with one string adapter and
 * kind with a list-of-strings adapter. fromJson records which keys appeared, builds the object
 * with its no-argument constructor and then assigns every field, so absent keys end up null.
 * Unknown keys are skipped.
 */
package com.alrelio.diamondcore.deeplink.network

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DeepLinkResultJsonAdapter(moshi: Moshi) : JsonAdapter<DeepLinkResult>() {
    /**
     * The position of each name here is the index selectName returns, so 0, 1 and 2 must stay
     * matched to channelId, id and kind in the when below.
     */
    private val options =
        JsonReader.Options.of(
            CHANNEL_ID,
            IDENTIFIER,
            KIND
        )
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), CHANNEL_ID)

    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), KIND)
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DeepLinkResult {
        var channelId: String? = null
        var id: String? = null
        var kind: List<String>? = null
        // Each flag records that its key appeared, even with a null value.
        var channelIdSet = false
        var idSet = false
        var kindSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channelId = stringAdapter.fromJson(reader)
                    channelIdSet = true
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    idSet = true
                }
                2 -> {
                    kind = listOfStringAdapter.fromJson(reader)
                    kindSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val deepLinkResult = DeepLinkResult()
        // The locals start as null, so an absent key and an explicit null both give null; for
        // example {"id":"a","x":1} yields id "a" with channelId and kind null and x ignored.
        deepLinkResult.channelId = if (channelIdSet) channelId else null
        deepLinkResult.id = if (idSet) id else null
        deepLinkResult.kind = if (kindSet) kind else null
        return deepLinkResult
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DeepLinkResult?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All three keys are written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name(CHANNEL_ID)
        stringAdapter.toJson(writer, value.channelId)
        writer.name(IDENTIFIER)
        stringAdapter.toJson(writer, value.id)
        writer.name(KIND)
        listOfStringAdapter.toJson(writer, value.kind)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeepLinkResult)"
    }

    private companion object {
        private const val CHANNEL_ID = "channelId"
        private const val IDENTIFIER = "id"
        private const val KIND = "kind"
    }

}
