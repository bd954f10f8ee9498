/*
 * Turns PlatformApiEndpoints.EntitlementEndpoints into a JSON object with the keys get and release
 * and back again, with both values going through one PlatformApiEndpoint adapter. fromJson marks
 * each key it sees by clearing a bit in a mask that starts at -1. It takes the primary constructor
 * when both keys were seen, or a cached reflective constructor that fills in defaults. toJson
 * always writes both keys.
 */
package com.alrelio.diamondcore.dms

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlatformApiEndpoints_EntitlementEndpointsJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlatformApiEndpoints.EntitlementEndpoints>() {
    /**
     * The index of each name is what selectName returns, tying get to branch 0 and bit 0x1, and
     * release to branch 1 and bit 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("get", "release")

    /**
     * Both keys hold the same type, so one adapter handles both; the getEndpoint name does not
     * limit it to the get key.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
            moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "getEndpoint")

    /**
     * The defaults constructor is found once and stored here; volatile publishes the stored
     * reference to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PlatformApiEndpoints.EntitlementEndpoints>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlatformApiEndpoints.EntitlementEndpoints)"
    }

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.EntitlementEndpoints {
        var endpoint0: PlatformApiEndpoint? = null
        var endpoint1: PlatformApiEndpoint? = null
        // Each read property clears its bit; remaining set bits mark defaults to apply
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names outside options return -1; their key and value are skipped without touching
            // the mask.
            when (reader.selectName(options)) {
                0 -> {
                    endpoint0 = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    endpoint1 = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0x1 and 0x2 were both cleared, so get and release were each read at least
        // once.
        if (mask0 == -4) {
            return PlatformApiEndpoints.EntitlementEndpoints(
                    endpoint0,
                    endpoint1
            )
        }
        // Missing properties go through the constructor that applies default values
        val localConstructor: Constructor<PlatformApiEndpoints.EntitlementEndpoints> = this.constructorRef
                ?: PlatformApiEndpoints.EntitlementEndpoints::class.java.getDeclaredConstructor(
                        PlatformApiEndpoint::class.java,
                        PlatformApiEndpoint::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // If the object held only get, the mask is -3; bit 0x2 is still set, so
        // releaseEntitlementEndpoint takes its default, and null fills the marker parameter.
        return localConstructor.newInstance(
                endpoint0,
                endpoint1,
                mask0,
                null
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.EntitlementEndpoints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("get")
        endpointAdapter.toJson(writer, value_.getEndpoint)
        writer.name("release")
        endpointAdapter.toJson(writer, value_.releaseEntitlementEndpoint)
        writer.endObject()
    }
}
