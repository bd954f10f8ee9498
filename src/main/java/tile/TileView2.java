/*
 * A tile view contract that bindTile drives: it sets the channel, hint and series icon, and hides
 * badges.
 */
package tile;

import app.feed.FeedScreen;

import app.feed2.Channel;

public interface TileView2 extends FeedScreen.FeedImageView {
    void hideRecordingStatus();

    void setChannel(Channel channel);

    void setHint(int i);

    void setSeriesIconVisible(boolean visible);

    void hideQualityIcon();

    void hideWatchStatus();
}
