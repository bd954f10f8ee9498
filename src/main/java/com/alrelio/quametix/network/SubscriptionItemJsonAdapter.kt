/*
 * Converts SubscriptionItem to and from a JSON object with "item_price_id" and "item_type" keys.
 * Reading records in a bit mask which keys appeared. When both were present, the item is built
 * directly; otherwise it goes through a cached reflected constructor that gives the missing
 * property its default.
 */
package com.alrelio.quametix.network

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item_price_id", "item_type")

    /**
     * One nullable-string adapter serves both properties. A JSON null yields null and still clears
     * that property's bit.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "item_price_id")

    @Volatile
    private var constructorRef: Constructor<SubscriptionItem>? = null

    override fun fromJson(reader: JsonReader): SubscriptionItem {
        reader.beginObject()
        // Each read property clears its bit; any bit left set takes its default value.
        var mask = -1
        var itemPriceId: String? = null
        var itemType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    itemPriceId = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    itemType = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Skipping unknown keys keeps parsing tolerant of extra fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"item_type":"x"} leaves bit 0 set, so the mask is -1 and ~2 = -3. The
        // reflective path is then taken, and item_price_id gets its default of null.
        return if (mask == -4) {
            SubscriptionItem(itemPriceId, itemType)
        } else {
            val localConstructor = constructorRef
                ?: (SubscriptionItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })
            localConstructor.newInstance(itemPriceId, itemType, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item_price_id")
        stringAdapter.toJson(writer, value.item_price_id)
        writer.name("item_type")
        stringAdapter.toJson(writer, value.item_type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionItem)"
}
