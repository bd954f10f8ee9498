/*
 * Maps PlatformApiEndpoints.DeepLinkEndpoints to and from a JSON object with the keys program and
 * series, and reads and writes both through a single PlatformApiEndpoint adapter. While parsing it
 * clears one mask bit per key it finds. If both keys were present it builds the object with the
 * primary constructor; otherwise it uses a reflectively found defaults constructor, which is
 * cached for later calls. Serialising always writes both keys.
 */
package com.alrelio.diamondcore.dms

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlatformApiEndpoints_DeepLinkEndpointsJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlatformApiEndpoints.DeepLinkEndpoints>() {
    /**
     * program is index 0 and series is index 1; these indexes select the branches and mask bits in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("program", "series")

    /**
     * A single adapter covers both keys since they share a type; the name argument does not
     * restrict it to the program key.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
            moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "deepLinkProgramEndpoint")

    /**
     * This field caches the defaults constructor after the first lookup; volatile so that a
     * reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<PlatformApiEndpoints.DeepLinkEndpoints>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlatformApiEndpoints.DeepLinkEndpoints)"
    }

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.DeepLinkEndpoints {
        var endpoint0: PlatformApiEndpoint? = null
        var endpoint1: PlatformApiEndpoint? = null
        // Each read property clears its bit; remaining set bits mark defaults to apply
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // program clears 0x1 and series clears 0x2; a repeated key replaces the
                    // earlier value.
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
        // Clearing both low bits of -1 leaves -4, so this path runs only when both keys were read.
        if (mask0 == -4) {
            return PlatformApiEndpoints.DeepLinkEndpoints(
                    endpoint0,
                    endpoint1
            )
        }
        // Missing properties go through the constructor that applies default values
        val localConstructor: Constructor<PlatformApiEndpoints.DeepLinkEndpoints> = this.constructorRef
                ?: PlatformApiEndpoints.DeepLinkEndpoints::class.java.getDeclaredConstructor(
                        PlatformApiEndpoint::class.java,
                        PlatformApiEndpoint::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // With only series present the mask is -2, so bit 0x1 tells the constructor to use the
        // default for deepLinkProgramEndpoint; with neither key present the mask stays -1 and both
        // properties default.
        return localConstructor.newInstance(
                endpoint0,
                endpoint1,
                mask0,
                null
        )
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.DeepLinkEndpoints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("program")
        endpointAdapter.toJson(writer, value_.deepLinkProgramEndpoint)
        writer.name("series")
        endpointAdapter.toJson(writer, value_.deepLinkSeriesEndpoint)
        writer.endObject()
    }
}
