/*
 * Converts ConstantFeed to and from a JSON object with the keys itemType, value, provider,
 * modelType, filter and slice. It uses one delegate adapter per property type, all obtained from
 * Moshi at construction. fromJson records which keys were seen in a bitmask. When all six were
 * seen it calls the constructor directly; otherwise it calls Kotlin's default-argument constructor
 * by reflection, so missing properties take their declared defaults. toJson writes the keys in the
 * same order.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConstantFeedJsonAdapter(moshi: Moshi) : JsonAdapter<ConstantFeed>() {
    /**
     * Key order fixes the indices that selectName returns and that the when branches in fromJson
     * rely on: itemType is 0 and slice is 5.
     */
    private val options = JsonReader.Options.of("itemType", "value", "provider", "modelType",
            "filter", "slice")

    /**
     * Also used for modelType, since both are nullable strings.
     */
    private val itemTypeAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "itemType")

    private val itemsAdapter = moshi.adapter<MutableList<FeedItem>?>(Types.newParameterizedType(
            MutableList::class.java, FeedItem::class.java), emptySet(), "items")

    private val providerAdapter = moshi.adapter<String>(String::class.java, emptySet(), "provider")

    private val filterAdapter = moshi.adapter<FeedFilter?>(FeedFilter::class.java, emptySet(),
            "filter")

    private val sliceAdapter = moshi.adapter<IntArray?>(IntArray::class.java, emptySet(), "slice")

    /**
     * Caches the reflective constructor lookup, so later objects with missing keys reuse it
     * instead of looking it up again.
     */
    @Volatile
    private var constructorRef: Constructor<ConstantFeed>? = null

    override fun fromJson(reader: JsonReader): ConstantFeed {
        // Starts with every bit set. Each key read clears its own bit, so a bit still set means
        // that parameter takes its default.
        var mask0 = -1
        var itemType: String? = null
        var value: MutableList<FeedItem>? = null
        var provider: String? = null
        var modelType: String? = null
        var filter: FeedFilter? = null
        var slice: IntArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    itemType = itemTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    value = itemsAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit JSON null for provider is rejected rather than replaced by the
                    // "Constant" default; only an absent key gets the default.
                    provider = providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "provider",
                            "provider", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    modelType = itemTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    filter = filterAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    slice = sliceAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // All six properties were read, so no default values are needed
        return if (mask0 == 0xffffffc0.toInt()) {
            ConstantFeed(itemType, value, provider as String, modelType, filter, slice)
        } else {
            // Example: if only itemType and value appear, mask0 is -1 with its two lowest bits
            // cleared, 0xfffffffc. The default constructor then sets provider to "Constant" and
            // modelType, filter and slice to null.
            val localConstructor: Constructor<ConstantFeed> = this.constructorRef ?:
                ConstantFeed::class.java.getDeclaredConstructor(
                        String::class.java,
                        MutableList::class.java,
                        String::class.java,
                        String::class.java,
                        FeedFilter::class.java,
                        IntArray::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the DefaultConstructorMarker parameter that the synthetic
            // constructor requires.
            localConstructor.newInstance(
                    itemType,
                    value,
                    provider,
                    modelType,
                    filter,
                    slice,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConstantFeed?) {
        // Null input is refused; callers that need null output must wrap this adapter with
        // nullSafe.
        val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("itemType")
        itemTypeAdapter.toJson(writer, value_.itemType)
        writer.name("value")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("provider")
        providerAdapter.toJson(writer, value_.provider)
        writer.name("modelType")
        itemTypeAdapter.toJson(writer, value_.modelType)
        writer.name("filter")
        filterAdapter.toJson(writer, value_.filter)
        writer.name("slice")
        sliceAdapter.toJson(writer, value_.slice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConstantFeed)"
}
