/*
 * Reads and writes PlatformApiEndpoints.DataCollectionEndpoints as a JSON object with the keys
 * hotStack, coldStack and getCollectorId, and parses and writes all three through one shared
 * PlatformApiEndpoint adapter. fromJson records in a bit mask which keys appeared. It uses the
 * primary constructor when all three did, and otherwise a cached reflective constructor that
 * supplies defaults. toJson always emits all three keys in the order of options.
 */
package com.alrelio.diamondcore.dms

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlatformApiEndpoints_DataCollectionEndpointsJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlatformApiEndpoints.DataCollectionEndpoints>() {
    /**
     * The index of each name here decides which when branch in fromJson handles it and which mask
     * bit that branch clears.
     */
    private val options:  JsonReader.Options = JsonReader.Options.of("hotStack", "coldStack", "getCollectorId")

    /**
     * One adapter serves all three keys because they share a type; the hotStackEndpoint name
     * passed in does not tie it to that key.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
            moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "hotStackEndpoint")

    /**
     * This field is looked up once, on the first input missing a key, and then reused; volatile
     * makes the cached reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<PlatformApiEndpoints.DataCollectionEndpoints>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlatformApiEndpoints.DataCollectionEndpoints)"
    }

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.DataCollectionEndpoints {
        var endpoint0: PlatformApiEndpoint? = null
        var endpoint1: PlatformApiEndpoint? = null
        var endpoint2: PlatformApiEndpoint? = null
        // Each read property clears its bit; remaining set bits mark defaults to apply
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The bits follow the order of options: hotStack 0x1, coldStack 0x2,
                    // getCollectorId 0x4. Unknown keys take the -1 branch and leave the mask
                    // unchanged.
                    endpoint0 = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    endpoint1 = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    endpoint2 = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its low three bits cleared is -8, which is reached only when all three keys were
        // read.
        if (mask0 == -8) {
            return PlatformApiEndpoints.DataCollectionEndpoints(
                    endpoint0,
                    endpoint1,
                    endpoint2
            )
        }
        // Missing properties go through the constructor that applies default values
        val localConstructor: Constructor<PlatformApiEndpoints.DataCollectionEndpoints> = this.constructorRef
                ?: PlatformApiEndpoints.DataCollectionEndpoints::class.java.getDeclaredConstructor(
                        PlatformApiEndpoint::class.java,
                        PlatformApiEndpoint::class.java,
                        PlatformApiEndpoint::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // For input that holds only coldStack the mask is -3, so bits 0x1 and 0x4 tell the
        // constructor to use defaults for the hot stack and collector id endpoints.
        return localConstructor.newInstance(
                endpoint0,
                endpoint1,
                endpoint2,
                mask0,
                null
        )
    }

    /**
     * A null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.DataCollectionEndpoints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hotStack")
        endpointAdapter.toJson(writer, value_.hotStackEndpoint)
        writer.name("coldStack")
        endpointAdapter.toJson(writer, value_.coldStackEndpoint)
        writer.name("getCollectorId")
        endpointAdapter.toJson(writer, value_.collectorIdEndpoint)
        writer.endObject()
    }
}
