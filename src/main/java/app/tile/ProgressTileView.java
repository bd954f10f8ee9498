package app.tile;

import app.feed.FeedTileView;

/**
 * View contract for ProgressTile. It adds nothing to FeedTileView.
 */
public interface ProgressTileView extends FeedTileView {

}
