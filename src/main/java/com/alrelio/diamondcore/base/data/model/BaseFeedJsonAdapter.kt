/*
 * Converts BaseFeed to and from JSON. fromJson reads keys in any order and tracks in mask0 which
 * defaulted parameters appeared. provider, filter and slice have defaults; modelType has none and
 * clears no bit. When all three defaulted keys are present, the plain constructor is used;
 * otherwise the reflective Kotlin defaults constructor is used and cached in constructorRef.
 * toJson writes all four fields.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BaseFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseFeed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "modelType",
        "filter", "slice")

    private val providerAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "provider")

    private val modelTypeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "modelType")

    private val filterAdapter: JsonAdapter<FeedFilter?> = moshi.adapter(FeedFilter::class.java,
        emptySet(), "filter")

    private val sliceAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java,
        emptySet(), "slice")

    @Volatile
    private var constructorRef: Constructor<BaseFeed>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BaseFeed)"

    override fun fromJson(reader: JsonReader): BaseFeed {
        var provider: String? = null
        var modelType: String? = null
        var filter: FeedFilter? = null
        var slice: IntArray? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for provider throws. Only an absent key yields the default
                    // "Unknown".
                    provider = providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // No bit is cleared here. An absent key leaves modelType null.
                1 -> modelType = modelTypeAdapter.fromJson(reader)
                2 -> {
                    filter = filterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    slice = sliceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 2 and 3 while bit 1 stays set gives 0xfffffff2. The cast on provider
        // holds because bit 0 is cleared only after a non-null read. For example, JSON with only
        // provider and modelType leaves mask0 at 0xfffffffe, so the defaults constructor supplies
        // null filter and slice.
        if (mask0 == 0xfffffff2.toInt()) {
            return BaseFeed(
                provider = provider as String,
                modelType = modelType,
                filter = filter,
                slice = slice
            )
        } else {
            // The constructor is cached after the first lookup. The Int and marker types match the
            // defaults constructor's trailing parameters.
            val localConstructor = this.constructorRef ?: BaseFeed::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, FeedFilter::class.java, IntArray::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                provider,
                modelType,
                filter,
                slice,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws. Wrap the adapter with nullSafe to write null.
     */
    override fun toJson(writer: JsonWriter, value: BaseFeed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        this.providerAdapter.toJson(writer, value.provider)
        writer.name("modelType")
        this.modelTypeAdapter.toJson(writer, value.modelType)
        writer.name("filter")
        this.filterAdapter.toJson(writer, value.filter)
        writer.name("slice")
        this.sliceAdapter.toJson(writer, value.slice)
        writer.endObject()
    }
}
