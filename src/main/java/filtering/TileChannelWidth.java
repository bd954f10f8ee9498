package filtering;

import app.resources4.DimenRes;

/**
 * Returns Dimension for the tile
 */
public final class TileChannelWidth extends mo.k_2 implements lo.a_2<Integer> {
    /**
     * This is a shared instance. invoke returns a dimension resource id, not pixels.
     */
    public static final TileChannelWidth INSTANCE = new TileChannelWidth();

    public TileChannelWidth() {
        super(0);
    }

    public final Integer invoke() {
        return DimenRes.tile_channel_width;
    }
}
