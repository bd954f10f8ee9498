/*
 * Maps SearchEndpoints to and from a JSON object with the keys "program", "schedule" and
 * "catchup", whose values are PlatformApiEndpoint objects decoded by one Moshi adapter. fromJson
 * reads the object in a single pass, saving each value and clearing a matching bit in an Int mask.
 * It then either calls the constructor directly, when all three were seen, or a reflected Kotlin
 * defaults constructor that supplies defaults for the missing ones. That constructor is cached in
 * a volatile field, and toJson writes the three keys back in fixed order.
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
 * This class can be used to transform [PlatformApiEndpoints.SearchEndpoints] instances.
 *
 * @property options Defines the names in a JSON document, and can be used to read only the names.
 * @property endpointAdapter [JsonAdapter] for all properties of type [PlatformApiEndpoint].
 */
class PlatformApiEndpoints_SearchEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.SearchEndpoints>() {
    /**
     * Index 0 is "program", 1 is "schedule" and 2 is "catchup", matching the branches in fromJson;
     * changing one list requires changing the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("program", "schedule", "catchup")

    /**
     * Shared by all three fields. The string is only the property name Moshi reports if it cannot
     * find a PlatformApiEndpoint adapter.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
        moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "searchProgramEndpoint")

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.SearchEndpoints {
        var searchProgramEndpoint: PlatformApiEndpoint? = null
        var searchScheduleEndpoint: PlatformApiEndpoint? = null
        var searchCatchupEndpoint: PlatformApiEndpoint? = null
        // Every bit is set at first. Bits 0 to 2 are cleared for program, schedule and catchup,
        // whether or not the value read is null.
        var mask = 0xffff_ffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    searchProgramEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    searchScheduleEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    searchCatchupEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
                -1 -> {
                    // After a failed selectName the name is still unread, so it is skipped, and
                    // then the value, including any nesting, is skipped too.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to 0xffff_fff8 only when all three keys were present. An empty object {} leaves
        // the mask at 0xffff_ffff, so all three endpoints come from the class defaults.
        return if (mask == 0xffff_fff8.toInt()) {
            PlatformApiEndpoints.SearchEndpoints(
                searchProgramEndpoint = searchProgramEndpoint,
                searchScheduleEndpoint = searchScheduleEndpoint,
                searchCatchupEndpoint = searchCatchupEndpoint
            )
        } else {
            // The reflective lookup runs only while the cache is empty. The signature is three
            // PlatformApiEndpoint values, the Int mask and a DefaultConstructorMarker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = defaultConstructorRef ?: PlatformApiEndpoints.SearchEndpoints::class.java
                .getDeclaredConstructor(
                    PlatformApiEndpoint::class.java,
                    PlatformApiEndpoint::class.java,
                    PlatformApiEndpoint::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also {
                    defaultConstructorRef = it
                }
            // Parameters whose bit is still set in mask get their declared defaults, and null
            // fills the marker slot.
            localConstructor.newInstance(
                searchProgramEndpoint,
                searchScheduleEndpoint,
                searchCatchupEndpoint,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.SearchEndpoints?) {
        // Writing a null value is not supported directly; wrap the adapter with nullSafe() for
        // that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The three names are always written; a null field is handed to endpointAdapter unchanged.
        writer.name("program")
        endpointAdapter.toJson(writer, value.searchProgramEndpoint)
        writer.name("schedule")
        endpointAdapter.toJson(writer, value.searchScheduleEndpoint)
        writer.name("catchup")
        endpointAdapter.toJson(writer, value.searchCatchupEndpoint)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PlatformApiEndpoints.SearchEndpoints)"

    /**
     * Volatile because any thread running fromJson may set or read it; concurrent first calls just
     * repeat the lookup.
     */
    @Volatile
    private var defaultConstructorRef: Constructor<PlatformApiEndpoints.SearchEndpoints>? = null
}
