/*
 * Reads and writes ItemPricesResponse with Moshi. The list key is decoded by a collection adapter
 * built for a List of ItemPriceWrapper, which hands each element to the wrapper's adapter, so each
 * entry is read as an object holding item_price. A mask bit marks whether list appeared and picks
 * either the direct constructor or the cached default-arguments one.
 */
package com.alrelio.quametix.network

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class ItemPricesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ItemPricesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * The parameterized type is needed so that Moshi resolves an adapter for the element type rather
   * than for a raw List.
   */
  private val listAdapter: JsonAdapter<List<ItemPriceWrapper>?> =
      moshi.adapter<List<ItemPriceWrapper>?>(Types.newParameterizedType(List::class.java,
      ItemPriceWrapper::class.java), emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<ItemPricesResponse>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ItemPricesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ItemPricesResponse {
    var list: List<ItemPriceWrapper>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          list = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing list key leaves the mask at -1 and the default of null applies; an empty JSON
    // array gives an empty list instead.
    if (mask0 == 0xfffffffe.toInt()) {
      return ItemPricesResponse(list)
    }
    // The property was absent: the synthetic constructor fills in its default from the mask.
    @Suppress("LocalVariableName")
    val localConstructorRef = this.constructorRef
    return (localConstructorRef
        ?: ItemPricesResponse::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it })
        .newInstance(list, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: ItemPricesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
