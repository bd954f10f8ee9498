/*
 * Moshi adapter for LocalFeed that maps the JSON key uri to rawUri and the other six keys to the
 * properties of the same names. fromJson reads keys in any order, clears one mask bit per key seen
 * and skips unknown keys. params, scoring and provider reject an explicit JSON null, while the
 * other four accept it. When every key was present the primary constructor is called; otherwise
 * the cached default-argument constructor fills absent properties with the defaults declared on
 * LocalFeed. toJson writes all seven keys in a fixed order.
 */
package com.alrelio.diamondcore.base.data.model

import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocalFeedJsonAdapter(moshi: Moshi) : JsonAdapter<LocalFeed>() {

    /**
     * Position in this list is the selectName index and picks the mask bit: uri 0x1, params 0x2,
     * scoring 0x4, provider 0x8, modelType 0x10, filter 0x20, slice 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("uri", "params", "scoring", "provider", "modelType", "filter", "slice")

    /**
     * Shared by uri and modelType, which are both nullable strings. provider has its own adapter
     * because its value is checked for null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rawUri")

    private val paramsAdapter: JsonAdapter<List<UrlParam>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UrlParam::class.java), emptySet(), "params")

    private val scoringAdapter: JsonAdapter<List<LocalFeedScoringOperation>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LocalFeedScoringOperation::class.java),
            emptySet(),
            "scoring"
        )

    private val providerAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "provider")

    private val filterAdapter: JsonAdapter<FeedFilter> =
        moshi.adapter(FeedFilter::class.java, emptySet(), "filter")

    private val sliceAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "slice")

    /**
     * In the common case this is looked up only once per adapter; volatile publishes it to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<LocalFeed>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LocalFeed {
        var rawUri: String? = null
        var params: List<UrlParam>? = null
        var scoring: List<LocalFeedScoringOperation>? = null
        var provider: String? = null
        var modelType: String? = null
        var filter: FeedFilter? = null
        var slice: IntArray? = null

        // Starts with all bits set. Example: {"uri":"a","provider":"p"} clears 0x1 and 0x8, so the
        // constructor gives params and scoring emptyList, and modelType, filter and slice null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rawUri = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // A key that is present but null fails with a JsonDataException naming the
                    // property and the reader path. Leaving the key out instead gives emptyList
                    // through the default.
                    params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "params", "params", reader
                    )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    scoring = scoringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scoring", "scoring", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    provider = providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    modelType = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    filter = filterAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    slice = sliceAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All seven properties were present in the JSON
        if (mask == 0x7f.inv()) {
            // These casts hold because params, scoring and provider are only ever assigned
            // non-null values, and reaching this branch means all three keys were seen.
            return LocalFeed(
                rawUri,
                params as List<UrlParam>,
                scoring as List<LocalFeedScoringOperation>,
                provider as String,
                modelType,
                filter,
                slice
            )
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Parameter types follow LocalFeed's seven properties in declaration order, then the
            // mask int and the marker. Changing the property list means changing this list, the
            // options and the mask bits together.
            localConstructor = LocalFeed::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                FeedFilter::class.java,
                IntArray::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }

        // The default "" for rawUri applies only when the uri key was absent; an explicit null uri
        // stays null.
        return localConstructor!!.newInstance(
            rawUri,
            params,
            scoring,
            provider,
            modelType,
            filter,
            slice,
            mask,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LocalFeed?) {
        // Throws NullPointerException for a null LocalFeed instead of writing a JSON null.
        java.util.Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value!!.rawUri)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.name("scoring")
        scoringAdapter.toJson(writer, value.scoring)
        writer.name("provider")
        providerAdapter.toJson(writer, value.provider)
        writer.name("modelType")
        stringAdapter.toJson(writer, value.modelType)
        writer.name("filter")
        filterAdapter.toJson(writer, value.filter)
        writer.name("slice")
        sliceAdapter.toJson(writer, value.slice)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "LocalFeed" + ")")
    }
}
