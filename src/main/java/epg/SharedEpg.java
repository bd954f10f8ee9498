package epg;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.subscription2.BillingResultFormatter;
import io.reactivex.disposables.Disposable;
import app.util.WifiEnumUtil;
import java.util.Collections;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Process-wide EPG access. Fetches run on one shared scope, and results are delivered back on the
 * caller's scope.
 */
public final class SharedEpg {

    public static final class EpgRequestState {

        public List<FeedItem> items;

        public int state;

        public Disposable disposable;

        public long updatedAt;

        public EpgRequestState() {
            this.items = Collections.emptyList();
            this.state = 1;
        }

        public final void setState(int value /* <set-?> */) {
            WifiEnumUtil.checkNotNull(value, "<set-?>");
            state = value;
        }
    }

    public interface EpgListener {

        String getEpgId();

        void onEpgRetrieved(
                String epgId,
                List<FeedItem> items
        );

        void onError(
                String epgId,
                Throwable error
        );
    }

    public static final SharedEpg INSTANCE;

    public static final CoroutineScope scope;

    /**
     * removeListener locks on listeners. Any other code that adds to or iterates this list needs
     * the same lock.
     */
    public static final LinkedHashMap epgCache;

    public static final ArrayList listeners;

    public static long lastCleanupTime;

    public static long lastRefreshTime;

    static {
        INSTANCE = new SharedEpg();
        epgCache = new LinkedHashMap();
        listeners = new ArrayList();
        scope = (CoroutineScope) BillingResultFormatter.getScope();
    }

    public final void fetchEpg(
            CoroutineScope activityScope,
            String channelEpgId,
            Function1<? super List<FeedItem>, Unit> callback
    ) {
        EpgRetrievalListener listener =
                new EpgRetrievalListener(activityScope, callback, channelEpgId);

        // The fetch is launched on the shared scope, not activityScope. activityScope only goes to
        // the listener, which uses it to deliver.
        BuildersKt.e(
                scope,
                null,
                0,
                new ChannelTilePresenter(
                        listener,
                        channelEpgId,
                        activityScope,
                        null,
                        callback,
                        null
                ),
                3
        );
    }

    /**
     * Static, as its callers (tiles, the guide, the channel zap of HubsActivity) call it on the
     * class; it starts no coroutine of its own, so it takes no continuation.
     */
    public static void getFeedItem(
            CoroutineScope scope,
            String channelEpgId,
            Function1<? super FeedItem, Unit> callback
    ) {
        // A null id answers null at once, and no fetch is made.
        if (channelEpgId == null) {
            callback.invoke(null);
            return;
        }

        // Mode 1 with no item makes ProgramMatcher search the whole list.
        INSTANCE.requestEpg(
                scope,
                channelEpgId,
                1,
                null,
                new EpgFeedItemCallback(callback),
                null
        );

        // Returns at once. The callback fires later, when the fetch completes.
    }

    public final void removeListener(EpgListener epgListener) {
        Intrinsics.checkNotNullParameter(epgListener, "epgListener");

        ArrayList epgListeners;
        List list1;

        list1 = epgListeners = listeners;

        synchronized (epgListeners) {
            list1.remove(epgListener);
        }
    }

    public final void requestEpg(
            CoroutineScope scope,
            String channelEpgId,
            int mode,
            FeedItem item,
            Function1<? super FeedItem, Unit> callback,
            Continuation<? super Unit> continuation
    ) {
        // ProgramMatcher reduces the list to a single item before the callback sees it.
        Function1 matcher = new ProgramMatcher(item, mode, callback);

        fetchEpg(scope, channelEpgId, matcher);
    }
}
