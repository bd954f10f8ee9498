/*
 * Converts between a JSON object and ItemDetail with Moshi. fromJson reads the six known keys in
 * any order, using one shared string adapter and a map adapter. It records in a bitmask which keys
 * were seen, then builds the object in one of two ways: the plain constructor when all six keys
 * appeared, or otherwise a default-arguments constructor, found by reflection and cached, that
 * fills the rest with ItemDetail's defaults. toJson writes the same six keys back in a fixed
 * order.
 */
package com.alrelio.quametix.network

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ItemDetailJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<ItemDetail>() {
    /**
     * Position in this list is what selectName returns and which mask bit is cleared: id is index
     * 0 and bit 0, metadata is index 5 and bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "status", "channel", "type", "metadata")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * Values use Moshi's untyped decoding, so nested objects arrive as maps, arrays as lists and
     * JSON numbers as Double.
     */
    private val metaDataAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
        emptySet(), "metaData")

    /**
     * Filled on the first decode that lacks a key and reused after that; concurrent first calls
     * may each look it up, and the last store is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ItemDetail>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ItemDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): ItemDetail {
        var id: String? = null
        var name: String? = null
        var status: String? = null
        var channel: String? = null
        var type: String? = null
        var metaData: Map<String, Any?>? = null
        // Starts with all bits set, and each key read clears its own bit, so a low bit still set
        // means that key never appeared. A JSON null still counts as present and clears the bit.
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
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    channel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    metaData = metaDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Keys not in options are skipped together with their whole value, including
                    // nested structures.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning every key was seen. With only id
        // and name present the mask is 0xfffffffc, bits 2 to 5 stay set, and the constructor below
        // uses defaults for status, channel, type and metaData.
        if (mask0 == 0xffffffc0.toInt()) {
            return ItemDetail(
                id = id,
                name = name,
                status = status,
                channel = channel,
                type = type,
                metaData = metaData
            )
        }
        // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
        @Suppress("LocalVariableName")
        val localConstructorRef = this.constructorRef
        return (localConstructorRef ?: ItemDetail::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, Map::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }).newInstance(
            id,
            name,
            status,
            channel,
            type,
            metaData,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ItemDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("metadata")
        metaDataAdapter.toJson(writer, value_.metaData)
        writer.endObject()
    }
}
