/*
 * Tile presenter linked to the channel list presenter, whose view can show or hide the prime-time
 * marker.
 */
package app.epg3;

import app.tile.ProgressTileView;
import tile.TileView2;

public interface PrimetimePresenter extends ProgressTileView {
    void attachChannelListPresenter(ChannelListPresenterImpl epgPresenter);

    @Override
    void onRefresh();

    public interface PrimetimeView extends TileView2 {
        void setPrimetimeVisible(boolean showImage);
    }
}
