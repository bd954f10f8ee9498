/*
 * Converts between a JSON object and ItemPrice with Moshi, mapping snake_case keys such as item_id
 * and currency_code onto the properties. fromJson reads the seven keys in any order and clears one
 * mask bit per key seen. It builds through the plain constructor when all seven appeared, and
 * otherwise through a cached default-arguments constructor. toJson writes all seven keys back in a
 * fixed order, with price going through an int adapter.
 */
package com.alrelio.quametix.network

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ItemPriceJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<ItemPrice>() {
    /**
     * Position in this list is both the selectName result and the mask bit: price is index 4 and
     * period_unit is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "item_id", "status", "price", "currency_code",
      "period_unit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val priceAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<ItemPrice>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ItemPrice").append(')')
    }

    override fun fromJson(reader: JsonReader): ItemPrice {
        var id: String? = null
        var name: String? = null
        var itemId: String? = null
        var status: String? = null
        // Starts at 0 rather than null so the default-arguments path always passes a real int;
        // when the key is absent, the mask makes that constructor apply price's own default.
        var price: Int? = 0
        var currencyCode: String? = null
        var periodUnit: String? = null
        // All bits are set at the start; a key's bit is cleared once its value is read, and for
        // the string keys that includes a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    itemId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null for price is rejected with an exception naming the property,
                    // since price is a non-null Int.
                    price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    periodUnit = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared. A body holding only id and price gives
        // 0xffffffee, so name, item_id, status, currency_code and period_unit take their defaults.
        if (mask0 == 0xffffff80.toInt()) {
            return ItemPrice(
                id = id,
                name = name,
                itemId = itemId,
                status = status,
                price = price!!,
                currencyCode = currencyCode,
                periodUnit = periodUnit
            )
        }
        // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
        @Suppress("LocalVariableName")
        val localConstructorRef = this.constructorRef
        return (localConstructorRef ?: ItemPrice::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }).newInstance(
            id,
            name,
            itemId,
            status,
            price,
            currencyCode,
            periodUnit,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ItemPrice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("item_id")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("period_unit")
        stringAdapter.toJson(writer, value_.periodUnit)
        writer.endObject()
    }
}
