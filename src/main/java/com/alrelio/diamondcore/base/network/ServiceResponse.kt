/*
 * Base response holding a nullable result of type T under the JSON key result.
 */
package com.alrelio.diamondcore.base.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ServiceResponse<T> {
    @Json(name = "result")
    var result: T? = null
}
