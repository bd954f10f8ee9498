/*
 * Picks one programme from a channel schedule and passes it, or null, to the callback. Mode 1 asks
 * for the programme whose availability state is 0, and mode 2 for the one after it. A given item
 * already in the wanted state (0 for mode 1, 1 for mode 2) is returned without looking at the
 * list; otherwise the list is scanned for the first item in state 0. For items A (state 1), B (0),
 * C (1), mode 1 gives B and mode 2 gives C.
 */
package epg;

import kotlin.Unit;
import app.feed.ui.LocationBadges;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ProgramMatcher extends Lambda implements Function1
{
    public final int mode;

    public final Function1 callback;

    public final FeedItem item;

    public ProgramMatcher(
            FeedItem item,
            int mode,
            Function1 callback
    ) {
        super(1);
        this.item = item;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object response) {
        List<FeedItem> list = (List<FeedItem>) response;

        // One window, refreshed for each item in turn, so its fields only describe the most recent
        // refresh.
        LocationBadges.AvailabilityWindow availability = new LocationBadges.AvailabilityWindow();

        FeedItem selectedItem = this.item;

        if (selectedItem != null) {
            FeedItemLocationAll location = selectedItem.firstLocation();
            availability.refresh(location);

            int state = availability.state;
            int mode = this.mode;

            if (
                    mode == 1 && state == 0 ||
                            mode == 2 && state == 1
            ) {
                Function1 cb = this.callback;
                cb.invoke(this.item);
                return Unit.INSTANCE;
            }
        }

        boolean isEmpty = false;

        if (list == null || list.isEmpty()) {
            isEmpty = true;
        }

        FeedItem result = null;

        if (isEmpty) {
            Function1 cb = this.callback;
            cb.invoke(null);
            return Unit.INSTANCE;
        }

        int count = list.size();

        for (int i = 0; i < count; i++) {
            FeedItem current = list.get(i);

            FeedItemLocationAll location = current.firstLocation();
            availability.refresh(location);

            int mode = this.mode;

            if (availability.state != 0) {
                continue;
            }

            if (mode == 1) {
                result = current;
                break;
            }

            // In mode 2 a state-0 item at the end of the list has no successor, so the loop ends
            // and the callback gets null; any mode other than 1 or 2 also yields null.
            if (mode == 2 && i < count - 1) {
                result = (FeedItem) list.get(i + 1);
                break;
            }
        }

        Function1 cb = this.callback;
        cb.invoke(result);

        return Unit.INSTANCE;
    }
}
