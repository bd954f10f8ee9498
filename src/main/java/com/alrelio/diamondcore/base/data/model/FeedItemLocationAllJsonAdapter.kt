/*
 * Converts FeedItemLocationAll to and from JSON with Moshi, passing each field to a sub-adapter
 * built once from the Moshi instance. fromJson accepts names in any order by matching them against
 * a fixed options table, and records in a bitmask which constructor properties appeared. It then
 * builds the item with the ordinary constructor when all of them appeared, or otherwise with the
 * Kotlin defaults constructor found by reflection. parentFeedItem is not a constructor parameter,
 * so it is read separately and assigned after construction. toJson writes every field,
 * parentFeedItem included, in the same order as the table.
 */
package com.alrelio.diamondcore.base.data.model

import app.feed2.ScoreList
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker

// Adapter for FeedItemLocationAll
class FeedItemLocationAllJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedItemLocationAll>() {
    /**
     * selectName returns each name's position in this list, so the order must match the when
     * branches in fromJson. The entries are JSON keys, not Kotlin property names, which is why
     * channelId, recordOutcome and quotaUsed appear here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "score",
        "startDate",
        "duration",
        "availabilityStartDate",
        "availabilityEndDate",
        "scheduledEventStartDate",
        "scheduledEventDuration",
        "channelId",
        "matchingScheduledRecordings",
        "recordOutcome",
        "quotaUsed",
        "rights",
        "parentFeedItem",
    )

    /**
     * One String adapter is shared by every string field: id, duration, scheduledEventDuration,
     * channelId, recordOutcome and quotaUsed.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val scoreAdapter: JsonAdapter<ScoreList?> = moshi.adapter(
        ScoreList::class.java,
        emptySet(),
        "score",
    )

    /**
     * Shared by all four Date fields. The date format comes from whatever Date adapter the Moshi
     * instance resolves.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "startDate",
    )

    /**
     * Uses a parameterized type so that Moshi resolves the element type MatchingScheduledRecording
     * rather than a raw List.
     */
    private val matchingListAdapter: JsonAdapter<List<FeedItemLocationAll.MatchingScheduledRecording>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            FeedItemLocationAll.MatchingScheduledRecording::class.java,
        ),
        emptySet(),
        "matchingScheduledRecordings",
    )

    /**
     * Uses a nested parameterized type so that both the map keys and the list elements are read as
     * String.
     */
    private val rightsAdapter: JsonAdapter<Map<String, List<String>>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(List::class.java, String::class.java),
        ),
        emptySet(),
        "rights",
    )

    private val parentFeedItemAdapter: JsonAdapter<FeedItem?> = moshi.adapter(
        FeedItem::class.java,
        emptySet(),
        "parentFeedItem",
    )

    @Volatile
    private var constructorRef: Constructor<FeedItemLocationAll>? = null



    /**
     * Reads one JSON object. If a name appears twice, its last value wins. A property given as
     * JSON null still counts as present and is passed as null instead of taking its default.
     */
    override fun fromJson(reader: JsonReader): FeedItemLocationAll? {
        var id: String? = null
        var score: ScoreList? = null
        var startDate: Date? = null
        var duration: String? = null
        var availabilityStartDate: Date? = null
        var availabilityEndDate: Date? = null
        var scheduledEventStartDate: Date? = null
        var scheduledEventDuration: String? = null
        var channelEpgId: String? = null
        var matchingScheduledRecordings: List<FeedItemLocationAll.MatchingScheduledRecording>? = null
        // No default or 'var' needed for 'kind' as it's a 'val' initialized outside the constructor
        var recordingOutcome: String? = null
        var usedQuota: String? = null
        var rights: Map<String, List<String>>? = null
        // Tracked with a flag rather than a mask bit because parentFeedItem is not a constructor
        // parameter.
        var parentFeedItem: FeedItem? = null
        var parentFeedItemSet = false

        // Starts with all 32 bits set, and each constructor property that is read clears its bit,
        // bits 0 to 12 in table order. Bits 13 to 31 are never cleared, so a fully populated read
        // ends at 0xFFFFE000. A payload with only id and channelId ends at 0xFFFFFEFE.
        var mask_0 = 0xFFFF_FFFF.toInt()

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000001.inv() // Bit 0 (value 1) for id
                }

                1 -> {
                    score = scoreAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000002.inv() // Bit 1 (value 2) for score
                }

                2 -> {
                    startDate = dateAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000004.inv() // Bit 2 (value 4) for startDate
                }

                3 -> {
                    duration = stringAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000008.inv() // Bit 3 (value 8) for duration
                }

                4 -> {
                    availabilityStartDate = dateAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000010.inv() // Bit 4 (value 16) for availabilityStartDate
                }

                5 -> {
                    availabilityEndDate = dateAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000020.inv() // Bit 5 (value 32) for availabilityEndDate
                }

                6 -> {
                    scheduledEventStartDate = dateAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000040.inv() // Bit 6 (value 64) for scheduledEventStartDate
                }

                7 -> {
                    scheduledEventDuration = stringAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000080.inv() // Bit 7 (value 128) for scheduledEventDuration
                }

                8 -> {
                    channelEpgId = stringAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000100.inv() // Bit 8 (value 256) for channelEpgId
                }

                9 -> {
                    matchingScheduledRecordings = matchingListAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000200.inv() // Bit 9 (value 512) for matchingScheduledRecordings
                }

                10 -> {
                    recordingOutcome = stringAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000400.inv() // Bit 10 (value 1024) for recordingOutcome
                }

                11 -> {
                    usedQuota = stringAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00000800.inv() // Bit 11 (value 2048) for usedQuota
                }

                12 -> {
                    rights = rightsAdapter.fromJson(reader)
                    mask_0 = mask_0 and 0x00001000.inv() // Bit 12 (value 4096) for rights
                }

                13 -> {
                    parentFeedItem = parentFeedItemAdapter.fromJson(reader)
                    parentFeedItemSet = true
                }

                -1 -> {
                    // selectName returns -1 for a name that is not in the table. Both the name and
                    // its value must be skipped so the reader is positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This equality holds only when all thirteen properties appeared, so no default is needed
        // and the plain constructor runs without reflection.
        val localInstance = if (mask_0 == 0xFFFFE000.toInt() /* All bits for data members are 0 */) {
            FeedItemLocationAll(
                id = id,
                score = score,
                startDate = startDate,
                duration = duration,
                availabilityStartDate = availabilityStartDate,
                availabilityEndDate = availabilityEndDate,
                _scheduledEventStartDate = scheduledEventStartDate,
                _scheduledEventDuration = scheduledEventDuration,
                channelEpgId = channelEpgId,
                matchingScheduledRecordings = matchingScheduledRecordings,
                recordingOutcome = recordingOutcome,
                usedQuota = usedQuota,
                rights = rights,
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies the defaults.
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef ?: FeedItemLocationAll::class.java.getDeclaredConstructor(
                String::class.java, // id (nullable)
                ScoreList::class.java, // score (nullable)
                Date::class.java, // startDate (nullable)
                String::class.java, // duration (nullable)
                Date::class.java, // availabilityStartDate (nullable)
                Date::class.java, // availabilityEndDate (nullable)
                Date::class.java, // scheduledEventStartDate (nullable)
                String::class.java, // scheduledEventDuration (nullable)
                String::class.java, // channelEpgId (nullable)
                List::class.java, // matchingScheduledRecordings (nullable)
                String::class.java, // recordingOutcome (nullable)
                String::class.java, // usedQuota (nullable)
                Map::class.java, // rights (nullable)
                Integer::class.javaPrimitiveType!!, // mask (int)
                DefaultConstructorMarker::class.java, // Marker for default constructor
            ).also { constructorRef = it }
            // Each set bit in mask_0 makes the defaults constructor ignore the matching argument
            // and use the declared default. With the 0xFFFFFEFE example, only id and channelEpgId
            // come from the arguments. The mask goes in as a primitive int, followed by a null
            // marker.
            constructor.newInstance(
                id, // id
                score, // score
                startDate, // startDate
                duration, // duration
                availabilityStartDate, // availabilityStartDate
                availabilityEndDate, // availabilityEndDate
                scheduledEventStartDate, // scheduledEventStartDate
                scheduledEventDuration, // scheduledEventDuration
                channelEpgId, // channelEpgId
                matchingScheduledRecordings, // matchingScheduledRecordings
                recordingOutcome, // recordingOutcome
                usedQuota, // usedQuota
                rights, // rights
                mask_0,     // Mask for defaulted parameters
                null,       // DefaultConstructorMarker
            )
        }

        // Assigned after either construction path because the property lives outside the
        // constructor. When the name is absent, the property keeps its initial null.
        if (parentFeedItemSet) {
            localInstance.parentFeedItem = parentFeedItem
        }

        return localInstance
    }

    /**
     * Unlike the parcel, the JSON form includes parentFeedItem, so a round trip through this
     * adapter keeps it while a parcel round trip drops it.
     */
    override fun toJson(
        writer: JsonWriter,
        value: FeedItemLocationAll?,
    ) {
        // Guard against null 'value' being passed to this method
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("score")
        scoreAdapter.toJson(writer, value.score)

        writer.name("startDate")
        dateAdapter.toJson(writer, value.startDate)

        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)

        writer.name("availabilityStartDate")
        dateAdapter.toJson(writer, value.availabilityStartDate)

        writer.name("availabilityEndDate")
        dateAdapter.toJson(writer, value.availabilityEndDate)

        writer.name("scheduledEventStartDate")
        dateAdapter.toJson(writer, value._scheduledEventStartDate)

        writer.name("scheduledEventDuration")
        stringAdapter.toJson(writer, value._scheduledEventDuration)

        // Written under the same JSON keys the options table reads, so the Kotlin names
        // channelEpgId, recordingOutcome and usedQuota go out as channelId, recordOutcome and
        // quotaUsed.
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelEpgId)

        writer.name("matchingScheduledRecordings")
        matchingListAdapter.toJson(writer, value.matchingScheduledRecordings)

        writer.name("recordOutcome")
        stringAdapter.toJson(writer, value.recordingOutcome)

        writer.name("quotaUsed")
        stringAdapter.toJson(writer, value.usedQuota)

        writer.name("rights")
        rightsAdapter.toJson(writer, value.rights)

        // fromJson reads this back through table index 13, which sits outside the mask.
        writer.name("parentFeedItem")
        parentFeedItemAdapter.toJson(writer, value.parentFeedItem)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedItemLocationAll)"
}
