/*
 * Packs one deferred action into a Runnable so that a single class can be handed to executors,
 * handlers or schedulers for many unrelated jobs. The constructor stores an integer kind plus two
 * untyped slots, and run() switches on the kind to cast the slots back and perform that job. Jobs
 * include committing a result batch, posting an install ping, sampling events, syncing a hashed
 * tree, querying purchase history, finishing a scheduled job, completing tasks, feeding a one-shot
 * provider, scheduling a transport send, recording a perf metric and updating views. Callers must
 * pair each kind with slot values of the types that case casts to, or run() fails with a
 * ClassCastException.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

import batches.EventBatch;

import billing.PurchaseHistoryQuery;

import app.ui.callbacks.ViewCallbackAdapter;

import app.card.CardFragment2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.cast.framework.internal.featurehighlight.HelpTextView;
import com.google.android.gms.cast.framework.internal.featurehighlight.b_2;
import com.google.android.gms.cast.framework.internal.featurehighlight.c_2;
import com.google.android.gms.cast.framework.internal.featurehighlight.g_2;
import com.alrelio.diamondcore.ui.card.custom.CardHeaderView;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.evvera.remotemediaclient.ParcelListWriter;

import crash.CrashGuard;

import delivery.DefaultTransport;
import delivery.SendContext;
import delivery.SendRuntime;

import errors.AttributionIdProvider;
import errors.GraphCallbackHost;
import errors.SuccessNotifier;

import events.DeviceIds;

import handlers.OverlayCallback;

import intro.IntroBuilder;
import intro.Layouts;

import layout.LayoutDefaults;
import layout.LayoutHolder;

import lists.CollectionHelpers;

import overlay.EventName;
import overlay.EventTracker;
import overlay.IntroOverlay;

import perf.PerfEvent;
import perf.PerfService;

import providers.ProviderHolder;
import providers.ProviderState;

import refs.ShadowVisibility;

import reporting.EventFactory;

import reports.DispatchTarget;

import requests.Request;
import requests.RequestHandler;

import app.resources4.ColorRes;
import app.resources4.StringResources;

import results.ResultDispatcher;

import sampling.EventSampler;

import sdk.ConfigStore;
import sdk.GraphResponse;
import app.dispatch3.ReviewException;
import sdk.SdkConfig;

import sync.TreeSyncer;

import tasks.TaskCompletion;

import app.tile.BaseTileView;

import transport.EventTransport;
import transport.SendPriority;

import app.util.AppLogger;
import app.util.ViewHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Secondary argument for the selected kind, such as a string, list, latch, request or
     * drawable.
     */
    public final Object payload;
    /**
     * Primary object the kind acts on; its runtime type must match the cast in that case.
     */
    public final Object target;
    /**
     * Selects the branch of run(); any value outside 0 to 16 falls to the ImageView default
     * branch.
     */
    public final int taskKind;

    /**
     * The first argument goes to target and the second to payload, the reverse of the field
     * declaration order.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.taskKind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        // Every branch returns or throws, so no case falls through into the next.
        switch (this.taskKind) {
            case 0:
                ResultStore.Batch batch = ((ResultHolder) this.target).result;
                ArrayList arrayList = new ArrayList(0);
                batch.commit();
                return;
            case 1:
                Context context = (Context) this.target;
                String applicationId = (String) this.payload;
                SdkConfig sdkConfig = SdkConfig.INSTANCE;
                // Kind 1 sends at most one successful install ping per application id and skips
                // the whole job when the crash guard has disabled SdkConfig.
                Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                SdkConfig guardTarget = SdkConfig.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                if (!CrashGuard.isDisabled(guardTarget)) {
                    try {
                        AttributionIdProvider attributionIds = AttributionIdProvider.FACTORY.get(context);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        // The preference key is derived from the application id, so each app id
                        // keeps its own last-ping timestamp, defaulting to 0 when none is stored.
                        String pingKey = ViewHelpers.formatMessage(applicationId, "ping");
                        long lastPing = sharedPreferences.getLong(pingKey, 0);
                        JSONObject installEvent;
                        try {
                            EventFactory eventFactory = EventFactory.INSTANCE;
                            installEvent = EventFactory.build(EventFactory.EventType.MOBILE_INSTALL_EVENT, attributionIds, DeviceIds.INSTANCE.getAnonymousId(context), SdkConfig.getAttributionArgs(context), context);
                        } catch (JSONException e) {
                            // A JSON build failure is rethrown with a message, so no request is
                            // posted.
                            throw new ReviewException("An error occurred while publishing install.", e);
                        }
                        // For an application id of "123" this yields the path "123/activities".
                        String format = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                        Objects.requireNonNull(SdkConfig.settings);
                        GraphResponse post = GraphResponse.SHARED.post(null, format, installEvent, null);
                        // The timestamp is written only when no earlier ping was stored and the
                        // response carries no error, so a failed post leaves 0 and a later run
                        // posts again.
                        if (lastPing == 0) {
                            if (post.getResponse().error == null) {
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putLong(pingKey, System.currentTimeMillis());
                                edit.apply();
                            }
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable throwable) {
                        // Ordinary exceptions are dropped silently; only other Throwables reach
                        // the crash guard.
                        CrashGuard.handle(throwable, guardTarget);
                    }
                }
                return;
            case 2:
                Integer num = (Integer) this.target;
                List list = (List) this.payload;
                Intrinsics.checkNotNullParameter(list, "$processedEvents");
                // Kind 2 ignores keys in IGNORED_KEYS, and among the rest acts only on keys in
                // SAMPLED_KEYS.
                if (!CollectionHelpers.contains(EventSampler.IGNORED_KEYS, num)) {
                    EventSampler eventSampler = EventSampler.INSTANCE;
                    if (CollectionHelpers.contains(EventSampler.SAMPLED_KEYS, num)) {
                        // The buffer takes five prepends and is then cleared: with flushCount at 0
                        // through 4 the events go to the front and the count rises, and once it
                        // reaches 5 the next sampled call empties the buffer and resets the count
                        // to 0.
                        if (EventSampler.flushCount >= 5) {
                            eventSampler.buffer().clear();
                            EventSampler.flushCount = 0;
                        } else {
                            eventSampler.buffer().addAll(0, list);
                            EventSampler.flushCount++;
                        }
                    }
                }
                return;
            case 3:
                String tree = (String) this.payload;
                TreeSyncer treeSyncer = (TreeSyncer) this.target;
                TreeSyncer.Builder builder = TreeSyncer.builder;
                if (!CrashGuard.isDisabled(TreeSyncer.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(tree, "$tree");
                        Intrinsics.checkNotNullParameter(treeSyncer, "this$0");
                        // Kind 3 skips the upload when the tree's MD5 hash matches the last one
                        // stored on the syncer; a null hash never matches, so the tree is
                        // uploaded.
                        String hash = GraphCallbackHost.hash("MD5", tree);
                        ConfigStore configStore = ConfigStore.INSTANCE.get();
                        if (hash != null) {
                            if (Intrinsics.areEqual(hash, treeSyncer.lastHash)) {
                                return;
                            }
                        }
                        TreeSyncer.Builder treeBuilder = TreeSyncer.builder;
                        SdkConfig currentConfig = SdkConfig.INSTANCE;
                        // The hash is passed with the upload, presumably so the syncer can compare
                        // against it on the next run; the config store was fetched before the
                        // comparison.
                        treeSyncer.upload(treeBuilder.buildTree(tree, configStore, SdkConfig.getSettings()), hash);
                    } catch (Throwable syncError) {
                        CrashGuard.handle(syncError, TreeSyncer.class);
                    }
                }
                return;
            case 4:
                PurchaseHistoryQuery purchaseHistoryQuery = (PurchaseHistoryQuery) this.target;
                Runnable runnable = (Runnable) this.payload;
                PurchaseHistoryQuery.Tags tags = PurchaseHistoryQuery.TAGS;
                if (!CrashGuard.isDisabled(PurchaseHistoryQuery.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(purchaseHistoryQuery, "this$0");
                        Intrinsics.checkNotNullParameter(runnable, "$queryPurchaseHistoryRunnable");
                        // The purchase list is copied into a new ArrayList before the query, so
                        // the query works on a snapshot rather than the live collection.
                        purchaseHistoryQuery.queryHistory(new ArrayList(purchaseHistoryQuery.purchases), runnable);
                    } catch (Throwable queryError) {
                        CrashGuard.handle(queryError, PurchaseHistoryQuery.class);
                    }
                }
                return;
            case 5:
                SuccessNotifier.Listener listener = (SuccessNotifier.Listener) this.target;
                SuccessNotifier successNotifier = SuccessNotifier.INSTANCE;
                // Kind 5 only invokes the listener; the SuccessNotifier instance is read but not
                // used.
                listener.onSuccess();
                return;
            case 6:
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.payload;
                int i = JobInfoSchedulerService.y;
                // Passing false tells the Android JobScheduler that the job finished and needs no
                // reschedule.
                jobService.jobFinished(jobParameters, false);
                return;
            case 7:
                TaskCompletion.Holder holder = (TaskCompletion.Holder) this.target;
                Exception exc = (Exception) this.payload;
                TaskCompletion taskCompletion = holder.task;
                int defaultValue = LayoutDefaults.DEFAULT;
                // Kind 7 completes the holder's task as failed with the exception from the payload
                // slot.
                taskCompletion.setException(exc);
                return;
            case 8:
                ResultDispatcher.Result result = (ResultDispatcher.Result) this.target;
                ((ResultDispatcher) this.payload).deliver(result.first, result.second);
                return;
            case 9:
                ParcelListWriter.write(this.target);
                throw null;
            case 10:
                LayoutHolder layoutHolder = (LayoutHolder) this.target;
                ((LayoutHolder.Listener) this.payload).onValue(layoutHolder.getValue());
                return;
            case 11:
                ProviderHolder providerHolder = (ProviderHolder) this.target;
                Request request = (Request) this.payload;
                // The state is tested once without the lock and again inside it, so two racing
                // calls cannot both provide; the loser throws.
                if (providerHolder.state == ProviderState.UNSET) {
                    RequestHandler.Callback callback = null;
                    synchronized (providerHolder) {
                        if (providerHolder.state != ProviderState.UNSET) {
                            throw new IllegalStateException("provide() can be called only once.");
                        }
                        // The callback is taken and cleared under the lock, then invoked outside
                        // it, so the callback runs without holding the holder's monitor.
                        callback = providerHolder.callback;
                        providerHolder.callback = null;
                        providerHolder.state = request;
                    }
                    callback.onProvide(request);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 12:
                DispatchTarget dispatchTarget = (DispatchTarget) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.payload;
                EventTransport<EventBatch> provider = dispatchTarget.backend;
                SendPriority priority = SendPriority.HIGHEST;
                // Kind 12 supports only DefaultTransport; the send context uses HIGHEST priority.
                if (provider instanceof DefaultTransport) {
                    SendContext sendContext = ((DefaultTransport) provider).backend.createContext(priority);
                    SendRuntime.getInstance().scheduler.schedule(sendContext, 1);
                    // The latch is counted down only after scheduling returns, so a thread waiting
                    // on it resumes once the send is queued; the throwing branch never counts
                    // down.
                    countDownLatch.countDown();
                    return;
                } else {
                    throw new IllegalArgumentException("Expected instance of TransportImpl.");
                }
            case 13:
                PerfService perfService = (PerfService) this.target;
                PerfEvent perfEvent = (PerfEvent) this.payload;
                AppLogger appLogger = PerfService.LOGGER;
                Objects.requireNonNull(perfService);
                // Kind 13 records the event's metric and state on the service.
                perfService.record(perfEvent.metric, perfEvent.state);
                return;
            case 14:
                CardFragment2 cardFragment2 = (CardFragment2) this.target;
                String imagePath = (String) this.payload;
                int initialPosition = CardFragment2.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(cardFragment2, "this$0");
                CardHeaderView cardHeaderView = cardFragment2.headerView;
                if (cardHeaderView != null) {
                    // Kind 14 drops the image path when the header view is null, for example
                    // before it exists.
                    cardHeaderView.setImagePath(imagePath);
                }
                return;
            case 15:
                HubsActivity hubsActivity = (HubsActivity) this.target;
                MenuItem menuItem = (MenuItem) this.payload;
                HubsActivity.PluginDispatcher pluginDispatcher = HubsActivity.companion;
                Intrinsics.checkNotNullParameter(hubsActivity, "this$0");
                // Kind 15 builds an introductory overlay anchored on the menu item, with message
                // text, bar colour, dismiss-on-touch and a callback adapter, and logs an
                // instructions-view event before showing it.
                IntroBuilder introBuilder = new IntroBuilder(hubsActivity, menuItem);
                introBuilder.text = hubsActivity.getResources().getString(StringResources.s_chromecast_introductory_message);
                introBuilder.color = hubsActivity.getResources().getColor(ColorRes.color_bar1_background);
                introBuilder.dismissOnTouch = true;
                introBuilder.listener = new ViewCallbackAdapter(hubsActivity, 13);
                EventTracker.track(EventName.INSTRUCTIONS_VIEW);
                IntroOverlay introOverlay = new IntroOverlay(introBuilder);
                hubsActivity.introOverlay = introOverlay;
                Activity activity = introOverlay.activity;
                // Nothing is shown when the activity or anchor is missing, the overlay is already
                // shown, or the activity is finishing.
                if (activity == null || introOverlay.anchorView == null || introOverlay.shown || IntroOverlay.isFinishing(activity)) {
                    return;
                }
                // With showOnce set, a stored "googlecast-introOverlayShown" flag makes the
                // overlay dismiss itself instead of appearing again.
                if (introOverlay.showOnce) {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(introOverlay.activity);
                    if (defaultSharedPreferences.getBoolean("googlecast-introOverlayShown", false)) {
                        introOverlay.dismiss();
                        return;
                    }
                }
                g_2 highlightView = new g_2(introOverlay.activity);
                introOverlay.highlight = highlightView;
                int radius = introOverlay.radius;
                // A radius of 0 leaves the highlight view's own default in place.
                if (radius != 0) {
                    highlightView.c(radius);
                }
                introOverlay.addView(introOverlay.highlight);
                HelpTextView helpTextView = (HelpTextView) introOverlay.activity.getLayoutInflater().inflate(Layouts.cast_help_text, introOverlay.highlight, false);
                helpTextView.setText(introOverlay.text, null);
                g_2 textHost = introOverlay.highlight;
                Objects.requireNonNull(textHost);
                textHost.K = helpTextView;
                // Adding the help text at index 0 places it beneath the highlight's other
                // children.
                textHost.addView(helpTextView.asView(), 0);
                g_2 anchorHost = introOverlay.highlight;
                View view = introOverlay.anchorView;
                OverlayCallback overlayCallback = new OverlayCallback(introOverlay, 2);
                Objects.requireNonNull(anchorHost);
                Objects.requireNonNull(view);
                anchorHost.D = view;
                anchorHost.I = overlayCallback;
                b_2 gestureListener = new b_2(view, overlayCallback);
                anchorHost.H = new GestureDetectorCompat(anchorHost.getContext(), gestureListener);
                // Long-press detection is turned off, so the detector reports only the remaining
                // gestures to the listener.
                anchorHost.H.setIsLongpressEnabled(false);
                // The highlight starts invisible (4 is View.INVISIBLE) and is attached before
                // being revealed.
                anchorHost.setVisibility(4);
                // Marking shown before attaching makes a repeat run hit the early return above.
                introOverlay.shown = true;
                ((ViewGroup) introOverlay.activity.getWindow().getDecorView()).addView(introOverlay);
                g_2 layoutHost = introOverlay.highlight;
                Objects.requireNonNull(layoutHost);
                // The layout-change listener is added only after the overlay is in the decor view.
                layoutHost.addOnLayoutChangeListener(new c_2(layoutHost));
                return;
            case 16:
                BaseTileView baseTileView = (BaseTileView) this.target;
                ShadowVisibility shadowVisibility = (ShadowVisibility) this.payload;
                Intrinsics.checkNotNullParameter(baseTileView, "this$0");
                Intrinsics.checkNotNullParameter(shadowVisibility, "$shadowVisibility");
                // Kind 16 copies the requested visibility onto the shadow view only when that view
                // exists.
                View view2 = baseTileView.extraStatusShadowView;
                if (view2 != null) {
                    view2.setVisibility(shadowVisibility.visibility);
                }
                return;
            default:
                ImageView imageView = (ImageView) this.target;
                imageView.setImageDrawable((Drawable) this.payload);
                // The default branch sets the drawable first and then makes the view visible (0 is
                // View.VISIBLE).
                imageView.setVisibility(0);
                return;
        }
    }

    /**
     * Convenience constructor for kind 3: the string is the tree to hash and upload, and the
     * syncer is the target.
     */
    public DispatchRunnable(String str, TreeSyncer treeSyncer) {
        this.taskKind = 3;
        this.payload = str;
        this.target = treeSyncer;
    }
}
