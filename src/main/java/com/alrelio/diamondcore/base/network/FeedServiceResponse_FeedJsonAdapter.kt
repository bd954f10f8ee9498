/*
 * Converts Feed to and from a JSON object whose feed key maps to a list of FeedItem. A bit mask
 * records which constructor parameters were read. When feed is absent, the instance is built
 * through the constructor Kotlin adds for default arguments, which is fetched once by reflection
 * and cached.
 */
package com.alrelio.diamondcore.base.network

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FeedServiceResponse_FeedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeedServiceResponse.Feed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feed")

  private val feedItemsAdapter: JsonAdapter<List<FeedItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedItem::class.java), emptySet(),
      "feedItems")

  @Volatile
  private var constructorRef: Constructor<FeedServiceResponse.Feed>? = null

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("FeedServiceResponse.Feed").append(')')
  }

  override fun fromJson(reader: JsonReader): FeedServiceResponse.Feed {
    var feedItems: List<FeedItem>? = null
    // All bits start set, and each set bit marks a parameter whose default should apply; bit 0 is
    // feedItems.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          feedItems = feedItemsAdapter.fromJson(reader)
          mask0 = mask0 and (0x1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with feed present, -1 and ~1 gives 0xfffffffe, so the normal constructor runs; with
    // feed absent the mask stays -1 and Kotlin fills in the default null.
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      FeedServiceResponse.Feed(
        feedItems
      )
    } else {
      val localConstructor: Constructor<FeedServiceResponse.Feed> = this.constructorRef ?:
          FeedServiceResponse.Feed::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          feedItems,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeedServiceResponse.Feed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feed")
    feedItemsAdapter.toJson(writer, value_.feedItems)
    writer.endObject()
  }
}
