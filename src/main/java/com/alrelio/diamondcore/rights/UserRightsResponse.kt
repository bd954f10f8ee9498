package com.alrelio.diamondcore.rights

import com.alrelio.diamondcore.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

/**
 * Holder class for the user rights response.
 */
@JsonClass(generateAdapter = true)
class UserRightsResponse : ServiceResponse<UserRights>()
