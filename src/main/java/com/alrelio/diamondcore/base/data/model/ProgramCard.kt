package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON "title" maps to _title and "sections" to widgets.
 */
@JsonClass(generateAdapter = true)
class ProgramCard(
    @Json(name =  "id") override val id: String?,
    @Json(name =  "kind") override val kind: String?,
    @Json(name =  "version") override var version: Int?,
    @Json(name =  "widgetConfig") override val widgetConfig: WidgetConfig?,
    @Json(name =  "title") override val _title: List<Translation>?,
    @Json(name =  "sections") override val widgets: List<Widget>?,
): Avenue(id, kind, version, widgetConfig, _title, widgets)
