/*
 * View contract for tile details: focus, details with playback data, a progress indicator, and a
 * live state with progress.
 */
package app.tile;

import app.feed.ui.PlaybackData;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import fragments.BaseView;

public interface TileDetailsView extends BaseView {

    void setFocused2(boolean holderFocused);

    void showDetails(String channelInfo, FeedItem feedItem, PlaybackData data);

    void showProgress2(boolean progress);

    void setLiveState(boolean isLive, int progress);
}
