/*
 * Exposes one shared ChannelServiceProvider through INSTANCE, created when the class loads.
 */
package com.alrelio.diamondcore.channellist.network;

public final class DefaultChannelListService extends ChannelServiceProvider {
    public static final DefaultChannelListService INSTANCE = new DefaultChannelListService();
}
