/*
 * Maps a JSON object with keys subscription_id, customer_id and plan_id to a ReceiptDetail and
 * back. fromJson reads the keys in any order and notes each one it sees in a bitmask. It then
 * builds the object directly or through Kotlin's defaults constructor, which is looked up once and
 * cached in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReceiptDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiptDetail>() {
    /**
     * These indices are what selectName returns, so the when branches in fromJson must keep this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscription_id",
        "customer_id",
        "plan_id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subscription_id")

    /**
     * Set after the first reflective lookup and reused after that; volatile makes the stored
     * constructor visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ReceiptDetail>? = null

    override fun fromJson(reader: JsonReader): ReceiptDetail {
        var subscriptionId: String? = null
        var customerId: String? = null
        var planId: String? = null
        // Every bit starts set and each key read clears its own bit, so a bit still set marks a
        // parameter left to its default; {"customer_id":"c1"} ends at 0xfffffffd, with bits 0 and
        // 2 still set.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // subscription_id
                    subscriptionId = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    // customer_id
                    customerId = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x2.inv()
                }
                2 -> {
                    // plan_id
                    planId = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the three low bits are clear, so every key appeared, even if its value
        // was a JSON null.
        return if (_mask0 == 0xfffffff8.toInt()) {
            // All parameters, call the primary constructor
            ReceiptDetail(
                subscription_id = subscriptionId,
                customer_id = customerId,
                plan_id = planId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            ReceiptDetail::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the defaults constructor which parameters take their declared
            // defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                subscriptionId,
                customerId,
                planId,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReceiptDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription_id")
        stringAdapter.toJson(writer, value.subscription_id)
        writer.name("customer_id")
        stringAdapter.toJson(writer, value.customer_id)
        writer.name("plan_id")
        stringAdapter.toJson(writer, value.plan_id)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ReceiptDetail").append(')')
    }
}
