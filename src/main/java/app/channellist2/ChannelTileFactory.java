/*
 * Feeds the channel list's tile host. The constructor passes fixed settings to TileHost.
 * createPresenter returns a ChannelListTilePresenterImpl. createView wraps each source view in a
 * ProgressTile that shares the host's presenter.
 */
package app.channellist2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import app.feed.MetadataPresenterImpl;
import app.tile.ProgressTile;
import app.tile.TileHolder;
import app.tile.TileHost;
import channellist.presenter.ChannelListTilePresenterImpl;
import channellist.presenter.FeedScreen;

import com.alrelio.diamondcore.ui.channellist.ChannelListTileView;

/**
 * Tile host for the channel list that builds ProgressTile views backed by a
 * ChannelListTilePresenterImpl.
 */
public final class ChannelTileFactory extends TileHost {
    public ChannelTileFactory(Context context, ChannelListTileView view) {
        super(context, view, 0, false, false, true);
    }

    @Override
    public final TileHolder createView(Context context, View view, int i, boolean z, boolean z2, boolean z3) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "sourceView");
        // getPresenter() is cast to FeedScreen, so the presenter the host holds must implement
        // FeedScreen, or tile creation throws ClassCastException.
        return new ProgressTile(context, view, (FeedScreen) getPresenter(), i, z, z2);
    }

    @Override
    public final MetadataPresenterImpl createPresenter() {
        return new ChannelListTilePresenterImpl();
    }
}
