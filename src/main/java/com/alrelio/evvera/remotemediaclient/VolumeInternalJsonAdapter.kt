/*
 * Converts VolumeInternal to and from a JSON object with "volume" and "muted" keys. Only "muted"
 * has a bit in the mask, because volume has no default and must be present. A missing volume
 * raises a missing-property error on either construction path. When "muted" was read the plain
 * constructor runs; otherwise a cached defaults constructor receives the mask so muted falls back
 * to false.
 */
package com.alrelio.evvera.remotemediaclient

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VolumeInternalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VolumeInternal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("volume", "muted")

    private val volumeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "volume"
    )

    private val mutedAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(), "muted"
    )

    /**
     * Looked up by reflection once and reused; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<VolumeInternal>? = null

    override fun fromJson(reader: JsonReader): VolumeInternal {
        var volume: Int? = null
        var muted: Boolean? = false
        // A set bit marks a property that was not read, so its default value applies
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No mask bit is cleared for volume; its presence is checked later through the
                    // null test.
                    volume = volumeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("volume",
                        "volume", reader
                    )
                }
                1 -> {
                    // A JSON null for muted is rejected rather than treated as the default.
                    muted = mutedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("muted",
                        "muted", reader
                    )
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 & ~2 == -3 means "muted" was read, so no default is needed.
        if (mask == -3) {
            return VolumeInternal(
                volume = volume ?: throw Util.missingProperty("volume", "volume", reader),
                muted = muted as Boolean
            )
        } else {
            val localConstructor: Constructor<VolumeInternal> = this.constructorRef
                ?: VolumeInternal::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared order: volume, muted, then the mask and a null marker.
            // With "muted" absent the mask stays -1 and muted becomes false.
            return localConstructor.newInstance(
                volume ?: throw Util.missingProperty("volume", "volume", reader),
                muted,
                mask,
                null
            )
        }
    }

    /**
     * A null value is rejected; both keys are written, volume first.
     */
    override fun toJson(writer: JsonWriter, value: VolumeInternal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("volume")
        volumeAdapter.toJson(writer, value.volume)
        writer.name("muted")
        mutedAdapter.toJson(writer, value.muted)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VolumeInternal)"
    }
}
