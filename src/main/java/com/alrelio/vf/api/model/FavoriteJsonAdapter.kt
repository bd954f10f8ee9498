/*
 * Reads and writes Favorite as a JSON object with a single titId key. On read it records in a bit
 * mask whether titId appeared. It then calls the ordinary constructor if it did, or a reflectively
 * found constructor that applies Favorite's declared default if it did not.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class FavoriteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Favorite>() {
    private val options: JsonReader.Options = JsonReader.Options.of("titId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "titId")

    /**
     * Cached after the first lookup and volatile so other threads see the stored reference;
     * concurrent first reads may each do the lookup and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Favorite>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Favorite)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Favorite {
        var titId: String? = null
        // All bits set means every parameter still takes its default, and reading titId clears bit
        // 0. For example, {} keeps -1 and goes to the defaults constructor, while {"titId":null}
        // leaves 0xfffffffe and calls Favorite(titId = null) directly.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    titId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            Favorite(
                titId = titId
            )
        } else {
            val localConstructor: Constructor<Favorite> = this.constructorRef ?:
                    Favorite::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                titId,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Favorite?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("titId")
        stringAdapter.toJson(writer, value.titId)
        writer.endObject()
    }
}
