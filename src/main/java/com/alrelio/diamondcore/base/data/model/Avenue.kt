/*
 * Avenue is a JSON-mapped widget that holds a list of localized titles and a list of child widgets
 * read from the "sections" key. placeholder() first recurses into the children and then moves
 * version 1 to 2, logging any version other than 1 or 2. Whether the avenue is main comes from
 * widgetConfig when it gives a value, and otherwise from the mutable isMain field. equals,
 * hashCode and toString look only at the config value.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale
import logging.Logger2

@JsonClass(generateAdapter = true)
open class Avenue(
    @Json(name = "id") override val id: String? = "",
    @Json(name = "kind") override val kind: String? = "",
    @Json(name = "version") override var version: Int? = 0,
    @Json(name = "widgetConfig") override val widgetConfig: WidgetConfig? = null,
    @Json(name = "title") open val _title: List<Translation>? = null,
    @Json(name = "sections") open val widgets: List<Widget>? = null,
) : Widget(
    id, kind, version, widgetConfig
) {
    /**
     * Children are processed before this avenue's own version check. A null version falls into the
     * else branch and is logged.
     */
    final override fun placeholder() {
        widgets?.forEach { widget ->
            widget.placeholder()
        }
        when (version) {
            2 -> Unit
            1 -> {
                version = 2
                //do any additional transform here based on version difference
            }
            else -> {
                Logger2.log("checkFormat: unknown version $version")
            }
        }
    }

    /**
     * Set by AvenueJsonAdapter after construction. Within Avenue it is read only by resolveMain,
     * and only when widgetConfig gives no isMain.
     */
    @JvmField
    var isMain = false

    /** The avenue's sections, under the name the JSON gives them. */
    fun getSections(): List<Widget>? = widgets


    /**
     * Matches on language alone, so Locale("fr", "CA") picks an entry whose lang is "fr". A null
     * lang becomes Locale(""), whose language is empty. When nothing matches, the first entry's
     * value is used, and a null or empty list gives null.
     */
    fun localizedTitle(locale: Locale): String? {
        return _title?.firstOrNull {
            locale.language == Locale(it.lang ?: "").language
        }?.value ?: _title?.firstOrNull()?.value
    }

    fun resolveMain(): Boolean {
        return if(mainFromConfig() != null) mainFromConfig()!! else isMain
    }

    fun mainFromConfig(): Boolean? {
        return widgetConfig?.isMain
    }

    /**
     * The classes must match exactly. The isMain field is not compared, so two avenues that differ
     * only there are equal, and hashCode agrees with this.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as Avenue

        if (_title != other._title) return false
        if (mainFromConfig() != other.mainFromConfig()) return false
        if (widgets != other.widgets) return false

        return true
    }

    final override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (_title?.hashCode() ?: 0)
        result = 31 * result + (mainFromConfig().hashCode())
        result = 31 * result + (widgets?.hashCode() ?: 0)
        return result
    }

    final override fun toString(): String {
        return "Avenue(_title=$_title, isMain=${mainFromConfig()}, widgets=$widgets) ${super.toString()}"
    }


}
