/*
 * Converts MetadataProgram.Image.Size to and from a JSON object with required width and height
 * numbers. Both are read and written through one Long adapter.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetadataProgram_Image_SizeJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetadataProgram.Image.Size>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "width")

  override fun toString(): String = "GeneratedJsonAdapter(MetadataProgram.Image.Size)"

  override fun fromJson(reader: JsonReader): MetadataProgram.Image.Size {
    reader.beginObject()
    var width: Long? = null
    var height: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for width or height fails at once with unexpectedNull, which
        // reports the key.
        0 -> width = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        1 -> {
          height = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
              reader)
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here with missingProperty, after the whole object has been
    // consumed. So {"width":10} throws for height, while {"width":10,"height":5} yields Size(10,
    // 5).
    return MetadataProgram.Image.Size(
      width = width ?: throw Util.missingProperty("width", "width", reader),
      height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MetadataProgram.Image.Size?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    longAdapter.toJson(writer, value.width)
    writer.name("height")
    longAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
