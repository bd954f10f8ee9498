/*
 * Total and used quota, read from JSON keys quotaPVR and quotaPVRUsed; each defaults to 0.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Quota(
        @Json(name= "quotaPVR") val quotaTotalSecs: Long? = 0,
        @Json(name= "quotaPVRUsed") val quotaUsedSecs: Long? = 0
)
