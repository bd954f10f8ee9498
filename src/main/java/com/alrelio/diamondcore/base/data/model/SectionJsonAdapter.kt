/*
 * Converts a Section to and from JSON through Moshi. Six names map to constructor parameters. Each
 * one clears a bit of `mask0`, which chooses between the direct constructor and the cached
 * synthetic defaults constructor. Three more names are collected in locals and applied to the
 * built section afterwards. "mergedFeedItems" is applied only if the name appeared. An absent name
 * leaves whatever the shared cache already holds for the section's hash, and an explicit null
 * removes it. toJson writes all nine names, taking "mergedFeedItems" from the cache.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Besides the six constructor fields, it handles "mergedFeedItems". That value lives in Section's
 * shared cache, not in a property. "sectionGroupId" and "slug" are set on the built section.
 */
class SectionJsonAdapter(moshi: Moshi) : JsonAdapter<Section>() {
  /**
   * Indexes 0 to 5 are constructor parameters with mask bits; 6 to 8 are set after construction
   * and carry no bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "model", "id",
      "kind", "version", "widgetConfig", "mergedFeedItems", "sectionGroupId", "slug")

  private val nullableListOfTranslationAdapter: JsonAdapter<List<Translation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Translation::class.java),
      emptySet(), "_title")

  /**
   * Reads the "model" value into feedModel.
   */
  private val nullableResourceProviderAdapter: JsonAdapter<BaseFeed?> =
      moshi.adapter(BaseFeed::class.java, emptySet(), "feedModel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  private val nullableWidgetConfigAdapter: JsonAdapter<WidgetConfig?> =
      moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")

  /**
   * Elements of the list may themselves be null.
   */
  private val nullableListOfNullableFeedItemAdapter: JsonAdapter<List<FeedItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedItem::class.java),
          emptySet(), "mergedFeedItems")

  @Volatile
  private var constructorRef: Constructor<Section>? = null

  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(")
      .append("Section").append(')') }

  override fun fromJson(reader: JsonReader): Section {
    reader.beginObject()
    var _title: List<Translation>? = null
    var feedModel: BaseFeed? = null
    var id: String? = null
    var kind: String? = null
    var version: Int? = null
    var widgetConfig: WidgetConfig? = null
    var mergedFeedItems: List<FeedItem?>? = null
    var sectionGroupId: String? = null
    var slug: String? = null
    // JSON with only "id" and "kind" clears bits 2 and 3, leaving 0xFFFFFFF3, so title, model,
    // version and widgetConfig get their defaults.
    var mask0 = -1
    // Tells an absent "mergedFeedItems" apart from one present with a null value; both leave the
    // local null.
    var areMergedFeedItemsSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _title = nullableListOfTranslationAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          feedModel = nullableResourceProviderAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          kind = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          version = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          widgetConfig = nullableWidgetConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          mergedFeedItems = nullableListOfNullableFeedItemAdapter.fromJson(reader)
          areMergedFeedItemsSet = true
        }
        // "sectionGroupId" and "slug" are not constructor parameters, so they need no mask bit.
        7 -> sectionGroupId = nullableStringAdapter.fromJson(reader)
        8 -> slug = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has the low six bits clear, meaning all six constructor names appeared.
    val result = if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Section(
          _title = _title,
          feedModel = feedModel,
          id = id,
          kind = kind,
          version = version,
          widgetConfig = widgetConfig
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<Section> = this.constructorRef ?:
          Section::class.java.getDeclaredConstructor(List::class.java, BaseFeed::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          WidgetConfig::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 marks the parameters to default; the final null fills the marker parameter.
      localConstructor.newInstance(
          _title,
          feedModel,
          id,
          kind,
          version,
          widgetConfig,
          mask0,
          null
      )
    }
    // Runs on the finished object because the mergedFeedItems setter stores into the shared cache
    // under result.hashCode(), which depends on the constructor values.
    result.apply {
      this.sectionGroupId = sectionGroupId
      this.slug = slug
      // The list is stored, an explicit null removes the cache entry, and an absent name leaves
      // the cache untouched.
      if (areMergedFeedItemsSet) {
        this.mergedFeedItems = mergedFeedItems
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Section?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableListOfTranslationAdapter.toJson(writer, value_._title)
    writer.name("model")
    nullableResourceProviderAdapter.toJson(writer, value_.feedModel)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("kind")
    nullableStringAdapter.toJson(writer, value_.kind)
    writer.name("version")
    nullableIntAdapter.toJson(writer, value_.version)
    writer.name("widgetConfig")
    nullableWidgetConfigAdapter.toJson(writer, value_.widgetConfig)
    writer.name("mergedFeedItems")
    // Comes from the cache, so it is null when nothing was stored for this hash or the entry was
    // evicted.
    nullableListOfNullableFeedItemAdapter.toJson(writer, value_.mergedFeedItems)
    writer.name("sectionGroupId")
    nullableStringAdapter.toJson(writer, value_.sectionGroupId)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}
