/*
 * Converts MultiListAliasResponse to and from a JSON object with one optional key, "result", which
 * holds an array of strings or null. fromJson tracks in a bitmask whether "result" appeared. When
 * it did, the constructor is called directly. When it did not, a reflective constructor that fills
 * in the Kotlin default is looked up, cached in constructorRef and invoked. toJson writes the
 * "result" key in every call, with null when the list is null.
 */
package com.alrelio.diamondcore.listalias.network

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MultiListAliasResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<MultiListAliasResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "result")

    @Volatile
    private var constructorRef: Constructor<MultiListAliasResponse>? = null

    override fun fromJson(reader: JsonReader): MultiListAliasResponse {
        var result: List<String>? = null
        // A set bit 0 means "result" should take its default, and the mask starts with every bit
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableListOfStringAdapter.fromJson(reader)
                    // Clear the bit of "result" so its default is not applied.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return MultiListAliasResponse(
                result = result
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<MultiListAliasResponse> = this.constructorRef
                ?: MultiListAliasResponse::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // For example, for {} the mask stays -1, so bit 0 tells the constructor to replace the
            // passed null with the default.
            return localConstructor.newInstance(
                result,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MultiListAliasResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableListOfStringAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("MultiListAliasResponse").append(')') }
}
