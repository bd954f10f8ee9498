/*
 * Wire model for the channel metadata response: ServiceResponse's result field, typed as a list of
 * ChannelMetadata.
 */
package com.alrelio.diamondcore.channellist.network

import com.alrelio.diamondcore.base.data.model.ChannelMetadata
import com.alrelio.diamondcore.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChannelsMetadataServiceResponse : ServiceResponse<List<ChannelMetadata>>()
