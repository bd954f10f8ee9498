/*
 * Loads one channel's programme guide for a widened time window and keeps the view and the list
 * presenter in step with it. loadEpg starts a ChannelEpgInteractor, which reports back through
 * onLoaded or onFailure. onLoaded indexes the items by start time and asks the list presenter to
 * scroll, which in turn calls scrollToTime. channel and the list presenter must be set before
 * loading, and the instance listens on the default EventBus so channel updates refresh the
 * favourite flag.
 */
package app.epg3;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

import app.authority.ChannelsManager;
import app.epg2.ChannelEpgInteractor;
import app.epg2.EpgCallback;
import app.presenter.BaseViewModel;
import app.event.ChannelsUpdateEvent;
import app.feed2.Channel;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ChannelEpgPresenterImpl
        extends BaseViewModel<ChannelEpgPresenter.ChannelEpgView2>
        implements ChannelEpgPresenter, EpgCallback {

    /**
     * Maps programme start time in epoch millis to its item, so scrollToTime can find the
     * programme running at a given moment; items with the same start keep only the last one put.
     */
    public final TreeMap<Long, FeedItem> itemsByStart = new TreeMap<Long, FeedItem>();
    public Channel channel;

    /**
     * The list last handed to the view; scroll positions are indexes into it.
     */
    public List<FeedItem> feedItems;
    /**
     * Indicate the time boundary for the presenter.
     */
    public long loadedFrom;
    public long loadedTo;
    public int timeShiftDays;
    public int windowHoursAfter;
    public int windowHoursBefore;
    public ChannelListPresenter channelListPresenter;

    /**
     * Registers so onChannelsUpdateEvent is delivered; the check avoids a second registration,
     * which EventBus rejects.
     */
    public ChannelEpgPresenterImpl() {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * A repeat request for the loaded window only rescrolls, so attachListPresenter must have run
     * first; while both fields are still 0, a request for 0 to 0 also lands there.
     */
    @Override
    public final void loadEpg(long startTime, long endTime) {
        // Don't attempt a reload if the time boundaries are the same.
        if (loadedFrom == startTime && loadedTo == endTime) {
            channelListPresenter.scrollEpgToDay(this);
            return;
        }
        if (channel == null) return;
        this.loadedFrom = startTime;
        this.loadedTo = endTime;
        if (isViewAttached()) {
            ChannelEpgView2 channelEpgView2 = this.view;
            channelEpgView2.setItems(null);
            channelEpgView2 = this.view;
            channelEpgView2.showProgress();
        }
        // Earlier loads are disposed before the new interactor starts.
        disposeAll();
        ChannelEpgInteractor channelEpgInteractor = new ChannelEpgInteractor(this);

        // Start moves by (timeShiftDays - windowHoursBefore) hours and end by (windowHoursAfter +
        // windowHoursBefore) hours, e.g. 0, 2 and 1 give start minus 1 h and end plus 3 h; the
        // hour-to-millis products are int arithmetic.
        int windowBefore = timeShiftDays - windowHoursBefore;
        int windowAfter = windowHoursAfter + windowHoursBefore;

        channelEpgInteractor.configure(
                channel.epgId,
                windowBefore * 60 * 60 * 1000 + startTime,
                (endTime + windowAfter * 60 * 60 * 1000));
        addDisposable(channelEpgInteractor.execute());
    }

    @Override
    public final void scrollToTime(long time) {
        // floorEntry picks the latest programme starting at or before the time, e.g. starts 20:00
        // and 21:00 with time 20:45 pick 20:00; a time before the first start scrolls nothing.
        if (feedItems == null || !isViewAttached()) return;
        Map.Entry<Long, FeedItem> item = itemsByStart.floorEntry(time);
        if (item == null) return;
        FeedItem feedItem = item.getValue();
        ChannelEpgView2 channelEpgView2 = this.view;
        List<FeedItem> list = feedItems;
        channelEpgView2.scrollToPosition(list.indexOf(feedItem));
    }

    @Override
    public final void onFailure(String channelEpgId, Throwable t) {
        Timber.e(t, "onEpgError: channelEpgId = [" + channelEpgId + "]");
        if (isViewAttached()) {
            ChannelEpgView2 channelEpgView2 = this.view;
            channelEpgView2.hideProgress();
            channelEpgView2 = this.view;
            channelEpgView2.showError(channelEpgId);
        }
    }

    /**
     * Items lacking a location or start date stay in the list but are never scroll targets. The
     * scroll request runs even without a view, and scrollToTime then returns early.
     */
    @Override
    public final void onLoaded(String channelEpgId, List<FeedItem> items) {
        this.feedItems = items;
        itemsByStart.clear();
        for (FeedItem feedItem : items) {
            FeedItemLocationAll location = feedItem.firstLocation();
            if (location != null) {
                Date d = location.getStartDate();
                if (d != null) {
                    Long pts = d.getTime();
                    itemsByStart.put(pts, feedItem);
                }
            }
        }
        if (isViewAttached()) {
            ChannelEpgView2 channelEpgView2 = this.view;
            channelEpgView2.hideProgress();
            channelEpgView2 = this.view;
            channelEpgView2.setItems(items);
        }
        channelListPresenter.scrollEpgToDay(this);
    }

    /**
     * Only leaves the event bus; running loads and the view stay in place, which detach handles.
     */
    @Override
    public final void refresh() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) eventBus.unregister(this);
    }

    @Override
    public final void setOffsets(int hoursBefore, int hoursAfter, int dayOffset) {
        this.timeShiftDays = hoursBefore;
        this.windowHoursAfter = hoursAfter;
        this.windowHoursBefore = dayOffset;
    }

    public final void detach() {
        view = null;
        disposeAll();
    }

    /**
     * channel must be set whenever a view is attached.
     */
    public final void updateFavouriteChannel() {
        if (isViewAttached()) {
            ChannelEpgView2 channelEpgView2 = view;
            Channel channel = this.channel;
            channelEpgView2.setFavouriteChannel(channel.favourite);
        }
    }

    /**
     * Adds the shown channel to the favourites or removes it, then shows its new state.
     */
    public final void toggleFavouriteChannel() {
        Channel channel = this.channel;
        if (channel != null && channel.epgId != null) {
            ChannelsManager.INSTANCE.toggleFavourite(channel.epgId);
            updateFavouriteChannel();
        }
    }

    @Subscribe
    public final void onChannelsUpdateEvent(ChannelsUpdateEvent event) {
        updateFavouriteChannel();
    }

    @Override
    public final void attachListPresenter(ChannelListPresenter channelListPresenter) {
        this.channelListPresenter = channelListPresenter;
    }

}
