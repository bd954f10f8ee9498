/*
 * Converts between JSON objects and Authentication instances with Moshi's streaming reader and
 * writer. fromJson reads each known key through the shared string or long adapter and records in a
 * bit mask which of the six fields appeared. If all six appeared it calls the primary constructor;
 * otherwise it calls Kotlin's default-argument constructor, looked up by reflection once and
 * cached, so missing fields take their declared defaults. toJson writes the six keys back in a
 * fixed order.
 */
package com.alrelio.vf.api.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthenticationJsonAdapter(moshi: Moshi) : JsonAdapter<Authentication>() {
    /**
     * The position of each name here is both the selectName result handled in fromJson and that
     * field's bit in mask0, so reordering or adding names means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subId",
        "identity",
        "identityExpiration",
        "firstName",
        "name",
        "customerId"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "identityExpiration")

    /**
     * The volatile write lets later calls on any thread reuse the looked-up constructor; two
     * threads racing on the first call each do the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Authentication>? = null

    override fun fromJson(reader: JsonReader): Authentication {
        var subId: String? = null
        var identity: String? = null
        var identityExpiration: Long? = 0L
        var firstName: String? = null
        var name: String? = null
        var customerId: String? = null
        // All bits start set, and reading a field clears its bit (bit 0 for subId through bit 5
        // for customerId), so bits still set mark fields absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    subId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    identity = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // identityExpiration is a primitive Long, so a JSON null for it is rejected
                    // rather than stored.
                    identityExpiration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "identityExpiration",
                        "identityExpiration",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    customerId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning every key was present. Example: JSON
        // with only subId and identity leaves mask0 at -4, so the reflective path runs.
        return if (mask0 == -64) {
            Authentication(
                subId = subId,
                identity = identity,
                identityExpiration = identityExpiration!!,
                firstName = firstName,
                name = name,
                customerId = customerId
            )
        } else {
            // The parameter list must match Kotlin's synthetic default-argument constructor: the
            // six fields in order, the Int mask, then the marker. For each parameter whose mask
            // bit is still set, it uses the declared default and ignores the value passed in.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Authentication::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                subId,
                identity,
                identityExpiration,
                firstName,
                name,
                customerId,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws, as the message says, unless this adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Authentication?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subId")
        this.stringAdapter.toJson(writer, value.subId)
        writer.name("identity")
        this.stringAdapter.toJson(writer, value.identity)
        writer.name("identityExpiration")
        this.longAdapter.toJson(writer, value.identityExpiration)
        writer.name("firstName")
        this.stringAdapter.toJson(writer, value.firstName)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("customerId")
        this.stringAdapter.toJson(writer, value.customerId)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Authentication").append(')')
    }
}
