/*
 * Response wrapper whose result, inherited from ServiceResponse, holds PlatformApiEndpoints; Moshi
 * reads it with a dedicated adapter.
 */
package com.alrelio.diamondcore.dms.network

import com.alrelio.diamondcore.base.network.ServiceResponse
import com.alrelio.diamondcore.dms.PlatformApiEndpoints
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlatformApiEndpointsResponse : ServiceResponse<PlatformApiEndpoints>()
