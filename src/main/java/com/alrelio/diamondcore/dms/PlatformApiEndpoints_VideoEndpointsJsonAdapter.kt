/*
 * Converts JSON objects to and from PlatformApiEndpoints.VideoEndpoints with Moshi, mapping
 * fourteen fixed keys onto fourteen constructor parameters. While reading, each key is matched
 * against one option table, its value is decoded with a nested adapter, and a bit is cleared in a
 * presence mask. The mask then decides whether the plain constructor or the defaults-filling
 * constructor builds the object. That second constructor is found by reflection once and kept in a
 * volatile field that later reads share. Writing emits every key in the same fixed order and hands
 * each value to the same nested adapters.
 */
package com.alrelio.diamondcore.dms

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlatformApiEndpoints_VideoEndpointsJsonAdapter(moshi: Moshi) : JsonAdapter<PlatformApiEndpoints.VideoEndpoints>() {
    /**
     * Each name's index here is both the selectName result handled in fromJson and the bit it
     * clears in the mask: index i clears bit 2^i. Reordering or adding a name therefore means
     * changing the when branches, the bit values and the all-present constant -16384 together.
     */
    private val options = JsonReader.Options.of(
        "default",
        "hub",
        "metadata",
        "seriesCard",
        "seriesCardWithKey",
        "programCard",
        "programCardWithKey",
        "cnc",
        "deeplink",
        "listAlias",
        "locations",
        "search",
        "entitlement",
        "npvr"
    )
    /**
     * Serves all six keys that hold a plain PlatformApiEndpoint: default, hub, seriesCard,
     * seriesCardWithKey, programCard and programCardWithKey.
     */
    private val defaultConfigAdapter: JsonAdapter<PlatformApiEndpoint?> = moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "defaultConfigEndpoint")
    private val metadataAdapter: JsonAdapter<PlatformApiEndpoints.MetadataEndpoints?> = moshi.adapter(PlatformApiEndpoints.MetadataEndpoints::class.java, emptySet(), "metadataEndpoints")
    /**
     * Serves both the cnc and deeplink keys, since both decode to DeepLinkEndpoints.
     */
    private val deepLinkAdapter: JsonAdapter<PlatformApiEndpoints.DeepLinkEndpoints?> = moshi.adapter(PlatformApiEndpoints.DeepLinkEndpoints::class.java, emptySet(), "cncEndpoint")
    private val listAliasAdapter: JsonAdapter<PlatformApiEndpoints.ListAliasEndpoints?> = moshi.adapter(PlatformApiEndpoints.ListAliasEndpoints::class.java, emptySet(), "listAliasEndpoints")
    private val locationsAdapter: JsonAdapter<PlatformApiEndpoints.LocationsEndpoints?> = moshi.adapter(PlatformApiEndpoints.LocationsEndpoints::class.java, emptySet(), "locationsEndpoints")
    private val searchAdapter: JsonAdapter<PlatformApiEndpoints.SearchEndpoints?> = moshi.adapter(PlatformApiEndpoints.SearchEndpoints::class.java, emptySet(), "searchEndpoints")
    private val entitlementAdapter: JsonAdapter<PlatformApiEndpoints.EntitlementEndpoints?> = moshi.adapter(PlatformApiEndpoints.EntitlementEndpoints::class.java, emptySet(), "entitlementEndpoints")
    private val npvrAdapter: JsonAdapter<PlatformApiEndpoints.NpvrEndpoints?> = moshi.adapter(PlatformApiEndpoints.NpvrEndpoints::class.java, emptySet(), "npvrEndpoints")

    @Volatile
    private var cachedConstructor: Constructor<PlatformApiEndpoints.VideoEndpoints>? = null

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.VideoEndpoints {
        // Starts with every bit set, and each key read clears its own bit, so a bit still set
        // afterwards marks a property absent from the JSON. Bits above 13 are never cleared.
        var mask = -1
        var defaultConfigEndpoint: PlatformApiEndpoint? = null
        var hubEndpoint: PlatformApiEndpoint? = null
        var metadataEndpoints: PlatformApiEndpoints.MetadataEndpoints? = null
        var seriesCardEndpoint: PlatformApiEndpoint? = null
        var seriesCardWithKeyEndpoint: PlatformApiEndpoint? = null
        var programCardEndpoint: PlatformApiEndpoint? = null
        var programCardWithKeyEndpoint: PlatformApiEndpoint? = null
        var cncEndpoint: PlatformApiEndpoints.DeepLinkEndpoints? = null
        var deeplinkEndpoints: PlatformApiEndpoints.DeepLinkEndpoints? = null
        var listAliasEndpoints: PlatformApiEndpoints.ListAliasEndpoints? = null
        var locationsEndpoints: PlatformApiEndpoints.LocationsEndpoints? = null
        var searchEndpoints: PlatformApiEndpoints.SearchEndpoints? = null
        var entitlementEndpoints: PlatformApiEndpoints.EntitlementEndpoints? = null
        var npvrEndpoints: PlatformApiEndpoints.NpvrEndpoints? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) have their name and value skipped, so extra fields are ignored. A
            // key that appears twice is decoded twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    defaultConfigEndpoint = defaultConfigAdapter.fromJson(reader)
                    // The bit is cleared whatever the adapter returns, so a value decoded to null
                    // is passed on as null rather than being replaced by the property's default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    hubEndpoint = defaultConfigAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    metadataEndpoints = metadataAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    seriesCardEndpoint = defaultConfigAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    seriesCardWithKeyEndpoint = defaultConfigAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    programCardEndpoint = defaultConfigAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    programCardWithKeyEndpoint = defaultConfigAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    cncEndpoint = deepLinkAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    deeplinkEndpoints = deepLinkAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    listAliasEndpoints = listAliasAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    locationsEndpoints = locationsAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    searchEndpoints = searchAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    entitlementEndpoints = entitlementAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    npvrEndpoints = npvrAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        reader.endObject()
        // -16384 is -1 with bits 0 to 13 cleared, meaning all fourteen keys were seen, so the
        // plain constructor can take every value directly. Example: with only "default" and "hub"
        // present the mask is -1 and not 3 = -4, which fails this check and leaves bits 2 to 13
        // set for the defaults path.
        if (mask == -16384) {
            return PlatformApiEndpoints.VideoEndpoints(
                defaultConfigEndpoint,
                hubEndpoint,
                metadataEndpoints,
                seriesCardEndpoint,
                seriesCardWithKeyEndpoint,
                programCardEndpoint,
                programCardWithKeyEndpoint,
                cncEndpoint,
                deeplinkEndpoints,
                listAliasEndpoints,
                locationsEndpoints,
                searchEndpoints,
                entitlementEndpoints,
                npvrEndpoints
            )
        }
        // Not every property was present: go through the synthetic constructor that applies defaults by mask
        var constructor = cachedConstructor
        // The lookup signature is the fourteen property types, then the int mask, then the marker
        // type, which is the parameter list Kotlin gives the constructor that fills in default
        // arguments.
        if (constructor == null) {
            constructor = PlatformApiEndpoints.VideoEndpoints::class.java.getDeclaredConstructor(
                PlatformApiEndpoint::class.java,
                PlatformApiEndpoint::class.java,
                PlatformApiEndpoints.MetadataEndpoints::class.java,
                PlatformApiEndpoint::class.java,
                PlatformApiEndpoint::class.java,
                PlatformApiEndpoint::class.java,
                PlatformApiEndpoint::class.java,
                PlatformApiEndpoints.DeepLinkEndpoints::class.java,
                PlatformApiEndpoints.DeepLinkEndpoints::class.java,
                PlatformApiEndpoints.ListAliasEndpoints::class.java,
                PlatformApiEndpoints.LocationsEndpoints::class.java,
                PlatformApiEndpoints.SearchEndpoints::class.java,
                PlatformApiEndpoints.EntitlementEndpoints::class.java,
                PlatformApiEndpoints.NpvrEndpoints::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.cachedConstructor = it
            }
        }
        // This constructor uses the declared default for each parameter whose mask bit is set, so
        // the nulls passed here for absent keys are ignored. The trailing null fills the marker
        // parameter.
        return constructor.newInstance(
            defaultConfigEndpoint,
            hubEndpoint,
            metadataEndpoints,
            seriesCardEndpoint,
            seriesCardWithKeyEndpoint,
            programCardEndpoint,
            programCardWithKeyEndpoint,
            cncEndpoint,
            deeplinkEndpoints,
            listAliasEndpoints,
            locationsEndpoints,
            searchEndpoints,
            entitlementEndpoints,
            npvrEndpoints,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.VideoEndpoints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table. Each key is written even when
        // its property is null, with the null handed to the nested adapter.
        writer.beginObject()
        writer.name("default")
        defaultConfigAdapter.toJson(writer, value_.defaultConfigEndpoint)
        writer.name("hub")
        defaultConfigAdapter.toJson(writer, value_.hubEndpoint)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadataEndpoints)
        writer.name("seriesCard")
        defaultConfigAdapter.toJson(writer, value_.seriesCardEndpoint)
        writer.name("seriesCardWithKey")
        defaultConfigAdapter.toJson(writer, value_.seriesCardWithKeyEndpoint)
        writer.name("programCard")
        defaultConfigAdapter.toJson(writer, value_.programCardEndpoint)
        writer.name("programCardWithKey")
        defaultConfigAdapter.toJson(writer, value_.programCardWithKeyEndpoint)
        writer.name("cnc")
        deepLinkAdapter.toJson(writer, value_.cncEndpoint)
        writer.name("deeplink")
        deepLinkAdapter.toJson(writer, value_.deepLinkEndpoints)
        writer.name("listAlias")
        listAliasAdapter.toJson(writer, value_.listAliasEndpoints)
        writer.name("locations")
        locationsAdapter.toJson(writer, value_.locationsEndpoints)
        writer.name("search")
        searchAdapter.toJson(writer, value_.searchEndpoints)
        writer.name("entitlement")
        entitlementAdapter.toJson(writer, value_.entitlementEndpoints)
        writer.name("npvr")
        npvrAdapter.toJson(writer, value_.npvrEndpoints)
        writer.endObject()

    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlatformApiEndpoints.VideoEndpoints)"
    }

}
