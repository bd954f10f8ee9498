/*
 * Toggles a channel's favourite state when its tile is clicked, passing the clicked view and the
 * channel to a new ChannelTileBinder.
 */
package filtering;

import android.view.View;

import java.util.Objects;

import app.channellist2.ChannelTileBinder;
import app.feed2.Channel;

/**
 * Listener which responds with a favourite toggle on button click
 */
public final class ChannelClickListener implements View.OnClickListener {

    public final ChannelTile tile;
    public final Channel channel;

    public ChannelClickListener(ChannelTile tile, Channel channel) {
        this.tile = tile;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        // Throws a NullPointerException if the tile has no card presenter, before any toggle
        // happens.
        Objects.requireNonNull(this.tile.cardPresenter);
        ChannelTileBinder binder = new ChannelTileBinder();
        binder.toggleFavourite(v, this.channel);
    }
}
