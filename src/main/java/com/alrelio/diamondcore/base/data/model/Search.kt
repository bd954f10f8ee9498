/*
 * Represents a search widget: a Widget whose kind defaults to "search" and which adds a list of
 * Translation titles. Moshi parses it, and it is passed as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one layout, with a 0/1 presence flag before each nullable value
 * after the two strings. equals and hashCode extend the Widget versions with the title list.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Search(
    @Json(name = "id")
    override val id: String? = null,
    @Json(name = "kind")
    override val kind: String? = "search",
    @Json(name = "version")
    override var version: Int? = 0,
    @Json(name = "widgetConfig")
    override val widgetConfig: WidgetConfig? = null,
    @Json(name = "title")
    val title: List<Translation>? = listOf(Translation("", "" , ""))
): Widget(id, kind, version, widgetConfig) {
    /**
     * Requires a non-null id. Searches with equal id strings get the same item id.
     */
    override fun getItemId(): Long = id!!.hashCode().toLong()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(kind)
        // Copied to a local so that the null check and the write see the same value, since version
        // is a var.
        val version = version
        if (version == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(version)
        }
        val widgetConfig = widgetConfig
        if (widgetConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            widgetConfig.writeToParcel(out, flags)
        }
        val title = title
        // A null title writes only the 0 flag. Otherwise the size comes before the entries, so
        // createFromParcel knows how many Translation objects to read.
        if (title == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(title.size)
            title.forEach { it.writeToParcel(out, flags) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a Search never equals a subclass instance or a
        // plain Widget.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as Search

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Combines the Widget hash with the title hash, matching equals, which compares super
        // first and then title.
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<Search> {
        override fun createFromParcel(parcel: Parcel): Search {
            // Each flag is read before its value, in exactly the order writeToParcel writes them.
            // Reading out of order would shift every later field.
            return Search(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else WidgetConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Translation>(size).apply {
                        repeat(size) { add(Translation.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Search?> {
            return arrayOfNulls(size)
        }
    }
}
