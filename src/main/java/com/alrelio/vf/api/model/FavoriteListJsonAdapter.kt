/*
 * Reads and writes FavoriteList as an object with one favorites key, and parses the array through
 * Moshi's adapter for List<Favorite>, which handles each element as a Favorite. A bit mask records
 * whether the key appeared, so the declared default still applies when it did not.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class FavoriteListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("favorites")
    /**
     * Requested with the parameterized type List<Favorite> so that Moshi decodes each element as a
     * Favorite.
     */
    private val listOfFavoriteAdapter: JsonAdapter<List<Favorite>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Favorite::class.java), emptySet(), "favorites")

    @Volatile
    private var constructorRef: Constructor<FavoriteList>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteList)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FavoriteList {
        var favorites: List<Favorite>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    favorites = listOfFavoriteAdapter.fromJson(reader)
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
        // This separates an absent key from a null one: {} keeps mask0 at -1, so the defaults
        // constructor gives favorites = emptyList(), while {"favorites":null} clears bit 0 and
        // yields favorites = null.
        return if (mask0 == 0xfffffffe.toInt()) {
            FavoriteList(
                favorites = favorites
            )
        } else {
            // The constructor takes the values, the mask and a marker argument, and the lookup is
            // cached in constructorRef after the first object read with the key missing.
            val localConstructor: Constructor<FavoriteList> = this.constructorRef ?:
                    FavoriteList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                favorites,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FavoriteList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favorites")
        listOfFavoriteAdapter.toJson(writer, value.favorites)
        writer.endObject()
    }
}
