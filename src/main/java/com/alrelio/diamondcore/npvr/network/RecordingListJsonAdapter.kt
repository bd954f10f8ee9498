/*
 * Reads and writes a RecordingList as one JSON object. The four info blocks share
 * recordingListInfoAdapter, and feed is read as List<FeedItem> through feedAdapter. Each
 * recognized key clears its own bit in mask0 and unknown keys are skipped. The final mask chooses
 * between the primary constructor and the cached Kotlin defaults constructor. toJson writes all
 * five keys in a fixed order, including those whose value is null.
 */
package com.alrelio.diamondcore.npvr.network

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecordingListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecordingList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current", "expectedSuccess",
      "expectedError", "maxQuota", "feed")

  private val recordingListInfoAdapter: JsonAdapter<RecordingList.RecordingListInfo?> =
      moshi.adapter(RecordingList.RecordingListInfo::class.java, emptySet(), "current")

  /**
   * Types.newParameterizedType keeps FeedItem as the element type, so Moshi reads each list item
   * as a FeedItem instead of as an untyped value.
   */
  private val feedAdapter: JsonAdapter<List<FeedItem>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, FeedItem::class.java), emptySet(), "feed")

  @Volatile
  private var constructorRef: Constructor<RecordingList>? = null

  override fun fromJson(reader: JsonReader): RecordingList {
    var current: RecordingList.RecordingListInfo? = null
    var expectedSuccess: RecordingList.RecordingListInfo? = null
    var expectedError: RecordingList.RecordingListInfo? = null
    var maxQuota: RecordingList.RecordingListInfo? = null
    var feed: List<FeedItem>? = null
    // Bits 0 to 4 follow the options order: current, expectedSuccess, expectedError, maxQuota,
    // feed.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          current = recordingListInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          expectedSuccess = recordingListInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          expectedError = recordingListInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          maxQuota = recordingListInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          feed = feedAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has bits 0 to 4 all cleared, which means all five keys were read. Example: if
    // only current and feed are present, mask0 is 0xffffffee. Bits 1, 2 and 3 are still set, so
    // the defaults constructor gives expectedSuccess, expectedError and maxQuota their null
    // defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be used directly
      return RecordingList(current, expectedSuccess, expectedError, maxQuota, feed)
    }
    val localConstructor = constructorRef
    return if (localConstructor == null) {
      // List::class.java is the raw type because the constructor's erased signature takes List.
      // The parameter order must match the primary constructor, followed by the mask and the
      // marker.
      val constructor = RecordingList::class.java.getDeclaredConstructor(
          RecordingList.RecordingListInfo::class.java, RecordingList.RecordingListInfo::class.java,
          RecordingList.RecordingListInfo::class.java, RecordingList.RecordingListInfo::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      constructor.newInstance(current, expectedSuccess, expectedError, maxQuota, feed, mask0, null)
    } else {
      localConstructor.newInstance(current, expectedSuccess, expectedError, maxQuota, feed, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: RecordingList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current")
    recordingListInfoAdapter.toJson(writer, value.current)
    writer.name("expectedSuccess")
    recordingListInfoAdapter.toJson(writer, value.expectedSuccess)
    writer.name("expectedError")
    recordingListInfoAdapter.toJson(writer, value.expectedError)
    writer.name("maxQuota")
    recordingListInfoAdapter.toJson(writer, value.maxQuota)
    writer.name("feed")
    feedAdapter.toJson(writer, value.feed)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RecordingList").append(')') }
}
