/*
 * Delivers the result of a channel filter run to every listener registered in
 * ChannelRepository.listeners. On success each listener gets the filter mode captured when this
 * callback was built, together with the filtered list. On failure each gets the unfiltered channel
 * list captured at construction and the error.
 */
package epg;

import kotlin.jvm.internal.Intrinsics;
import app.feed2.Channel;
import filter.FilterCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChannelFilterCallback implements FilterCallback

{
    /**
     * Captured at construction, so a later change to ChannelRepository.filterState does not alter
     * the mode reported for this run.
     */
    public final int filterMode;

    public final List<Channel> channels;

    public ChannelFilterCallback(int mode, List<? extends Channel> channels) {
        this.filterMode = mode;
        this.channels = (List<Channel>) channels;
    }

    @Override
    public void onListLoaded(List<Channel> filteredChannels) {
        Intrinsics.checkNotNullParameter(filteredChannels, "filteredChannels");
        ArrayList listeners = ChannelRepository.listeners;
        int mode = filterMode;

        Iterator listener = listeners.iterator();

        while (listener.hasNext()) {
            ChannelRepository.ChannelListListener channelListener = (ChannelRepository.ChannelListListener) listener.next();
            channelListener.onChannelsLoaded(mode, filteredChannels);
        }
    }

    @Override
    public void onLoadError(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        ArrayList listeners = ChannelRepository.listeners;
        List<Channel> channels = this.channels;

        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ChannelRepository.ChannelListListener listener = (ChannelRepository.ChannelListListener) iterator.next();
            listener.onChannelsError(channels, t);
        }
    }
}
