/*
 * Reads and writes StopWifi as a JSON object holding one required key, "list", whose value is a
 * list of Page objects. The Page list adapter is fetched from Moshi once at construction and
 * reused. Both fromJson and toJson hand the array itself to that adapter and only handle the
 * surrounding object.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for [StopWifi]
 */
class StopWifiJsonAdapter(moshi: Moshi) : JsonAdapter<StopWifi>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listAdapter: JsonAdapter<List<Page>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Page::class.java), emptySet(), "list")

    override fun fromJson(reader: JsonReader): StopWifi {
        var list: List<Page>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "list" and -1 for any other name, so {"list":[],"x":true}
            // sets list to an empty list and skips x.
            when (reader.selectName(options)) {
                0 -> list = listAdapter.fromJson(reader)
                    ?: throw unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StopWifi(list ?: throw missingProperty("list", "list", reader))
    }

    override fun toJson(writer: JsonWriter, value_: StopWifi?) {
        // A null StopWifi throws IllegalArgumentException before anything is written.
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StopWifi)"

}
