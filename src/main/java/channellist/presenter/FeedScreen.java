/*
 * Combines FeedPresenter and ProgressTileView into one type, with no members of its own.
 */
package channellist.presenter;

import app.tile.ProgressTileView;

public interface FeedScreen extends FeedPresenter, ProgressTileView {
}
