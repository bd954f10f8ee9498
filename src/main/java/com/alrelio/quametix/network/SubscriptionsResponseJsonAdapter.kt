/*
 * Converts SubscriptionsResponse to and from a JSON object whose only recognized key is "list".
 * The list passes through an adapter for List<SubscriptionDetailWrapper>, so each element is
 * handled by the adapter Moshi resolves for the wrapper type. A missing key sends construction
 * through a cached reflected constructor that applies the default.
 */
package com.alrelio.quametix.network

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * A parameterized type is needed because a plain List class would lose its element type to
     * erasure.
     */
    private val listAdapter: JsonAdapter<List<SubscriptionDetailWrapper>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SubscriptionDetailWrapper::class.java),
            emptySet(),
            "list"
        )

    @Volatile
    private var constructorRef: Constructor<SubscriptionsResponse>? = null

    override fun fromJson(reader: JsonReader): SubscriptionsResponse {
        reader.beginObject()
        // Each read property clears its bit; any bit left set takes its default value.
        var mask = -1
        var list: List<SubscriptionDetailWrapper>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so "list" was read, even if its value was JSON null. An
        // object without the key keeps the mask at -1, and list takes its default of null.
        return if (mask == -2) {
            SubscriptionsResponse(list)
        } else {
            val localConstructor = constructorRef
                ?: (SubscriptionsResponse::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })
            localConstructor.newInstance(list, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        // The list is written through the same list adapter, so each element is serialized by the
        // wrapper's adapter.
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionsResponse)"
}
