/*
 * Reads and writes ZenvaVel as an object with one list of Page values. Pages are handled by an
 * adapter taken once from the supplied Moshi, and keys other than list are skipped.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZenvaVelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZenvaVel>() {
  /**
   * selectName maps list to 0 and everything else to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listAdapter: JsonAdapter<List<Page>> = moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(), "list")

  override fun fromJson(reader: JsonReader): ZenvaVel {
    var list: List<Page>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected immediately. A duplicate key keeps the later value.
        0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing list throws, so {} fails while {"list":[]} succeeds.
    return ZenvaVel(
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ZenvaVel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output is always {"list":[...]} with no other keys.
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ZenvaVel)"
}
