/*
 * Converts the duration/count block of RecordingList to and from JSON. duration is a nullable
 * string and count is a non-null Int. fromJson records which keys it read in mask0. It then calls
 * either the primary constructor or the cached Kotlin defaults constructor, so missing keys get
 * their declared defaults. toJson writes both keys.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecordingList_RecordingListInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecordingList.RecordingListInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "count")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "duration")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  @Volatile
  private var constructorRef: Constructor<RecordingList.RecordingListInfo>? = null

  override fun fromJson(reader: JsonReader): RecordingList.RecordingListInfo {
    var duration: String? = null
    // The 0 here is only a placeholder. When count is missing, the defaults constructor supplies
    // the declared default instead of this local value.
    var count: Int = 0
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
          duration = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for count cannot go into the non-null Int, so it fails with Moshi's
          // unexpected-null error naming count instead of falling back to 0.
          val countValue = intAdapter.fromJson(reader)?.toInt() ?: throw Util.unexpectedNull("count",
              "count", reader)
          count = countValue
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: a block with only duration leaves mask0 at 0xfffffffd, so bit 1 stays set and count
    // takes its default of 0.
    if (mask0 == 0xfffffffc.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be used directly
      return RecordingList.RecordingListInfo(duration, count)
    }
    val localConstructor = constructorRef
    return if (localConstructor == null) {
      val constructor = RecordingList.RecordingListInfo::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      constructor.newInstance(duration, count, mask0, null)
    } else {
      localConstructor.newInstance(duration, count, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: RecordingList.RecordingListInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("RecordingList.RecordingListInfo").append(')') }
}
