/*
 * Reads and writes Faq as a JSON object with a single list of Page values. Each page is delegated
 * to an adapter built once from the supplied Moshi, and unknown keys are skipped.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FaqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Faq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listAdapter: JsonAdapter<List<Page>> = moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(), "list")

  override fun fromJson(reader: JsonReader): Faq {
    var list: List<Page>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null is refused here, so the only way for list to stay null is for the key to be
        // missing.
        0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing list throws rather than defaulting to an empty list.
    return Faq(
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Faq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing always produces {"list":[...]}.
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Faq)"
}
