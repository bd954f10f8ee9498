/*
 * Converts MatchingScheduledRecording between JSON objects and instances with Moshi, reading and
 * writing the keys id, recordOutcome and quotaUsed through one shared String adapter. fromJson
 * records in a bit mask which keys appeared. When all three appeared it calls the primary
 * constructor directly. Otherwise it calls the Kotlin default-argument constructor, found by
 * reflection and cached in constructorRef, so absent properties take their declared defaults.
 * toJson writes all three keys on every call and needs a non-null value.
 */
package com.alrelio.diamondcore.base.data.model

import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for MatchingScheduledRecording. The JSON keys "id" and "quotaUsed" map to the
 * properties id and usedQuota.
 */
class FeedItemLocationAll_MatchingScheduledRecordingJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedItemLocationAll.MatchingScheduledRecording>() {

    /**
     * Position in this list is the index selectName returns (0, 1 or 2), and each index owns one
     * mask bit: 0x1, 0x2 and 0x4 in that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "recordOutcome", "quotaUsed")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Filled by the first call that lacks a key; volatile so other threads see the stored
     * constructor, and two threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FeedItemLocationAll.MatchingScheduledRecording>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FeedItemLocationAll.MatchingScheduledRecording {
        var id: String? = null
        var recordOutcome: String? = null
        var quotaUsed: String? = null

        // Every bit starts set, and a set bit tells the default-argument constructor to use that
        // parameter's default. Example: JSON with only id clears 0x1, leaving ...11111110, so
        // recordOutcome and quotaUsed take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    recordOutcome = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    quotaUsed = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown keys are consumed name and value together so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All three properties were present in the JSON
        if (mask == 0x7.inv()) {
            return FeedItemLocationAll.MatchingScheduledRecording(
                id,
                recordOutcome,
                quotaUsed
            )
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            // This is the synthetic constructor Kotlin emits for default parameters: the three
            // values, then the mask int, then a marker argument that is passed as null.
            localConstructor = FeedItemLocationAll.MatchingScheduledRecording::class.java.getDeclaredConstructor(
                String::class.java, // params
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType, // masks int
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }

        // Values for absent keys are still null here, but the constructor ignores every argument
        // whose mask bit is set.
        return localConstructor!!.newInstance(
            id,
            recordOutcome,
            quotaUsed,
            mask,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FeedItemLocationAll.MatchingScheduledRecording?) {
        java.util.Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value!!.id)
        writer.name("recordOutcome")
        // The recordOutcome key is written from the property recordingOutcome, so the read and
        // write names differ here as well.
        stringAdapter.toJson(writer, value.recordingOutcome)
        writer.name("quotaUsed")
        stringAdapter.toJson(writer, value.usedQuota)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "FeedItemLocationAll.MatchingScheduledRecording" + ")")
    }
}
