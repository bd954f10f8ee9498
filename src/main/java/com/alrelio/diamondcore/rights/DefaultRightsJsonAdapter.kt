/*
 * Reads and writes DefaultRights JSON for its four keys and skips any others. The playback map has
 * its own adapter, while record, wishList and viewingHistory share one list adapter. Each key that
 * is seen clears its bit in a mask. If all four arrived, the primary constructor is called;
 * otherwise the cached synthetic defaults constructor receives the mask, so missing keys fall back
 * to null.
 */
package com.alrelio.diamondcore.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DefaultRightsJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultRights>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playback", "record", "wishList", "viewingHistory")

  private val playbackAdapter: JsonAdapter<Map<String, List<String>>> = moshi.adapter(
    Types.newParameterizedType(
      MutableMap::class.java, String::class.java,
      Types.newParameterizedType(MutableList::class.java, String::class.java)
    ), emptySet(), "playback"
  )

  private val listAdapter: JsonAdapter<List<String>> =
    moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "record")

  @Volatile
  private var constructorRef: Constructor<DefaultRights>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DefaultRights)"

  override fun fromJson(reader: JsonReader): DefaultRights {
    var playback: Map<String, List<String>>? = null
    var record: List<String>? = null
    var wishList: List<String>? = null
    var viewingHistory: List<String>? = null
    // Bits 0 to 3 belong to playback, record, wishList and viewingHistory in that order; a cleared
    // bit means the value came from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          playback = playbackAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          record = listAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          wishList = listAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          viewingHistory = listAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xf.inv() means all four bits were cleared. With only playback and record present, the mask
    // ends as -4 (bits 2 and 3 still set), so wishList and viewingHistory take their defaults.
    return if (mask0 == 0xf.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      DefaultRights(
        playback,
        record,
        wishList,
        viewingHistory
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DefaultRights> = this.constructorRef ?: DefaultRights::class.java.getDeclaredConstructor(
        MutableMap::class.java, MutableList::class.java, MutableList::class.java, MutableList::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      localConstructor.newInstance(
        playback,
        record,
        wishList,
        viewingHistory,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DefaultRights?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all four keys every time in a fixed order, handing each value to its adapter whether
    // or not it is null.
    writer.beginObject()
    writer.name("playback")
    playbackAdapter.toJson(writer, value.playback)
    writer.name("record")
    listAdapter.toJson(writer, value.record)
    writer.name("wishList")
    listAdapter.toJson(writer, value.wishList)
    writer.name("viewingHistory")
    listAdapter.toJson(writer, value.viewingHistory)
    writer.endObject()
  }
}
