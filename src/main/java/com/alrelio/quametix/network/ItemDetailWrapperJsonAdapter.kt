/*
 * Reads and writes ItemDetailWrapper with Moshi, handing the nested object to whatever adapter
 * Moshi supplies for ItemDetail. fromJson uses one mask bit to note whether item appeared, then
 * picks either the plain constructor or the default-filling one, which is cached after its first
 * reflective lookup.
 */
package com.alrelio.quametix.network

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ItemDetailWrapperJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<ItemDetailWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val itemAdapter: JsonAdapter<ItemDetail?> = moshi.adapter<ItemDetail?>(ItemDetail::class.java, emptySet(), "item")

    @Volatile
    private var constructorRef: Constructor<ItemDetailWrapper>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ItemDetailWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): ItemDetailWrapper {
        var item: ItemDetail? = null
        // Bit 0 stays set only if item never appears; all other keys are skipped without touching
        // it.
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
        // 0xfffffffe means item was read, even as a JSON null. An object with no item key keeps
        // mask -1 and goes through the cached constructor, which gives item its default of null.
        if (mask0 == 0xfffffffe.toInt()) {
            return ItemDetailWrapper(item)
        }
        // The property was absent: the synthetic constructor fills in its default from the mask.
        @Suppress("LocalVariableName")
        val localConstructorRef = this.constructorRef
        return (localConstructorRef ?: ItemDetailWrapper::class.java.getDeclaredConstructor(ItemDetail::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }).newInstance(
            item,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ItemDetailWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value_.item)
        writer.endObject()
    }
}
