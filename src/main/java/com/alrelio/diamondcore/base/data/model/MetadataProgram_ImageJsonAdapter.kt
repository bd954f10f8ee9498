/*
 * Converts MetadataProgram.Image to and from a JSON object with keys id, size and tags. size goes
 * to the Size adapter that Moshi supplies, and tags to a List<String> adapter. Reading uses the
 * same mask scheme as MetadataProgramJsonAdapter, but only size and tags take part, and the
 * reflected default-arguments constructor is cached in constructorRef.
 */
package com.alrelio.diamondcore.base.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MetadataProgram_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<MetadataProgram.Image>() {
  @Volatile private var constructorRef: Constructor<MetadataProgram.Image>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("id", "size", "tags")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val sizeAdapter: JsonAdapter<MetadataProgram.Image.Size> =
      moshi.adapter(MetadataProgram.Image.Size::class.java, emptySet(), "size")

  private val tagsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  override fun toString(): String = "GeneratedJsonAdapter(MetadataProgram.Image)"

  override fun fromJson(reader: JsonReader): MetadataProgram.Image {
    reader.beginObject()
    // Bits still set mark constructor arguments that keep their default value
    var mask0 = -1
    var id: String? = null
    var size: MetadataProgram.Image.Size? = null
    var tags: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Reading id never touches the mask, so an absent id is passed as null on both paths.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> {
          size = sizeAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          tags = tagsAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 0x2 and 0x4 cleared, which happens only when both size and tags were
    // present. If tags is missing, the mask stays -3 and bit 0x4 remains set, so the
    // default-arguments constructor supplies the tags default.
    return if (mask0 == -7) {
      @Suppress("UNCHECKED_CAST")
      MetadataProgram.Image(
        id = id,
        size = size,
        tags = tags
      )
    } else {
      // The parameter types must follow the Image constructor order: String, Size and List, then
      // the Int mask and the marker type.
      val localConstructor: Constructor<MetadataProgram.Image> = this.constructorRef ?:
          MetadataProgram.Image::class.java.getDeclaredConstructor(String::class.java,
          MetadataProgram.Image.Size::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          id,
          size,
          tags,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MetadataProgram.Image?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("size")
    sizeAdapter.toJson(writer, value.size)
    writer.name("tags")
    tagsAdapter.toJson(writer, value.tags)
    writer.endObject()
  }
}
