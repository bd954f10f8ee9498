/*
 * Reads and writes the three NtgMessageBase fields as one JSON object, using string, int and Date
 * adapters from the supplied Moshi. None of the fields has a default. So reading collects them in
 * nullable locals and builds the object only after the whole JSON object is consumed, with no bit
 * mask or reflective constructor.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import java.util.Objects

class NtgMessageBaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NtgMessageBase>() {
    private val options = JsonReader.Options.of("messageType",
        "serialNumber", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "messageType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "serialNumber")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "timestamp")

    override fun toString(): String = "GeneratedJsonAdapter(NtgMessageBase)"

    override fun fromJson(reader: JsonReader): NtgMessageBase {
        reader.beginObject()
        var messageType: String? = null
        var serialNumber: Int? = null
        var timestamp: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field fails in one of two ways: an explicit JSON null throws
                // unexpectedNull here, while a missing key throws missingProperty after endObject.
                // A repeated key keeps its last value.
                0 -> messageType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messageType", "messageType", reader)
                1 -> serialNumber = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serialNumber", "serialNumber", reader)
                2 -> timestamp = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only NtgMessageBase itself is built here; fields that subclasses such as
        // PlayerStateMessage add are not read.
        return NtgMessageBase(
            messageType =
                messageType ?: throw Util.missingProperty("messageType", "messageType", reader),
            serialNumber =
                serialNumber ?: throw Util.missingProperty("serialNumber",
                    "serialNumber", reader),
            timestamp =
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    /**
     * A null value throws NullPointerException with the given message. A subclass instance passed
     * in is written with just these three fields.
     */
    override fun toJson(writer: JsonWriter, value: NtgMessageBase?) {
        val nnvalue = Objects.requireNonNull<NtgMessageBase>(value,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("messageType")
        stringAdapter.toJson(writer, nnvalue.messageType)
        writer.name("serialNumber")
        intAdapter.toJson(writer, nnvalue.serialNumber)
        writer.name("timestamp")
        dateAdapter.toJson(writer, nnvalue.timestamp)
        writer.endObject()
    }
}
