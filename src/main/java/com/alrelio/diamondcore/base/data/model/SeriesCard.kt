/*
 * Avenue model for a series. It passes the shared fields and its title and widgets, read from JSON
 * "sections", to Avenue, and adds bySeasonEndpoint from JSON "hasSeason".
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SeriesCard(
    @Json(name = "id") override val id: String?,
    @Json(name = "kind") override val kind: String?,
    @Json(name = "version") override var version: Int?,
    @Json(name = "widgetConfig") override val widgetConfig: WidgetConfig?,
    @Json(name = "title") override val _title: List<Translation>?,
    @Json(name = "sections") override val widgets: List<Widget>?,
    @Json(name = "hasSeason") val bySeasonEndpoint: PlatformApiEndpoint?
) : Avenue(id, kind, version, widgetConfig, _title, widgets)
