/*
 * Zero-argument function that finds the favourite icon view inside a given tile by its id; it
 * returns null if called before the tile's layout is inflated.
 */
package filtering;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.alrelio.diamondcore.ui.channellist.tv.custom.CustomAppCompatImageView;

import app.resources4.ViewIds;

public final class ImageViewProvider extends Lambda<CustomAppCompatImageView> implements Function0<CustomAppCompatImageView> {

    public final ChannelTile tile;

    public ImageViewProvider(ChannelTile tile) {
        super(0);
        this.tile = tile;
    }

    public final CustomAppCompatImageView invoke() {
        return this.tile.findViewById(ViewIds.tile_favourite_image);
    }
}
