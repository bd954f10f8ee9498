package com.alrelio.diamondcore.seriescard.network

import com.alrelio.diamondcore.base.data.model.SeriesCard
import com.alrelio.diamondcore.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

/**
 * Holder class for the series card response.
 */
@JsonClass(generateAdapter = true)
class SeriesCardResponse : ServiceResponse<SeriesCard>()
