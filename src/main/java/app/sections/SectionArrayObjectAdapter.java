/*
 * An ArrayObjectAdapter of home sections that keeps live-programme tiles current. refreshSections,
 * started through RefreshTimerTask in coroutineScope, walks every item. For each tile it works out
 * from the start date and duration whether the programme is upcoming, live or over. It then either
 * notifies a change at that position or updates the tile's duration and progress in place. A
 * parental-control event, delivered by EventBus on the main thread, re-sets every position so that
 * rows rebind.
 */
package app.sections;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

import app.event.ParentalControlUpdatedEvent;
import app.tv.cards.SectionData;
import tile.TileData;
import app.feed.ui.FeedItemFormatter;
import app.feed2.Channel;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import org.greenrobot.eventbus.Subscribe;

import kotlinx.coroutines.CoroutineScope;

import java.util.Date;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

public final class SectionArrayObjectAdapter extends ArrayObjectAdapter {
    public boolean refreshEnabled = true;
    public Timer refreshTimer;
    /**
     * RefreshTimerTask reads this on each tick; while it is null, ticks launch no refresh.
     */
    public CoroutineScope coroutineScope;

    public SectionArrayObjectAdapter(PresenterSelector presenter) {
        super(presenter);
    }

    // Items of kind 4 whose programme has ended are replaced; the others get their duration and progress updated.
    public static final void refreshSections(SectionArrayObjectAdapter adapter) {
        // The size is read once, so items added during the loop are not visited.
        int itemsSize = adapter.size();

        for(int i = 0; i < itemsSize; ++i) {
            Object entry = adapter.get(i);
            String channelEpgId = null;
            SectionData homeFeedSection = entry instanceof SectionData ? (SectionData)entry : null;

            TileData rawFeedItem = homeFeedSection != null ? homeFeedSection.tileData : null;
            // An entry that is not a SectionData, or one without tile data, reads as kind 0 and is
            // skipped, which also guards the later uses of rawFeedItem.
            if ((rawFeedItem != null ? rawFeedItem.kind : 0) == 4) {
                Channel channel = rawFeedItem.channel;
                String epgId;
                // The channel's own EPG id is used first, with the original location's id as the
                // fallback. If neither exists, the item is skipped.
                if (channel != null && (epgId = channel.epgId) != null) {
                    channelEpgId = epgId;
                } else {
                    FeedItemLocationAll originalLocation = rawFeedItem.originalLocationRef;
                    if (originalLocation != null) {
                        channelEpgId = originalLocation.getChannelEpgId();
                    }
                }

                FeedItemLocationAll item = rawFeedItem.epgLocationRef;
                if (channelEpgId != null && item != null) {
                    Date startDate = item.getStartDate();
                    String endpointDuration = item.getEndpointDuration();
                    int ended = 1;
                    int liveState;
                    // liveState is 1 before the start, 0 between start and end, and -1 once the
                    // programme is over or when the start date or duration is missing, so missing
                    // data counts as ended. Example: a start at 1,000,000 ms with a parsed
                    // duration of 600,000 gives an end of 1,600,000, and a now of 1,300,000 yields
                    // 0.
                    if (startDate != null && endpointDuration != null) {
                        long startMillis = startDate.getTime();
                        long endMillis = FeedItemFormatter.parseDurationMillis(endpointDuration) + startMillis;
                        long now = System.currentTimeMillis();
                        if (now < startMillis) {
                            liveState = 1;
                        } else if (now < endMillis) {
                            liveState = 0;
                        } else {
                            liveState = -1;
                        }
                    } else {
                        liveState = -1;
                    }

                    if (liveState != -1) {
                        ended = 0;
                    }

                    if (ended != 0) {
                        // Putting the same section back at i makes the adapter notify a change at
                        // that position, so the presenter rebinds the ended tile.
                        adapter.replace(i, homeFeedSection);
                    } else {
                        long durationMillis = 0L;
                        Date date = item.getStartDate();
                        String duration = item.getEndpointDuration();
                        long startMillis;
                        if (date != null && duration != null) {
                            startMillis = date.getTime();
                            durationMillis = FeedItemFormatter.parseDurationMillis(duration);
                            System.currentTimeMillis();
                        } else {
                            startMillis = 0L;
                        }

                        // Continuing the example, the duration is 600,000 and the progress is now
                        // minus start, 300,000, before the tile is told to refresh.
                        rawFeedItem.eventDurationMs = durationMillis;
                        rawFeedItem.eventProgressMs = System.currentTimeMillis() - startMillis;
                        rawFeedItem.refresh();
                    }
                }
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onParentalControlUpdatedEvent(ParentalControlUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int i = 0;

        // Re-setting each position makes the adapter notify a change for it, so every row is
        // rebound under the new parental-control state.
        for(int itemsSize = this.size(); i < itemsSize; ++i) {
            Object entry = this.get(i);
            this.replace(i, entry instanceof SectionData ? (SectionData)entry : null);
        }

    }
}
