/*
 * Mutable holder for a deep-link id, kinds list and channel id, filled field by field after
 * no-argument construction.
 */
package com.alrelio.diamondcore.deeplink.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeepLinkResult {
    @Json(name = "id")
    var id: String? = null
    @Json(name = "kind")
    var kind: List<String>? = null
    @Json(name = "channelId")
    var channelId: String? = null
}
