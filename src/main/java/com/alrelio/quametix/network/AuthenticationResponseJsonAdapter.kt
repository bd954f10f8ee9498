/*
 * Moshi JSON adapter for AuthenticationResponse with the single key in_app_detail. fromJson hands
 * the nested object to the AuthenticationDetail adapter that Moshi supplies and records in a
 * one-bit mask whether the key appeared; if not, it builds the result through a reflective
 * defaults constructor cached in constructorRef. toJson writes the key through the same nested
 * adapter.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class AuthenticationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthenticationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "in_app_detail"
    )

    /**
     * Obtained from Moshi, so nested parsing uses whatever adapter Moshi has for
     * AuthenticationDetail.
     */
    private val nullableAuthenticationDetailAdapter: JsonAdapter<AuthenticationDetail?> =
        moshi.adapter(
            AuthenticationDetail::class.java,
            emptySet(),
            "in_app_detail"
        )

    /**
     * Volatile so the cached constructor is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<AuthenticationResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticationResponse)"

    override fun fromJson(reader: JsonReader): AuthenticationResponse {
        @Suppress("UnnecessaryVariable") val localReader = reader
        localReader.beginObject()
        var inAppDetail: AuthenticationDetail? = null
        var mask0 = -1
        while (localReader.hasNext()) {
            when (localReader.selectName(options)) {
                0 -> {
                    inAppDetail = nullableAuthenticationDetailAdapter.fromJson(localReader)
                    mask0 = mask0 and 0b1.inv()
                }
                -1 -> {
                    // Keys other than in_app_detail are skipped with their values.
                    localReader.skipName()
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()
        // All properties were read, so no defaults are needed
        return if (mask0 == 0xfffffffe.toInt()) {
            AuthenticationResponse(
                in_app_detail = inAppDetail
            )
        } else {
            // Only reached when in_app_detail is absent, so the mask stays -1 and the field takes
            // its default null.
            val localConstructor = this.constructorRef ?: AuthenticationResponse::class.java.getDeclaredConstructor(
                *arrayOf(
                    AuthenticationDetail::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
            ).let {
                constructorRef = it
                it
            }
            localConstructor.newInstance(
                inAppDetail,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthenticationResponse?) {
        // Null values are rejected; wrap with nullSafe to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("in_app_detail")
        nullableAuthenticationDetailAdapter.toJson(writer, value.in_app_detail)
        writer.endObject()
    }
}
