/*
 * Response type whose JSON body carries a DeepLinkResult under the result key.
 */
package com.alrelio.diamondcore.deeplink.network

import com.alrelio.diamondcore.base.network.ServiceResponse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeepLinkResponse : ServiceResponse<DeepLinkResult>()
