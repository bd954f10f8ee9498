/*
 * Contract for the presenter that filters the channel list, holds the selected day and drives each
 * registered EPG presenter's loading and scrolling; its nested view shows channels, the selected
 * day, the filter state and an empty state.
 */
package app.epg3;

import android.content.Context;

import java.util.List;

import app.feed2.Channel;
import app.presenter.Refreshable;
import fragments.BaseView;

public interface ChannelListPresenter extends Refreshable {

    void loadEpg(ChannelEpgPresenter channelEpgPresenter);

    void addEpgPresenter(ChannelEpgPresenter epgPresenter);

    void scrollEpgToDay(ChannelEpgPresenter channelEpgPresenter);

    void filterChannels(boolean force);

    void addPrimetimePresenter(PrimetimePresenter presenter);

    interface ChannelListView2 extends BaseView {
        void showChannelNames(List<String> names);

        void showSelectedDay(int selectedDay);

        void setFilterState(boolean filtered, int filterMode);

        void showEmptyState(boolean showEmptyState, int title, int message);

        Context getContext();

        void setChannels(List<Channel> items);
    }
}
