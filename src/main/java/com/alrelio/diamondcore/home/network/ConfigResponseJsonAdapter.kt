/*
 * Maps ConfigResponse to and from JSON and nests ConfigActions under the actions key through the
 * adapter Moshi supplies for that type. fromJson follows the same mask scheme as
 * ConfigActionsJsonAdapter. A present key leads straight to the constructor. A missing key leads
 * to a reflectively found constructor, cached once, that supplies the default. toJson always
 * writes the actions key.
 */
package com.alrelio.diamondcore.home.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actions")
    /**
     * The nested actions object is parsed by whichever adapter Moshi resolves for ConfigActions,
     * called with the reader positioned at that value.
     */
    private val nullableConfigActionsAdapter: JsonAdapter<ConfigActions?> =
        moshi.adapter(ConfigActions::class.java, setOf(), "actions")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ConfigResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigResponse {
        var actions: ConfigActions? = null
        // Bit 0 of the mask belongs to actions; all bits set means no parameter has been supplied
        // yet.
        var `actions$mask` = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actions = nullableConfigActionsAdapter.fromJson(reader)
                    // A key holding JSON null still clears the bit, so null is passed explicitly
                    // rather than replaced by the default.
                    `actions$mask` = `actions$mask` and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -2 only after bit 0 was cleared; for an input such as {} the mask stays -1 and
        // the reflective branch runs.
        if (`actions$mask` == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            return ConfigResponse(
                actions = actions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ConfigResponse> =
                this.constructorRef ?:
                ConfigResponse::class.java.getDeclaredConstructor(
                    ConfigActions::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Passing the untouched mask makes the constructor substitute the declared default for
            // actions; null goes into the marker slot.
            return localConstructor.newInstance(
                actions, `actions$mask`, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfigResponse?) {
        // A null response throws before any JSON is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        nullableConfigActionsAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    /**
     * Filled on first use and shared across calls and threads; concurrent first calls may each
     * look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigResponse>? = null
}
