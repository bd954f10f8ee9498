/*
 * Reads and writes PersonalDataGenericEndpoints through a JSON object with the keys "send", "get"
 * and "delete", each holding a PlatformApiEndpoint decoded by one shared Moshi adapter. fromJson
 * consumes the object, stores each matched value and clears one bit per key in an Int mask. It
 * then calls the constructor directly only if all three keys appeared; otherwise it calls a
 * reflected Kotlin defaults constructor that fills in declared defaults, caching that constructor
 * in a volatile field. toJson emits the three keys in the same fixed order.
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
 * This class can be used to transform [PlatformApiEndpoints.PersonalDataGenericEndpoints] instances.
 *
 * @property options Defines the names in a JSON document, and can be used to read only the names.
 * @property endpointAdapter [JsonAdapter] for all properties of type [PlatformApiEndpoint].
 */
class PlatformApiEndpoints_PersonalDataGenericEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.PersonalDataGenericEndpoints>() {
    /**
     * Positions 0 to 2 correspond to send, get and delete, and to the when branches in fromJson,
     * so they must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("send", "get", "delete")

    /**
     * The three properties share this adapter. "sendEndpoint" only labels the lookup in Moshi's
     * error message if no adapter for PlatformApiEndpoint exists.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
        moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "sendEndpoint")

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.PersonalDataGenericEndpoints {
        var sendEndpoint: PlatformApiEndpoint? = null
        var getPersonalDataEndpoint: PlatformApiEndpoint? = null
        var deletePersonalDataEndpoint: PlatformApiEndpoint? = null
        // All bits start set. Bits 0, 1 and 2 are cleared as "send", "get" and "delete" are read;
        // a later duplicate key overwrites the value without changing the mask.
        var mask = 0xffff_ffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sendEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    getPersonalDataEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    deletePersonalDataEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
                -1 -> {
                    // Unknown names stay unconsumed after selectName, so skipName must run before
                    // skipValue discards the value and any nesting under it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff_fff8 means all three low bits were cleared. Example: without "get", bits 0 and 2
        // are cleared but bit 1 is not, giving 0xffff_fffa, so the else branch defaults
        // getPersonalDataEndpoint.
        return if (mask == 0xffff_fff8.toInt()) {
            PlatformApiEndpoints.PersonalDataGenericEndpoints(
                sendEndpoint = sendEndpoint,
                getPersonalDataEndpoint = getPersonalDataEndpoint,
                deletePersonalDataEndpoint = deletePersonalDataEndpoint
            )
        } else {
            // Only looked up while the cache is empty. The parameter list is the three endpoints,
            // then an Int mask, then a DefaultConstructorMarker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = defaultConstructorRef ?: PlatformApiEndpoints.PersonalDataGenericEndpoints::class.java
                .getDeclaredConstructor(
                    PlatformApiEndpoint::class.java,
                    PlatformApiEndpoint::class.java,
                    PlatformApiEndpoint::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also {
                    defaultConstructorRef = it
                }
            // Arguments whose mask bit is still set are replaced by the class defaults, and the
            // final null fills the marker parameter.
            localConstructor.newInstance(
                sendEndpoint,
                getPersonalDataEndpoint,
                deletePersonalDataEndpoint,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.PersonalDataGenericEndpoints?) {
        // Rejects null rather than writing it; use nullSafe() around this adapter for nullable
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every name is written on every call; what a null endpoint turns into is decided by
        // endpointAdapter and the writer.
        writer.name("send")
        endpointAdapter.toJson(writer, value.sendEndpoint)
        writer.name("get")
        endpointAdapter.toJson(writer, value.getPersonalDataEndpoint)
        writer.name("delete")
        endpointAdapter.toJson(writer, value.deletePersonalDataEndpoint)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PlatformApiEndpoints.PersonalDataGenericEndpoints)"

    /**
     * Written and read by any thread calling fromJson, so it is volatile. Two threads may both do
     * the lookup on first use, which only duplicates work.
     */
    @Volatile
    private var defaultConstructorRef: Constructor<PlatformApiEndpoints.PersonalDataGenericEndpoints>? = null
}
