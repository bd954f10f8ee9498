/*
 * Turns a JSON object into a Location and back, using one key list whose positions drive a when
 * dispatch. Nested values are read and written through adapters that are looked up from Moshi
 * once, in the constructor. While reading, each key that is present clears one bit in a mask. If
 * every key was seen, the public constructor is called; otherwise the Kotlin default-argument
 * constructor is found by reflection, cached, and given the mask so that it fills in the missing
 * fields. Writing emits every key in a fixed order.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Needs a Moshi that can supply adapters for Date, PlaybackUrl, PurchaseInfo and Metric4Location,
 * because all of them are resolved while this object is being built.
 */
class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {

    /**
     * The position of each name here is the number the when branches in fromJson match on, so this
     * list and those branches must be reordered together. Three names differ from the properties
     * they fill: channelId fills channelEpgId, userViewStartOffset and userViewEndOffset fill the
     * user margin offsets, and recordOutcome fills recordingOutcome.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "channelId",
            "startDate",
            "duration",
            "startMargin",
            "endMargin",
            "userViewStartOffset",
            "userViewEndOffset",
            "previewAvailabilityStartDate",
            "availabilityStartDate",
            "availabilityEndDate",
            "playbackUrl",
            "playbackUrls",
            "purchaseInfo",
            "recordOutcome",
            "tracking",
            "metrics"
    )

    /**
     * One adapter serves all eight String fields; the field name passed to Moshi is just the first
     * of those fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")
    /**
     * Moshi has no built-in adapter for java.util.Date, so one must be registered on the Moshi
     * instance, or this lookup throws when the adapter is constructed.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "startDate")
    private val playbackUrlAdapter: JsonAdapter<PlaybackUrl?> = moshi
            .adapter(PlaybackUrl::class.java, emptySet(), "playbackUrl")
    /**
     * Both list properties need a parameterized List type, because List::class alone would lose
     * the element type.
     */
    private val playbackUrlsAdapter: JsonAdapter<List<PlaybackUrl>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, PlaybackUrl::class.java),
            emptySet(), "playbackUrls")
    private val purchaseInfoAdapter: JsonAdapter<PurchaseInfo?> = moshi
            .adapter(PurchaseInfo::class.java, emptySet(), "purchaseInfo")
    private val metricsAdapter: JsonAdapter<List<Metric4Location>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Metric4Location::class.java),
            emptySet(), "metrics")

    /**
     * Caches the reflected default-argument constructor across calls. If two threads miss the
     * cache at once, each looks up an equivalent constructor and stores it, and either one works.
     */
    @Volatile
    private var constructorRef: Constructor<Location>? = null

    @Suppress("ComplexMethod")
    override fun fromJson(reader: JsonReader): Location? {
        reader.beginObject()
        var id: String? = null
        var channelEpgId: String? = null
        var startDate: Date? = null
        var duration: String? = null
        var startMargin: String? = null
        var endMargin: String? = null
        var userStartMarginOffset: String? = null
        var userEndMarginOffset: String? = null
        var previewAvailabilityStartDate: Date? = null
        var availabilityStartDate: Date? = null
        var availabilityEndDate: Date? = null
        var playbackUrl: PlaybackUrl? = null
        var playbackUrls: List<PlaybackUrl>? = null
        var purchaseInfo: PurchaseInfo? = null
        var recordingOutcome: String? = null
        var tracking: PlaybackUrl? = null
        var metrics: List<Metric4Location>? = null
        // Starts with all bits set. Bit n stands for options entry n and is cleared when that key
        // is read; a bit still set tells the default-argument constructor to use that parameter's
        // default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their whole value, so unknown
                    // fields are ignored rather than causing an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // The bit cleared in each branch is 1 shifted left by the branch number; here
                    // id clears bit 0.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    channelEpgId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    startDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    duration = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    startMargin = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    endMargin = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    userStartMarginOffset = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    userEndMarginOffset = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    previewAvailabilityStartDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    availabilityStartDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    availabilityEndDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    playbackUrl = playbackUrlAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    playbackUrls = playbackUrlsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    purchaseInfo = purchaseInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    recordingOutcome = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    tracking = playbackUrlAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    metrics = metricsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
            }
        }
        reader.endObject()
        // -131072 is every bit set except the low 17, meaning all 17 keys were seen. For JSON
        // holding only id and startDate, mask0 is -1 with bits 0 and 2 cleared, which is -6, so
        // reading takes the reflection path.
        if (mask0 == -131072) {
            return Location(
                    id = id,
                    channelEpgId = channelEpgId,
                    startDate = startDate,
                    duration = duration,
                    startMargin = startMargin,
                    endMargin = endMargin,
                    userStartMarginOffset = userStartMarginOffset,
                    userEndMarginOffset = userEndMarginOffset,
                    previewAvailabilityStartDate = previewAvailabilityStartDate,
                    availabilityStartDate = availabilityStartDate,
                    availabilityEndDate = availabilityEndDate,
                    playbackUrl = playbackUrl,
                    playbackUrls = playbackUrls,
                    purchaseInfo = purchaseInfo,
                    recordingOutcome = recordingOutcome,
                    tracking = tracking,
                    metrics = metrics
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
            // Looks up the constructor whose parameters are the 17 property types, followed by the
            // int mask and the default-constructor marker type that Moshi exposes; the parameter
            // order must match the primary constructor exactly.
            val localConstructorNonNull = localConstructor ?:
                    (Location::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Date::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, Date::class.java,
                            Date::class.java, Date::class.java, PlaybackUrl::class.java,
                            List::class.java, PurchaseInfo::class.java, String::class.java,
                            PlaybackUrl::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)).also { constructorRef = it }
            // Passes the values in constructor order, then mask0, then null for the marker
            // argument. Absent fields are read as null, and every default is null too, so both
            // paths give the same field values.
            return localConstructorNonNull.newInstance(id,
                    channelEpgId,
                    startDate,
                    duration,
                    startMargin,
                    endMargin,
                    userStartMarginOffset,
                    userEndMarginOffset,
                    previewAvailabilityStartDate,
                    availabilityStartDate,
                    availabilityEndDate,
                    playbackUrl,
                    playbackUrls,
                    purchaseInfo,
                    recordingOutcome,
                    tracking,
                    metrics,
                    mask0,
                    null)
        }
    }

    /**
     * Writes every property under its JSON name in the same order as options. A null property is
     * written as a JSON null, and whether its name is kept then depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Location?) {
        if (value == null) {
            // Only a non-null Location can be written here; nullSafe wraps the adapter so that a
            // null value is written as a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelEpgId)

        writer.name("startDate")
        dateAdapter.toJson(writer, value.startDate)

        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)

        writer.name("startMargin")
        stringAdapter.toJson(writer, value.startMargin)

        writer.name("endMargin")
        stringAdapter.toJson(writer, value.endMargin)

        writer.name("userViewStartOffset")
        stringAdapter.toJson(writer, value.userStartMarginOffset)

        writer.name("userViewEndOffset")
        stringAdapter.toJson(writer, value.userEndMarginOffset)

        writer.name("previewAvailabilityStartDate")
        dateAdapter.toJson(writer, value.previewAvailabilityStartDate)

        writer.name("availabilityStartDate")
        dateAdapter.toJson(writer, value.availabilityStartDate)

        writer.name("availabilityEndDate")
        dateAdapter.toJson(writer, value.availabilityEndDate)

        writer.name("playbackUrl")
        playbackUrlAdapter.toJson(writer, value.playbackUrl)

        writer.name("playbackUrls")
        playbackUrlsAdapter.toJson(writer, value.playbackUrls)

        writer.name("purchaseInfo")
        purchaseInfoAdapter.toJson(writer, value.purchaseInfo)

        writer.name("recordOutcome")
        stringAdapter.toJson(writer, value.recordingOutcome)

        writer.name("tracking")
        playbackUrlAdapter.toJson(writer, value.tracking)

        writer.name("metrics")
        metricsAdapter.toJson(writer, value.metrics)

        writer.endObject()
    }

    /**
     * Returns a fixed label that names the model type, which can help identify this adapter in
     * logs and error text.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Location)"
    }
}
