/*
 * Tracks which programme a channel's schedule shows as current. updateFromSchedule, fed by
 * ProgramListCallback, walks the schedule with one shared AvailabilityWindow and sets timestamp
 * from it. It then picks a highlighted item by the selected item's channel type and passes it to
 * setCurrentItem, which sets currentItem, nextItem and title. selectedItem must be set before a
 * schedule arrives, or the update does nothing.
 */
package epg;

import kotlin.jvm.internal.Intrinsics;
import app.feed.ui.LocationBadges;
import io.reactivex.disposables.Disposable;
import app.util.ViewHelpers;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.util.List;

public final class ProgramSelector {

    public FeedItem selectedItem;
    /**
     * Long.MAX_VALUE after an update means no programme in the list is in state 0 or 1.
     */
    public long timestamp;

    public FeedItem nextItem;

    public FeedItem currentItem;

    public String title;

    public Disposable disposable;

    public ProgramSelectionListener listener;
    /**
     * Set only once updateFromSchedule has got past its early returns.
     */
    public boolean listLoaded;

    /**
     * Set by a guide item before it asks for metadata; the episode metadata request then leaves out
     * a programme that is not available.
     */
    public boolean omitUnavailableProgram;

    public LocationBadges.AvailabilityWindow availabilityWindow;

    public interface ProgramSelectionListener {

        void onRangeChanged(
                long startMillis,
                long endMillis,
                long currentPositionMillis,
                int mode,
                long durationMillis
        );
    }

    public ProgramSelector() {
        this.listLoaded = false;
        this.availabilityWindow = new LocationBadges.AvailabilityWindow();
    }

    public final void setCurrentItem(
            FeedItem feedItem,
            String title
    ) {
        // A null item clears currentItem and nextItem and takes the given title, which may be
        // null. updateFromSchedule passes null for both when nothing is highlighted, so the title
        // is cleared too.
        if (feedItem == null) {
            this.title = title;
            this.nextItem = null;
            this.currentItem = null;
        } else {
            this.currentItem = feedItem;

            // With no title given, the title comes from the parent only when the parent is a
            // series. Otherwise (a top-level item has no parent) the previous title stays.
            if (title == null) {
                FeedItem parent = feedItem.getParent();

                if (parent != null && ViewHelpers.nullSafeEquals("series", parent.getKind())) {
                    this.title = parent.getId();
                }
            } else {
                this.title = title;
            }

            this.nextItem = feedItem.parentItem();
        }
    }

    public final void updateFromSchedule(
            String channelEpgId,
            List<FeedItem> items
    ) {
        Intrinsics.checkNotNullParameter(channelEpgId, "channelEpgId");

        // A null list, no selected item, or a selected item without a location leaves every field
        // untouched, listLoaded included.
        if (items == null) {
            return;
        }

        if (selectedItem == null) {
            return;
        }

        FeedItemLocationAll selectedLocation = selectedItem.firstLocation();
        if (selectedLocation == null) {
            return;
        }

        // The selected location's channel type decides the pick: "live" highlights the first item
        // in state 0, "next" the item after it (none if it is last), and any other type highlights
        // nothing.
        String channelType = selectedLocation.getChannelType();

        timestamp = Long.MAX_VALUE;

        int count = items.size();
        FeedItem highlightedItem = null;

        for (int i = 0; i < count; i++) {
            FeedItem item = (FeedItem) items.get(i);
            if (item == null) {
                continue;
            }

            FeedItemLocationAll itemLocation = item.firstLocation();
            availabilityWindow.refresh(itemLocation);

            LocationBadges.AvailabilityWindow window = this.availabilityWindow;
            if (window.state != 0) {
                continue;
            }

            long endMillis = this.availabilityWindow.endMillis;

            // With "live" or "next" the loop stops at the first state-0 item, so timestamp is its
            // end; with any other type it runs on, leaving the end of the last state-0 item.
            timestamp = endMillis;

            String mode = channelType;

            if (ViewHelpers.nullSafeEquals("live", mode)) {
                highlightedItem = item;
                break;
            }

            if (!ViewHelpers.nullSafeEquals("next", mode)) {
                continue;
            }

            if (i < count - 1) {
                highlightedItem = (FeedItem) items.get(i + 1);
            }
            break;
        }

        // Nothing is airing now — use the start of the first upcoming airing
        if (timestamp == Long.MAX_VALUE) {
            for (int i = 0; i < count; i++) {
                FeedItem item = (FeedItem) items.get(i);
                if (item == null) {
                    continue;
                }

                FeedItemLocationAll itemLocation = item.firstLocation();
                availabilityWindow.refresh(itemLocation);

                if (this.availabilityWindow.state != 1) {
                    continue;
                }

                timestamp = this.availabilityWindow.startMillis;
                break;
            }
        }

        listLoaded = true;
        setCurrentItem(highlightedItem, null);
    }
}
