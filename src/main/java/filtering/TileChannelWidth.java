/*
 * Stateless zero-argument function that returns the resource id of the channel tile width
 * dimension, for a lazy value that is converted to pixels later.
 */
package filtering;

import app.resources4.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns Dimension for the tile
 */
public final class TileChannelWidth extends Lambda<Integer> implements Function0<Integer> {
    public static final TileChannelWidth INSTANCE = new TileChannelWidth();

    public TileChannelWidth() {
        super(0);
    }

    public final Integer invoke() {
        return R.dimen.tile_channel_width;
    }
}
