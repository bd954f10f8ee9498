/*
 * Converts the API's error object between JSON and Error with Moshi: fromJson reads the keys code,
 * message and variables, in any order, into locals and builds Error from them, and toJson writes
 * the same three keys back. The nested variables object goes through whatever adapter Moshi
 * supplies for ErrorVariables, so parsing nests into that adapter.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error>() {
    /**
     * Order matters here: selectName returns the index of the matched name, and the when branches
     * in fromJson rely on 0, 1 and 2 meaning code, message and variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "variables")
    private val codeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val variablesAdapter: JsonAdapter<ErrorVariables?> = moshi.adapter(ErrorVariables::class.java,
            emptySet(), "variables")

    override fun toString(): String = "GeneratedJsonAdapter(Error)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Error {
        var code: Int? = null
        var message: String? = null
        var variables: ErrorVariables? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins, and a key missing
            // from the JSON leaves its field null.
            when (reader.selectName(options)) {
                0 -> code = codeAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
                2 -> variables = variablesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error(
            code = code,
            message = message,
            variables = variables
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Error?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("variables")
        variablesAdapter.toJson(writer, value.variables)
        writer.endObject()
    }
}
