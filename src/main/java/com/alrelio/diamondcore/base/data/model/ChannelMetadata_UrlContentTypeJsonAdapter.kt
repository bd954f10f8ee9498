/*
 * Converts the nested urlContentType JSON object to ChannelMetadata.UrlContentType and back, using
 * the same mask scheme as the outer adapter on a single key. fromJson clears bit 0 when playbacks
 * is read, then uses the primary constructor if the key was seen and otherwise the cached
 * reflective defaults constructor. toJson writes playbacks alone.
 */
package com.alrelio.diamondcore.base.data.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ChannelMetadata_UrlContentTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelMetadata.UrlContentType>() {

    private val options: JsonReader.Options = JsonReader.Options.of("playbacks")

    private val playbacksAdapter = moshi.adapter<List<PlaybackUrl>?>(
        Types.newParameterizedType(List::class.java, PlaybackUrl::class.java), emptySet(), "playbacks"
    )

    @Volatile
    private var constructorRef: Constructor<ChannelMetadata.UrlContentType>? = null

    override fun fromJson(reader: JsonReader): ChannelMetadata.UrlContentType {
        // Only the low bit matters. 0xfffffffe means playbacks was present, even as JSON null,
        // while -1 means it was absent.
        var mask = -1
        var playbacks: List<PlaybackUrl>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value; a repeated playbacks
            // key keeps the last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    playbacks = playbacksAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffe.toInt()) {
            ChannelMetadata.UrlContentType(
                playbacks
            )
        } else {
            // The constructor is looked up on the first object that lacks playbacks; its signature
            // is the list, the int mask and the marker type.
            val localConstructor: Constructor<ChannelMetadata.UrlContentType> = constructorRef ?: ChannelMetadata.UrlContentType::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter; with bit 0 set, the constructor
            // applies the default for playbacks.
            localConstructor.newInstance(
                playbacks,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws, so nullable writes need the adapter wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ChannelMetadata.UrlContentType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playbacks")
        playbacksAdapter.toJson(writer, value.playbacks)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("ChannelMetadata.UrlContentType").append(')')
    }
}
