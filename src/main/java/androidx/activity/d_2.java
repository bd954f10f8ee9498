/*
 * Packs many small deferred actions into one Runnable class, so each can be queued as an object
 * without a class of its own. run switches on y and casts z to the type that branch needs, so a
 * code paired with the wrong target fails with ClassCastException when run, not when built. Most
 * branches make one call. The longer ones refresh the app-indexing session over the network, write
 * a string queue to SharedPreferences, and add pre-draw subtraces to an app-start trace, whose
 * logging is handed to g_2 code 7.
 */
package androidx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewKt;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.r_2;

import animation.ButtonAnimations;

import appevents.EventUtils;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import codeless.IndexingManager;
import codeless.ScreenIndexer;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.alrelio.diamondcore.ui.custom.CustomProgressBar;
import com.alrelio.diamondcore.ui.epg.EpgFragment;
import com.alrelio.diamondcore.ui.home.HubsActivity;

import app.dispatch.ResultCallbackHolder;

import functions.Action;

import app.hub.HostView;

import internal.Attribution;
import internal.DeviceUtils;
import internal.SettingsLoader;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.login.OnBoardingFragment;

import media.MediaPeriodImpl;

import messaging.PrefsQueue;
import messaging.ServiceBinder;

import metrics.TraceMetricProto;

import navbar.BottomBar;

import org.json.JSONArray;
import org.json.JSONObject;

import pager.PagerRowsFragment;

import app.resources.PayFragment;

import player.PlaybackSession;

import app.audio2.ProgressReporter;

import app.resources4.ViewIds;

import route.BoxMediaRouteProvider;

import safety.CrashGuard;

import sdk.ApiRequest;
import sdk.SdkConfig;

import app.resources2.SubscriptionActivity2;

import textfield.DropdownIconDelegate;

import util.view.Timestamp;

import app.util.ViewHelpers;

// Runs one of several posted actions; y selects the action, z is its target.
public final class d_2 implements Runnable {
    /**
     * Codes 0 to 22 each have a case; any other value falls to the default branch, which expects a
     * SubscriptionActivity2.
     */
    public final int y;
    /**
     * Target of the action; its runtime type must match what the chosen branch casts it to.
     */
    public final Object z;

    public d_2(Object obj, int i) {
        this.y = i;
        this.z = obj;
    }

    @Override
    public final void run() {
        HostView hostView = null;
        MenuItem menuItem = null;
        // Only case 16 clears this, when the progress bar has no loading timer.
        boolean visible = true;
        switch (this.y) {
            case 0:
                ((ComponentActivity) this.z).invalidateMenu();
                return;
            case 1:
                ViewKt.a((Action) this.z);
                return;
            case 2:
                ContentLoadingProgressBar.b((ContentLoadingProgressBar) this.z);
                return;
            case 3:
                ((androidx.emoji2.text.k_2.b_2) this.z).c();
                return;
            case 4:
                // Holds the tracker's lock and then its h's lock, so clearing f, resetting every
                // entry of b to false and setting d all happen while both are held.
                androidx.room.c_2 tracker = (androidx.room.c_2) this.z;
                synchronized (tracker) {
                    tracker.f = false;
                    androidx.room.c_2.b_2 tableTracker = tracker.h;
                    synchronized (tableTracker) {
                        Arrays.fill(tableTracker.b, false);
                        tableTracker.d = true;
                    }
                }
                return;
            case 5:
                ((ResultCallbackHolder) this.z).listener.onResult();
                return;
            // Asks the server whether app indexing is on for appId and updates IndexingManager's
            // static state; the request runs inline and waits for its response.
            case 6:
                String appId = (String) this.z;
                IndexingManager manager = IndexingManager.INSTANCE;
                // Skipped when the crash guard has disabled IndexingManager; otherwise any
                // Throwable below is reported to the guard rather than thrown.
                if (!CrashGuard.isDisabled(IndexingManager.class)) {
                    try {
                        Bundle bundle = new Bundle();
                        SdkConfig config = SdkConfig.INSTANCE;
                        Context context = SdkConfig.getContext();
                        Attribution identifiers = Attribution.Companion.fromContext(context);
                        // extinfo is a five-element array in fixed order: model, advertiser id,
                        // the constant "0", emulator flag "1" or "0", then language_country. A
                        // missing model or advertiser id becomes an empty string, so later
                        // positions never shift; a US English device ends with "en_US".
                        JSONArray extInfoArray = new JSONArray();
                        String model = Build.MODEL;
                        extInfoArray.put(model == null ? "" : model);
                        if ((identifiers == null ? null : identifiers.getAdvertiserId()) != null) {
                            extInfoArray.put(identifiers.getAdvertiserId());
                        } else {
                            extInfoArray.put("");
                        }
                        extInfoArray.put("0");
                        extInfoArray.put(EventUtils.isEmulator() ? "1" : "0");
                        Locale deviceLocale = DeviceUtils.getLocale();
                        extInfoArray.put(deviceLocale.getLanguage() + '_' + ((Object) deviceLocale.getCountry()));
                        String extInfo = extInfoArray.toString();
                        bundle.putString("device_session_id", IndexingManager.getDeviceSessionId());
                        bundle.putString("extinfo", extInfo);
                        ApiRequest.Factory factory = ApiRequest.FACTORY;
                        Locale locale = Locale.US;
                        // Produces "<appId>/app_indexing_session"; Locale.US keeps the formatting
                        // the same on every device locale.
                        String format = String.format(locale, "%s/app_indexing_session", Arrays.copyOf(new Object[]{appId}, 1));
                        // Waits for the POST to finish and takes its JSON body, which may be null.
                        JSONObject json = factory.newPost(format, bundle, null).execute().json;
                        AtomicBoolean indexingEnabled = IndexingManager.indexingEnabled;
                        // A null body and a missing field both count as disabled.
                        indexingEnabled.set(json == null ? false : json.optBoolean("is_app_indexing_enabled", false));
                        // Disabled clears the session id; enabled schedules the screen indexer
                        // when one is set.
                        if (!indexingEnabled.get()) {
                            IndexingManager.sessionId = null;
                        } else {
                            ScreenIndexer indexer = IndexingManager.screenIndexer;
                            if (indexer != null) {
                                indexer.schedule();
                            }
                        }
                        // Reset only after a response was handled; if anything above throws,
                        // checkingSession keeps its old value.
                        IndexingManager.checkingSession = false;
                    } catch (Throwable e) {
                        CrashGuard.report(e, IndexingManager.class);
                    }
                }
                return;
            case 7:
                ((SettingsLoader.Callback) this.z).onComplete();
                return;
            case 8:
                int state = PlaybackSession.State.DEFAULT;
                ((PlaybackSession) this.z).update();
                return;
            case 9:
                ((MediaPeriodImpl) this.z).deferredRetryPending = true;
                return;
            case 10:
                ((DashMediaSource) this.z).D(false);
                return;
            case 11:
                DropdownIconDelegate delegate = (DropdownIconDelegate) this.z;
                // Copies the popup's shown state into both the end icon and popupShowing, so the
                // two agree after the popup opens or closes.
                boolean isPopupShowing = delegate.autoCompleteTextView.isPopupShowing();
                delegate.setEndIconChecked(isPopupShowing);
                delegate.popupShowing = isPopupShowing;
                return;
            case 12:
                PrefsQueue queue = (PrefsQueue) this.z;
                // Serializes under the lock on items. Each item is followed by the separator, the
                // last one included: items a and b with separator "," give "a,b,", and an empty
                // queue stores "". commit writes synchronously before returning.
                synchronized (queue.items) {
                    SharedPreferences.Editor editor = queue.preferences.edit();
                    String key = queue.queueKey;
                    StringBuilder sb = new StringBuilder();
                    for (String item : queue.items) {
                        sb.append(item);
                        sb.append(queue.separator);
                    }
                    String serialized = sb.toString();
                    editor.putString(key, serialized).commit();
                }
                return;
            case 13:
                ServiceBinder.Request request = (ServiceBinder.Request) this.z;
                request.intent.getAction();
                request.finish();
                return;
            case 14:
                AppStartTrace appStartTrace = (AppStartTrace) this.z;
                // K is set below, so this branch records the subtraces once; later runs find K set
                // and do nothing.
                if (appStartTrace.K == null) {
                    // Both subtraces measure from app start to the new K, one in elapsedRealtime
                    // and one in uptime: a start at 1000 and K at 1450 give a duration of 450.
                    Timestamp appStart = AppStartTrace.a();
                    Objects.requireNonNull(appStartTrace.A);
                    appStartTrace.K = new Timestamp();
                    TraceMetricProto.TraceMetricProtoBuilder preDraw = TraceMetricProto.newBuilder();
                    preDraw.setName("_experiment_preDraw");
                    preDraw.setStartTime(appStart.wallTime);
                    preDraw.setDuration(appStartTrace.K.elapsedRealtime - appStart.elapsedRealtime);
                    appStartTrace.C.addSubtrace(preDraw.build());
                    TraceMetricProto.TraceMetricProtoBuilder preDrawUptime = TraceMetricProto.newBuilder();
                    preDrawUptime.setName("_experiment_preDraw_uptimeMillis");
                    preDrawUptime.setStartTime(appStart.wallTime);
                    preDrawUptime.setDuration(appStartTrace.K.uptime - appStart.uptime);
                    appStartTrace.C.addSubtrace(preDrawUptime.build());
                    // When b() holds, g_2 code 7 is queued on executor P to log the built trace,
                    // and c() follows only if y is set.
                    if (appStartTrace.b()) {
                        AppStartTrace.P.execute(new g_2(appStartTrace, 7));
                        if (appStartTrace.y) {
                            appStartTrace.c();
                        }
                    }
                }
                return;
            case 15:
                PagerRowsFragment pagerFragment = (PagerRowsFragment) this.z;
                PagerRowsFragment.Launcher launcher = PagerRowsFragment.Companion;
                // Steps the pager back one page but not below 0: page 3 goes to 2, page 0 stays at
                // 0.
                pagerFragment.getViewPager().setCurrentItem(pagerFragment.getViewPager().getCurrentItem() == 0 ? pagerFragment.getViewPager().getCurrentItem()
                        : pagerFragment.getViewPager().getCurrentItem() - 1);
                androidx.leanback.app.a_2 rowsFragment = pagerFragment.rowsFragment;
                if (rowsFragment != null) {
                    // Passes the new page plus 2 to o1, e.g. 4 after moving to page 2.
                    rowsFragment.o1(pagerFragment.getViewPager().getCurrentItem() + 2, false);
                }
                // Queued on the pager, so k_2 code 14 runs after this pass rather than inside it.
                pagerFragment.getViewPager().post(new k_2(pagerFragment, 14));
                return;
            case 16:
                CustomProgressBar progressBar = (CustomProgressBar) this.z;
                // The bar stays visible only while a loading timer exists; with no timer it is set
                // to gone.
                if (progressBar.loadingTimer == null) {
                    visible = false;
                }
                ViewHelpers.setVisibleOrGone(progressBar, visible);
                return;
            case 17:
                EpgFragment epgFragment = (EpgFragment) this.z;
                int defaultRow = EpgFragment.DEFAULT_ROW;
                epgFragment.getGridView().v0(0);
                return;
            case 18:
                HubsActivity hubsActivity = (HubsActivity) this.z;
                HubsActivity.PluginDispatcher pluginDispatcher = HubsActivity.Companion;
                BottomBar bottomBar = hubsActivity.getNavigationBar();
                // The bar and its menu may both be null; the home item is checked only when it is
                // found.
                if (bottomBar != null) {
                    Menu menu = bottomBar.getMenu();
                    if (menu != null) {
                        menuItem = menu.findItem(ViewIds.menu_home);
                    }
                }
                if (menuItem != null) {
                    menuItem.setChecked(true);
                    return;
                }
                return;
            case 19:
                OnBoardingFragment onBoardingFragment = (OnBoardingFragment) this.z;
                int onBoardingFlags = OnBoardingFragment.NO_FLAGS;
                r_2 activity = onBoardingFragment.getActivity();
                // The progress indicator shows only when the host activity implements HostView;
                // the container is hidden either way.
                if (activity instanceof HostView) {
                    hostView = (HostView) activity;
                }
                if (hostView != null) {
                    hostView.showProgress();
                }
                onBoardingFragment.hideContainer();
                return;
            case 20:
                BoxMediaRouteProvider routeProvider = (BoxMediaRouteProvider) this.z;
                BoxMediaRouteProvider.Companion companion = BoxMediaRouteProvider.Companion;
                // Starts discovery with the provider's stored discovery request.
                routeProvider.startScan(routeProvider.discoveryRequest);
                return;
            case 21:
                ProgressReporter reporter = (ProgressReporter) this.z;
                reporter.tickProgress();
                return;
            case 22:
                CircularProgressButton button = (CircularProgressButton) this.z;
                PayFragment.Companion companion2 = PayFragment.Companion;
                button.B(ButtonAnimations.DEFAULT);
                return;
            // Hides the action bar when there is one, then shows the spinner, whose lazy value is
            // cast to ProgressBar.
            default:
                SubscriptionActivity2 subscriptionActivity = (SubscriptionActivity2) this.z;
                int subscriptionFlags = SubscriptionActivity2.DEFAULT_FLAGS;
                ActionBar supportActionBar = subscriptionActivity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.hide();
                }
                Object value = subscriptionActivity.spinner.getValue();
                ViewHelpers.setVisibleOrGone((ProgressBar) value, true);
                return;
        }
    }
}
