/*
 * Converts AddExtender to and from JSON with Moshi. The list of Page values is handed to an
 * adapter looked up once from the Moshi instance passed to the constructor, so any Page setup
 * lives in that Moshi instance.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddExtenderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddExtender>() {
  /**
   * selectName below returns 0 for list and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listAdapter: JsonAdapter<List<Page>> = moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(), "list")

  override fun fromJson(reader: JsonReader): AddExtender {
    var list: List<Page>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under list fails at once. If list appears twice, the last value wins.
        0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without list throws here, so {} is rejected while {"list":[]} gives an empty list.
    return AddExtender(
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddExtender?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always has exactly one key, list.
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddExtender)"
}
