/*
 * Models a list section: a widget with localized titles and a feed source. It is built from JSON
 * by the generated adapter or from a Parcel by SectionCreator. Display properties come from
 * widgetConfig with fixed fallbacks. mergedFeedItems is not stored on the object; it lives in an
 * LRU cache in the companion, shared by all sections and keyed by hashCode(), so anything that
 * changes the hash loses access to the stored list. writeToParcel and createFromParcel must keep
 * the same read and write order. sectionGroupId, slug and mergedFeedItems are not parceled.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.LruCache
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList
import java.util.Locale
import timber.log.Timber

/**
 * The `_title` default is one Translation of empty strings, so a JSON object without "title" gives
 * a title of "" rather than null; an explicit null keeps null.
 */
@JsonClass(generateAdapter = true)
class Section(
    @Json(name = "title") @JvmField
    val _title: List<Translation>? = listOf(Translation("", "", "")),
    /** Data source of this Section. */
    @Json(name = "model")
    val feedModel: BaseFeed? = null,
    @Json(name = "id")
    override val id: String? = "",
    @Json(name = "kind")
    override val kind: String? = "sectionList",
    @Json(name = "version")
    override var version: Int? = 0,
    @Json(name = "widgetConfig")
    override val widgetConfig: WidgetConfig? = null
) : Widget(id, kind, version, widgetConfig) {

  /**
   * Falls back to "horizontal" when there is no widgetConfig or it has no orientation.
   */
  val orientation: String?
    get() = widgetConfig?.orientation ?: "horizontal"

  val isTileEnabled: Boolean
    get() = widgetConfig?.tileConfig?.channelLogo
        ?: true

  val groupMode: String?
    get() = widgetConfig?.showMoreAction ?: "ifEnough"

  val layout: String?
    get() = widgetConfig?.layout ?: "list"

  /**
   * Tried in order: tileConfig.type, then widgetConfig.tileType, then "gemtv".
   */
  val tileType: String?
    get() = widgetConfig?.tileConfig?.type
      ?: widgetConfig?.tileType
      ?: "gemtv"

  /**
   * First translation's value, whatever its language; null when `_title` is null or empty.
   */
  val title: String?
    get() = _title
      ?.getOrNull(index = 0)
      ?.value

  /**
   * Compares only the language part: a translation with lang "en" matches a locale of en_US. With
   * no match it falls back to the first translation's value.
   */
  fun getLocalizedTitle(currentLocale: Locale): String? = _title
      .orEmpty()
      .firstOrNull { Locale(it.lang.orEmpty()).language == currentLocale.language }
      ?.value
      ?: title

  /**
   * Only a Local feed, directly or inside an Aggregation, can match.
   */
  fun matchesUri(uriType: String): Boolean {
    return matchesLocalUri(
        model = feedModel,
        id = uriType
    )
  }

  /**
   * Keyed by hashCode(), so equal Sections share one entry, and so do unequal ones whose hashes
   * collide. Setting null removes the entry; reading gives null when nothing was stored or the
   * LRU evicted the entry.
   */
  var mergedFeedItems: List<FeedItem?>?
    get() = feedItemCache.get(this.hashCode())
    set(results) {
      if (results == null) {
        feedItemCache.remove(this.hashCode())
      } else {
        feedItemCache.put(this.hashCode(), results)
      }
    }

  /** The group of sections this one opens in full ("sectionGroupId"); read from JSON only. */
  var sectionGroupId: String? = null

  /** The section's path name ("slug"); read from JSON only. */
  var slug: String? = null

  fun getTileSource(): String? = widgetConfig?.tileConfig?.contentImage

  /**
   * Requires a non-null id; different ids whose string hashes collide give the same item id.
   */
  override fun getItemId(): Long = this.id!!.hashCode().toLong()

  /**
   * Adds `_title` and feedModel to what Widget.equals compares; the javaClass check keeps
   * subclasses from ever equalling a Section.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as Section

    if (_title != other._title) return false
    if (feedModel != other.feedModel) return false

    return true
  }

  /**
   * Must stay consistent with equals, and it is also the key of the mergedFeedItems cache.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (_title?.hashCode() ?: 0)
    result = 31 * result + (feedModel?.hashCode() ?: 0)
    return result
  }

  override fun placeholder() {
    // Upgrades version 1 to 2; any version other than 1 or 2 is only logged.
    when (version) {
      1 -> {
        version = 2
      }
      2 -> {
      }
      else -> Timber.e("checkFormat: unknown version $version")
    }
  }

  /**
   * feedModel is printed as "..." rather than in full.
   */
  override fun toString(): String {
    val title = _title
    val tileType = this.tileType
    val orientation = this.orientation
    val groupItemsBy = widgetConfig?.groupItemsBy
    val superString = super.toString()
    return "Section(_title=$title, tileType=$tileType, orientation=$orientation, " +
        "groupItemsBy=$groupItemsBy, feedModel=...) $superString"
  }

  /**
   * Write order is title flag, size and items, feedModel, id, kind, version flag and value,
   * widgetConfig flag and value; createFromParcel reads in exactly this order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (_title == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(_title.size)
      for (translation in _title) {
        translation.writeToParcel(parcel, flags)
      }
    }
    parcel.writeParcelable(feedModel, flags)
    parcel.writeString(id)
    parcel.writeString(kind)

    // A 0/1 flag goes first because an int slot cannot carry null.
    if (version == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(this.version!!)
    }

    if (widgetConfig == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      widgetConfig.writeToParcel(parcel, flags)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Section> = SectionCreator()

    /** LRU cache of merged feed items, keyed by the section's hash code. */
    private val feedItemCache = LruCache<Int, List<FeedItem?>>(50)

    /**
     * Recursive: an Aggregation matches if any source at any depth has a modelType equal to id;
     * the cast expects provider "Aggregation" to mean an AggregationFeed.
     */
    fun matchesFeedId(model: BaseFeed?, id: String?): Boolean {
      return when {
        model == null -> false
        model.provider == "Aggregation" -> {
          // Find out if any of the sources matches the ID
          val aggregation = model as AggregationFeed
          val sources = aggregation.sources
          sources.any { matchesFeedId(it, id) }
        }
        else -> model.modelType == id
      }
    }

    /**
     * An Aggregation with a remote feed and a Local feed whose host is "downloads" matches id
     * "downloads"; non-Local, non-Aggregation feeds never match.
     */
    fun matchesLocalUri(model: BaseFeed?, id: String?): Boolean {
      return when {
        model == null -> false
        model.provider == "Local" -> {
          val local = model as LocalFeed
          id == local.host
        }
        model.provider == "Aggregation" -> {
          val aggregation = model as AggregationFeed
          val feeds = aggregation.sources
          feeds.any { matchesLocalUri(it, id) }
        }
        else -> false
      }
    }
  }

  internal class SectionCreator: Parcelable.Creator<Section> {

    override fun createFromParcel(source: Parcel): Section {
      // A 0 flag gives a null list, so a parceled null title stays null instead of taking the
      // constructor default.
      val titles = if (source.readInt() == 0) {
        null
      } else {
        val size = source.readInt()
        val list = ArrayList<Translation>(size)
        for (i in 0 until size) {
          list.add(Translation.CREATOR.createFromParcel(source))
        }
        list
      }
      // Arguments are evaluated left to right, so reads follow the write order; for version and
      // widgetConfig the flag is read first and the value only when the flag is nonzero.
      return Section(
          titles,
          source.readParcelable(Section::class.java.classLoader),
          source.readString(),
          source.readString(),
          if (source.readInt() == 0) null else source.readInt(),
          if (source.readInt() != 0) WidgetConfig.CREATOR.createFromParcel(source) else null
      )
    }

    override fun newArray(size: Int): Array<Section?> {
      return arrayOfNulls(size)
    }

  }
}
