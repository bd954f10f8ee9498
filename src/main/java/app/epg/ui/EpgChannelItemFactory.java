/*
 * Builds EPG channel tiles on top of TileHost. The constructor passes fixed arguments to TileHost,
 * and createPresenter returns a new PrimetimePresenterImpl. createView wraps the host's presenter
 * in an EpgTile.
 */
package app.epg.ui;

import android.content.Context;
import android.view.View;

import com.alrelio.diamondcore.ui.epg.ChannelEpgItemView;

import app.feed.MetadataPresenterImpl;

import app.epg3.PrimetimePresenter;
import app.epg3.PrimetimePresenterImpl;

import app.tile.EpgTile;
import app.tile.TileHolder;
import app.tile.TileHost;

public final class EpgChannelItemFactory extends TileHost<PrimetimePresenterImpl, EpgTile> {
    @Override // app.tile.TileHost
    public final PrimetimePresenterImpl createPresenter() {
        return new PrimetimePresenterImpl();
    }

    @Override // app.tile.TileHost
    public final EpgTile createView(Context context, View sourceView, int i, boolean isBig, boolean currentEpgShowDescription, boolean isLockable) {
        // The presenter comes from getPresenter() and is cast to the PrimetimePresenter interface
        // that the EpgTile constructor takes.
        return new EpgTile(context, sourceView, (PrimetimePresenter) getPresenter(), i, isBig, currentEpgShowDescription);
    }

    public EpgChannelItemFactory(Context context, ChannelEpgItemView view) {
        super(context, view, 0, false, false, true);
    }
}
