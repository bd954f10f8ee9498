/*
 * Maps ShortCodeData to and from a JSON object with three string keys, using one non-null string
 * adapter for all of them. fromJson stores each value by its index in options and skips unknown
 * keys. It builds the data only after the object has closed. toJson writes the keys back in the
 * same order.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ShortCodeDataJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCodeData>() {
    /**
     * The indexes 0 to 2 in this list must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "auth",
        "shortCode",
        "expirationDate"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "auth")

    /**
     * Throws if auth, short code or expiration date is missing
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ShortCodeData {
        // A null local marks a key not yet seen, and a key that appears twice keeps its later
        // value.
        var auth: String? = null
        var shortCode: String? = null
        var expirationDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws unexpectedNull immediately, before
                // the rest of the object is read.
                0 -> auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth", reader)
                1 -> shortCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shortCode", "shortCode",
                            reader
                        )
                2 -> expirationDate =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "expirationDate",
                            "expirationDate", reader
                        )
                -1 -> {
                    // An unknown name has not been read yet, so it must be skipped before its
                    // value; for example, "extra": [1, 2] is discarded whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in the order auth, shortCode, expirationDate, so {"shortCode":"X"} reports
        // auth as missing.
        return ShortCodeData(
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader),
            shortCode = shortCode ?: throw Util.missingProperty("shortCode", "shortCode", reader),
            expirationDate = expirationDate ?: throw Util.missingProperty(
                "expirationDate",
                "expirationDate", reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ShortCodeData?) {
        // Writing null is refused here; a caller that needs it must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auth")
        stringAdapter.toJson(writer, value.auth)
        writer.name("shortCode")
        stringAdapter.toJson(writer, value.shortCode)
        writer.name("expirationDate")
        stringAdapter.toJson(writer, value.expirationDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ShortCodeData" + ")"
    }
}
