/*
 * Reads and writes MediaInfo as a JSON object with a single "speed" key. Reading tracks in a mask
 * whether "speed" was present. If it was not, the object is built through the defaults constructor
 * so the declared default applies; that constructor is looked up once and cached. Unknown keys are
 * skipped, and a JSON null for speed is rejected.
 */
package com.alrelio.evvera.remotemediaclient

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("speed")

    private val speedAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "speed"
    )

    @Volatile
    private var constructorRef: Constructor<MediaInfo>? = null

    override fun fromJson(reader: JsonReader): MediaInfo {
        var speed: Int? = 0
        // A set bit marks a property that was not read, so its default value applies
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is an error rather than a fallback to the default, since
                    // the property is a non-null Int.
                    speed = speedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "speed",
                        "speed", reader
                    )
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 & ~1 == -2 means "speed" was read.
        if (mask == -2) {
            return MediaInfo(
                speed = speed as Int
            )
        } else {
            val localConstructor: Constructor<MediaInfo> = this.constructorRef
                ?: MediaInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Here the mask is still -1, so the constructor ignores the placeholder 0 in speed and
            // uses the declared default.
            return localConstructor.newInstance(speed, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MediaInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("speed")
        speedAdapter.toJson(writer, value.speed)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MediaInfo)"
    }
}
