/*
 * Converts PlatformApiEndpoints to and from a JSON object with five keys, and hands each value to
 * a nested Moshi adapter for that part's own type. fromJson reads the keys in any order, skips
 * unknown ones and records in a bit mask which of the five it saw. When all five appear it calls
 * the primary constructor directly; otherwise it calls, by reflection, the constructor that fills
 * in defaults, and caches that constructor in a volatile field. toJson always writes all five keys
 * in a fixed order, under the same names that fromJson matches.
 */
package com.alrelio.diamondcore.dms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlatformApiEndpointsJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlatformApiEndpoints>() {
    /**
     * The position of a name in this list is the index selectName returns, so this order must stay
     * in step with the when branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientMinVersion",
            "video",
            "dataCollection",
            "rights",
            "personalData")

    /**
     * The third argument is the Kotlin property name, not the JSON key; the key comes only from
     * options and from the names written in toJson.
     */
    private val clientVersionAdapter: JsonAdapter<PlatformApiEndpoints.MinClientVersion> =
            moshi.adapter(PlatformApiEndpoints.MinClientVersion::class.java, emptySet(),
                    "clientVersion")

    private val videoEndpointsAdapter: JsonAdapter<PlatformApiEndpoints.VideoEndpoints> =
            moshi.adapter(PlatformApiEndpoints.VideoEndpoints::class.java, emptySet(),
                    "videoEndpoints")

    private val dataCollectionEndpointsAdapter:
            JsonAdapter<PlatformApiEndpoints.DataCollectionEndpoints> =
                    moshi.adapter(PlatformApiEndpoints.DataCollectionEndpoints::class.java, emptySet(),
                            "dataCollectionEndpoints")

    private val rightsEndpointsAdapter:
            JsonAdapter<PlatformApiEndpoints.RightsEndpoints> =
                    moshi.adapter(PlatformApiEndpoints.RightsEndpoints::class.java, emptySet(),
                            "rightsEndpoints")

    private val personalDataEndpointsAdapter:
            JsonAdapter<PlatformApiEndpoints.PersonalDataEndpoints> =
                    moshi.adapter(PlatformApiEndpoints.PersonalDataEndpoints::class.java, emptySet(),
                            "personalDataEndpoints")

    /**
     * This field is filled by the first fromJson call that lacks a key and is reused after that.
     * Volatile lets other threads see the stored reference, and concurrent first calls at worst
     * look up the same constructor more than once.
     */
    @Volatile
    private var constructorRef: Constructor<PlatformApiEndpoints>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlatformApiEndpoints)"
    }

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints {
        var endpoint0: PlatformApiEndpoints.MinClientVersion? = null
        var endpoint1: PlatformApiEndpoints.VideoEndpoints? = null
        var endpoint2: PlatformApiEndpoints.DataCollectionEndpoints? = null
        var endpoint3: PlatformApiEndpoints.RightsEndpoints? = null
        var endpoint4: PlatformApiEndpoints.PersonalDataEndpoints? = null
        // Each read property clears its bit; remaining set bits mark defaults to apply
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Bit n of the mask stands for the key at index n in options: clientMinVersion
                // 0x1, video 0x2, dataCollection 0x4, rights 0x8, personalData 0x10. A repeated
                // key overwrites the earlier value, and its bit stays cleared.
                0 -> {
                    // The bit is cleared for whatever value the nested adapter returns, so that
                    // value is passed on instead of the property's default.
                    endpoint0 = clientVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    endpoint1 = videoEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    endpoint2 = dataCollectionEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    endpoint3 = rightsEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    endpoint4 = personalDataEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // selectName returned -1 for a name not in options; skipName and then
                    // skipValue drop the key and its whole value, nested content included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Starting from -1 and clearing the low five bits gives -32 (0xFFFFFFE0), which happens
        // only when every key was read.
        if (mask0 == -32) {
            return PlatformApiEndpoints(
                    endpoint0,
                    endpoint1,
                    endpoint2,
                    endpoint3,
                    endpoint4
            )
        }
        // Missing properties go through the constructor that applies default values
        val localConstructor: Constructor<PlatformApiEndpoints> = this.constructorRef
                ?: PlatformApiEndpoints::class.java.getDeclaredConstructor(
                        PlatformApiEndpoints.MinClientVersion::class.java,
                        PlatformApiEndpoints.VideoEndpoints::class.java,
                        PlatformApiEndpoints.DataCollectionEndpoints::class.java,
                        PlatformApiEndpoints.RightsEndpoints::class.java,
                        PlatformApiEndpoints.PersonalDataEndpoints::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The set bits in the mask tell the synthetic constructor which arguments to replace with
        // defaults, and null fills its marker parameter. For example, with only video and rights
        // present the mask is -11, so bits 0x1, 0x4 and 0x10 stay set and clientVersion,
        // dataCollectionEndpoints and personalDataEndpoints take their defaults.
        return localConstructor.newInstance(
                endpoint0,
                endpoint1,
                endpoint2,
                endpoint3,
                endpoint4,
                mask0,
                null
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientMinVersion")
        clientVersionAdapter.toJson(writer, value_.clientVersion)
        writer.name("video")
        videoEndpointsAdapter.toJson(writer, value_.videoEndpoints)
        writer.name("dataCollection")
        dataCollectionEndpointsAdapter.toJson(writer, value_.dataCollectionEndpoints)
        writer.name("rights")
        rightsEndpointsAdapter.toJson(writer, value_.rightsEndpoints)
        writer.name("personalData")
        personalDataEndpointsAdapter.toJson(writer, value_.personalDataEndpoints)
        writer.endObject()
    }
}
