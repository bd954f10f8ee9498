/*
 * Maps Credit to and from a JSON object with name and role keys, both handled by one nullable
 * string adapter. fromJson tracks the keys it has seen in a bitmask and uses the plain constructor
 * only when both appeared. Otherwise it calls Kotlin's default-argument constructor by reflection,
 * so absent keys become null.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreditJsonAdapter(moshi: Moshi) : JsonAdapter<Credit>() {
    private val options = JsonReader.Options.of("name", "role")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Credit>? = null

    override fun fromJson(reader: JsonReader): Credit {
        // Bit 0 stands for name and bit 1 for role; reading a key clears its bit.
        var mask0 = -1
        var name: String? = null
        var role: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    role = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both properties were read, so no default values are needed
        return if (mask0 == 0xfffffffc.toInt()) {
            Credit(name, role)
        } else {
            // Example: JSON with only name leaves mask0 at -1 with bit 0 cleared, 0xfffffffe, so
            // role comes from its default. The constructor looked up here is cached for later
            // calls.
            val localConstructor: Constructor<Credit> = this.constructorRef ?:
            Credit::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(name, role, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Credit?) {
        // Refuses null; wrap with nullSafe to write null Credits.
        val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Credit)"
}
