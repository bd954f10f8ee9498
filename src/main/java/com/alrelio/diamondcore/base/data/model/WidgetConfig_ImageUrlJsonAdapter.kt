/*
 * Converts WidgetConfig.ImageUrl to and from JSON with Moshi, mapping the JSON key uri to the
 * rawUri property and params to a list of UrlParam. fromJson records which keys appeared in a
 * two-bit mask and picks either the public constructor or a reflected, cached defaults
 * constructor; toJson writes both keys back.
 */
package com.alrelio.diamondcore.base.data.model

import com.alrelio.diamondcore.base.data.model.WidgetConfig.ImageUrl
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("NAME_SHADOWING", "DEPRECATION")
class WidgetConfig_ImageUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageUrl>() {
    /**
     * Positions 0 and 1 are also the mask bits and constructor positions of uri and params.
     */
    private val options = JsonReader.Options.of("uri", "params")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "rawUri"
        )

    private val urlParamListAdapter: JsonAdapter<List<UrlParam>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                UrlParam::class.java
            ),
            emptySet(), "params"
        )

    @Volatile
    private var constructorRef: Constructor<ImageUrl>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WidgetConfig.ImageUrl)"

    override fun fromJson(reader: JsonReader): ImageUrl {
        reader.beginObject()
        // Bit 0 stands for uri and bit 1 for params; a set bit means the key was absent.
        var mask0 = -1
        var uri: String? = null
        var params: List<UrlParam>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uri = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    params = urlParamListAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared. JSON with only uri leaves -2, with bit 1 set, so the
        // defaults constructor gives params its declared default; an empty object leaves -1 and
        // defaults both.
        if (mask0 == -4) {
            return ImageUrl(
                uri,
                params
            )
        } else {
            // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ImageUrl> = this.constructorRef
                ?: ImageUrl::class.java.getDeclaredConstructor(
                    String::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also {
                    this.constructorRef = it
                }
            // The constructor lookup runs once and is cached; later calls with missing keys reuse
            // it.
            return localConstructor.newInstance(uri, params, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImageUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value_.rawUri)
        writer.name("params")
        urlParamListAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
