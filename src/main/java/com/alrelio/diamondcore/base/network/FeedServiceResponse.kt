/*
 * Models a response whose result carries a feed list; feedItems yields null when either result or
 * the list is missing.
 */
package com.alrelio.diamondcore.base.network

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedServiceResponse : ServiceResponse<FeedServiceResponse.Feed>() {
    val feedItems
        get() = result?.feedItems

    @JsonClass(generateAdapter = true)
    data class Feed(@Json(name = "feed") val feedItems: List<FeedItem>? = null)
}
