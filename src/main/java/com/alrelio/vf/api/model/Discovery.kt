package com.alrelio.vf.api.model

import com.squareup.moshi.Json

/**
 * A distributor's VOD store discovery: its product id and the named URLs of the store's calls
 * (createStream, purchaseList, favoriteListJson …), looked up by name.
 */
data class Discovery(
    @Json(name = "productId") @JvmField val productId: String? = null,
    @Json(name = "urls") val urls: List<Url>? = null,
) {
    data class Url(
        @Json(name = "name") val name: String? = null,
        @Json(name = "url") val url: String? = null,
    )
}
