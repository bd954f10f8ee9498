/*
 * Holds one stream record mapped by Moshi: string identifiers, a bookmark defaulting to 0, a
 * nested granted ticket and a subtitle track list. The JSON key deviceUID maps to deviceUid.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Stream(
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "deviceUID") val deviceUid: String? = null,
    @Json(name = "vtiId") val vtiId: String? = null,
    @Json(name = "appId") val appId: String? = null,
    @Json(name = "lastBookmark") val lastBookmark: Int? = 0,
    @Json(name = "grantedTicket") val grantedTicket: GrantedTicket? = null,
    @Json(name = "subtitleTrackDatas") val subtitleTrackDatas: List<SubtitleTrackData>? = null,
)
