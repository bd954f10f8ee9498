/*
 * Maps a JSON object with the keys "single" and "list" to PersonalDataEndpoints and back. Both
 * values are PersonalDataApiTypesEndpoints objects, resolved through a single adapter obtained
 * from Moshi. fromJson marks each key it reads in an Int mask and uses the plain constructor only
 * when both were present. If either is missing, a reflected Kotlin defaults constructor, cached in
 * a volatile field at the end of the class, lets the class supply that property's default. toJson
 * writes "single" then "list".
 */
package com.alrelio.diamondcore.dms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * This class can be used to transform [PlatformApiEndpoints.PersonalDataEndpoints] instances.
 *
 * @property options Defines the names in a JSON document, and can be used to read only the names.
 * @property personalDataApiTypesEndpointsAdapter [JsonAdapter] for all properties of type [PlatformApiEndpoints.PersonalDataApiTypesEndpoints].
 */
class PlatformApiEndpoints_PersonalDataEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.PersonalDataEndpoints>() {
    /**
     * selectName yields 0 for "single" and 1 for "list", matching the branches below; the two
     * lists must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("single", "list")

    /**
     * Shared by both properties because they have the same type. The "singleEndpoints" string is
     * only used by Moshi to name the property if the adapter lookup fails.
     */
    private val personalDataApiTypesEndpointsAdapter:
        JsonAdapter<PlatformApiEndpoints.PersonalDataApiTypesEndpoints> =
        moshi.adapter(
            PlatformApiEndpoints.PersonalDataApiTypesEndpoints::class.java, emptySet(), "singleEndpoints"
        )

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.PersonalDataEndpoints {
        var singleEndpoints: PlatformApiEndpoints.PersonalDataApiTypesEndpoints? = null
        var listEndpoints: PlatformApiEndpoints.PersonalDataApiTypesEndpoints? = null
        // Every bit starts set. Bit 0 is cleared for "single" and bit 1 for "list", even when the
        // value read is null.
        var mask = 0xffff_ffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    singleEndpoints = personalDataApiTypesEndpointsAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    listEndpoints = personalDataApiTypesEndpointsAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                -1 -> {
                    // The unmatched name is still pending after selectName, so it is skipped
                    // first, and then its value is skipped in full.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff_fffc means both low bits were cleared. An object holding only "list" leaves the
        // mask at 0xffff_fffd, so it takes the reflected path with singleEndpoints defaulted.
        return if (mask == 0xffff_fffc.toInt()) {
            PlatformApiEndpoints.PersonalDataEndpoints(
                singleEndpoints = singleEndpoints,
                listEndpoints = listEndpoints
            )
        } else {
            // Reflection runs only on the first call that lacks a key; later calls reuse
            // defaultConstructorRef. The signature is two PersonalDataApiTypesEndpoints, an Int
            // mask and a DefaultConstructorMarker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = defaultConstructorRef ?: PlatformApiEndpoints.PersonalDataEndpoints::class.java
                .getDeclaredConstructor(
                    PlatformApiEndpoints.PersonalDataApiTypesEndpoints::class.java,
                    PlatformApiEndpoints.PersonalDataApiTypesEndpoints::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also {
                    defaultConstructorRef = it
                }
            // The mask tells the defaults constructor which of the two arguments to ignore in
            // favour of declared defaults; null goes into the marker slot.
            localConstructor.newInstance(singleEndpoints, listEndpoints, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.PersonalDataEndpoints?) {
        // Null is not written; wrapping this adapter with nullSafe() is how callers serialize a
        // null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Both names are written whatever the fields hold, so a null field is passed to the nested
        // adapter unchanged.
        writer.name("single")
        personalDataApiTypesEndpointsAdapter.toJson(writer, value.singleEndpoints)
        writer.name("list")
        personalDataApiTypesEndpointsAdapter.toJson(writer, value.listEndpoints)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PlatformApiEndpoints.PersonalDataEndpoints)"

    /**
     * Shared across threads by every fromJson call, hence volatile; a race at worst repeats the
     * reflective lookup.
     */
    @Volatile
    private var defaultConstructorRef: Constructor<PlatformApiEndpoints.PersonalDataEndpoints>? = null
}
