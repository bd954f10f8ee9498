/*
 * Holds the exchange string and integer status of a settings response; Moshi maps them by their
 * JSON names, with defaults null and 0.
 */
package com.alrelio.diamondcore.dms.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DmsSettingsResponse {

    @Json(name = "exchange")
    var exchange: String? = null

    @Json(name = "status")
    var status: Int = 0

    override fun toString(): String {
        return "DmsSettingsResponse{" +
                "exchange='" + exchange + '\''.toString() +
                ", status=" + status +
                '}'.toString()
    }
}
