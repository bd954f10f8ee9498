package app.feed2;

import app.authority.ChannelsManager;
import app.resources4.StringResources;

import io.reactivex.functions.Predicate;

public final class ChannelFilter extends ItemBase {

    public final int filterMode;
    public final int titleRes;
    public final ChannelsManager channelsManager = ChannelsManager.INSTANCE;

    public ChannelFilter(int filterMode) {
        this.filterMode = filterMode;
        // Mode 0 gets the "all" title and mode 1 the "favourite" title. Any other mode falls back
        // to the app name.
        this.titleRes = filterMode != 0 ? filterMode != 1 ? StringResources.s_app_name : StringResources.s_channels_filter_favourite : StringResources.s_channels_filter_all;
    }

    /**
     * The favourite mode keeps the channels the user marked as favourite; every other mode keeps
     * all channels.
     */
    public final Predicate<Channel> getChannels() {
        return channel -> filterMode != 1 || channelsManager.isFavourite(channel.epgId);
    }

}
