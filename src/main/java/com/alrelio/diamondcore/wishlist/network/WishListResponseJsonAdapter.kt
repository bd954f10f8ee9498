/*
 * Converts WishListResponse to and from a JSON object whose only recognised key, "wishlist", maps
 * to the wrapper's personalData list. Reading walks every key, hands "wishlist" to the list
 * adapter and discards everything else. Writing always names that key and delegates the list
 * value.
 */
package com.alrelio.diamondcore.wishlist.network

import com.alrelio.diamondcore.base.data.model.WishProgram
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

//gen by moshi
class WishListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WishListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("wishlist")
    /**
     * The list is read and written by Moshi's own adapter for List<WishProgram>, so element rules
     * live in the WishProgram adapter, not here.
     */
    private val nullableListOfWishProgramAdapter: JsonAdapter<List<WishProgram>?> = moshi.adapter<List<WishProgram>?>(Types.newParameterizedType(MutableList::class.java, WishProgram::class.java), emptySet(), "personalData")

    override fun toString(): String {
        return "GeneratedJsonAdapter(WishListResponse)"
    }

    override fun fromJson(reader: JsonReader): WishListResponse {
        var personalData: List<WishProgram>? = null
        // Records whether the key appeared, so an absent key leaves whatever default
        // WishListResponse() gives personalData, while an explicit value, null included, replaces
        // it.
        var personalData_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    personalData = nullableListOfWishProgramAdapter.fromJson(reader)
                    personalData_set = true
                }
                -1 -> {
                    // Index -1 means a name not in options; skipping both the name and its whole
                    // value, nested content included, keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WishListResponse().also {
            if (personalData_set) {
                it.personalData = personalData
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: WishListResponse?) {
        if (value == null) {
            // A null response is refused outright; callers that need null output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wishlist")
        nullableListOfWishProgramAdapter.toJson(writer, value.personalData)
        writer.endObject()
    }
}
