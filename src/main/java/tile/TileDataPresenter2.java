/*
 * Drives a TileView2 by binding badge state from a feed item's first location after metadata loads
 * or when the empty state is shown. updateMetadataView lets the base presenter run, then calls
 * bindTile. showEmptyState resets the image view and binds using the selector's next item, falling
 * back to the selected item. Each view call is guarded by isViewAttached, and refresh detaches the
 * view before disposing all work.
 */
package tile;

import kotlin.jvm.internal.Intrinsics;

import app.feed.FeedScreen;

import app.feed.MetadataPresenterImpl;

import app.feed.ui.FeedItemFormatter;

import app.feed.ui.LocationBadges;

import app.tile.ProgressTileView;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.MetadataProgram;

import epg.ProgramSelector;

public class TileDataPresenter2<V extends TileView2> extends MetadataPresenterImpl<V> implements ProgressTileView {

    /**
     * Fixed order: channel, series icon, watch status, quality icon, recording status, then hint.
     * The channel is set only when seriesFlag is true; otherwise it is cleared with null.
     */
    public void bindTile(boolean z, FeedItemLocationAll feedItemLocationAll) {
        if (isViewAttached()) {
            // Example for the hint below: a location not yet available that is playable now gives
            // 5, one not yet available and not playable gives 1, and an available one gives 0.
            boolean isNotYetAvailable = FeedItemFormatter.isNotYetAvailable(feedItemLocationAll);
            TileView2 view = (TileView2) this.view;
            Intrinsics.checkNotNull(view);
            view.setChannel(getSeriesFlag() ? FeedItemFormatter.getPlayableAsset(feedItemLocationAll) : null);
            TileView2 view2 = (TileView2) this.view;
            Intrinsics.checkNotNull(view2);
            view2.setSeriesIconVisible(z);
            TileView2 view3 = (TileView2) this.view;
            Intrinsics.checkNotNull(view3);
            view3.hideWatchStatus();
            TileView2 view4 = (TileView2) this.view;
            Intrinsics.checkNotNull(view4);
            view4.hideQualityIcon();
            TileView2 view5 = (TileView2) this.view;
            Intrinsics.checkNotNull(view5);
            view5.hideRecordingStatus();
            TileView2 view6 = (TileView2) this.view;
            Intrinsics.checkNotNull(view6);
            view6.setHint(isNotYetAvailable ? LocationBadges.isPlayableNow(feedItemLocationAll) ? 5 : 1 : 0);
        }
    }

    @Override
    public void updateMetadataView(boolean z, FeedItem feedItem, MetadataProgram metadataProgram, MetadataProgram metadataProgram2) {
        // A null episodeMetadata throws before the base presenter runs. A null feedItem skips
        // bindTile, so the badges set by the previous bind stay on the view.
        Intrinsics.checkNotNullParameter(metadataProgram, "episodeMetadata");
        super.updateMetadataView(z, feedItem, metadataProgram, metadataProgram2);
        if (feedItem != null) {
            bindTile(z, feedItem.firstLocation());
        }
    }

    @Override
    public final void showEmptyState() {
        if (isViewAttached()) {
            FeedScreen.FeedImageView view = (FeedScreen.FeedImageView) this.view;
            Intrinsics.checkNotNull(view);
            view.resetState();
        }
        // The next item takes priority over the selected item; when both are null, bindTile
        // receives a null location with the series icon hidden.
        ProgramSelector state = getState();
        FeedItem nextItem = state.nextItem;
        FeedItemLocationAll feedItemLocationAll;
        if (nextItem != null) {
            Intrinsics.checkNotNull(nextItem);
            feedItemLocationAll = nextItem.firstLocation();
        } else {
            FeedItem selectedItem = state.selectedItem;
            if (selectedItem != null) {
                Intrinsics.checkNotNull(selectedItem);
                feedItemLocationAll = selectedItem.firstLocation();
            } else {
                feedItemLocationAll = null;
            }
        }
        bindTile(false, feedItemLocationAll);
    }

    @Override
    public final void handleError(String str) {
        if (isViewAttached()) {
            TileView2 view = (TileView2) this.view;
            Intrinsics.checkNotNull(view);
            view.showError(str);
        }
    }

    @Override
    public void refresh() {
        detachView();
        disposeAll();
    }
}
