/*
 * Reads and writes ItemPriceWrapper with Moshi, mapping the JSON key item_price to the property
 * item and handing its object to the adapter Moshi supplies for ItemPrice. A single mask bit
 * records whether the key appeared and selects either the plain constructor or the cached
 * default-arguments one.
 */
package com.alrelio.quametix.network

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ItemPriceWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ItemPriceWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("item_price")

  private val itemAdapter: JsonAdapter<ItemPrice?> =
      moshi.adapter<ItemPrice?>(ItemPrice::class.java, emptySet(), "item")

  @Volatile
  private var constructorRef: Constructor<ItemPriceWrapper>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ItemPriceWrapper").append(')')
  }

  override fun fromJson(reader: JsonReader): ItemPriceWrapper {
    var item: ItemPrice? = null
    // Bit 0 is cleared only when item_price is read; any other key is skipped without touching the
    // mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          item = itemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If item_price is missing, the mask stays -1 and the reflective constructor gives item its
    // default of null; an explicit null takes the direct path with the same result.
    if (mask0 == 0xfffffffe.toInt()) {
      return ItemPriceWrapper(item)
    }
    // The property was absent: the synthetic constructor fills in its default from the mask.
    @Suppress("LocalVariableName")
    val localConstructorRef = this.constructorRef
    return (localConstructorRef
        ?: ItemPriceWrapper::class.java.getDeclaredConstructor(ItemPrice::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it })
        .newInstance(item, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: ItemPriceWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item_price")
    itemAdapter.toJson(writer, value_.item)
    writer.endObject()
  }
}
