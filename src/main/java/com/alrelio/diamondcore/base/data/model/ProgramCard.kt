package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON "title" maps to _title and "sections" to widgets. The getters below return these
 * properties.
 */
@JsonClass(generateAdapter = true)
class ProgramCard(
    @Json(name =  "id") private val id: String?,
    @Json(name =  "kind") private val kind: String?,
    @Json(name =  "version") private var version: Int?,
    @Json(name =  "widgetConfig") private val widgetConfig: WidgetConfig?,
    @Json(name =  "title") private val _title: List<Translation>?,
    @Json(name =  "sections") private val widgets: List<Widget>?,
): Avenue(id, kind, version, widgetConfig, _title, widgets) {

    override fun getVersion(): Int? {
        return version
    }

    /**
     * Changes this class's own version, which is what getVersion returns.
     */
    override fun setVersion(value: Int?) {
        version = value
    }

    override fun getId(): String? {
        return id
    }

    override fun getKind(): String? {
        return kind
    }

    override fun getWidgetConfig(): WidgetConfig? {
        return widgetConfig
    }

    override fun getSections(): List<Widget>? {
        return widgets
    }

    override fun getTitle(): List<Translation>? {
        return _title
    }
}
