/*
 * Reads and writes NtgCollectorIdResponse as a JSON object keyed collectorId and status. Both
 * parameters have defaults, so reading records each key it sees in a bit mask. It then chooses
 * between the plain constructor and a reflective default-argument constructor that is cached after
 * its first lookup.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class NtgCollectorIdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NtgCollectorIdResponse>() {
    private val options = JsonReader.Options.of("collectorId",
        "status")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "collectorId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "status")

    @Volatile
    private var constructorRef: Constructor<NtgCollectorIdResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NtgCollectorIdResponse)"

    override fun fromJson(reader: JsonReader): NtgCollectorIdResponse {
        // Starts at 0 rather than null so that the reflective call below still gets a usable int
        // when status is absent; the mask then makes the default apply instead.
        var status: Int? = 0
        reader.beginObject()
        var collectorId: String? = null
        // Bit 0 stands for collectorId and bit 1 for status; a bit still set means that parameter
        // takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    collectorId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, meaning both keys appeared and status!! holds a
        // value that was read. If only collectorId came, the mask is -2 and status gets its
        // default of 0.
        return if (mask0 == -4) {
            NtgCollectorIdResponse(
                collectorId = collectorId,
                status = status!!
            )
        } else {
            val localConstructorRef = this@NtgCollectorIdResponseJsonAdapter.constructorRef
                    ?: NtgCollectorIdResponse::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this@NtgCollectorIdResponseJsonAdapter.constructorRef = it }
                localConstructorRef.newInstance(collectorId, status, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: NtgCollectorIdResponse?) {
        val nnvalue = Objects.requireNonNull<NtgCollectorIdResponse>(value,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("collectorId")
        stringAdapter.toJson(writer, nnvalue.collectorId)

        writer.name("status")
        intAdapter.toJson(writer, nnvalue.status)

        writer.endObject()
    }
}
