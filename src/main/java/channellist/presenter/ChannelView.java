/*
 * Contract between the channel-list view and its presenter. The view is bound to a FeedScreen,
 * reports the selected channel, steps to the previous or next channel and receives a
 * PlayerViewModel. The nested listener receives channel data, the selected position, visibility,
 * filter state and an empty-state message.
 */
package channellist.presenter;

import java.util.List;

import app.feed2.Channel;
import app.presenter.Refreshable;
import fragments.BaseView;
import player.PlayerViewModel;

public interface ChannelView extends Refreshable {
    void bindPresenter(FeedScreen feedScreen);

    Channel getSelectedChannel();

    void zapPrevious();

    void setChannelModel(PlayerViewModel playerViewModel);

    void zapNext();

    public interface ChannelViewListener extends BaseView {
        void setChannels(List<? extends Channel> data);

        void setPosition(int position);

        void setVisibility(boolean isVisible);

        void setFilterState(boolean selected, int mode);

        /**
         * Shows the message lines instead of the lists while show is true.
         */
        void showEmptyState(boolean show, int titleResId, int subtitleResId);
    }
}
