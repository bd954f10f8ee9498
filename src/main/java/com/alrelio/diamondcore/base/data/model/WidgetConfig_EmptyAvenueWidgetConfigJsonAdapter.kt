/*
 * Converts WidgetConfig.EmptyAvenueWidgetConfig to and from JSON with Moshi. fromJson reads the
 * four keys title, imageUrl, imageUri and instructions and records which ones appeared in a bit
 * mask. With all four present it uses the public constructor; otherwise it uses the reflected
 * defaults constructor, cached in constructorRef. toJson writes the same four keys, taking title
 * and instructions from the _title and _instructions properties.
 */
package com.alrelio.diamondcore.base.data.model

import com.alrelio.diamondcore.base.data.model.WidgetConfig.EmptyAvenueWidgetConfig
import com.alrelio.diamondcore.base.data.model.WidgetConfig.ImageUrl
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("NAME_SHADOWING", "DEPRECATION")
class WidgetConfig_EmptyAvenueWidgetConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmptyAvenueWidgetConfig>() {
    /**
     * Index order equals the constructor parameter order and the mask bit each key clears.
     */
    private val options = JsonReader.Options.of("title", "imageUrl", "imageUri", "instructions")

    /**
     * Reads and writes both title and instructions, each a JSON array of Translation objects.
     */
    private val listOfTranslationAdapter: JsonAdapter<List<Translation>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Translation::class.java
            ),
            emptySet(), "_title"
        )

    private val imageUrlAdapter: JsonAdapter<ImageUrl?> =
        moshi.adapter(
            ImageUrl::class.java,
            emptySet(), "imageUrl"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "imageUri"
        )

    @Volatile
    private var constructorRef: Constructor<EmptyAvenueWidgetConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WidgetConfig.EmptyAvenueWidgetConfig)"

    override fun fromJson(reader: JsonReader): EmptyAvenueWidgetConfig {
        reader.beginObject()
        // Bits 0 to 3 stand for title, imageUrl, imageUri and instructions; a set bit means that
        // key was absent.
        var mask0 = -1
        var title: List<Translation>? = null
        var imageUrl: ImageUrl? = null
        var imageUri: String? = null
        var instructions: List<Translation>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = listOfTranslationAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    imageUrl = imageUrlAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    imageUri = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    instructions = listOfTranslationAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared. E.g. JSON with only title and instructions leaves -1
        // & -2 & -9 = -10, with bits 1 and 2 still set, so imageUrl and imageUri take their
        // declared defaults.
        if (mask0 == -16) {
            return EmptyAvenueWidgetConfig(
                title,
                imageUrl,
                imageUri,
                instructions
            )
        } else {
            // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<EmptyAvenueWidgetConfig> =
                this.constructorRef ?: EmptyAvenueWidgetConfig::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    ImageUrl::class.java,
                    java.lang.String::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also {
                    this.constructorRef = it
                }
            // Both list parameters were looked up as MutableList because Kotlin's List and
            // MutableList erase to the same java.util.List type; the mask goes in fifth and the
            // marker as null.
            return localConstructor.newInstance(title, imageUrl, imageUri, instructions, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmptyAvenueWidgetConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        listOfTranslationAdapter.toJson(writer, value_._title)
        writer.name("imageUrl")
        imageUrlAdapter.toJson(writer, value_.imageUrl)
        writer.name("imageUri")
        stringAdapter.toJson(writer, value_.imageUri)
        writer.name("instructions")
        listOfTranslationAdapter.toJson(writer, value_._instructions)
        writer.endObject()
    }
}
