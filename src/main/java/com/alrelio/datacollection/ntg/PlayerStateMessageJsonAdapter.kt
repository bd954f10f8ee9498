/*
 * Converts PlayerStateMessage to and from a JSON object with thirteen keys, sharing one adapter
 * per value type. The int adapter serves the serial number, the Date adapter the timestamp, the
 * long adapter position and the three durations, and a nullable string adapter the seven text
 * fields. No constructor parameter has a default, so reading fills nullable locals, checks the
 * required ones once the object ends and calls the constructor directly.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import java.util.Objects

class PlayerStateMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerStateMessage>() {
    /**
     * messageType is not listed, so an incoming messageType key reaches the -1 branch and is
     * skipped; the constructor then sets the type from MESSAGE_TYPE.
     */
    private val options = JsonReader.Options.of("serialNumber",
        "timestamp", "streamType", "channelId", "programId", "locationId",
        "position", "programDuration", "state", "errorDetails", "sessionDuration",
        "playbackDuration", "sessionGuid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "serialNumber")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "timestamp")

    /**
     * One nullable adapter serves all seven string fields, so an explicit JSON null and a missing
     * key both leave the field null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "streamType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "position")

    override fun toString(): String = "GeneratedJsonAdapter(PlayerStateMessage)"

    override fun fromJson(reader: JsonReader): PlayerStateMessage {
        reader.beginObject()
        // Locals start null so that "not seen yet" can be told apart from a value that was read; a
        // repeated key simply overwrites the earlier value.
        var serialNumber: Int? = null
        var timestamp: Date? = null
        var streamType: String? = null
        var channelId: String? = null
        var programId: String? = null
        var locationId: String? = null
        var position: Long? = null
        var programDuration: Long? = null
        var state: String? = null
        var errorDetails: String? = null
        var sessionDuration: Long? = null
        var playbackDuration: Long? = null
        var sessionGuid: String? = null
        // Keys may arrive in any order, since each branch is matched by its index in options
        // rather than by position in the input.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The six required fields (serialNumber, timestamp, position and the three Long
                // durations) reject an explicit JSON null right here with unexpectedNull.
                0 -> serialNumber = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serialNumber", "serialNumber", reader)
                1 -> timestamp = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                2 -> streamType = stringAdapter.fromJson(reader)
                3 -> channelId = stringAdapter.fromJson(reader)
                4 -> programId = stringAdapter.fromJson(reader)
                5 -> locationId = stringAdapter.fromJson(reader)
                6 -> position = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("position", "position", reader)
                7 -> programDuration = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("programDuration", "programDuration", reader)
                8 -> state = stringAdapter.fromJson(reader)
                9 -> errorDetails = stringAdapter.fromJson(reader)
                10 -> sessionDuration = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sessionDuration", "sessionDuration", reader)
                11 -> playbackDuration = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playbackDuration", "playbackDuration", reader)
                12 -> sessionGuid = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so fields the sender
                    // adds do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported here, after endObject, through missingProperty. For
        // example, an object holding only serialNumber and timestamp fails on position, the first
        // missing required argument in the order written.
        return PlayerStateMessage(
            serialNumber =
                serialNumber ?: throw Util.missingProperty("serialNumber",
                    "serialNumber", reader),
            timestamp =
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            streamType = streamType,
            channelId = channelId,
            programId = programId,
            locationId = locationId,
            position =
                position ?: throw Util.missingProperty("position", "position", reader),
            programDuration =
                programDuration ?: throw Util.missingProperty("programDuration",
                    "programDuration", reader),
            state = state,
            errorDetails = errorDetails,
            sessionDuration =
                sessionDuration ?: throw Util.missingProperty("sessionDuration",
                    "sessionDuration", reader),
            playbackDuration =
                playbackDuration ?: throw Util.missingProperty("playbackDuration",
                    "playbackDuration", reader),
            sessionGuid = sessionGuid
        )
    }

    /**
     * Writes the same thirteen keys in options order. requireNonNull throws NullPointerException
     * for a null value, and null strings are passed straight to the string adapter.
     */
    override fun toJson(writer: JsonWriter, value: PlayerStateMessage?) {
        val nnvalue = Objects.requireNonNull<PlayerStateMessage>(value,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("serialNumber")
        intAdapter.toJson(writer, nnvalue.serialNumber)
        writer.name("timestamp")
        dateAdapter.toJson(writer, nnvalue.timestamp)
        writer.name("streamType")
        stringAdapter.toJson(writer, nnvalue.streamType)
        writer.name("channelId")
        stringAdapter.toJson(writer, nnvalue.channelId)
        writer.name("programId")
        stringAdapter.toJson(writer, nnvalue.programId)
        writer.name("locationId")
        stringAdapter.toJson(writer, nnvalue.locationId)
        writer.name("position")
        longAdapter.toJson(writer, nnvalue.position)
        writer.name("programDuration")
        longAdapter.toJson(writer, nnvalue.programDuration)
        writer.name("state")
        stringAdapter.toJson(writer, nnvalue.state)
        writer.name("errorDetails")
        stringAdapter.toJson(writer, nnvalue.errorDetails)
        writer.name("sessionDuration")
        longAdapter.toJson(writer, nnvalue.sessionDuration)
        writer.name("playbackDuration")
        longAdapter.toJson(writer, nnvalue.playbackDuration)
        writer.name("sessionGuid")
        stringAdapter.toJson(writer, nnvalue.sessionGuid)
        writer.endObject()
    }
}
