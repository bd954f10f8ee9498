/*
 * Reads and writes ShortCodeBody as a JSON object whose expirationDate and requestData keys must
 * both be present and non-null. fromJson collects the two values by key index and builds the body
 * once the object closes. toJson writes them back in the same order.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class ShortCodeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCodeBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "expirationDate",
        "requestData"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "expirationDate")

    /**
     * MutableMap::class.java is java.util.Map, the same runtime type as the property's Map<String,
     * String>, so this adapter reads requestData as an object of string values.
     */
    private val stringMapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java, String::class.java
        ), emptySet(), "requestData"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ShortCodeBody {
        var expirationDate: String? = null
        // A repeated key keeps its last value, and an unknown key goes to the -1 branch and is
        // skipped.
        var requestData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> expirationDate =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "expirationDate", "expirationDate",
                                reader
                            )
                // A requestData of null fails here, while an empty object {} passes and gives an
                // empty map.
                1 -> requestData =
                        stringMapAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "requestData", "requestData",
                                reader
                            )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Given only {"requestData":{}}, expirationDate is still null at this point, so
        // missingProperty is thrown for it.
        return ShortCodeBody(
            expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate", "expirationDate", reader),
            requestData = requestData ?: throw Util.missingProperty("requestData", "requestData", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ShortCodeBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expirationDate")
        stringAdapter.toJson(writer, value.expirationDate)
        writer.name("requestData")
        stringMapAdapter.toJson(writer, value.requestData)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ShortCodeBody" + ")"
    }
}
