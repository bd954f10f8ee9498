/*
 * Reads and writes PersonalDataApiTypesEndpoints as a JSON object with the keys "perUser" and
 * "perDevice", using one Moshi adapter for PersonalDataGenericEndpoints for both values. fromJson
 * notes which keys it saw in an Int mask and builds the object directly when both appear.
 * Otherwise it goes through a reflected Kotlin defaults constructor, cached in
 * defaultConstructorRef, which is declared at the end of the class. toJson always writes both
 * keys, perUser first.
 */
package com.alrelio.diamondcore.dms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * This class can be used to transform [PlatformApiEndpoints.PersonalDataApiTypesEndpoints] instances.
 *
 * @property options Defines the names in a JSON document, and can be used to read only the names.
 * @property personalDataGenericEndpointsAdapter [JsonAdapter] for all properties of type [PlatformApiEndpoints.PersonalDataGenericEndpoints].
 */
class PlatformApiEndpoints_PersonalDataApiTypesEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.PersonalDataApiTypesEndpoints>() {
    /**
     * Index 0 is "perUser" and index 1 is "perDevice"; the when in fromJson relies on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("perUser", "perDevice")

    private val personalDataGenericEndpointsAdapter: JsonAdapter<PlatformApiEndpoints.PersonalDataGenericEndpoints> =
        moshi.adapter(PlatformApiEndpoints.PersonalDataGenericEndpoints::class.java, emptySet(), "perUserEndpoints")

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.PersonalDataApiTypesEndpoints {
        var perUserEndpoints: PlatformApiEndpoints.PersonalDataGenericEndpoints? = null
        var perDeviceEndpoints: PlatformApiEndpoints.PersonalDataGenericEndpoints? = null
        // -1, every bit set: bit 0 tracks perUser and bit 1 tracks perDevice. A key read with a
        // JSON null still counts as present.
        var mask = 0xffff_ffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    perUserEndpoints = personalDataGenericEndpointsAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    perDeviceEndpoints = personalDataGenericEndpointsAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name must be
                    // skipped before skipValue discards its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading both keys clears the low two bits, giving 0xffff_fffc. With only "perUser"
        // present the mask is 0xffff_fffe, so bit 1 stays set and the reflected path defaults
        // perDevice.
        return if (mask == 0xffff_fffc.toInt()) {
            PlatformApiEndpoints.PersonalDataApiTypesEndpoints(
                perUserEndpoints = perUserEndpoints,
                perDeviceEndpoints = perDeviceEndpoints
            )
        } else {
            // The lookup runs only while defaultConstructorRef is null, and its result is stored
            // for later calls. The parameters are the two fields, the Int mask and a
            // DefaultConstructorMarker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = defaultConstructorRef ?: PlatformApiEndpoints.PersonalDataApiTypesEndpoints::class
                .java.getDeclaredConstructor(
                    PlatformApiEndpoints.PersonalDataGenericEndpoints::class.java,
                    PlatformApiEndpoints.PersonalDataGenericEndpoints::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also {
                    defaultConstructorRef = it
                }
            // The trailing null fills the marker slot. The bits still set in mask decide which
            // arguments are replaced by declared defaults.
            localConstructor.newInstance(perUserEndpoints, perDeviceEndpoints, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.PersonalDataApiTypesEndpoints?) {
        // A null value is refused here; nullable output needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Both names are emitted on every call. A null field is passed on to the nested adapter as
        // it is.
        writer.name("perUser")
        personalDataGenericEndpointsAdapter.toJson(writer, value.perUserEndpoints)
        writer.name("perDevice")
        personalDataGenericEndpointsAdapter.toJson(writer, value.perDeviceEndpoints)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PlatformApiEndpoints.PersonalDataApiTypesEndpoints)"

    /**
     * Volatile, so a constructor cached by one thread is seen by others. Concurrent first calls
     * may each perform the lookup, which only repeats the same work.
     */
    @Volatile
    private var defaultConstructorRef: Constructor<PlatformApiEndpoints.PersonalDataApiTypesEndpoints>? = null
}
