/*
 * Converts WidgetConfig to and from JSON with Moshi, one field at a time. fromJson walks the
 * object's keys, reads each known one through a per-type delegate adapter and clears that key's
 * bit in a mask. If all fourteen keys were seen it calls the public constructor; otherwise it
 * passes the mask to the synthetic defaults constructor, which is found by reflection once and
 * cached in constructorRef. toJson writes the same fourteen names in a fixed order. The key list,
 * the when branches, the mask bits and the constructor parameter order must all stay aligned.
 */
package com.alrelio.diamondcore.base.data.model

import com.alrelio.diamondcore.base.data.model.WidgetConfig.OnEmptyAvenue
import com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick
import com.alrelio.diamondcore.base.data.model.WidgetConfig.TileConfig
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("NAME_SHADOWING", "DEPRECATION")
class WidgetConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetConfig>() {
    /**
     * A key's position here is the index selectName returns and the mask bit it clears, so entries
     * must follow WidgetConfig's constructor order; adding or moving one means updating the when
     * branches, the full-mask value and the reflected parameter list.
     */
    private val options = JsonReader.Options.of(
        "isMain",
        "imageUri",
        "headerUri",
        "tileType",
        "tileConfig",
        "orientation",
        "groupItemsBy",
        "layout",
        "showMoreAction",
        "onItemClick",
        "onClick",
        "onEmptyAvenue",
        "defaultAvenue",
        "resultsAvenue"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "isMain"
    )

    /**
     * One String adapter is shared by all seven string properties; the name passed is that of the
     * first one.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "imageUri"
    )

    private val tileConfigAdapter: JsonAdapter<TileConfig?> =
        moshi.adapter(TileConfig::class.java, emptySet(), "tileConfig")

    /**
     * Shared by onItemClick and onClick, which have the same type.
     */
    private val onItemClickAdapter: JsonAdapter<OnItemClick?> =
        moshi.adapter(OnItemClick::class.java, emptySet(), "onItemClick")

    private val onEmptyAvenueAdapter: JsonAdapter<OnEmptyAvenue?> =
        moshi.adapter(OnEmptyAvenue::class.java, emptySet(), "onEmptyAvenue")

    /**
     * Shared by defaultAvenue and resultsAvenue.
     */
    private val avenueAdapter: JsonAdapter<Avenue?> =
        moshi.adapter(Avenue::class.java, emptySet(), "defaultAvenue")

    /**
     * Filled the first time the defaults path runs and reused afterwards; concurrent first calls
     * may each look it up, and the last write simply stores the same constructor again.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WidgetConfig)"

    override fun fromJson(reader: JsonReader): WidgetConfig {
        reader.beginObject()
        // Starts with every bit set; bit i still set means property i was absent and should take
        // its declared default.
        var mask0 = -1
        var isMain: Boolean? = null
        var imageUri: String? = null
        var headerUri: String? = null
        var tileType: String? = null
        var tileConfig: TileConfig? = null
        var orientation: String? = null
        var groupItemsBy: String? = null
        var layout: String? = null
        var showMoreAction: String? = null
        var onItemClick: OnItemClick? = null
        var onClick: OnItemClick? = null
        var onEmptyAvenue: OnEmptyAvenue? = null
        var defaultAvenue: Avenue? = null
        var resultsAvenue: Avenue? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key overwrites the earlier value and leaves
            // its bit cleared.
            when (reader.selectName(options)) {
                0 -> {
                    isMain = booleanAdapter.fromJson(reader)
                    // "and -2" clears bit 0; in general "and -(2^i + 1)" clears bit i, so the
                    // value read for the key, even a null, is kept instead of the default.
                    mask0 = mask0 and -2
                }
                1 -> {
                    imageUri = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    headerUri = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    tileType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    tileConfig = tileConfigAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    orientation = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    groupItemsBy = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    layout = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    showMoreAction = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    onItemClick = onItemClickAdapter.fromJson(reader)
                    mask0 = mask0 and -513
                }
                10 -> {
                    onClick = onItemClickAdapter.fromJson(reader)
                    mask0 = mask0 and -1025
                }
                11 -> {
                    onEmptyAvenue = onEmptyAvenueAdapter.fromJson(reader)
                    mask0 = mask0 and -2049
                }
                12 -> {
                    defaultAvenue = avenueAdapter.fromJson(reader)
                    mask0 = mask0 and -4097
                }
                13 -> {
                    resultsAvenue = avenueAdapter.fromJson(reader)
                    mask0 = mask0 and -8193
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16384 is -1 with the low fourteen bits cleared, meaning every key was present. E.g.
        // JSON with only isMain and imageUri leaves -4, so bits 2 to 13 stay set and the else
        // branch lets the defaults constructor fill those twelve parameters.
        if (mask0 == -16384) {
            @Suppress("UNCHECKED_CAST")
            return WidgetConfig(
                isMain,
                imageUri,
                headerUri,
                tileType,
                tileConfig,
                orientation,
                groupItemsBy,
                layout,
                showMoreAction,
                onItemClick,
                onClick,
                onEmptyAvenue,
                defaultAvenue,
                resultsAvenue
            )
        } else {
            // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WidgetConfig> =
                this.constructorRef ?: WidgetConfig::class.java.getDeclaredConstructor(
                    java.lang.Boolean::class.javaObjectType,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    TileConfig::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    OnItemClick::class.java,
                    OnItemClick::class.java,
                    OnEmptyAvenue::class.java,
                    Avenue::class.java,
                    Avenue::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also {
                    this.constructorRef = it
                }
            // The fourteen values go in positionally, then the mask as a primitive int and a null
            // marker, matching the signature looked up above, where isMain uses the boxed Boolean
            // class because the property is nullable.
            return localConstructor.newInstance(
                isMain,
                imageUri,
                headerUri,
                tileType,
                tileConfig,
                orientation,
                groupItemsBy,
                layout,
                showMoreAction,
                onItemClick,
                onClick,
                onEmptyAvenue,
                defaultAvenue,
                resultsAvenue,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all fourteen names in constructor order; whether a name with a null value appears is
     * decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isMain")
        booleanAdapter.toJson(writer, value_.isMain)
        writer.name("imageUri")
        stringAdapter.toJson(writer, value_.imageUri)
        writer.name("headerUri")
        stringAdapter.toJson(writer, value_.headerUri)
        writer.name("tileType")
        stringAdapter.toJson(writer, value_.tileType)
        writer.name("tileConfig")
        tileConfigAdapter.toJson(writer, value_.tileConfig)
        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)
        writer.name("groupItemsBy")
        stringAdapter.toJson(writer, value_.groupItemsBy)
        writer.name("layout")
        stringAdapter.toJson(writer, value_.layout)
        writer.name("showMoreAction")
        stringAdapter.toJson(writer, value_.showMoreAction)
        writer.name("onItemClick")
        onItemClickAdapter.toJson(writer, value_.onItemClick)
        writer.name("onClick")
        onItemClickAdapter.toJson(writer, value_.onClick)
        writer.name("onEmptyAvenue")
        onEmptyAvenueAdapter.toJson(writer, value_.onEmptyAvenue)
        writer.name("defaultAvenue")
        avenueAdapter.toJson(writer, value_.defaultAvenue)
        writer.name("resultsAvenue")
        // The JSON key resultsAvenue maps to the searchResultAvenue property, the value fromJson
        // passes as the last constructor argument.
        avenueAdapter.toJson(writer, value_.searchResultAvenue)
        writer.endObject()
    }
}
