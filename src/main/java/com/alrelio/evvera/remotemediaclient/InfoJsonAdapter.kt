/*
 * Converts Info to and from a JSON object with the keys "type" and "info", handing each value to
 * an adapter obtained from Moshi. Reading walks the object once and records in a bit mask which
 * keys appeared. It then picks a constructor: the plain one when both keys were read, or a
 * defaults constructor found by reflection and cached for later calls. Writing emits both keys in
 * a fixed order.
 */
package com.alrelio.evvera.remotemediaclient

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Info>() {
    /**
     * The index order here sets the branch numbers in fromJson: 0 is "type" and 1 is "info".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "info")

    private val typeAdapter: JsonAdapter<MediaSourceType?> = moshi.adapter<MediaSourceType?>(
        MediaSourceType::class.java, emptySet(), "type"
    )

    private val mediaInfoAdapter: JsonAdapter<MediaInfo?> = moshi.adapter<MediaInfo?>(
        MediaInfo::class.java, emptySet(), "mediaInfo"
    )

    /**
     * Filled on the first fromJson call that needs defaults; volatile so a reference stored by one
     * thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<Info>? = null

    override fun fromJson(reader: JsonReader): Info {
        var type: MediaSourceType? = null
        var mediaInfo: MediaInfo? = null
        // A set bit marks a property that was not read, so its default value applies
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted here because the property type is nullable.
                    type = typeAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    mediaInfo = mediaInfoAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 & ~1 & ~2 == -4, so every property was read and no defaults
        // are needed.
        if (mask == -4) {
            return Info(
                type = type,
                mediaInfo = mediaInfo
            )
        } else {
            val localConstructor: Constructor<Info> = this.constructorRef
                ?: Info::class.java.getDeclaredConstructor(
                    MediaSourceType::class.java,
                    MediaInfo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which properties to default; with only "type" present
            // the mask is -2, so mediaInfo takes its default.
            return localConstructor.newInstance(type, mediaInfo, mask, null)
        }
    }

    /**
     * A null value is rejected; both keys are written, "type" first.
     */
    override fun toJson(writer: JsonWriter, value: Info?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("info")
        mediaInfoAdapter.toJson(writer, value.mediaInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Info)"
    }
}
