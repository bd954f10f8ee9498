/*
 * Holds one widget's id, kind, version and WidgetConfig for Moshi JSON and Android parcels, plus a
 * contextData field that lives only in memory; equality and hashing use just the four constructor
 * properties.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed2.AvenueOptions
import app.feed2.ItemBase
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
open class Widget(
    @Json(name = "id")
    open val id: String? = "",
    @Json(name = "kind")
    open val kind: String? = "",
    @Json(name = "version")
    open var version: Int? = 0,
    @Json(name = "widgetConfig")
    open val widgetConfig: WidgetConfig? = null
) : ItemBase(), Parcelable {

    /**
     * Transient and ignored on parcel, so after a JSON or parcel round trip it comes back as null.
     */
    @IgnoredOnParcel
    @Transient
    open var contextData: AvenueOptions? = null

    open fun placeholder() = Unit

    // Context data is deliberately left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match keeps equals symmetric between Widget and its subclasses.
        if (javaClass != other?.javaClass) return false
        other as Widget
        if (id != other.id) return false
        if (kind != other.kind) return false
        if (version != other.version) return false
        if (widgetConfig != other.widgetConfig) return false
        return true
    }

    override fun hashCode(): Int {
        // Nulls count as 0; e.g. id, kind and widgetConfig null with version 2 gives
        // ((0*31+0)*31+2)*31+0 = 62.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (kind?.hashCode() ?: 0)
        result = 31 * result + (version ?: 0)
        result = 31 * result + (widgetConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Widget(id=$id, kind=$kind, version=$version, widgetConfig=$widgetConfig, contextData=$contextData)"
}
