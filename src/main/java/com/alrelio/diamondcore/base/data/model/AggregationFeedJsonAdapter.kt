/*
 * Converts AggregationFeed to and from JSON with Moshi. Reading matches each key to an index in
 * the options table, hands its value to a per-type adapter and clears one bit in a mask for each
 * key it sees. When all five keys are present, it calls the constructor directly; otherwise it
 * calls the constructor that fills defaults and passes the mask, and it caches that constructor
 * after the first lookup. Writing emits all five keys in a fixed order.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class AggregationFeedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AggregationFeed>() {
  /**
   * The order here fixes the index that selectName returns: sources 0, provider 1, modelType 2,
   * filter 3, slice 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sources", "provider",
      "modelType", "filter", "slice")

  /**
   * Sources are read as a list of BaseFeed, so each element goes through whatever adapter the
   * Moshi instance has for BaseFeed.
   */
  private val sourcesAdapter: JsonAdapter<List<BaseFeed>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, BaseFeed::class.java),
      emptySet(), "sources")

  private val providerAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "provider")

  private val modelTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "modelType")

  private val filterAdapter: JsonAdapter<FeedFilter?> = moshi.adapter(FeedFilter::class.java,
      emptySet(), "filter")

  private val sliceAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java, emptySet(),
      "slice")

  /**
   * Looked up lazily and marked Volatile; two threads that both find it null each store an equal
   * Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AggregationFeed>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AggregationFeed)"

  override fun fromJson(reader: JsonReader): AggregationFeed {
    var sources: List<BaseFeed>? = null
    var provider: String? = null
    var modelType: String? = null
    var filter: FeedFilter? = null
    var slice: IntArray? = null
    // Starts with all bits set; each key that is read clears its own bit, from bit 0 for sources
    // to bit 4 for slice.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for sources or provider throws JsonDataException, while
          // modelType, filter and slice accept null.
          sources = sourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources",
              "sources", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          provider = providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
              "provider", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          modelType = modelTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          filter = filterAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          slice = sliceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped and leave the mask unchanged.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared, so every key was present. For example,
    // {"sources":[]} leaves the mask at 0xfffffffe and takes the default path.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AggregationFeed(sources!!, provider!!, modelType, filter, slice)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AggregationFeed> = this.constructorRef ?:
          AggregationFeed::class.java.getDeclaredConstructor(MutableList::class.java, String::class.java,
          String::class.java, FeedFilter::class.java, IntArray::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Missing fields are passed as null, but their bits are set, so provider becomes
      // "Aggregation" and sources becomes an empty list.
      return localConstructor.newInstance(sources, provider, modelType, filter, slice, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AggregationFeed?) {
    if (value_ == null) {
      // A null value is rejected; nullSafe() is needed to write nulls.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sources")
    sourcesAdapter.toJson(writer, value_.sources)
    writer.name("provider")
    providerAdapter.toJson(writer, value_.provider)
    writer.name("modelType")
    modelTypeAdapter.toJson(writer, value_.modelType)
    writer.name("filter")
    filterAdapter.toJson(writer, value_.filter)
    writer.name("slice")
    sliceAdapter.toJson(writer, value_.slice)
    writer.endObject()
  }
}
