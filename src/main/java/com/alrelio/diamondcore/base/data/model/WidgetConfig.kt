/*
 * Holds a widget's configuration as decoded from JSON by Moshi, and lets it and its nested types
 * travel between Android components inside a Parcel. Each class pairs a writeToParcel that writes
 * its fields in a fixed order with a Creator that reads them back in exactly that order, so the
 * two sides must always be changed together. Nested values are framed either by an int presence
 * flag (0 for null, 1 for present) followed by the fields written inline, or by writeParcelable,
 * which also records the concrete class. Recording the class lets subclasses of OnItemClick come
 * back as themselves. Nullable lists are written as flag, count, then each element.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Top-level widget settings; every property is nullable with a null default, so a JSON object
 * lacking any of these keys still decodes. The JSON key resultsAvenue maps to the property
 * searchResultAvenue, so the code and the JSON use different names for that field.
 */
@JsonClass(generateAdapter = true)
public data class WidgetConfig(
    @Json(name = "isMain") val isMain: Boolean? = null,
    @Json(name = "imageUri") val imageUri: String? = null,
    @Json(name = "headerUri") val headerUri: String? = null,
    @Json(name = "tileType") val tileType: String? = null,
    @Json(name = "tileConfig") val tileConfig: TileConfig? = null,
    @Json(name = "orientation") val orientation: String? = null,
    @Json(name = "groupItemsBy") val groupItemsBy: String? = null,
    @Json(name = "layout") val layout: String? = null,
    @Json(name = "showMoreAction") val showMoreAction: String? = null,
    @Json(name = "onItemClick") val onItemClick: OnItemClick? = null,
    @Json(name = "onClick") val onClick: OnItemClick? = null,
    @Json(name = "onEmptyAvenue") val onEmptyAvenue: OnEmptyAvenue? = null,
    @Json(name = "defaultAvenue") val defaultAvenue: Avenue? = null,
    @Json(name = "resultsAvenue") val searchResultAvenue: Avenue? = null
) : Parcelable {
    /**
     * Reports no special contents for this object, so the 0 bitmask is returned.
     */
    override fun describeContents(): Int = 0

    /**
     * The order of writes here is the parcel format read by the companion CREATOR below;
     * inserting, removing or reordering a write without the matching read shifts every later field
     * and corrupts the result.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (isMain == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean? needs two ints: false is written as 1 then 0, true as 1 then 1, and null
            // as a lone 0, so the reader knows whether a second int follows.
            dest.writeInt(if (isMain) 1 else 0)
        }
        // Strings need no flag because writeString accepts null and readString returns it.
        dest.writeString(imageUri)
        dest.writeString(headerUri)
        dest.writeString(tileType)
        if (tileConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // TileConfig is written inline without its class name, so the reader must call
            // TileConfig.CREATOR directly after seeing the flag rather than use readParcelable.
            tileConfig.writeToParcel(dest, flags)
        }
        dest.writeString(orientation)
        dest.writeString(groupItemsBy)
        dest.writeString(layout)
        dest.writeString(showMoreAction)
        // writeParcelable stores the class name before the fields, so readParcelable can rebuild
        // the exact OnItemClick subclass; a null value is written as a marker that reads back as
        // null.
        dest.writeParcelable(onItemClick, flags)
        dest.writeParcelable(onClick, flags)
        if (onEmptyAvenue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Same inline framing as tileConfig; the reader tests this flag with != 0, which is
            // equivalent to the == 0 checks used elsewhere.
            onEmptyAvenue.writeToParcel(dest, flags)
        }
        dest.writeParcelable(defaultAvenue, flags)
        dest.writeParcelable(searchResultAvenue, flags)
    }

    /**
     * An image address with optional parameters; when either JSON key is absent, the constructor
     * defaults apply. The Parcelable methods are final, so any subclass shares this exact parcel
     * format.
     */
    @JsonClass(generateAdapter = true)
    public open class ImageUrl(
        @Json(name = "uri") val rawUri: String? = "",
        @Json(name = "params") val params: List<UrlParam>? = ArrayList()
    ) : android.os.Parcelable {
        final override fun describeContents(): Int = 0

        final override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(rawUri)
            // The flag keeps null and empty apart: a null list is a lone 0, while an empty list is
            // 1 then a count of 0.
            if (params == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // For example, two params write 1, then 2, then the fields of the first param
                // followed by those of the second, each by that element's own writeToParcel.
                dest.writeInt(params.size)
                for (param in params) {
                    param.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @kotlin.jvm.JvmField
            val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.ImageUrl> = object : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.ImageUrl> {
                public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.ImageUrl {
                    val rawUri: String? = parcel.readString()
                    // Mirrors the writer: a 0 flag means null; otherwise the count is read and
                    // exactly that many elements are decoded in order.
                    val params: ArrayList<UrlParam>? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // The list is sized from the count so that adding elements does not grow
                        // it.
                        val list = ArrayList<UrlParam>(size)
                        repeat(size) {
                            list.add(UrlParam.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }

                    // The creator builds a plain ImageUrl from the two decoded values.
                    return ImageUrl(rawUri, params)
                }

                public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.ImageUrl?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Display settings for a tile; every field is nullable, and channelLogo is the only non-string
     * value, so it is the only one framed with a flag.
     */
    @JsonClass(generateAdapter = true)
    public data class TileConfig(
        @Json(name = "type") val type: String? = null,
        @Json(name = "contentImage") val contentImage: String? = null,
        @Json(name = "channelLogo") val channelLogo: Boolean? = null,
        @Json(name = "contentDesc") val contentDesc: String? = null,
        @Json(name = "onFocus") val onFocus: String? = null
    ) : android.os.Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Parcel layout: type, contentImage, the channelLogo flag and value, contentDesc, onFocus;
         * createFromParcel reads in this same order.
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(type)
            dest.writeString(contentImage)
            // When channelLogo is null only its 0 is written; otherwise the 1 flag is written
            // first and the boolean follows as 1 or 0. For example, false becomes 1, 0, and null
            // becomes 0.
            val channelLogoValue: Int
            if (channelLogo == null) {
                channelLogoValue = 0
            } else {
                dest.writeInt(1)
                channelLogoValue = if (this.channelLogo) 1 else 0
            }
            dest.writeInt(channelLogoValue)

            dest.writeString(contentDesc)
            dest.writeString(onFocus)
        }

        /**
         * Kotlin evaluates the constructor arguments left to right, so the reads happen in
         * parameter order, which matches the write order above.
         */
        public class TileConfigCreator : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.TileConfig> {
            public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.TileConfig {
                // The flag is read first; only when it is non-zero is the second int read and
                // turned into true or false.
                return TileConfig(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(), parcel.readString())
            }

            public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.TileConfig?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The CREATOR is exposed as a static JvmField because Parcel finds a class's creator
         * through its static CREATOR field when reading with readParcelable.
         */
        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.TileConfig> = TileConfigCreator()
        }
    }

    /**
     * Content for the empty state of a widget: translated title and instruction lists plus image
     * references. The two lists are mutable vars, which is why writeToParcel copies them to locals
     * first.
     */
    @JsonClass(generateAdapter = true)
    public open class EmptyAvenueWidgetConfig(
        @Json(name = "title") var _title: List<Translation>? = null,
        @Json(name = "imageUrl") val imageUrl: ImageUrl? = null,
        @Json(name = "imageUri") val imageUri: String? = null,
        @Json(name = "instructions") var _instructions: List<Translation>? = null
    ) : android.os.Parcelable {
        final override fun describeContents(): Int = 0

        final override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            // Copying the var into a local val allows the smart cast to non-null; the property
            // itself could change between the check and the use.
            val title = this._title
            if (title == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The count comes before the elements so the reader knows how many Translation
                // entries to decode.
                dest.writeInt(title.size)
                for (translation in title) {
                    translation.writeToParcel(dest, flags)
                }
            }

            // imageUrl goes through writeParcelable, so its class name is stored and a null value
            // reads back as null.
            dest.writeParcelable(imageUrl, flags)
            dest.writeString(imageUri)
            val instructions = this._instructions
            if (instructions == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(instructions.size)
                for (translation in instructions) {
                    translation.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @kotlin.jvm.JvmField
            val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.EmptyAvenueWidgetConfig> = object : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.EmptyAvenueWidgetConfig> {
                public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.EmptyAvenueWidgetConfig {
                    // Reads the title list with the same flag, count and elements framing used by
                    // the writer; a 0 flag yields null rather than an empty list.
                    val title: ArrayList<Translation>? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<Translation>(size)
                        repeat(size) {
                            list.add(Translation.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }

                    // The class loader of this class is passed so readParcelable can resolve the
                    // stored ImageUrl class name.
                    val imageUrl: ImageUrl? = parcel.readParcelable(EmptyAvenueWidgetConfig::class.java.classLoader)
                    val imageUri: String? = parcel.readString()
                    // The instructions list uses the same framing as title and is read last,
                    // matching the final write.
                    val instructions: ArrayList<Translation>? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<Translation>(size)
                        repeat(size) {
                            list.add(Translation.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }

                    return EmptyAvenueWidgetConfig(title, imageUrl, imageUri, instructions)
                }

                public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.EmptyAvenueWidgetConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Item-click action whose action string defaults to card, with optional card parameters; the
     * action is passed to the OnItemClick base so it is readable through the base type.
     */
    @JsonClass(generateAdapter = true)
    public data class OnItemClickCard(
        @Json(name = "action") override val action: String? = "card",
        @Json(name = "params") val params: OnItemClickParamsCard? = null
    ) : com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick(action) {
        /**
         * Writes action itself instead of calling the base method; the layout is action, then the
         * params flag, then the params fields inline.
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(action)
            if (params == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                params.writeToParcel(dest, flags)
            }
        }

        public class OnItemClickCardCreator : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickCard> {
            public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickCard {
                // Reads action first, then the flag; only a non-zero flag leads to decoding the
                // params through OnItemClickParamsCard.CREATOR.
                return OnItemClickCard(parcel.readString(), if (parcel.readInt() == 0) null else OnItemClickParamsCard.CREATOR.createFromParcel(parcel))
            }

            public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickCard?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickCard> = OnItemClickCardCreator()
        }
    }

    /**
     * Parameters for a card action: two nullable strings written and read in the order key, type,
     * with no flags because writeString handles null.
     */
    @JsonClass(generateAdapter = true)
    public data class OnItemClickParamsCard(
        @Json(name = "key") val key: String? = null,
        @Json(name = "type") val type: String? = null
    ) : android.os.Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickParamsCard> = object : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickParamsCard> {
                override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickParamsCard {
                    return com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickParamsCard(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickParamsCard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Card action variant whose JSON key type is exposed as cardType and whose params are a
     * PlatformApiEndpoint written with writeParcelable.
     */
    @JsonClass(generateAdapter = true)
    public data class OnItemClickCard1(
        @Json(name = "action") override val action: String? = "card1",
        @Json(name = "type") val cardType: String? = null,
        @Json(name = "params") val params: PlatformApiEndpoint? = null
    ) : com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick(action) {
        /**
         * Layout is action, cardType, then the params parcelable with its class name; the creator
         * reads the same three in order.
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(action)
            dest.writeString(this.cardType)
            dest.writeParcelable(params, flags)
        }

        public class OnItemClickCard1Creator : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickCard1> {
            public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickCard1 {
                // Passes this class's class loader so the stored PlatformApiEndpoint class name
                // can be resolved.
                return com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickCard1(parcel.readString(), parcel.readString(), parcel.readParcelable(com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickCard1::class.java.classLoader))
            }

            public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickCard1?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickCard1> = OnItemClickCard1Creator()
        }
    }

    /**
     * Player action carrying only its action string; being a plain class rather than a data class,
     * its equals compares identity.
     */
    @JsonClass(generateAdapter = true)
    public class OnItemClickPlayer(
        @Json(name = "action") override val action: String? = "player"
    ) : com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick(action) {
        /**
         * The parcel holds just the action string, so the creator rebuilds the object from a
         * single readString.
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(action)
        }

        public class OnItemClickPlayerCreator : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickPlayer> {
            public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickPlayer {
                return com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickPlayer(parcel.readString())
            }

            public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickPlayer?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickPlayer> = OnItemClickPlayerCreator()
        }
    }

    /**
     * Hub action with optional hub parameters, framed with a presence flag like the card action.
     */
    @JsonClass(generateAdapter = true)
    public data class OnItemClickHub(
        @Json(name = "action") override val action: String? = "hub",
        @Json(name = "params") val params: OnItemClickParamsHub? = null
    ) : com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick(action) {
        /**
         * Layout is action, the params flag, then the params fields inline; a null params writes
         * only the 0 flag.
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(action)
            if (params == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                params.writeToParcel(dest, flags)
            }
        }

        public class OnItemClickHubCreator : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickHub> {
            public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickHub {
                // The flag read decides whether OnItemClickParamsHub.CREATOR is called; with a 0
                // flag params stays null and nothing further is read.
                return OnItemClickHub(parcel.readString(), if (parcel.readInt() == 0) null else OnItemClickParamsHub.CREATOR.createFromParcel(parcel))
            }

            public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickHub?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickHub> = OnItemClickHubCreator()
        }
    }

    /**
     * Hub parameters holding only a nullable key, parcelled as a single string.
     */
    @JsonClass(generateAdapter = true)
    public data class OnItemClickParamsHub(
        @Json(name = "key") val key: String? = null
    ) : android.os.Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(key)
        }

        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickParamsHub> = object : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickParamsHub> {
                override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickParamsHub {
                    return com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickParamsHub(parcel.readString())
                }

                override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickParamsHub?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Hub action variant whose params are a PlatformApiEndpoint stored with writeParcelable and
     * its class name.
     */
    @JsonClass(generateAdapter = true)
    public data class OnItemClickHub1(
        @Json(name = "action") override val action: String? = "hub1",
        @Json(name = "params") val params: PlatformApiEndpoint? = null
    ) : com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick(action) {
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(action)
            dest.writeParcelable(params, flags)
        }

        public class OnItemClickHub1Creator : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickHub1> {
            public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickHub1 {
                // Reads action, then the params parcelable using this class's class loader.
                return com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickHub1(parcel.readString(), parcel.readParcelable(com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickHub1::class.java.classLoader))
            }

            public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickHub1?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickHub1> = OnItemClickHub1Creator()
        }
    }

    /**
     * Action that holds a list of switch items; params is non-nullable with an empty default, so
     * no presence flag is needed.
     */
    @JsonClass(generateAdapter = true)
    public data class OnItemClickSwitch(
        @Json(name = "action") override val action: String? = "switch",
        @Json(name = "params") val params: List<OnItemClickSwitchItem> = emptyList()
    ) : com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick(action) {
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(action)
            // Only the count precedes the items, so an empty list writes just 0 after the action.
            dest.writeInt(params.size)
            for (item in params) {
                item.writeToParcel(dest, flags)
            }
        }

        public class OnItemClickSwitchCreator : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickSwitch> {
            public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickSwitch {
                // For example, a parcel holding the action, then 2, then two item records yields a
                // switch with two items in their original order.
                val action: String? = parcel.readString()
                val size: Int = parcel.readInt()
                val items = ArrayList<OnItemClickSwitchItem>(size)
                repeat(size) {
                    items.add(OnItemClickSwitchItem.CREATOR.createFromParcel(parcel))
                }

                return OnItemClickSwitch(action, items)
            }

            public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickSwitch?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickSwitch> = OnItemClickSwitchCreator()
        }
    }

    /**
     * One entry of a switch: a prefix plus a nested action of any OnItemClick subclass.
     */
    @JsonClass(generateAdapter = true)
    public data class OnItemClickSwitchItem(
        @Json(name = "prefix") val prefix: String? = null,
        @Json(name = "action") val action: com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick? = null
    ) : android.os.Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(prefix)
            // writeParcelable stores the nested action's concrete class, so it reads back as the
            // same subclass; a switch item may itself hold another switch, and both sides recurse.
            dest.writeParcelable(action, flags)
        }

        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickSwitchItem> = object : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickSwitchItem> {
                override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickSwitchItem {
                    // Uses this class's class loader to resolve the stored OnItemClick subclass
                    // name.
                    return com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickSwitchItem(parcel.readString(), parcel.readParcelable(com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickSwitchItem::class.java.classLoader))
                }

                override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickSwitchItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * What to show when a widget has no content: a kind string plus an optional
     * EmptyAvenueWidgetConfig.
     */
    @JsonClass(generateAdapter = true)
    public data class OnEmptyAvenue(
        @Json(name = "kind") val kind: String? = null,
        @Json(name = "widgetConfig") val widgetConfig: EmptyAvenueWidgetConfig? = null
    ) : android.os.Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The widgetConfig is written with its class name, so the creator can decode it with
         * readParcelable and receives null when none was written.
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(kind)
            dest.writeParcelable(widgetConfig, flags)
        }

        companion object {
            @kotlin.jvm.JvmField
            val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnEmptyAvenue> = object : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnEmptyAvenue> {
                public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnEmptyAvenue {
                    return com.alrelio.diamondcore.base.data.model.WidgetConfig.OnEmptyAvenue(parcel.readString(), parcel.readParcelable(com.alrelio.diamondcore.base.data.model.WidgetConfig.OnEmptyAvenue::class.java.classLoader))
                }

                public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnEmptyAvenue?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Action that marks an item as having no click behaviour; it carries only its action string,
     * which defaults to none.
     */
    @JsonClass(generateAdapter = true)
    public class OnItemClickNone(
        @Json(name = "action") override val action: String? = "none"
    ) : com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick(action) {
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(action)
        }

        public class OnItemClickNoneCreator : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickNone> {
            public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickNone {
                return com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickNone(parcel.readString())
            }

            public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickNone?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickNone> = OnItemClickNoneCreator()
        }
    }

    /**
     * Catch-all action holding arbitrary JSON parameters as a map; params is a var so the creator
     * can attach a map after construction.
     */
    @JsonClass(generateAdapter = true)
    public data class OnItemClickGeneric(
        @Json(name = "action") override val action: String? = null,
        @Json(name = "params") var params: Map<String, Any?>? = null
    ) : com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick(action) {
        override fun describeContents(): Int = 0

        /**
         * The base method writes the action string, and writeMap then appends the map; map values
         * must be types that Parcel.writeValue supports, or writing fails.
         */
        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeMap(params)
        }

        public class OnItemClickGenericCreator : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickGeneric> {
            public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickGeneric {
                // The object is built from the action alone, then given a fresh LinkedHashMap that
                // readMap fills in place; LinkedHashMap keeps the entries in the order they were
                // read.
                val generic: com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickGeneric = com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickGeneric(parcel.readString())
                val params = LinkedHashMap<String, Any?>()
                generic.params = params
                parcel.readMap(params, Map::class.java.classLoader)
                return generic
            }

            public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClickGeneric?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This CREATOR is typed as the concrete creator class rather than the Parcelable.Creator
         * interface.
         */
        companion object {
            @JvmField
            public final val CREATOR: OnItemClickGenericCreator = OnItemClickGenericCreator()
        }
    }

    /**
     * Naming the companion object CREATOR gives WidgetConfig the static CREATOR field that Parcel
     * looks up, so this companion is the top-level reader.
     */
    public companion object CREATOR : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig> {
        /**
         * Arguments are evaluated left to right, so the reads follow the write order of
         * writeToParcel. For example, a parcel starting 1, 1 gives isMain true; a parcel starting
         * 0 gives null, and the next read is imageUri.
         */
        override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig {
            return WidgetConfig(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TileConfig.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(WidgetConfig::class.java.classLoader),
                parcel.readParcelable(WidgetConfig::class.java.classLoader),
                if (parcel.readInt() != 0) OnEmptyAvenue.CREATOR.createFromParcel(parcel) else null,
                parcel.readParcelable(WidgetConfig::class.java.classLoader),
                parcel.readParcelable(WidgetConfig::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Base type for all click actions; it is open so that each action kind subclasses it and
     * overrides action with its own default value.
     */
    @JsonClass(generateAdapter = true)
    public open class OnItemClick(
        @Json(name = "action") open val action: String?
    ) : android.os.Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes only the action; every subclass except OnItemClickGeneric overrides this without
         * calling super and writes the action itself.
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(action)
        }

        /**
         * Builds only the base class; subclasses are rebuilt through their own companion CREATOR
         * fields, which readParcelable finds from the stored class name.
         */
        public class OnItemClickCreator : android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick> {
            public override fun createFromParcel(parcel: android.os.Parcel): com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick {
                return com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick(parcel.readString())
            }

            public override fun newArray(size: Int): Array<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            public final val CREATOR: android.os.Parcelable.Creator<com.alrelio.diamondcore.base.data.model.WidgetConfig.OnItemClick> = OnItemClickCreator()
        }
    }
}
