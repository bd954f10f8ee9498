/*
 * Packs twenty-two small deferred jobs into one Runnable. The constructor stores a target object
 * and an index, and run() switches on the index, casts the target to the type that branch expects
 * and acts on it. The jobs include UI resets on fragments, tiles and activities, media and DRM
 * callbacks, emoji font loading, click binding for clickable views, app-start timing and a
 * countdown. Three longer jobs live in private helpers: a locked countdown, the performance
 * transport setup that ends by draining queued events, and a throttled in-app review request.
 */
package androidx.activity;

import proto.ProtoMessage;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import appstate.SessionManager;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import callbacks.SessionCallback;

import codeless.ActivityLifecycleTracker;
import codeless.ViewClickBinder;
import codeless.ViewScanner;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.provider.FirebasePerfProvider;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import com.alrelio.player.ui.DefaultTimeBar;

import crash.CrashShield;

import datatransport.EventTransportFactory;

import app.ui.CardDetailsFragment;
import details.MoreInfoFragment;

import dispatch.ListResultTask;
import dispatch.ResultTask;
import dispatch.TaskRunnable;

import feed.FeedPagerFragment;

import firebase.CoreApp;

import app.util.ViewHelpers;

import app.hub.BaseHubFragment;

import inject.LazyProvider;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import listeners.ListenerDispatcher;

import app.navigation2.NavigationActivity;

import perfconfig.ConfigManager;
import perfconfig.ConfigResolver;

import perfproto.AndroidInfoMessage;
import perfproto.AppInfoMessage;
import perfproto.TraceMetricMessage;

import perftransport.PendingEvent;
import perftransport.PerfLogger;
import perftransport.PerfTransport;
import perftransport.PerfTransportManager;

import util.view.OptionalValue;
import perfutil.Rate;
import perfutil.TimePoint;

import app.audio.DrmSessionManager;
import playback.EventDispatcher;
import playback.PlaybackListener;

import playcore.PlayCoreLogger;
import playcore.ReviewServiceConnection;
import playcore.ServiceTaskRunnable;

import player.LoadingPeriod;
import player.MediaPeriodHost;

import prefs.PrefStore;

import progressbutton.RevertCallback;

import app.resources4.ViewIds;

import review.ReviewFlowManager;
import review.ReviewFlowRequest;
import review.ReviewServiceClient;
import review.ReviewUnavailableException;

import screens.LoadingActivity;

import sync.PendingCountdown;

import tasks.PendingTask;
import tasks.ReviewHelper;
import tasks.TaskSource;

import app.tile.BaseTileView;
import app.tile.TileHolder;

import views.ViewFinder;

public final class k_2 implements Runnable {
    /**
     * Selects the branch of run(); indexes 0 to 20 have their own case and any other value takes
     * the default branch.
     */
    public final int index;
    /**
     * Held as Object and cast inside each branch, so an index paired with a target of the wrong
     * type fails with ClassCastException only when run() executes.
     */
    public final Object target;

    public k_2(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    // Counts down one pending part; a negative count is recorded as a failure.
    private final void decrementCounter() {
        PendingCountdown countdown = (PendingCountdown) this.target;
        synchronized (countdown.lock) {
            // Once the countdown is released, further calls change nothing, not even the count.
            if (!countdown.released) {
                long j = countdown.remaining - 1;
                countdown.remaining = j;
                if (j <= 0) {
                    // Reaching exactly zero completes the countdown once; a later call drives it
                    // to -1 and stores an IllegalStateException as the failure instead of
                    // completing again. For example, remaining 1 goes to 0 and completes, and the
                    // next call goes to -1 and records the failure. The inner synchronized
                    // re-enters the lock this thread already holds, so it cannot block.
                    if (j < 0) {
                        IllegalStateException exception = new IllegalStateException();
                        synchronized (countdown.lock) {
                            countdown.failure = exception;
                        }
                    } else {
                        countdown.complete();
                    }
                }
            }
        }
    }

    /**
     * Must run before queued events can be sent: it fills in context, package name, config,
     * transport, session manager, logger and the app-info proto, and only then marks the manager
     * initialized and flushes the pending queue.
     */
    private final void initializePerf() {
        PerfTransportManager manager = (PerfTransportManager) this.target;
        CoreApp app = manager.firebaseApp;
        // Checked before reading the application context, and again before reading the options
        // below.
        app.checkNotDeleted();
        manager.appContext = app.applicationContext;
        manager.packageName = manager.appContext.getPackageName();
        manager.configManager = ConfigManager.getInstance();
        Context context = manager.appContext;
        // The transport is built with a rate of 100 per one minute.
        Rate rate = new Rate(100L, 1L, TimeUnit.MINUTES);
        manager.perfTransport = new PerfTransport(context, rate);
        manager.sessionManager = SessionManager.getInstance();
        LazyProvider<EventTransportFactory> factoryProvider = manager.transportFactoryProvider;
        ConfigManager configManager = manager.configManager;
        Objects.requireNonNull(configManager);
        ConfigResolver resolver;
        // Creates the shared resolver lazily under the class lock, so concurrent first callers end
        // up with the same instance.
        synchronized (ConfigResolver.class) {
            if (ConfigResolver.instance == null) {
                ConfigResolver.instance = new ConfigResolver();
            }
            resolver = ConfigResolver.instance;
        }
        Objects.requireNonNull(resolver);
        // The log source name comes from the remote value under "fpr_log_source", read with a
        // default of -1. A value with an entry in logSourceNames is stored in the device cache and
        // used. Otherwise the cached string is used if present, and if not, "FIREPERF".
        long longValue = configManager.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
        Map<Long, String> logSources = ConfigResolver.logSourceNames;
        String str;
        if (logSources.containsKey(longValue) && (str = logSources.get(longValue)) != null) {
            configManager.deviceCache.setValue("com.google.firebase.perf.LogSourceName", str);
        } else {
            OptionalValue<String> cached = configManager.getCachedString(resolver);
            if (cached.isAvailable()) {
                str = cached.get();
            } else {
                str = "FIREPERF";
            }
        }
        manager.logger = new PerfLogger(factoryProvider, str);
        SessionManager sessionManager = manager.sessionManager;
        // Subscribes the current singleton, which may differ from the manager being set up here,
        // through a WeakReference so the session manager does not keep it reachable; the list is
        // changed only under its own lock.
        PerfTransportManager current = PerfTransportManager.instance;
        WeakReference weakReference = new WeakReference<>(current);
        synchronized (sessionManager.subscribers) {
            sessionManager.subscribers.add(weakReference);
        }
        AppInfoMessage.Builder appInfo = AppInfoMessage.newBuilder();
        manager.appInfoBuilder = appInfo;
        CoreApp firebaseApp = manager.firebaseApp;
        firebaseApp.checkNotDeleted();
        String appId = firebaseApp.options.applicationId;
        // copyOnWrite precedes each direct write to a builder's instance, here and below.
        appInfo.copyOnWrite();
        AppInfoMessage.setGoogleAppId(appInfo.instance, appId);
        ProtoMessage.Builder androidInfo = AndroidInfoMessage.newBuilder();
        String packageName = manager.packageName;
        androidInfo.copyOnWrite();
        AndroidInfoMessage.setPackageName((AndroidInfoMessage) androidInfo.instance, packageName);
        androidInfo.copyOnWrite();
        AndroidInfoMessage.setSdkVersion((AndroidInfoMessage) androidInfo.instance);
        Context context2 = manager.appContext;
        String str5 = "";
        // The version name falls back to the empty string when the package is not found or its
        // version name is null.
        try {
            String str6 = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0).versionName;
            if (str6 != null) {
                str5 = str6;
            }
        } catch (PackageManager.NameNotFoundException unused) {
            // the version name stays empty
        }
        androidInfo.copyOnWrite();
        AndroidInfoMessage.setVersionName((AndroidInfoMessage) androidInfo.instance, str5);
        appInfo.copyOnWrite();
        AppInfoMessage.setAndroidAppInfo(appInfo.instance, (AndroidInfoMessage) androidInfo.build());
        // Set only after the app-info builder is complete, and before the queue is drained.
        manager.initialized.set(true);
        // Empties the queue one event at a time; each non-null event is handed to the executor
        // wrapped in a TaskRunnable that carries the manager and the code 13.
        while (!manager.pendingEvents.isEmpty()) {
            PendingEvent poll = manager.pendingEvents.poll();
            if (poll != null) {
                manager.executor.execute(new TaskRunnable(manager, poll, 13));
            }
        }
    }

    /**
     * Counts calls in PrefStore and starts a review flow only on every sixth one. With stored
     * counts 0 to 4 the call just stores count + 1; at 5 it resets to 0 and proceeds.
     */
    private final void requestReview() {
        NavigationActivity navigationActivity = (NavigationActivity) this.target;
        int h = PrefStore.getInt("appstore_review_count", 0);
        if (h < 5) {
            PrefStore.putInt("appstore_review_count", h + 1);
            return;
        }
        PrefStore.putInt("appstore_review_count", 0);
        Context applicationContext = navigationActivity.getApplicationContext();
        // Uses the activity itself as the context when no application context is available.
        Context context = applicationContext == null ? navigationActivity : applicationContext;
        ReviewFlowManager reviewManager = new ReviewFlowManager(new ReviewServiceClient(context));
        ReviewServiceClient client = reviewManager.client;
        PlayCoreLogger logger = ReviewServiceClient.logger;
        logger.info("requestInAppReview (%s)", client.packageName);
        PendingTask task;
        // Without a service connection, the result is an already failed task carrying
        // ReviewUnavailableException, and the message is logged only when PlayCore logging is
        // enabled at level 6.
        if (client.connection == null) {
            Object[] objArr = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                PlayCoreLogger.write(logger.tag, "Play Store app is either not installed or not the official version", objArr);
            }
            task = ReviewHelper.forException(new ReviewUnavailableException());
        } else {
            TaskSource source = new TaskSource<>();
            ReviewServiceConnection connection = client.connection;
            ReviewFlowRequest request = new ReviewFlowRequest(client, source, source);
            // The task source is added to the pending list and given its completion listener under
            // the connection lock, before any work is posted.
            synchronized (connection.lock) {
                connection.pendingTasks.add(source);
                source.task.addCompleteListener(new SessionCallback(connection, source));
            }
            synchronized (connection.lock) {
                // getAndIncrement returns the old count, so a value above 0 means an earlier
                // request already counted a connection, and that is logged at level 3.
                if (connection.connectionCount.getAndIncrement() > 0) {
                    PlayCoreLogger connectionLogger = connection.logger;
                    Object[] objArr2 = new Object[0];
                    Objects.requireNonNull(connectionLogger);
                    if (Log.isLoggable("PlayCore", 3)) {
                        PlayCoreLogger.write(connectionLogger.tag, "Already connected to the service.", objArr2);
                    }
                }
            }
            // The request runs on the connection's handler thread; the returned task completes
            // later.
            connection.getHandler().post(new ServiceTaskRunnable(connection, source, request));
            task = source.task;
        }
        // Both branches end here, so the listener is attached whether the task failed at once or
        // is still pending.
        task.addCompleteListener(new ListenerDispatcher(reviewManager, navigationActivity, 6));
    }

    @Override
    public final void run() {
        // Each case casts target to its own type and returns. Indexes outside 0 to 20 fall to
        // default, which expects a LoadingActivity.
        switch (this.index) {
            case 0:
                ((OnBackPressedDispatcher) this.target).b();
                return;
            case 1:
                ContentLoadingProgressBar.d((ContentLoadingProgressBar) this.target);
                return;
            case 2:
                // Loads the emoji metadata from the fetched font and reports it to the waiting callback.
                androidx.emoji2.text.k_2.b_2 emojiLoader = (androidx.emoji2.text.k_2.b_2) this.target;
                // Returns at once when the callback has already been cleared; the check is made
                // under the loader's lock.
                synchronized (emojiLoader.d) {
                    if (emojiLoader.h == null) {
                        return;
                    }
                }
                try {
                    FontsContractCompat.FontInfo fontInfo = emojiLoader.d();
                    int resultCode = fontInfo.getResultCode();
                    if (resultCode == 2) {
                        synchronized (emojiLoader.d) {
                        }
                    }
                    // Any non-zero result code is thrown here and then handled by the catch below,
                    // which passes it to the failure callback.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.n_2 metadataRepo;
                    try {
                        // The two trace sections are nested and each is closed in its own finally,
                        // so the trace stays balanced even when building the typeface or the
                        // repository throws.
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.k_2.a_2 fontHelper = emojiLoader.c;
                        Context loaderContext = emojiLoader.a;
                        Objects.requireNonNull(fontHelper);
                        Typeface buildTypeface = FontsContractCompat.buildTypeface(loaderContext, null,
                                new FontsContractCompat.FontInfo[]{fontInfo});
                        ByteBuffer mmap = TypefaceCompatUtil.mmap(emojiLoader.a, null, fontInfo.getUri());
                        // Both the mapped font buffer and the typeface are needed to build the
                        // metadata repository; either one missing is treated as a failure.
                        if (mmap == null || buildTypeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.n_2(buildTypeface, androidx.emoji2.text.m_2.a(mmap));
                        } finally {
                            TraceCompat.endSection();
                        }
                    } finally {
                        TraceCompat.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the font was loading; b() is then called on both the success path and
                    // the failure path.
                    synchronized (emojiLoader.d) {
                        androidx.emoji2.text.e_2.h_2 loadCallback = emojiLoader.h;
                        if (loadCallback != null) {
                            loadCallback.b(metadataRepo);
                        }
                    }
                    emojiLoader.b();
                } catch (Throwable th) {
                    synchronized (emojiLoader.d) {
                        androidx.emoji2.text.e_2.h_2 failCallback = emojiLoader.h;
                        if (failCallback != null) {
                            failCallback.a(th);
                        }
                    }
                    emojiLoader.b();
                }
                return;
            case 3:
                ((ListResultTask) this.target).result.onResult();
                return;
            case 4:
                ((ResultTask) this.target).result.onResult();
                return;
            case 5:
                ActivityLifecycleTracker activityLifecycleTracker = (ActivityLifecycleTracker) this.target;
                // Skipped entirely while CrashShield marks the tracker class as crashing.
                // Exceptions while scanning are ignored, and any other Throwable is passed to
                // CrashShield for that class.
                if (!CrashShield.isObjectCrashing(ActivityLifecycleTracker.class)) {
                    try {
                        try {
                            // Both come from a weak reference, so either may be null once the
                            // activity is gone, and then nothing is bound.
                            View rootView = ViewFinder.getRootView(activityLifecycleTracker.activityRef.get());
                            Activity activity = activityLifecycleTracker.activityRef.get();
                            if (rootView != null && activity != null) {
                                Iterator it = ((ArrayList) ViewScanner.getClickableViews(rootView)).iterator();
                                while (it.hasNext()) {
                                    View view = (View) it.next();
                                    // Views flagged as sensitive are skipped, and a click binding
                                    // is attached only when the view's text is 1 to 300 characters
                                    // long; an empty label or a 301-character one is left alone.
                                    if (!PrefStore.isSensitiveView(view)) {
                                        String text = ViewScanner.getText(view);
                                        if (text.length() > 0 && text.length() <= 300) {
                                            ViewClickBinder.Companion companion = ViewClickBinder.companion;
                                            String localClassName = activity.getLocalClassName();
                                            companion.attach(view, rootView, localClassName);
                                        }
                                    }
                                }
                            }
                        } catch (Exception unused) {
                            // scanning the views is best effort
                        }
                    } catch (Throwable th3) {
                        CrashShield.handleThrowable(th3, ActivityLifecycleTracker.class);
                    }
                }
                return;
            case 6:
                DrmSessionManager drmSessionManager = (DrmSessionManager) this.target;
                PlaybackListener.EventTime eventTime = drmSessionManager.currentEventTime();
                // Event 1028 is sent for the current event time before the listener set is
                // released, so the listeners still receive it.
                drmSessionManager.sendEvent(eventTime, 1028, new EventDispatcher(eventTime, 1));
                drmSessionManager.listeners.release();
                return;
            case 7:
                decrementCounter();
                return;
            case 8:
                LoadingPeriod loadingPeriod = (LoadingPeriod) this.target;
                // Does nothing after release; an unset callback makes requireNonNull throw a
                // NullPointerException.
                if (!loadingPeriod.released) {
                    MediaPeriodHost.Callback periodCallback = loadingPeriod.callback;
                    Objects.requireNonNull(periodCallback);
                    periodCallback.onContinueLoadingRequested(loadingPeriod);
                }
                return;
            case 9:
                DashMediaSource dashMediaSource = (DashMediaSource) this.target;
                dashMediaSource.G();
                return;
            case 10:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // Runs once: J marks the end time and is null only until the first pass. The main
                // duration is J minus the start on the elapsed clock; for example, a start at
                // 1,000 µs and J at 251,000 µs give 250,000 µs.
                if (appStartTrace.J == null) {
                    TimePoint start = AppStartTrace.a();
                    Objects.requireNonNull(appStartTrace.A);
                    appStartTrace.J = new TimePoint();
                    TraceMetricMessage.Builder traceBuilder = appStartTrace.C;
                    traceBuilder.setClientStartTimeUs(start.wallClockMicros);
                    traceBuilder.setDurationUs(appStartTrace.J.elapsedMicros - start.elapsedMicros);
                    // The class-load subtrace measures from the provider's app start time to the
                    // same end point J.
                    TraceMetricMessage.Builder classLoadTrace = TraceMetricMessage.newBuilder();
                    classLoadTrace.setName("_experiment_classLoadTime");
                    classLoadTrace.setClientStartTimeUs(FirebasePerfProvider.getAppStartTime().wallClockMicros);
                    TimePoint appStartTime = FirebasePerfProvider.getAppStartTime();
                    TimePoint end = appStartTrace.J;
                    Objects.requireNonNull(appStartTime);
                    classLoadTrace.setDurationUs(end.elapsedMicros - appStartTime.elapsedMicros);
                    appStartTrace.C.addSubtrace(classLoadTrace.build());
                    // The uptime subtrace uses the uptime clock between the same two points, so it
                    // can differ from the main duration.
                    TraceMetricMessage.Builder uptimeTrace = TraceMetricMessage.newBuilder();
                    uptimeTrace.setName("_experiment_uptimeMillis");
                    uptimeTrace.setClientStartTimeUs(start.wallClockMicros);
                    uptimeTrace.setDurationUs(appStartTrace.J.uptimeMicros - start.uptimeMicros);
                    appStartTrace.C.addSubtrace(uptimeTrace.build());
                    appStartTrace.C.addPerfSessions(appStartTrace.L.toProto());
                    // Only when b() returns true is the a_2 job queued on executor P, and c() also
                    // runs when y is set.
                    if (appStartTrace.b()) {
                        AppStartTrace.P.execute(new androidx.core.widget.a_2(appStartTrace, 10));
                        if (appStartTrace.y) {
                            appStartTrace.c();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 11:
                initializePerf();
                return;
            case 12:
                requestReview();
                return;
            case 13:
                CardDetailsFragment cardDetailsFragment = (CardDetailsFragment) this.target;
                // Notifies over the whole range from 0 to the adapter size, so every action row is
                // rebound.
                cardDetailsFragment.getActionAdapter().notifyRangeChanged(0, cardDetailsFragment.getActionAdapter().size());
                return;
            case 14:
                MoreInfoFragment moreInfoFragment = (MoreInfoFragment) this.target;
                // On the first page, and only when the grid view exists, focus goes to the grid if
                // it has children; otherwise the pager is synced and focus goes to the action
                // button. The pager is synced again when its adapter has items, the overlay
                // becomes INVISIBLE, and the button's left focus target is set. On any other page
                // only a sync happens, and updateControls runs in every case.
                if (moreInfoFragment.getPager().getCurrentItem() == 0) {
                    HorizontalGridView gridView = moreInfoFragment.getGridView();
                    if (gridView != null) {
                        if (gridView.getChildCount() > 0) {
                            gridView.requestFocus();
                        } else {
                            moreInfoFragment.syncPager();
                            moreInfoFragment.getActionButton().requestFocus();
                        }
                        RecyclerView.Adapter adapter = moreInfoFragment.getPager().getAdapter();
                        if ((adapter != null ? adapter.getItemCount() : 0) > 0) {
                            moreInfoFragment.syncPager();
                        }
                        moreInfoFragment.getOverlayView().setVisibility(4);
                        moreInfoFragment.getActionButton().setNextFocusLeftId(ViewIds.forwardButton);
                    }
                } else {
                    moreInfoFragment.syncPager();
                }
                moreInfoFragment.updateControls();
                return;
            case 15:
                FeedPagerFragment feedPagerFragment = (FeedPagerFragment) this.target;
                List<FeedItem> feedItems = feedPagerFragment.feedItems;
                int position;
                // Finds the index of the first item whose id matches the current feed item's id.
                // For example, ids [a, b, c] with current b give 1; no match gives -1; a null list
                // gives 0.
                if (feedItems != null) {
                    Iterator<FeedItem> it2 = feedItems.iterator();
                    position = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            position = -1;
                            break;
                        }
                        String itemId = it2.next().id;
                        FeedItem feedItem = feedPagerFragment.feedItem;
                        if (ViewHelpers.areEqual(itemId, feedItem != null ? feedItem.id : null)) {
                            break;
                        }
                        position++;
                    }
                } else {
                    position = 0;
                }
                feedPagerFragment.getPager().setCurrentItem(position, false);
                // Posting queues the b_2 job on the pager's UI thread, so it runs after the page
                // switch above.
                feedPagerFragment.getPager().post(new androidx.core.content.res.b_2(position, feedPagerFragment));
                return;
            case 16:
                BaseHubFragment baseHubFragment = (BaseHubFragment) this.target;
                baseHubFragment.refreshContent();
                return;
            case 17:
                CircularProgressButton circularProgressButton = (CircularProgressButton) this.target;
                circularProgressButton.B(new RevertCallback(circularProgressButton));
                return;
            case 18:
                TileHolder tileHolder = (TileHolder) this.target;
                Activity hostActivity = tileHolder.getHostActivity();
                // When the tile is no longer hosted by an activity, the g_2 job is dropped.
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new g_2(tileHolder, 12));
                    return;
                }
                return;
            case 19:
                BaseTileView baseTileView = (BaseTileView) this.target;
                // Clears the tile back to a blank state: the title and the channel are set to
                // null, and the icons and overlays become GONE. Each view is null-checked because
                // any of them may be absent.
                TextView textView = baseTileView.titleView;
                if (textView != null) {
                    textView.setText((CharSequence) null);
                }
                ImageView imageView = baseTileView.firstIcon;
                if (imageView != null) {
                    imageView.setVisibility(8);
                }
                ImageView imageView2 = baseTileView.secondIcon;
                if (imageView2 != null) {
                    imageView2.setVisibility(8);
                }
                ChannelLogoView channelLogoView = baseTileView.channelLogo;
                if (channelLogoView != null) {
                    channelLogoView.setChannel(null);
                }
                ImageView imageView3 = baseTileView.thirdIcon;
                if (imageView3 != null) {
                    imageView3.setVisibility(8);
                }
                ImageView imageView4 = baseTileView.fourthIcon;
                if (imageView4 != null) {
                    imageView4.setVisibility(8);
                }
                View view2 = baseTileView.firstOverlay;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                View view3 = baseTileView.secondOverlay;
                if (view3 != null) {
                    view3.setVisibility(8);
                    return;
                }
                return;
            case 20:
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                // Ends any scrubbing in progress on the time bar, passing false.
                defaultTimeBar.stopScrubbing(false);
                return;
            default:
                LoadingActivity loadingActivity = (LoadingActivity) this.target;
                // Hides the spinner and shows the action bar if the activity has one.
                ViewHelpers.setVisible((ProgressBar) loadingActivity.spinnerLazy.getValue(), false);
                ActionBar supportActionBar = loadingActivity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.show();
                    return;
                }
                return;
        }
    }
}
