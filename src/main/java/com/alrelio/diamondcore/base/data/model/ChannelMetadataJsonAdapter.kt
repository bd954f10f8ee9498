/*
 * Turns a JSON object into a ChannelMetadata and back with Moshi, reading keys in any order and
 * writing them all in one fixed order. fromJson fills one local per property and clears one bit of
 * an int mask for each key it meets. It then calls the primary constructor when all fourteen keys
 * were seen, and otherwise the Kotlin defaults constructor, found by reflection and cached, so
 * absent keys take the data class defaults. Nested values go to adapters fetched from the Moshi
 * instance when this adapter is built.
 */
package com.alrelio.diamondcore.base.data.model

import com.alrelio.diamondcore.rights.DefaultRights

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ChannelMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelMetadata>() {

    /**
     * The position of each key is the index that selectName returns. The when branches in fromJson
     * and the mask bits (bit n for index n) both follow this order, so adding or moving a key
     * means changing all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channelId",
        "name",
        "baseLine",
        "languages",
        "tags",
        "owner",
        "isRecordable",
        "hasCatchup",
        "hasKeepFromReplay",
        "channelGrId",
        "urlContentType",
        "metrics",
        "images",
        "rights"
    )

    /**
     * One nullable String adapter serves channelId, name, baseLine, owner and channelGrId, and the
     * list adapter below serves both languages and tags.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "channelId"
    )

    private val stringListAdapter = moshi.adapter<List<String?>?>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "languages"
    )

    /**
     * The primitive boolean adapter yields null for a JSON null, which fromJson turns into an
     * error rather than false.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType, emptySet(), "isRecordable"
    )

    private val urlContentTypeAdapter = moshi.adapter<ChannelMetadata.UrlContentType?>(
        ChannelMetadata.UrlContentType::class.java, emptySet(), "urlContentType"
    )

    private val metricsAdapter = moshi.adapter<List<Metric>?>(
        Types.newParameterizedType(List::class.java, Metric::class.java), emptySet(), "metrics"
    )
    private val imagesAdapter = moshi.adapter<List<MetadataProgram.Image?>?>(
        Types.newParameterizedType(List::class.java, MetadataProgram.Image::class.java), emptySet(), "images"
    )

    private val rightsAdapter = moshi.adapter<DefaultRights?>(
        DefaultRights::class.java, emptySet(), "rights"
    )

    @Volatile
    private var constructorRef: Constructor<ChannelMetadata>? = null

    override fun fromJson(reader: JsonReader): ChannelMetadata {
        // All bits start set, and each key read clears its bit, so set bits among the low fourteen
        // mark absent keys for the defaults constructor to fill. A key present with JSON null
        // still clears its bit, so tags: null gives null, not the default empty list.
        var mask = -1
        var channelId: String? = null
        var name: String? = null
        var baseLine: String? = null
        var languages: List<String?>? = null
        var tags: List<String?>? = null
        var owner: String? = null
        var isRecordable = false
        var hasCatchup = false
        var hasKeepFromReplay = false
        var channelGrId: String? = null
        var urlContentType: ChannelMetadata.UrlContentType? = null
        var metrics: List<Metric>? = null
        var images: List<MetadataProgram.Image?>? = null
        var rights: DefaultRights? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value; a repeated key is
            // read again, and its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    channelId = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    baseLine = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    languages = stringListAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    tags = stringListAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    owner = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    // The three Boolean properties are non-null, so an explicit JSON null throws
                    // Moshi's unexpected-null error naming the key and the reader path; an absent
                    // key instead leaves false and its bit set.
                    isRecordable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isRecordable", "isRecordable", reader
                    )
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    hasCatchup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasCatchup", "hasCatchup", reader
                    )
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    hasKeepFromReplay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasKeepFromReplay", "hasKeepFromReplay", reader
                    )
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    channelGrId = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    urlContentType = urlContentTypeAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    metrics = metricsAdapter.fromJson(reader)
                    mask = mask and 0x00000800.inv()
                }
                12 -> {
                    images = imagesAdapter.fromJson(reader)
                    mask = mask and 0x00001000.inv()
                }
                13 -> {
                    rights = rightsAdapter.fromJson(reader)
                    mask = mask and 0x00002000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 is the mask with exactly the low fourteen bits cleared, meaning every key
        // appeared, so the primary constructor gets every value directly. For example, an object
        // holding only channelId and name leaves the mask at 0xfffffffc, so the else branch runs.
        return if (mask == 0xffffc000.toInt()) {
            ChannelMetadata(
                channelId,
                name,
                baseLine,
                languages,
                tags,
                owner,
                isRecordable,
                hasCatchup,
                hasKeepFromReplay,
                channelGrId,
                urlContentType,
                metrics,
                images,
                rights
            )
        } else {
            val localConstructor: Constructor<ChannelMetadata> = constructorRef ?: ChannelMetadata::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                ChannelMetadata.UrlContentType::class.java,
                List::class.java,
                List::class.java,
                DefaultRights::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Every local is passed, including the false or null placeholders for absent keys; for
            // each set mask bit the constructor ignores the passed value and uses the declared
            // default. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                channelId,
                name,
                baseLine,
                languages,
                tags,
                owner,
                isRecordable,
                hasCatchup,
                hasKeepFromReplay,
                channelGrId,
                urlContentType,
                metrics,
                images,
                rights,
                mask,
                null
            )
        }
    }

    /**
     * Only non-null values are accepted: a null value throws, so callers that write nulls must
     * wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ChannelMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as the options list, null or not; whether null
        // values reach the output depends on the writer's serializeNulls setting. channelGroupId
        // is written under channelGrId, the key fromJson reads.
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("baseLine")
        stringAdapter.toJson(writer, value.baseLine)
        writer.name("languages")
        stringListAdapter.toJson(writer, value.languages)
        writer.name("tags")
        stringListAdapter.toJson(writer, value.tags)
        writer.name("owner")
        stringAdapter.toJson(writer, value.owner)
        writer.name("isRecordable")
        booleanAdapter.toJson(writer, value.isRecordable)
        writer.name("hasCatchup")
        booleanAdapter.toJson(writer, value.hasCatchup)
        writer.name("hasKeepFromReplay")
        booleanAdapter.toJson(writer, value.hasKeepFromReplay)
        writer.name("channelGrId")
        stringAdapter.toJson(writer, value.channelGroupId)
        writer.name("urlContentType")
        urlContentTypeAdapter.toJson(writer, value.urlContentType)
        writer.name("metrics")
        metricsAdapter.toJson(writer, value.metrics)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("rights")
        rightsAdapter.toJson(writer, value.rights)
        writer.endObject()
    }

    /**
     * This label is shown when the adapter itself is printed, and it names the target type.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("ChannelMetadata").append(')')
    }
}
