/*
 * Filters the channels shown in the list and keeps the selected day in step across the registered
 * EPG presenters. filterChannels picks a filter mode from ChannelsManager and runs a
 * FilterInteractor whose result goes to showChannels, as do ChannelListFilterEvent posts from the
 * EventBus. setSelectedDay either reloads each EPG presenter for a new day through loadEpg or just
 * rescrolls it. After loading, each EPG presenter calls back scrollEpgToDay.
 */
package app.epg3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.presenter.BaseViewModel;
import app.authority.ChannelsManager;
import app.event.ChannelListFilterEvent;
import app.feed2.Channel;
import app.feed2.ChannelFilter;
import filter.FilterCallback;
import filter.FilterInteractor;
import app.resources4.StringResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class ChannelListPresenterImpl
        extends BaseViewModel<ChannelListPresenter.ChannelListView2>
        implements ChannelListPresenter {
    /**
     * Start of each selectable day in epoch millis, indexed like selectedDay; loadEpg and
     * PrimetimePresenterImpl read the entry at selectedDay.
     */
    public final ArrayList<Long> dayStarts = new ArrayList<Long>();
    public final ArrayList<PrimetimePresenter> primetimePresenters = new ArrayList<>();
    public final ArrayList epgPresenters = new ArrayList();
    public int timeOffsetSeconds;
    public boolean filtered;
    public int channelDayOffset;
    public int todayIndex;
    /**
     * Indicate the currently selected day from the EPG.
     * <p>
     * To ensure that the initial EPG load will always trigger, the field has an initial
     * value of -1, which will never appear on the day list.
     */
    public int selectedDay = -1;
    public int dayOffset;
    public int hoursBefore;
    public int hoursAfter;
    public ChannelFilter channelFilter;

    public ChannelListPresenterImpl(int filterMode) {
        channelFilter = new ChannelFilter(filterMode);
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Mode 0 means unfiltered, and the empty state is shown only in mode 1 with no channels. The
     * stored filter is replaced even without a view.
     */
    public final void showChannels(List<? extends Channel> filteredChannels, int filterMode) {
        channelFilter = new ChannelFilter(filterMode);
        if (isViewAttached()) {
            ChannelListView2 v = this.view;
            boolean filtered = filterMode != 0;
            v.setFilterState(filtered, filterMode);
            v = this.view;
            v.setChannels((List) filteredChannels);
            v = this.view;
            boolean showEmptyState = filterMode == 1 && filteredChannels.isEmpty();
            v.showEmptyState(showEmptyState, StringResources.s_favourite_channels_no_fav_message_title,
                    StringResources.s_favourite_channels_no_fav_message_subtitle);
        }
    }

    /**
     * selectedDay must index dayStarts, so this fails while it is still -1. The window is one day:
     * 1000*60*60*24 = 86,400,000 ms after the day start.
     */
    @Override
    public final void loadEpg(ChannelEpgPresenter channelEpgPresenter) {
        long startTime = ((Number) dayStarts.get(selectedDay)).longValue();
        long endTime = ((long) 1000) * ((long) 60) * ((long) 60) * ((long) 24) + startTime;
        channelEpgPresenter.loadEpg(startTime, endTime);
    }

    /**
     * The offsets are passed once, as they stand now, before the presenter is listed and linked
     * back.
     */
    @Override
    public final void addEpgPresenter(ChannelEpgPresenter epgPresenter) {
        if (epgPresenter == null) return;
        epgPresenter.setOffsets(hoursBefore, hoursAfter, dayOffset);
        epgPresenters.add(epgPresenter);
        epgPresenter.attachListPresenter(this);
    }

    /**
     * For today the target is now, truncated to the minute. Otherwise days after today count one
     * less: with todayIndex 1, selectedDay 3, channelDayOffset 0 and timeOffsetSeconds 3600, the
     * target is two days from today at 01:00.
     */
    @Override
    public final void scrollEpgToDay(ChannelEpgPresenter channelEpgPresenter) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (selectedDay != todayIndex) {
            int dayDiff;
            if (selectedDay > todayIndex) dayDiff = selectedDay - 1;
            else dayDiff = selectedDay;
            calendar.add(Calendar.DAY_OF_MONTH, dayDiff + channelDayOffset);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.add(Calendar.SECOND, timeOffsetSeconds);
        }
        channelEpgPresenter.scrollToTime(calendar.getTimeInMillis());
    }

    /**
     * The mode is 0 unless favourites are enabled. Then a disabled general toggle keeps the
     * current mode; otherwise the mode is 1 when favourites are activated. A forced call with both
     * the current and the new mode at 0 returns without filtering.
     */
    @Override
    public final void filterChannels(boolean force) {
        ChannelsManager channelsManager = ChannelsManager.INSTANCE;
        int newFilter = 0;

        if (channelsManager.isFavouriteChannelsEnabled()) {
            if (!channelsManager.isGeneralToggleEnabled()) newFilter = channelFilter.filterMode;
            else {
                if (channelsManager.isFavouritesActivated()) newFilter = 1;
            }
        }

        if (force && channelFilter.filterMode == 0 && newFilter == 0) return;

        if (channelFilter.filterMode != newFilter) channelFilter = new ChannelFilter(newFilter);
        ChannelsManager.ChannelFilter filter = channelsManager.createFilter();
        filter.keepChannelsWithKey();
        filter.filterByType(1000);
        List<Channel> channels = filter.getFilteredChannels();
        // Captured now so the callback shows the mode this request used.
        int filterMode = channelFilter.filterMode;
        FilterInteractor interactor = new FilterInteractor(channels, channelFilter.getChannels(), new FilterCallback() {
            @Override
            public void onListLoaded(List<Channel> filteredChannels) {
                showChannels(filteredChannels, filterMode);
            }

            @Override
            public void onLoadError(Throwable t) {
                ChannelListView2 channelListView2 = view;
                channelListView2.showError("onFilteringFailed: t= " + t);
                // On failure the unfiltered channel list is shown in mode 0.
                showChannels(channels, 0);
            }
        });
        addDisposable(interactor.execute());
    }

    /**
     * After this, filter events no longer reach the presenter.
     */
    @Override
    public final void refresh() {
        disposeAll();
        view = null;
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) eventBus.unregister(this);
    }

    @Subscribe
    public final void onChannelListFilterEvent(ChannelListFilterEvent event) {
        List<Channel> items = event.items;
        showChannels(items, event.header.filterMode);
    }

    @Override
    public final void addPrimetimePresenter(PrimetimePresenter presenter) {
        if (presenter == null) return;
        primetimePresenters.add(presenter);
        presenter.attachChannelListPresenter(this);
    }

    /**
     *
     * @param selectedItem the index value of the selection
     */
    public final void setSelectedDay(int selectedItem) {
        if (selectedDay == selectedItem) {
            for (Object o : epgPresenters) {
                scrollEpgToDay((ChannelEpgPresenter) o);
            }
        }
        else {
            selectedDay = selectedItem;
            for (Iterator<ChannelEpgPresenter> t = epgPresenters.iterator(); t.hasNext(); ) {
                ChannelEpgPresenter channelEpgPresenter = t.next();
                loadEpg(channelEpgPresenter);
            }
        }
    }

}
