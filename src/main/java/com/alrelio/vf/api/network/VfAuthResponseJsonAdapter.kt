/*
 * Converts between JSON objects and VfAuthResponse with Moshi's streaming API, using the same
 * bit-mask scheme as the Authentication adapter but over two fields. fromJson reads product as a
 * string, hands the nested authentication object to an adapter supplied by Moshi, and clears one
 * mask bit per key seen. It uses the primary constructor only when both keys appeared and
 * otherwise the cached default-argument constructor; toJson writes both keys in a fixed order.
 */
package com.alrelio.vf.api.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VfAuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VfAuthResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product",
        "authentication"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "product")
    /**
     * Moshi resolves the adapter for the nested Authentication type, so decoding of the inner
     * object is delegated rather than done here.
     */
    private val authenticationAdapter: JsonAdapter<Authentication?> = moshi.adapter(Authentication::class.java, emptySet(), "authentication")

    @Volatile
    private var constructorRef: Constructor<VfAuthResponse>? = null

    override fun fromJson(reader: JsonReader): VfAuthResponse {
        var product: String? = null
        var authentication: Authentication? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    product = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    authentication = authenticationAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present. Example: a response
        // with only authentication leaves mask0 at -3, so bit 0 stays set and the reflective
        // constructor gives product its default null.
        return if (mask0 == -4) {
            VfAuthResponse(
                product = product,
                authentication = authentication
            )
        } else {
            // The signature must match VfAuthResponse's synthetic default-argument constructor:
            // both fields, the Int mask, then the marker. It is looked up once and then cached.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: VfAuthResponse::class.java.getDeclaredConstructor(String::class.java, Authentication::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                product,
                authentication,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VfAuthResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        this.stringAdapter.toJson(writer, value.product)
        writer.name("authentication")
        this.authenticationAdapter.toJson(writer, value.authentication)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("VfAuthResponse").append(')')
    }
}
