/*
 * Moshi adapter for LocalFeedScoringOperation over the keys op, args and order. All three are
 * nullable, so an explicit JSON null is kept rather than rejected. fromJson clears one mask bit
 * per key found. If any key is absent it calls the cached default-argument constructor, so op
 * becomes null, args a new ArrayList and order "asc". toJson writes all three keys in the same
 * order.
 */
package com.alrelio.diamondcore.base.data.model

import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocalFeedScoringOperationJsonAdapter(moshi: Moshi) : JsonAdapter<LocalFeedScoringOperation>() {

    /**
     * Indices 0, 1 and 2 map to mask bits 0x1, 0x2 and 0x4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("op", "args", "order")

    private val opAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "op")

    /**
     * Elements are decoded as Any, so values arrive as Moshi's generic types, such as Double for
     * numbers, String, List and Map.
     */
    private val argsAdapter: JsonAdapter<MutableList<Any>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "args")

    @Volatile
    private var constructorRef: Constructor<LocalFeedScoringOperation>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LocalFeedScoringOperation {
        var op: String? = null
        var args: MutableList<Any>? = null
        var order: String? = null

        // Example: {"op":"sum"} clears only 0x1. Bits 0x2 and 0x4 stay set, so args and order take
        // their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    op = opAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    args = argsAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // order is a plain string, so it reuses the op String adapter.
                    order = opAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All three properties were present in the JSON
        if (mask == 0x7.inv()) {
            return LocalFeedScoringOperation(op, args, order)
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Looks up the synthetic constructor: the three property values, then the mask, then
            // the marker.
            localConstructor = LocalFeedScoringOperation::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }

        // An explicit null for args or order is passed through as null, because its mask bit was
        // cleared and the default is not applied.
        return localConstructor!!.newInstance(
            op,
            args,
            order,
            mask,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LocalFeedScoringOperation?) {
        // Throws NullPointerException for a null operation instead of writing a JSON null.
        java.util.Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("op")
        opAdapter.toJson(writer, value!!.op)
        writer.name("args")
        argsAdapter.toJson(writer, value.args)
        writer.name("order")
        opAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "LocalFeedScoringOperation" + ")")
    }
}
