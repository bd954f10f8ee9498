/*
 * Response envelope whose result is typed as ProgramCard, marked for a Moshi-generated adapter.
 */
package com.alrelio.diamondcore.programcard.network

import com.alrelio.diamondcore.base.data.model.ProgramCard
import com.alrelio.diamondcore.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ProgramCardResponse : ServiceResponse<ProgramCard>()
