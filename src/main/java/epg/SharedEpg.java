package epg;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.subscription2.BillingResultFormatter;
import io.reactivex.disposables.Disposable;
import app.util.WifiEnumUtil;
import java.util.Collections;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.epg2.ChannelEpgInteractor;
import app.epg2.EpgCallback;
import kotlinx.coroutines.CoroutineScope;
import com.alrelio.diamondcore.base.data.model.FeedItem;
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
            this.state = STATE_IDLE;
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

    /**
     * States of a channel's schedule in epgCache: no list yet (or the last load failed), a load
     * running, the list loaded.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_LOADED = 3;

    /**
     * The epg id of a listener that hears of every channel's schedule.
     */
    public static final String ALL_CHANNELS = "all_channel";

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
        scope = BillingResultFormatter.getScope();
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
        BuildersKt.launch(
                scope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> {
                    retrieve(listener, channelEpgId);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Registers the listener for the channel's schedule and hands it the loaded list at once, waits
     * for a load already running, or starts one over the window LoginStateManager sets (from now
     * plus lastRefreshTime, negative for a start before now, to now plus lastCleanupTime). A failed
     * load is tried again on the next request.
     */
    public final void retrieve(EpgListener listener, String channelEpgId) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        EpgRequestState request;
        List<FeedItem> loaded = null;
        synchronized (epgCache) {
            request = (EpgRequestState) epgCache.get(channelEpgId);
            if (request == null) {
                request = new EpgRequestState();
                epgCache.put(channelEpgId, request);
            }
            if (request.state == STATE_LOADING) return;
            if (request.state == STATE_LOADED) {
                loaded = request.items;
            } else {
                request.setState(STATE_LOADING);
            }
        }
        if (loaded != null) {
            listener.onEpgRetrieved(channelEpgId, loaded);
            return;
        }
        final EpgRequestState pending = request;
        ChannelEpgInteractor interactor = new ChannelEpgInteractor(new EpgCallback() {
            @Override
            public void onLoaded(String epgId, List<FeedItem> items) {
                synchronized (epgCache) {
                    pending.items = items;
                    pending.updatedAt = System.currentTimeMillis();
                    pending.setState(STATE_LOADED);
                }
                for (EpgListener each : listenersFor(epgId)) {
                    each.onEpgRetrieved(epgId, items);
                }
            }

            @Override
            public void onFailure(String epgId, Throwable error) {
                synchronized (epgCache) {
                    pending.setState(STATE_IDLE);
                }
                for (EpgListener each : listenersFor(epgId)) {
                    each.onError(epgId, error);
                }
            }
        });
        long now = System.currentTimeMillis();
        interactor.configure(channelEpgId, now + lastRefreshTime, now + lastCleanupTime);
        pending.disposable = interactor.execute();
    }

    /**
     * A copy of the listeners for the channel, and of those that follow every channel, so a
     * listener may unregister while it is told.
     */
    private static List<EpgListener> listenersFor(String epgId) {
        List<EpgListener> result = new ArrayList<>();
        synchronized (listeners) {
            for (Object each : listeners) {
                EpgListener listener = (EpgListener) each;
                String listenerEpgId = listener.getEpgId();
                if (epgId.equals(listenerEpgId) || ALL_CHANNELS.equals(listenerEpgId)) {
                    result.add(listener);
                }
            }
        }
        return result;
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
        requestEpg(
                scope,
                channelEpgId,
                1,
                null,
                new EpgFeedItemCallback(callback)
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

    /**
     * Static, as its Kotlin callers (tiles, the channel list) call it on the class; the fetch runs
     * on the shared scope, so it takes no continuation.
     */
    public static void requestEpg(
            CoroutineScope scope,
            String channelEpgId,
            int mode,
            FeedItem item,
            Function1<? super FeedItem, Unit> callback
    ) {
        // ProgramMatcher reduces the list to a single item before the callback sees it.
        Function1 matcher = new ProgramMatcher(item, mode, callback);

        INSTANCE.fetchEpg(scope, channelEpgId, matcher);
    }
}
