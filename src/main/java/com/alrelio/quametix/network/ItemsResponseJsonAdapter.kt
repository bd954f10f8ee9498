/*
 * Converts between JSON objects and ItemsResponse through Moshi. fromJson matches each name
 * against a one-entry option table, skips anything else, records in a bitmask whether "list"
 * appeared, and picks a constructor from that mask. toJson always names "list" and hands the value
 * to the same list adapter. That adapter is obtained from the Moshi instance once, at
 * construction, and serves every call.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ItemsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ItemsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listAdapter: JsonAdapter<List<ItemDetailWrapper>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ItemDetailWrapper::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<ItemsResponse>? = null

  public override fun fromJson(reader: JsonReader): ItemsResponse {
    var items: List<ItemDetailWrapper>? = null

    // Every bit starts set, and reading "list" clears bit 0, so 0xfffffffe means the key was
    // present, even as an explicit JSON null.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      ItemsResponse(
        list = items
      )
    } else {
      // Reached only when "list" was absent. Kotlin's default-argument constructor takes the
      // values, the mask and a marker, and a set bit makes it use the declared default null. The
      // constructor is found by reflection once and then reused.
      val localConstructor = constructorRef ?: ItemsResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
        items,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ItemsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ItemsResponse").append(')')
    }
}
