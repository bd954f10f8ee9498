package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.alrelio.diamondcore.ui.card.custom.CardHeaderView;
import com.alrelio.diamondcore.ui.channellist.tv.custom.CustomAppCompatImageView;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;

import app.util.TagLogger;
import bus.Event;
import bus.EventListener;
import cards.ChannelCardHolder;
import app.feed2.Channel;
import details.DetailsFragment;
import events.AppEvent;
import events.AppEventLogger;
import gateway.EventForwarder;
import gateway.RequestSender;
import guide.GuideFragment;
import markup.Node;
import model.Entry;
import parsing.EntryCollector;
import app.resources4.ViewIds;
import screens.BaseActivity;
import shield.CrashShield;
import viewindex.ViewIndexer;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs one of several posted actions, chosen by its type, on the two objects it holds.
 */
public final class ActionRunnable implements Runnable {
    /**
     * The runtime types of first and second depend on type. A mismatched pair fails with
     * ClassCastException when run.
     */
    public final Object first;

    public final int type;

    public final Object second;

    public ActionRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int type = this.type;
        int snackbarShown = 1;
        // Each case casts first and second to the types it expects. Any type outside 0 to 11 goes
        // to the default channel-logo case.
        switch (type) {
            case 0:
                {
                    FragmentViolation violation = (FragmentViolation) second;
                    Intrinsics.checkNotNullParameter(violation, "$violation");
                    // Rethrows the violation on the thread running this, so it fails unless caught
                    // there. first is not used.
                    throw violation;
                }
            case 1:
                {
                    Context context = (Context) this.first;
                    AppEventLogger logger = (AppEventLogger) second;
                    Intrinsics.checkNotNullParameter(context, "$context");
                    Intrinsics.checkNotNullParameter(logger, "$logger");
                    Bundle bundle = new Bundle();
                    // classNames and keys are parallel. Index i probes classNames[i], sets keys[i]
                    // to 1 and sets bit i. For example, finding only entries 0 and 2 gives 1 | 4 =
                    // 5.
                    String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                            "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                            "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                            "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                            "com.android.billingclient.api.BillingClient",
                            "com.android.vending.billing.IInAppBillingService"};
                    String[] keys = {"core_lib_included", "login_lib_included", "share_lib_included",
                            "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                            "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                            "billing_client_lib_included", "billing_service_lib_included"};
                    int index = 0;
                    int bitmask = 0;
                    // Builds a bitmask of the kits found on the class path and logs it when it changed
                    while (true) {
                        int next = index + 1;
                        String className = classNames[index];
                        String key = keys[index];
                        try {
                            Class.forName(className);
                            bundle.putInt(key, 1);
                            bitmask |= 1 << index;
                        } catch (ClassNotFoundException ignored) {}
                        // next > 10 stops after index 10, so all 11 entries are probed. Both
                        // arrays must keep exactly 11 entries.
                        if (next > 10) {
                            SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences",
                                    0);
                            // A missing stored value reads as 0, so a first run that finds no
                            // classes logs nothing.
                            if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                                // apply() writes asynchronously. The event is logged only when the
                                // bitmask changed.
                                sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                                logger.logEvent("fb_sdk_initialize", bundle);
                            }
                            return;
                        }
                        index = next;
                    }
                }
            case 2:
                {
                    ViewIndexer indexer = (ViewIndexer) this.first;
                    TimerTask task = (TimerTask) second;
                    ViewIndexer.Companion companion = ViewIndexer.Companion;
                    if (!CrashShield.isCrashing(ViewIndexer.class)) {
                        try {
                            Intrinsics.checkNotNullParameter(indexer, "this$0");
                            Intrinsics.checkNotNullParameter(task, "$indexingTask");
                            try {
                                // Any earlier timer is cancelled first, so only one indexing timer
                                // keeps firing. The digest is cleared before the new timer starts.
                                Timer oldTimer = indexer.indexingTimer;
                                if (oldTimer != null) {
                                    oldTimer.cancel();
                                }
                                indexer.currentDigest = null;
                                Timer timer = new Timer();
                                // Runs the task immediately, then every 1000 ms at a fixed rate.
                                timer.scheduleAtFixedRate(task, 0L, 1000L);
                                indexer.indexingTimer = timer;
                            } catch (Exception ignored) {}
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(e, ViewIndexer.class);
                        }
                    }
                    return;
                }
            case 3:
                {
                    String applicationId = (String) this.first;
                    AppEvent event = (AppEvent) second;
                    EventForwarder forwarder = EventForwarder.INSTANCE;
                    if (!CrashShield.isCrashing(EventForwarder.class)) {
                        try {
                            Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                            Intrinsics.checkNotNullParameter(event, "$event");
                            RequestSender sender = RequestSender.INSTANCE;
                            List events = com.bumptech.glide.h_2.w(event);
                            // The shield checks are nested. A sender failure is charged to
                            // RequestSender, and anything else to EventForwarder.
                            if (!CrashShield.isCrashing(RequestSender.class)) {
                                try {
                                    sender.send(RequestSender.EventType.CUSTOM_APP_EVENTS, applicationId, events);
                                } catch (Throwable e) {
                                    CrashShield.handleThrowable(e, RequestSender.class);
                                }
                            }
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(e, EventForwarder.class);
                        }
                    }
                    return;
                }
            case 6:
                {
                    Map.Entry entry = (Map.Entry) this.first;
                    Event event = (Event) second;
                    ((EventListener) entry.getKey()).onEvent(event);
                    return;
                }
            case 7:
                {
                    EntryCollector collector = (EntryCollector) this.first;
                    Node node = (Node) second;
                    TagLogger log = EntryCollector.LOG;
                    Entry entry = collector.parse(node);
                    if (entry != null) {
                        collector.entries.add(entry);
                    }
                    return;
                }
            case 8:
                {
                    // Argument order is reversed here: the message is first and the fragment
                    // second, matching the two-argument constructor.
                    Fragment fragment = (DetailsFragment) second;
                    String message = (String) this.first;
                    int viewMode = DetailsFragment.VIEW_MODE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    BaseActivity activity = (BaseActivity) fragment.getActivity();
                    BaseTransientBottomBar bar;
                    // snackbarShown drops from 1 to 0 when there is no activity, no current
                    // snackbar, or d() on it returns false.
                    if (activity == null || (bar = activity.currentSnackbar) == null || !bar.d()) {
                        snackbarShown = 0;
                    }
                    // Only show the message when no snackbar is already on screen
                    if (snackbarShown == 0) {
                        View view = fragment.getView();
                        // The message is dropped if the fragment no longer has a view.
                        if (view != null) {
                            Snackbar.n(view, message, 0).r();
                        }
                    }
                    return;
                }
            case 9:
                {
                    View imageView = (ImageView) this.first;
                    CardHeaderView view = (CardHeaderView) second;
                    int headerStyle = CardHeaderView.INITIAL_FLAG;
                    Intrinsics.checkNotNullParameter(imageView, "$view");
                    Intrinsics.checkNotNullParameter(view, "this$0");
                    // The height is recomputed from the header view. invalidate() redraws but does
                    // not request a new layout.
                    imageView.getLayoutParams().height = CardHeaderView.Companion.getForegroundHeightPx(view);
                    imageView.invalidate();
                    return;
                }
            case 10:
                {
                    CustomAppCompatImageView imageView = (CustomAppCompatImageView) this.first;
                    Channel channel = (Channel) second;
                    Intrinsics.checkNotNullParameter(channel, "$channel");
                    imageView.setFavourite(channel.favourite);
                    return;
                }
            case 11:
                {
                    ViewGroup grid = (HorizontalGridView) this.first;
                    GuideFragment fragment = (GuideFragment) second;
                    int defaultFocus = GuideFragment.DEFAULT_FOCUS;
                    Intrinsics.checkNotNullParameter(grid, "$it");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Only when the grid is empty does down-focus from the back and forward
                    // targets go to the fixed button ids.
                    if (grid.getChildCount() == 0) {
                        fragment.getBackTarget().setNextFocusDownId(ViewIds.backButton);
                        fragment.getForwardTarget().setNextFocusDownId(ViewIds.forwardButton);
                    }
                    return;
                }
            default:
                {
                    ChannelCardHolder holder = (ChannelCardHolder) this.first;
                    Channel channel = (Channel) second;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    ChannelLogoView view = holder.channelLogoView;
                    // Without a logo view, this step does nothing.
                    if (view != null) {
                        view.setChannel(channel);
                    }
                    return;
                }
        }
    }

    /**
     * Builds a case-8 action only, storing the message as first and the fragment as second.
     */
    public ActionRunnable(DetailsFragment fragment, String message) {
        type = 8;
        second = fragment;
        first = message;
    }
}
