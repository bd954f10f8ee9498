/*
 * Declares the service response whose result is a list of Avenue items, mapped through
 * AvenuesResponseJsonAdapter.
 */
package com.alrelio.diamondcore.home.network

import com.alrelio.diamondcore.base.data.model.Avenue
import com.alrelio.diamondcore.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvenuesResponse : ServiceResponse<List<Avenue>>()
