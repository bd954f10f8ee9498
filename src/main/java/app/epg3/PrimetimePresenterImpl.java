/*
 * Decides whether a tile shows the prime-time marker and image, using the tile state's
 * availability window and the day selected in the linked channel list presenter. onRefresh
 * measures the view and calls updateImagePath, which sets the marker and loads the image only for
 * prime-time items. bindTile shows the series icon on focused prime-time tiles.
 * attachChannelListPresenter must have run before isPrimetime reaches the window check.
 */
package app.epg3;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import tile.TileDataPresenter2;

import dms.DmsSettingsManager;

public final class PrimetimePresenterImpl
        extends TileDataPresenter2<PrimetimePresenter.PrimetimeView>
        implements PrimetimePresenter {
    /**
     * The time of the prime time, in seconds after midnight.
     */
    public final int primetimeOffset = DmsSettingsManager.getInstance().getInt("epg", "primetime", 75600);
    /**
     * The day start that primetimeStart was computed for, so the calendar work reruns only when
     * the selected day changes.
     */
    public long lastDayStart;
    public long primetimeStart;
    public ChannelListPresenterImpl channelListPresenter;

    @Override
    public final FeedItem getSelectedFeedItem() {
        // Returns the parent of the state's next item, or null when there is none.
        FeedItem feedItem = getState().nextItem;
        return (feedItem != null ? feedItem.parentItem() : null);
    }

    @Override
    public final void bindTile(boolean focused, FeedItemLocationAll feedItemLocationAll) {
        if (!isViewAttached()) return;
        PrimetimeView v = view;
        v.setSeriesIconVisible(focused && isPrimetime());
    }

    /**
     * Programmes under 50 minutes are short. States -1 and 1 compare the window with the prime
     * time of the selected day, while the other states use the duration rule below.
     */
    public final boolean isPrimetime() {
        boolean durationIsOk;
        long durationMillis = getState().availabilityWindow.durationMillis;
        boolean val = durationMillis < TimeUnit.MINUTES.toMillis(50L);
        int state = getState().availabilityWindow.state;
        if (state != -1 && state != 1) {
            // State 0 accepts every programme, any other state only the longer ones.
            if (state != 0)
                durationIsOk = !val;
            else durationIsOk = true;
        }
        else {
            ChannelListPresenterImpl channelListPresenterImpl = channelListPresenter;
            // selectedDay must index dayStarts here.
            long dayStart = ((Number) channelListPresenterImpl.dayStarts.get(channelListPresenterImpl.selectedDay)).longValue();
            if (dayStart != lastDayStart) {
                lastDayStart = dayStart;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dayStart);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // The default offset of 75600 s is 21 h, so the mark falls at 21:00 local time on
                // the selected day.
                calendar.add(Calendar.SECOND, primetimeOffset);
                primetimeStart = calendar.getTimeInMillis();
            }
            // Example: a 45-minute window from 20:30 contains 21:00 and counts, one from 18:00
            // does not, and any window of 50 minutes or more counts.
            long start = primetimeStart;
            long windowStart = getState().availabilityWindow.startMillis;
            long windowEnd = getState().availabilityWindow.endMillis;
            // Shorter programmes only count when they cover the primetime of the selected day.
            if (start >= windowStart && start < windowEnd) durationIsOk = true;
            else durationIsOk = !val;
        }
        return durationIsOk;
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
        // super.onRefresh runs even without a view, and only the sizing needs one.
        if (!isViewAttached()) return;
        PrimetimeView v = view;
        int width = v.getImageWidthPx();
        v = view;
        int height = v.getImageHeightPx();
        updateImagePath(width, height);
    }

    @Override
    public final void updateImagePath(int widthPx, int heightPx) {
        // Items that are not prime time skip the image load.
        boolean newVisible = isPrimetime();
        PrimetimeView v = view;
        v.setPrimetimeVisible(newVisible);
        if (newVisible) super.updateImagePath(widthPx, heightPx);
    }

    @Override
    public final void attachChannelListPresenter(ChannelListPresenterImpl channelListPresenter) {
        this.channelListPresenter = channelListPresenter;
    }
}
