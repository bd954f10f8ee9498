/*
 * Holds a program's metadata as decoded by Moshi's generated adapters and lets it travel as a
 * Parcelable, with the nested Image, Size and EpisodeOf types parceling themselves the same way.
 * Each writeToParcel writes fields in a fixed order, and the matching CREATOR reads them back in
 * exactly that order as constructor arguments, so adding, removing or reordering a field means
 * changing both sides together. Nullable values and lists go through the private Parcel extensions
 * at the bottom, which write an int presence flag that the read helpers consume before the
 * payload. Getters pick display values out of translations, credits and episode data, and one
 * companion LRU cache keyed by URL serves every caller.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.collection.LruCache

/**
 * Metadata of a program, parsed from JSON with Moshi.
 */
@JsonClass(generateAdapter = true)
data class MetadataProgram(
    @Json(name = "id") val id: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "images") val images: List<Image?>? = null,
    @Json(name = "productionCountry") val country: String? = null,
    @Json(name = "parentalGuidance") val parentalGuidance: ParentalGuidance? = null,
    @Json(name = "releaseDate") val releaseDate: String? = null,
    @Json(name = "titles") val titles: List<Translation>? = null,
    @Json(name = "synopses") @JvmField val synopses: List<Translation>? = null,
    @Json(name = "genres") val genres: Translation2? = null,
    @Json(name = "category") val category: Translation? = null,
    @Json(name = "credits") val credits: List<Credit>? = null,
    @Json(name = "episodeOf") val episodeOf: EpisodeOf? = null,
    @Json(name = "trailerUrl") val trailerUrl: PlaybackUrl? = null
) : Parcelable {
    
    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "id") val id: String?,
        @Json(name = "size") val size: Size? = null,
        @Json(name = "tags") val tags: List<String>? = null
    ) : Parcelable {
        
        @JsonClass(generateAdapter = true)
        data class Size(
            @Json(name = "width") val width: Long,
            @Json(name = "height") val height: Long
        ) : Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(width).also { parcel.writeLong(height) }
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Size> {
                    override fun createFromParcel(parcel: Parcel): Size {
                        // Kotlin evaluates arguments left to right, so the first long read becomes
                        // width and the second height, mirroring the write order.
                        return Size(parcel.readLong(), parcel.readLong())
                    }

                    override fun newArray(size: Int): Array<Size?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
        
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            // size may be null, so it is framed with a presence flag and read back with
            // nullableRead in the same position.
            parcel.writeNullable(size, flags)
            // Parcel records a null list distinctly, so createStringArrayList gives back null
            // rather than an empty list when tags was absent.
            parcel.writeStringList(tags)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Image> {
                override fun createFromParcel(parcel: Parcel): Image {
                    return Image(
                        parcel.readString(),
                        parcel.nullableRead { Size.CREATOR.createFromParcel(this) },
                        parcel.createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<Image?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
    
    @JsonClass(generateAdapter = true)
    data class EpisodeOf(
        @Json(name = "episodeNumber") val episodeNumber: String?,
        @Json(name = "count") val episodeCount: String?,
        @Json(name = "seasonNumber") val seasonNumber: String?,
        @Json(name = "id") val seriesId: String?
    ) : Parcelable {

        // Label such as "S01 E02"; numbers below 10 are zero-padded, non-numeric values are used as they are
        val label: String? by lazy {
            // There is no label only when both numbers are missing; a lone season gives "S02" and
            // a lone episode gives "E07".
            if (seasonNumber == null && episodeNumber == null) {
                null
            } else {
                val builder: StringBuilder = StringBuilder()
                if (seasonNumber != null) {
                    builder.append('S')
                    // Unparseable or negative text maps below zero and is appended as written, so
                    // "abc" gives "Sabc" and "-3" gives "S-3"; parsed values are re-rendered, so
                    // "007" becomes "S07".
                    val season = seasonNumber.toIntOrNull() ?: -1
                    if (season < 0) {
                        builder.append(seasonNumber)
                    } else {
                        if (season < 10) {
                            // Appends the digit 0 as padding, so "1" gives "S01" while 10 and
                            // above print unchanged.
                            builder.append(0)
                        }
                        builder.append(season)
                    }
                }
                if (episodeNumber != null) {
                    // The space is added only after a season part, e.g. season "1" and episode "2"
                    // give "S01 E02".
                    if (builder.isNotEmpty()) {
                        builder.append(' ')
                    }
                    builder.append('E')
                    val episode = episodeNumber.toIntOrNull() ?: -1
                    if (episode < 0) {
                        builder.append(episodeNumber)
                    } else {
                        if (episode < 10) {
                            builder.append(0)
                        }
                        builder.append(episode)
                    }
                }
                builder.toString()
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(episodeNumber)
            parcel.writeString(episodeCount)
            parcel.writeString(seasonNumber)
            parcel.writeString(seriesId)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<EpisodeOf> {
                override fun createFromParcel(parcel: Parcel): EpisodeOf {
                    return EpisodeOf(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<EpisodeOf?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
    
    // Convenience getters
    fun getShortSynopsis(): String? {
        // Matches the type "Short" case-sensitively and returns the first such entry, or null when
        // there is none.
        return synopses?.find { it.type == "Short" }?.value
    }
    
    fun getFirstGenre(): String? {
        return genres?.values?.firstOrNull()
    }
    
    fun getCategoryName(): String? {
        return category?.value
    }
    
    /**
     * Prefers a "Principal" title, then a "Subtitle"; since firstDefault is false, the title is
     * null when neither type exists even if other titles do.
     */
    val title: String?
        get() = findTranslation(titles, arrayOf("Principal", "Subtitle"), false)
    
    // Names of the credits with the given role, looking at no more than the first `limit` credits
    fun getCreditNames(role: String, limit: Int): List<String> {
        // Roles compare ignoring case, and nameless credits still count toward the limit. Leaving
        // also at index limit stops the scan: limit 2 over five credits looks only at indices 0
        // and 1, limit 0 yields an empty list, and a negative limit never matches, so every credit
        // is examined.
        return ArrayList<String>().also { names ->
            credits?.forEachIndexed { i, credit ->
                if (i == limit) return@also
                if (credit.role?.equals(role, true) == true) {
                    credit.name?.let(names::add)
                }
            }
        }
    }

    fun getEpisodeLabel(): String? {
        return episodeOf?.label
    }
    
    fun getParentalGuidanceLevel(): Int {
        // The level is 0 whenever the chain yields null, such as when parentalGuidance is absent.
        return parentalGuidance?.minimumAge ?: 0
    }
    
    override fun describeContents(): Int = 0
    
    /**
     * This write order is the contract that CREATOR.createFromParcel reads back; each nullable
     * object costs one flag int and each list a flag plus a size.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(icon)
        // Only images may hold null elements, so it alone uses the per-element flag variant.
        parcel.writeListOfNullables(images, flags)
        parcel.writeString(country)
        parcel.writeNullable(parentalGuidance, flags)
        parcel.writeString(releaseDate)
        parcel.writeNullableList(titles, flags)
        parcel.writeNullableList(synopses, flags)
        parcel.writeNullable(genres, flags)
        parcel.writeNullable(category, flags)
        parcel.writeNullableList(credits, flags)
        parcel.writeNullable(episodeOf, flags)
        parcel.writeNullable(trailerUrl, flags)
    }
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MetadataProgram> {
            override fun createFromParcel(parcel: Parcel): MetadataProgram {
                // Arguments are read positionally in writeToParcel's order, and each must use the
                // reader paired with its writer, or every later field is misaligned.
                return MetadataProgram(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createListOfNullables(Image.CREATOR),
                    parcel.readString(),
                    parcel.nullableRead { ParentalGuidance.CREATOR.createFromParcel(this) },
                    parcel.readString(),
                    parcel.createNullableList(Translation.CREATOR),
                    parcel.createNullableList(Translation.CREATOR),
                    parcel.nullableRead { Translation2.CREATOR.createFromParcel(this) },
                    parcel.nullableRead { Translation.CREATOR.createFromParcel(this) },
                    parcel.createNullableList(Credit.CREATOR),
                    parcel.nullableRead { EpisodeOf.CREATOR.createFromParcel(this) },
                    parcel.nullableRead { PlaybackUrl.CREATOR.createFromParcel(this) }
                )
            }

            override fun newArray(size: Int): Array<MetadataProgram?> {
                return arrayOfNulls(size)
            }
        }

        // Value of the first translation whose type matches, trying the types in order;
        // falls back to the first translation when firstDefault is set
        fun findTranslation(values: List<Translation>?, types: Array<String>, firstDefault: Boolean): String? {
            // Types are tried in the given order, so an earlier type wins regardless of where it
            // sits in values. A match whose value is null leaves result null, and the search
            // continues with the next type.
            return if (values.isNullOrEmpty()) {
                null
            } else {
                var result: String? = null
                for (type in types) {
                    for (translation in values) {
                        if (translation.type == type) {
                            result = translation.value
                            break
                        }
                    }
                    if (result != null) {
                        break
                    }
                }
                if (result == null && firstDefault) {
                    // values[0] exists because the empty case already returned null.
                    result = values[0].value
                }
                result
            }
        }

        // Cache of loaded programs, holding up to 100 entries
        private val cache = LruCache<String, MetadataProgram>(100)

        fun getCached(url: String?): MetadataProgram? {
            return if (url == null) {
                null
            } else {
                cache.get(url)
            }
        }

        fun putCached(url: String?, model: MetadataProgram?) {
            // A null url or model stores nothing, so a later getCached for that url returns
            // whatever was cached before.
            if (url != null && model != null) {
                cache.put(url, model)
            }
        }
    }
}

// Parcel helpers: a leading int flag tells whether the value (or list) is present

private fun Parcel.writeNullable(value: Parcelable?, flags: Int) {
    // 0 marks absence; 1 is followed by the value's own fields, and nullableRead consumes the same
    // flag.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        value.writeToParcel(this, flags)
    }
}

private inline fun <T> Parcel.nullableRead(read: Parcel.() -> T): T? {
    // Any non-zero flag counts as present; read runs with the Parcel as receiver, so callers pass
    // a creator call on this.
    return if (readInt() == 0) null else read()
}

private fun <T : Parcelable> Parcel.writeNullableList(values: List<T>?, flags: Int) {
    if (values == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The size follows the flag so the reader knows how many elements to read; an empty list
        // writes flag 1 and size 0 and returns as an empty list, not null.
        writeInt(values.size)
        for (value in values) {
            value.writeToParcel(this, flags)
        }
    }
}

// Like writeNullableList, with a presence flag before each element
private fun <T : Parcelable> Parcel.writeListOfNullables(values: List<T?>?, flags: Int) {
    if (values == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(values.size)
        for (value in values) {
            writeNullable(value, flags)
        }
    }
}

private fun <T> Parcel.createNullableList(creator: Parcelable.Creator<T>): ArrayList<T>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    val list = ArrayList<T>(size)
    repeat(size) {
        // Elements are read without presence flags, matching writeNullableList, so this reader
        // pairs only with lists written that way.
        list.add(creator.createFromParcel(this))
    }
    return list
}

private fun <T> Parcel.createListOfNullables(creator: Parcelable.Creator<T>): ArrayList<T?>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    val list = ArrayList<T?>(size)
    repeat(size) {
        // Each element consumes its own flag first, so a null image stays null at the same index.
        list.add(nullableRead { creator.createFromParcel(this) })
    }
    return list
}
