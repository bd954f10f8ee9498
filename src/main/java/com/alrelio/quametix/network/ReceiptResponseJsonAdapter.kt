/*
 * Maps a JSON object with the single key in_app_subscription to a ReceiptResponse and back. The
 * nested object goes to the ReceiptDetail adapter obtained from Moshi. fromJson records in a
 * one-bit mask whether the key appeared and picks the direct or the defaults constructor from that
 * mask. toJson always writes the key.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReceiptResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiptResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("in_app_subscription")

    /**
     * Resolved through moshi, so nested detail reading and writing follow the adapter Moshi
     * supplies for ReceiptDetail.
     */
    private val detailAdapter: JsonAdapter<ReceiptDetail?> = moshi.adapter(ReceiptDetail::class.java, emptySet(),
        "in_app_subscription")

    @Volatile
    private var constructorRef: Constructor<ReceiptResponse>? = null

    override fun fromJson(reader: JsonReader): ReceiptResponse {
        var detail: ReceiptDetail? = null
        // Bit 0 is cleared only when in_app_subscription is read; an empty object {} leaves -1 and
        // so goes to the defaults constructor, giving the declared null default.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // in_app_subscription
                    detail = detailAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 is cleared, so the key was present, even with a JSON null.
        return if (_mask0 == 0xfffffffe.toInt()) {
            // All parameters, call the primary constructor
            ReceiptResponse(
                in_app_subscription = detail
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            ReceiptResponse::class.java.getDeclaredConstructor(
                ReceiptDetail::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order: the detail, the mask, then null for
            // the marker parameter.
            localConstructor.newInstance(
                detail,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReceiptResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("in_app_subscription")
        detailAdapter.toJson(writer, value.in_app_subscription)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ReceiptResponse").append(')')
    }
}
