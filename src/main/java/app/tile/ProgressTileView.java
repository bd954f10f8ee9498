package app.tile;

import app.feed.FeedScreen;

/**
 * View contract for ProgressTile. It adds nothing to FeedScreen.
 */
public interface ProgressTileView extends FeedScreen {

}
