/*
 * Wraps a request to open a feed item's location as a no-argument Kotlin function, so the opening
 * can be handed around and run later. When run, it asks AuthoritiesManager for the handler that
 * owns the feed item and, if there is one, forwards the stored context, entry point and location
 * to it.
 */
package app.authority;

import android.content.Context;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedItemAction extends Lambda<Unit> implements Function0<Unit> {

    @Override
    public Unit invoke() {
        // The handler is looked up when the action runs, not when it is built, so it reflects the
        // registrations at that time. When no handler matches, the action does nothing.
        FeedItemHandler authority = AuthoritiesManager.INSTANCE.getItemAuthority(this.feedItem);
        if (authority != null) {
            // entryPoint is passed as the hash.
            authority.openLocationItem(this.context, this.entryPoint, this.location, this.isPlayback);
        }
        return Unit.INSTANCE;
    }

    public final FeedItem feedItem;
    public final Context context;
    public final String entryPoint;
    public final FeedItemLocationAll location;
    public final boolean isPlayback;

    public FeedItemAction(FeedItem feedItem, Context context, String entryPoint, FeedItemLocationAll location) {
        super(0);
        this.feedItem = feedItem;
        this.context = context;
        this.entryPoint = entryPoint;
        this.location = location;
        // This constructor always builds a non-playback action.
        this.isPlayback = false;
    }

}
