/*
 * A ChannelView is attached, update runs in a caller-given CoroutineScope, and setPageIndex takes
 * a position. The nested tile listener reports item clicks and selection.
 */
package channellist.presenter;

import kotlinx.coroutines.CoroutineScope;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import app.feed2.Channel;
import tile.TileView2;

public interface FeedPresenter {
    void attachView(ChannelView channelView);

    void update(CoroutineScope scope);

    void setPageIndex(int position);

    public interface FeedItemListener extends TileView2 {
        void onItemClicked(Channel channel, FeedItem item);

        void setSelected(boolean selected);
    }
}
