/*
 * Converts FeedItem to and from a JSON object keyed id, elements, locations and parentalGuidance.
 * While reading, a bitmask records which keys appeared. When all four are present the plain
 * constructor is used; otherwise the synthetic defaults constructor is found once by reflection
 * and cached. Nested elements come back through the Moshi instance's FeedItem adapter, so reading
 * and writing recurse down the tree.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class FeedItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedItem>() {
    /**
     * Key positions 0 to 3 match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "elements", "locations",
        "parentalGuidance")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val listOfFeedItemAdapter: JsonAdapter<List<FeedItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FeedItem::class.java),
            emptySet(), "elements")

    private val listOfLocationAdapter: JsonAdapter<List<FeedItemLocationAll>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FeedItemLocationAll::class.java), emptySet(), "locations")

    private val parentalGuidanceAdapter: JsonAdapter<ParentalGuidance?> =
            moshi.adapter(ParentalGuidance::class.java, emptySet(), "parentalGuidance")

    /**
     * Shared across threads; if two threads race, each may look up the constructor, and both get
     * the same result.
     */
    @Volatile
    private var constructorRef: Constructor<FeedItem>? = null

    override fun fromJson(reader: JsonReader): FeedItem {
        var id: String? = null
        var elements: List<FeedItem>? = null
        var locations: List<FeedItemLocationAll>? = null
        var parentalGuidance: ParentalGuidance? = null
        // Starts with all bits set, and each key seen clears its bit (id 1, elements 2, locations
        // 4, guidance 8). Example: only id and elements gives 0xfffffffc, so the reflective path
        // runs.
        var constructorMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so it counts as present.
                    id = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 1.inv()
                }
                1 -> {
                    elements = listOfFeedItemAdapter.fromJson(reader)
                    constructorMask = constructorMask and 2.inv()
                }
                2 -> {
                    locations = listOfLocationAdapter.fromJson(reader)
                    constructorMask = constructorMask and 4.inv()
                }
                3 -> {
                    parentalGuidance = parentalGuidanceAdapter.fromJson(reader)
                    constructorMask = constructorMask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Equal only when all four low bits were cleared.
        return if (constructorMask == 0xfffffff0.toInt()) {
            FeedItem(
                id = id,
                elements = elements,
                locations = locations,
                parentalGuidance = parentalGuidance
            )
        } else {
            // The signature is the four properties, the int mask and DefaultConstructorMarker;
            // bits still set in the mask make the constructor use its defaults.
            val localConstructor: Constructor<FeedItem> = this.constructorRef
                ?: FeedItem::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, List::class.java, ParentalGuidance::class.java, Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            // The marker argument is passed as null.
            localConstructor.newInstance(
                id,
                elements,
                locations,
                parentalGuidance,
                constructorMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedItem?) {
        var value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All four names are always emitted; whether null values survive depends on the writer's
        // serializeNulls setting.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("elements")
        listOfFeedItemAdapter.toJson(writer, value_.elements)
        writer.name("locations")
        listOfLocationAdapter.toJson(writer, value_.locations)
        writer.name("parentalGuidance")
        parentalGuidanceAdapter.toJson(writer, value_.parentalGuidance)
        writer.endObject()
    }

    /**
     * Used only to identify the adapter when debugging.
     */
    override fun toString(): kotlin.String = buildString(39) {
            append("GeneratedJsonAdapter(").append("FeedItem").append(')') }
}
