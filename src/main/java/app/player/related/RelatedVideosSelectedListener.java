/*
 * Ties the TV player fragment and a coroutine scope to item clicks. Each click is traced from the
 * view to its tile data and channel, then handed to PlatformRightsManager and, if no popup opened,
 * to ChannelPlayback.playChannel with the fragment and scope.
 */
package app.player.related;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import app.channellist2.ChannelTileView;
import app.dialogs.PlatformRightsManager;
import app.feed2.Channel;
import app.player.extensions.ChannelPlayback;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import com.alrelio.diamondcore.ui.player.tv.PlayerFragmentForTelevision;

import tile.TileData;

/**
 * Plays the channel of a clicked ChannelTileView, unless a rights popup is opened for that
 * channel instead.
 */
public final class RelatedVideosSelectedListener implements BaseOnItemViewClickedListener<Object> {
    public final CoroutineScope coroutineScope;
    public final PlayerFragmentForTelevision fragment;

    public RelatedVideosSelectedListener(PlayerFragmentForTelevision playerFragmentForTelevision, CoroutineScope scope) {
        this.fragment = playerFragmentForTelevision;
        this.coroutineScope = scope;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        PlayerFragmentForTelevision fragment = this.fragment;
        CoroutineScope coroutineScope = this.coroutineScope;
        // Both fields are checked on every click, so a listener built with a null fragment or
        // scope throws here.
        Intrinsics.checkNotNullParameter(fragment, "$this_initializeRelatedVideosRow");
        Intrinsics.checkNotNullParameter(coroutineScope, "$coroutineScope");
        View view = itemViewHolder.view;
        // Other view types yield no tile data, so the click is dropped.
        ChannelTileView channelTileView = view instanceof ChannelTileView ? (ChannelTileView) view : null;
        TileData tileData = channelTileView == null ? null : channelTileView.getTileData();
        if (tileData != null) {
            Channel channel = tileData.channel;
            if (channel != null) {
                PlatformRightsManager platformRightsManager = PlatformRightsManager.INSTANCE;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Only play the channel when no rights popup was shown for it.
                if (!platformRightsManager.openPopupForChannel(requireContext, channel)) {
                    // Playback runs through the fragment and the scope given at construction.
                    ChannelPlayback.playChannel(fragment, coroutineScope, channel);
                }
            }
        }
    }
}
