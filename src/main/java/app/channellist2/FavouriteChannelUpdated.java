/*
 * Event that ChannelTileBinder.toggleFavourite posts after flipping a channel's favourite flag. It
 * carries the same Channel object. equals and hashCode delegate to that channel, so events compare
 * by the channel's own equality.
 */
package app.channellist2;

import kotlin.jvm.internal.Intrinsics;
import app.feed2.Channel;

import app.util.ViewHelpers;

public final class FavouriteChannelUpdated {
    public final Channel channel;

    public FavouriteChannelUpdated(Channel channel) {
        // Null is rejected, so hashCode can call channel.hashCode() without a check.
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.channel = channel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavouriteChannelUpdated)) {
            return false;
        }
        if (!ViewHelpers.nullSafeEquals(this.channel, ((FavouriteChannelUpdated) obj).channel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.channel.hashCode();
    }

    @Override
    public final String toString() {
        return "FavouriteChannelUpdated(channel=" + this.channel + ')';
    }
}
