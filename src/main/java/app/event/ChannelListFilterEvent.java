/*
 * Pairs a channel filter with the channel list it applies to; both fields stay public and can be
 * reassigned after construction.
 */
package app.event;

import java.util.List;

import app.feed2.Channel;
import app.feed2.ChannelFilter;

public final class ChannelListFilterEvent {
    public ChannelFilter header;
    public List<Channel> items;

    public ChannelListFilterEvent(ChannelFilter filter, List<Channel> items) {
        this.header = filter;
        this.items = items;
    }
}
