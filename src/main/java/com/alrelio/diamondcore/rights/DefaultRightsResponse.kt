/*
 * Response envelope whose result is typed as DefaultRights, marked for a Moshi-generated adapter.
 */
package com.alrelio.diamondcore.rights

import com.alrelio.diamondcore.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class DefaultRightsResponse : ServiceResponse<DefaultRights>()
