/*
 * Decodes and encodes ParentalGuidance with Moshi, keeping the Kotlin default for minimumAge when
 * the key is absent. fromJson records in a bit mask which arguments were supplied. If all were
 * supplied, it calls the constructor directly. Otherwise it calls the defaults constructor found
 * by reflection and caches it.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentalGuidanceJsonAdapter : JsonAdapter<ParentalGuidance> {

    // Cached defaults constructor, used when "minimumAge" is absent from the JSON
    @Volatile
    private var constructorRef: Constructor<ParentalGuidance>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("minimumAge")
    private val intAdapter: JsonAdapter<Int>

    constructor(moshi: Moshi) : super() {
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "minimumAge")
    }

    override fun fromJson(reader: JsonReader): ParentalGuidance? {
        var minimumAge: Int? = 0
        // Each set bit marks an argument to take its default, and bit 0 is minimumAge.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minimumAge = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "minimumAge", "minimumAge", reader
                            )
                    // Clear the default bit of the first argument
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }

        reader.endObject()
        // -2 has every bit set except bit 0, so this branch runs only when minimumAge was read.
        // For example, {"minimumAge": 12} gives ParentalGuidance(12).
        if (mask0 == -2) {
            return ParentalGuidance(
                minimumAge as Int
            )
        } else {
            // Racing threads may each look the constructor up, but they find the same one, and
            // @Volatile makes the cached reference visible across threads.
            val localConstructor: Constructor<ParentalGuidance> = this.constructorRef
                ?: ParentalGuidance::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are the value, the mask telling the constructor which defaults to
            // apply, and null for the marker parameter.
            return localConstructor.newInstance(minimumAge, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, parentalGuidance: ParentalGuidance?) {
        if (parentalGuidance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("minimumAge")
        intAdapter.toJson(writer, parentalGuidance.minimumAge)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParentalGuidance)"
}
