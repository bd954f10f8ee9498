/*
 * Serialises PlatformApiEndpoints.ListAliasEndpoints as a JSON object with the keys get, post and
 * multi, and parses it back, using one PlatformApiEndpoint adapter for all three values. fromJson
 * clears one bit of a mask per key it finds and skips names it does not know. When every key was
 * found it uses the primary constructor; otherwise it uses a defaults constructor that is found by
 * reflection and cached. toJson always writes all three keys in the order of options.
 */
package com.alrelio.diamondcore.dms

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlatformApiEndpoints_ListAliasEndpointsJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlatformApiEndpoints.ListAliasEndpoints>() {
    /**
     * The index of each name in this list picks the when branch in fromJson and the bit that
     * branch clears, so the order must not drift from those branches.
     */
    private val options:  JsonReader.Options = JsonReader.Options.of("get", "post", "multi")

    /**
     * All three keys share one adapter because they share a type; the listAliasGetEndpoint name
     * does not bind it to the get key.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
            moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "listAliasGetEndpoint")

    /**
     * This field holds the defaults constructor after its first lookup; volatile lets a reference
     * stored by one thread be seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<PlatformApiEndpoints.ListAliasEndpoints>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlatformApiEndpoints.ListAliasEndpoints)"
    }

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.ListAliasEndpoints {
        var endpoint0: PlatformApiEndpoint? = null
        var endpoint1: PlatformApiEndpoint? = null
        var endpoint2: PlatformApiEndpoint? = null
        // Each read property clears its bit; remaining set bits mark defaults to apply
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // get clears 0x1, post clears 0x2 and multi clears 0x4; a key that appears
                    // twice keeps its last value.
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

        // Clearing the three low bits of -1 gives -8, so the primary constructor is used only when
        // get, post and multi were all present.
        if (mask0 == -8) {
            return PlatformApiEndpoints.ListAliasEndpoints(
                    endpoint0,
                    endpoint1,
                    endpoint2
            )
        }
        // Missing properties go through the constructor that applies default values
        val localConstructor: Constructor<PlatformApiEndpoints.ListAliasEndpoints> = this.constructorRef
                ?: PlatformApiEndpoints.ListAliasEndpoints::class.java.getDeclaredConstructor(
                        PlatformApiEndpoint::class.java,
                        PlatformApiEndpoint::class.java,
                        PlatformApiEndpoint::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // With get and multi present but not post, the mask is -1 with 0x1 and 0x4 cleared, -6;
        // bit 0x2 stays set, so listAliasPostEndpoint takes its default.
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
    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.ListAliasEndpoints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("get")
        endpointAdapter.toJson(writer, value_.listAliasGetEndpoint)
        writer.name("post")
        endpointAdapter.toJson(writer, value_.listAliasPostEndpoint)
        writer.name("multi")
        endpointAdapter.toJson(writer, value_.listAliasMultiPostEndpoint)
        writer.endObject()
    }
}
