package app.player.related;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.f_2;
import androidx.leanback.widget.j1_2;

import app.channellist2.ChannelTileView;
import app.dialogs.PlatformRightsManager;
import app.feed2.Channel;
import app.player.extensions.ChannelPlayback;

import br.d0_2;

import com.alrelio.diamondcore.ui.player.tv.PlayerFragmentForTelevision;

import tile.TileData;

/**
 * Plays the channel of a ChannelTileView passed to P0, unless a rights popup is opened for that
 * channel instead.
 */
public final class RelatedVideosSelectedListener implements f_2 {
    public final d0_2 coroutineScope;
    public final PlayerFragmentForTelevision fragment;

    public RelatedVideosSelectedListener(PlayerFragmentForTelevision playerFragmentForTelevision, d0_2 scope) {
        this.fragment = playerFragmentForTelevision;
        this.coroutineScope = scope;
    }

    @Override // androidx.leanback.widget.f_2
    public final void P0(Presenter.ViewHolder itemViewHolder, Object item, j1_2.b_2 rowViewHolder, Object row) {
        PlayerFragmentForTelevision fragment = this.fragment;
        d0_2 coroutineScope = this.coroutineScope;
        ee.d_2.j(fragment, "$this_initializeRelatedVideosRow");
        ee.d_2.j(coroutineScope, "$coroutineScope");
        View view = itemViewHolder.view;
        // Views that are not channel tiles, tiles without data, and data without a channel are all
        // ignored.
        ChannelTileView channelTileView = view instanceof ChannelTileView ? (ChannelTileView) view : null;
        TileData tileData = channelTileView == null ? null : channelTileView.getTileData();
        if (tileData != null) {
            Channel channel = tileData.channel;
            if (channel != null) {
                PlatformRightsManager platformRightsManager = PlatformRightsManager.instance;
                Context requireContext = fragment.requireContext();
                ee.d_2.i(requireContext, "requireContext()");
                // Only play the channel when no rights popup was shown for it.
                if (!platformRightsManager.openPopupForChannel(requireContext, channel)) {
                    ChannelPlayback.playChannel(fragment, coroutineScope, channel);
                }
            }
        }
    }
}
