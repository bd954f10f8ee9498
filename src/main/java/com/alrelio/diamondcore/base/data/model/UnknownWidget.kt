/*
 * A Widget that carries only the shared id, kind, version and widget configuration fields, each
 * mapped from the JSON key of the same name.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UnknownWidget(
    @Json(name = "id") override val id: String?,
    @Json(name = "kind") override val kind: String?,
    @Json(name = "version") override var version: Int?,
    @Json(name = "widgetConfig") override val widgetConfig: WidgetConfig?
) : Widget(id, kind, version, widgetConfig)
