/*
 * Converts RightsEndpoints to and from a JSON object whose keys "commercialOffers", "default" and
 * "user" each carry a PlatformApiEndpoint, all handled by one adapter from Moshi. fromJson
 * collects the three values while clearing a bit per key in an Int mask. A full set goes straight
 * to the constructor; any gap routes through a reflected Kotlin defaults constructor so the
 * missing properties take their declared defaults. That constructor is cached in a volatile field
 * after first use, and toJson writes the three keys in the same order.
 */
package com.alrelio.diamondcore.dms

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * This class can be used to transform [PlatformApiEndpoints.RightsEndpoints] instances.
 *
 * @property options Defines the names in a JSON document, and can be used to read only the names.
 * @property endpointAdapter [JsonAdapter] for all properties of type [PlatformApiEndpoint].
 */
class PlatformApiEndpoints_RightsEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.RightsEndpoints>() {
    /**
     * selectName maps "commercialOffers" to 0, "default" to 1 and "user" to 2; the when branches
     * in fromJson rely on exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("commercialOffers", "default", "user")

    /**
     * A single adapter covers all three properties. "commercialOffersEndpoint" only identifies the
     * property in Moshi's error if the lookup fails.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
        moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "commercialOffersEndpoint")

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.RightsEndpoints {
        var commercialOffersEndpoint: PlatformApiEndpoint? = null
        var defaultRightsEndpoint: PlatformApiEndpoint? = null
        var userRightsEndpoint: PlatformApiEndpoint? = null
        // Begins as -1. Reading a key clears its bit even when the value is JSON null, so a null
        // is kept rather than defaulted.
        var mask = 0xffff_ffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    commercialOffersEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    defaultRightsEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    userRightsEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
                -1 -> {
                    // A name that selectName could not match is still pending, so it is consumed
                    // here and its value skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff_fff8 results only when all three keys were read. Example: an object with just
        // "user" clears bit 2 only, giving 0xffff_fffb, so commercialOffers and default fall back
        // to defaults.
        return if (mask == 0xffff_fff8.toInt()) {
            PlatformApiEndpoints.RightsEndpoints(
                commercialOffersEndpoint = commercialOffersEndpoint,
                defaultRightsEndpoint = defaultRightsEndpoint,
                userRightsEndpoint = userRightsEndpoint
            )
        } else {
            // Reflected once while defaultConstructorRef is null, then reused. Its parameters are
            // three PlatformApiEndpoint values, an Int mask and a DefaultConstructorMarker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = defaultConstructorRef ?: PlatformApiEndpoints.RightsEndpoints::class.java
                .getDeclaredConstructor(
                    PlatformApiEndpoint::class.java,
                    PlatformApiEndpoint::class.java,
                    PlatformApiEndpoint::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also {
                    defaultConstructorRef = it
                }
            // The mask's set bits pick the parameters that take declared defaults, and the
            // trailing null occupies the marker slot.
            localConstructor.newInstance(
                commercialOffersEndpoint,
                defaultRightsEndpoint,
                userRightsEndpoint,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.RightsEndpoints?) {
        // A null value is refused; a nullSafe() wrapper is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // All three names are written on every call, including for null fields, whose output
        // depends on endpointAdapter and the writer.
        writer.name("commercialOffers")
        endpointAdapter.toJson(writer, value.commercialOffersEndpoint)
        writer.name("default")
        endpointAdapter.toJson(writer, value.defaultRightsEndpoint)
        writer.name("user")
        endpointAdapter.toJson(writer, value.userRightsEndpoint)
        writer.endObject()
    }

    override fun toString(): String = (
        "GeneratedJsonAdapter(" + "PlatformApiEndpoints.RightsEndpoints" + ")"
        )

    /**
     * Volatile so the constructor cached by one thread is visible to the rest; racing first calls
     * merely repeat the lookup.
     */
    @Volatile
    private var defaultConstructorRef: Constructor<PlatformApiEndpoints.RightsEndpoints>? = null
}
