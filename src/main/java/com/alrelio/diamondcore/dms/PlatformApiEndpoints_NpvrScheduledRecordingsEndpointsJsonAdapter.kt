/*
 * Converts a JSON object with the keys "metadata", "create", "update", "list" and "delete" to and
 * from NpvrScheduledRecordingsEndpoints, and hands every value to one PlatformApiEndpoint adapter
 * obtained from Moshi. fromJson reads the object once and records each key it sees by clearing one
 * bit of an Int mask. If all five keys appeared it calls the constructor directly. Otherwise it
 * calls a reflected Kotlin defaults constructor, so the class's own default values fill the gaps.
 * That constructor is cached in a volatile field shared by all calls, and toJson writes the five
 * keys back in a fixed order.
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
 * This class can be used to transform [PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints] instances.
 *
 * @property options Defines the names in a JSON document, and can be used to read only the names.
 * @property endpointAdapter [JsonAdapter] for all properties of type [PlatformApiEndpoint].
 */
class PlatformApiEndpoints_NpvrScheduledRecordingsEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints>() {
    /**
     * The index order is the contract with the when branches in fromJson: selectName returns 0 for
     * "metadata" through 4 for "delete". Reordering these names without reordering the branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = 
        JsonReader.Options.of("metadata", "create", "update", "list", "delete")

    /**
     * One adapter serves all five fields because they share a type. The string only names the
     * property in Moshi's error if no adapter for PlatformApiEndpoint can be found.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> = 
        moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "metadataEndpoint")

    /**
     * Filled by the first fromJson call that lacks a key. Volatile makes the cached Constructor
     * visible to other threads, and a race between threads at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints>? = null

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints {
        reader.beginObject()
        // Starts with every bit set (-1). Bit i stands for the i-th constructor parameter and is
        // cleared once its key has been read.
        var mask = 0xffff_ffff.toInt()
        var metadataEndpoint: PlatformApiEndpoint? = null
        var createEndpoint: PlatformApiEndpoint? = null
        var updateEndpoint: PlatformApiEndpoint? = null
        var listEndpoint: PlatformApiEndpoint? = null
        var deleteEndpoint: PlatformApiEndpoint? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key given with an explicit JSON null still stores whatever the adapter
                    // returns and clears the bit, so the class default is not used for it. A
                    // repeated key overwrites the earlier value.
                    metadataEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    createEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    updateEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
                3 -> {
                    listEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0008.inv()
                }
                4 -> {
                    deleteEndpoint = endpointAdapter.fromJson(reader)
                    mask = mask and 0x0000_0010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, hence skipName above. skipValue
                    // then drops the whole value, nested objects included, so unknown keys are
                    // ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all five low bits gives 0xffff_ffe0. Example: if "list" is missing, bits 0, 1,
        // 2 and 4 are cleared while bit 3 (0x8) stays set, so mask is 0xffff_ffe8 and the else
        // branch runs.
        return if (mask == 0xffff_ffe0.toInt()) {
            // All parameters present: call the constructor directly.
            PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints(
                metadataEndpoint = metadataEndpoint,
                scheduledRecordingsCreateEndpoint = createEndpoint,
                scheduledRecordingsUpdateEndpoint = updateEndpoint,
                scheduledRecordingsListEndpoint = listEndpoint,
                scheduledRecordingsDeleteEndpoint = deleteEndpoint
            )
        } else {
            // Some parameters missing, though they may define default values: use reflection.
            @Suppress("UNCHECKED_CAST") val constructor =
                (constructorRef ?: PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints::class.java
                    .getDeclaredConstructor(
                        PlatformApiEndpoint::class.java,
                        PlatformApiEndpoint::class.java,
                        PlatformApiEndpoint::class.java,
                        PlatformApiEndpoint::class.java,
                        PlatformApiEndpoint::class.java,
                        Int::class.javaPrimitiveType!!,
                        DefaultConstructorMarker::class.java
                    ).also { constructorRef = it })
            // The defaults constructor takes the five values, then the mask, then a
            // DefaultConstructorMarker slot passed as null. Each parameter whose bit is still set
            // gets its declared default instead of the null passed for it, so with 0xffff_ffe8
            // only the list endpoint is defaulted.
            constructor.newInstance(
                metadataEndpoint,
                createEndpoint,
                updateEndpoint,
                listEndpoint,
                deleteEndpoint,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints?) {
        // A null value is rejected rather than written; callers that need null output must wrap
        // the adapter with nullSafe(), as the message says.
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All five names are written on every call in this order, whatever the field holds. How a
        // null field appears is left to endpointAdapter and the writer.
        writer.name("metadata")
        endpointAdapter.toJson(writer, v.metadataEndpoint)
        writer.name("create")
        endpointAdapter.toJson(writer, v.scheduledRecordingsCreateEndpoint)
        writer.name("update")
        endpointAdapter.toJson(writer, v.scheduledRecordingsUpdateEndpoint)
        writer.name("list")
        endpointAdapter.toJson(writer, v.scheduledRecordingsListEndpoint)
        writer.name("delete")
        endpointAdapter.toJson(writer, v.scheduledRecordingsDeleteEndpoint)
        writer.endObject()
    }

    override fun toString(): String = (
            "GeneratedJsonAdapter(" + "PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints" + ")"
            )
}
