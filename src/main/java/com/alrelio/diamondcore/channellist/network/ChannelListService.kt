package com.alrelio.diamondcore.channellist.network

/** The channels metadata service under the name ChannelsManager asks it by. */
typealias ChannelListService = ChannelsMetadataService
