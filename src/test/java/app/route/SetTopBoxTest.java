/*
 * Runs the set-top box flows end to end under Robolectric. Each test resets MediaRouter's
 * process-wide router, starts a box server and an online home activity, and then finds the box
 * through openRoutePickerAndFindBox. That helper shows the route picker and feeds the box's SSDP
 * announcement straight into the provider's discovery. Tests then select the box by tapping the
 * picker, through a pairing redirect or through a saved device id, and check what the box server
 * recorded: channel, keys and volume. idle advances the main looper until a condition holds,
 * because discovery and box calls finish asynchronously.
 */
package app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ssdp.SsdpResponseCollector;
import app.upnp.UpnpManager;
import box.BoxServer;
import cast.CastDialogFactory;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubTabsTest;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;
import com.alrelio.diamondcore.ui.settings.PersonalDataSettingsTest;
import com.alrelio.diamondcore.ui.settings.SettingsActivity;
import com.alrelio.diamondcore.ui.settings.SettingsActivityTest;
import com.alrelio.diamondcore.ui.settings.WebViewActivity;
import com.alrelio.evvera.mediaroute.ui.EvveraRemoteControlActivity;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.SessionProvider;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The set-top box (the box stand-in, on this host): announced over SSDP, described over UPnP, picked in the
 * route picker or paired from the settings page, and kept for auto-connect (J61), played on through its cast
 * session (J62), then driven from the remote control screen (J63).
 */
@RunWith(NewProcessTestRunner.class)
public class SetTopBoxTest {

    /**
     * Runs the backend the app talks to; the pairing test builds its expected page URL from this
     * server's base URL and the token it issued.
     */
    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /**
     * Box server started in setUp and stopped in tearDown, so each test gets its own.
     */
    private BoxServer box;
    private HubsActivity hubs;
    private MediaRouter router;
    /**
     * Set by each openRoutePickerAndFindBox call; tests read its dialog's list or dismiss it.
     */
    private MediaRouteChooserDialogFragment picker;

    /**
     * The global router is dropped before the activity launches, so MediaRouter.getInstance below
     * builds a router for this test's application rather than reusing one from an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        dropGlobalRouter();
        box = BoxServer.start(0);
        hubs = HubsActivityStartTest.launchOnline();
        router = MediaRouter.getInstance(hubs);
    }

    @After
    public void tearDown() throws Exception {
        box.stop();
        // The provider is closed before the router is dropped, because provider() finds it through
        // the router's provider list.
        provider().close();
        dropGlobalRouter();
    }

    @Test
    public void announcedBoxIsPickedAndKeptForAutoConnect() throws Exception {
        MediaRouter.RouteInfo route = openRoutePickerAndFindBox();
        // Discovery copies the device's root URL into the route's extras and gives the route a
        // volume of 20; the remote control test relies on that 20 as the level the slider must
        // exceed.
        assertEquals(box.rootUrl, route.getExtras().getString("upnp_device_root_url_key"));
        assertEquals(20, route.getVolume());

        // The user picks the box in the picker's list.
        ListView list = picker.getDialog().findViewById(androidx.mediarouter.R.id.mr_chooser_list);
        // The chooser's adapter fills after the dialog is shown, so the test waits for at least
        // one row before searching it.
        idle(() -> list.getCount() > 0);
        int position = 0;
        // Stops at the first row whose item is the very same RouteInfo object, since the loop
        // compares references, not equals.
        while (position < list.getCount() && list.getItemAtPosition(position) != route) {
            position++;
        }
        // Clicking a row view built by the adapter runs the chooser's own item listener, as a
        // user's tap would; selection and the saved id then follow asynchronously.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        SharedPreferences autoConnect = hubs.getSharedPreferences("evvera.media_route_provider", Context.MODE_PRIVATE);
        // The test waits on the saved preference key before asserting, because that write lands
        // after the tap returns.
        idle(() -> autoConnect.contains("auto_connect_device_id"));

        assertEquals(route, router.getSelectedRoute());
        // The saved id is the UDN with its "uuid:" prefix cut off: substring(5) turns "uuid:abc"
        // into "abc".
        assertEquals(BoxServer.UDN.substring("uuid:".length()), autoConnect.getString("auto_connect_device_id", null));
    }

    /**
     * J61 then J62: the box paired from the settings page is selected; Play services (stood in for below) starts its
     * session, and a Live TV tile tapped at home zaps the box to the tile's channel.
     */
    @Test
    @Config(shadows = {PlayServicesCastContext.class, PlayServicesSessionManager.class, PlayServicesSession.class})
    public void pairedBoxIsSelectedAndZappedToTheLiveTileTapped() throws Exception {
        // Signing in first gives the settings page a platform token to put in the pairing URL.
        HubsActivityHomeTest.signIn(hubs, "viewer@example.com", "viewer-pass");
        MediaRouter.RouteInfo route = openRoutePickerAndFindBox();
        // The picker is shown only so the route gets discovered; the pairing redirect below is
        // what selects it.
        picker.dismiss();
        // Settings' Set-top box opens the configuration's pairing page with the platform token; it redirects to
        // app://stbPaired once the box is paired.
        SettingsActivityTest.tap(SettingsActivityTest.openFromNavigation(hubs), "pref_key_stb_pairing");
        // The tap only starts WebViewActivity, so the test reads the intent back and builds the
        // activity from it by hand.
        Intent pairing = shadowOf(hubs).getNextStartedActivity();
        assertEquals(backend.server().baseUrl + "pages/stb-pairing?access_token="
                + PersonalDataSettingsTest.tokenOf(backend.server(), "subscriber-basic"), pairing.getStringExtra(WebViewActivity.KEY_WEBVIEW_URL));
        WebView page = Robolectric.buildActivity(WebViewActivity.class, pairing).setup().get()
                .findViewById(app.resources4.R.id.webview);
        String udn = BoxServer.UDN.substring("uuid:".length());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect("app://stbPaired?udn=" + udn)));
        // Selection follows the redirect asynchronously, so the router is polled until the box is
        // its selected route.
        idle(() -> router.getSelectedRoute() == route);

        assertEquals(route, router.getSelectedRoute());
        assertEquals(udn, hubs.getSharedPreferences("evvera.media_route_provider", Context.MODE_PRIVATE)
                .getString("auto_connect_device_id", null));

        // Home, a Live TV tile: the programme on air plays on the box.
        hubs.findViewById(com.alrelio.diamondcore.R.id.menu_home).performClick();
        // findViewHolderForAdapterPosition returns null until layout places the first tile, so the
        // test waits for it before clicking.
        RecyclerView live = HubTabsTest.tiles(hubs, "Live TV");
        idle(() -> live.findViewHolderForAdapterPosition(0) != null);
        assertNull(HubTabsTest.click(hubs, live.findViewHolderForAdapterPosition(0).itemView));
        // A loading dialog shows while playback starts on the box.
        TextView loading = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertTrue(loading.isShown());
        assertEquals(hubs.getString(app.resources4.StringResources.s_chromecast_loading_message), loading.getText().toString());
        // The box server records the content type it was asked to play; once it reads "live", the
        // channel fields checked below have been set.
        idle(() -> "live".equals(box.contentType));

        assertEquals("ch-news", box.channelId);
        assertEquals(1, box.lcn);
    }

    @Test
    public void pairedBoxIsSelectedAgainWhenFound() throws Exception {
        // commit() writes synchronously, unlike apply(), so the saved id is in place before
        // discovery turns up the box.
        hubs.getSharedPreferences("evvera.media_route_provider", Context.MODE_PRIVATE).edit()
                .putString("auto_connect_device_id", BoxServer.UDN.substring("uuid:".length())).commit();
        MediaRouter.RouteInfo route = openRoutePickerAndFindBox();
        // No picker tap happens here: the selection can only come from the provider matching the
        // saved id when the route appears.
        idle(() -> router.getSelectedRoute() == route);
        assertEquals(route, router.getSelectedRoute());
    }

    @Test
    public void remoteControlSendsKeysAndMuteToTheSelectedBox() throws Exception {
        // Selecting the route directly skips the picker's UI; the wait checks that the router has
        // switched to a route in the box's category.
        openRoutePickerAndFindBox().select();
        idle(() -> router.getSelectedRoute().matchesSelector(EvveraMediaRouteProvider.evveraSelector));

        // The cast button's dialog for the selected box: its remote control button opens the remote.
        MediaRouteControllerDialogFragment controller = new CastDialogFactory().onCreateControllerDialogFragment();
        controller.show(hubs.getSupportFragmentManager(), "route-controller");
        idle(() -> controller.getDialog() != null && controller.getDialog().findViewById(app.R.id.remote_control) != null);
        android.view.View button = controller.getDialog().findViewById(app.R.id.remote_control);
        assertTrue(button.isShown());
        button.performClick();
        // The remote screen is only requested here, not built; the settings path below builds it
        // and drives it.
        assertEquals(EvveraRemoteControlActivity.class.getName(),
                shadowOf(hubs).getNextStartedActivity().getComponent().getClassName());
        controller.dismiss();

        // The sign-in screen's Settings → remote control.
        SettingsActivity settings = SettingsActivityTest.openFromSignIn(hubs);
        SettingsActivityTest.tap(SettingsActivityTest.list(settings), "pref_key_evvera_remote_control");
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(EvveraRemoteControlActivity.class.getName(), started.getComponent().getClassName());
        EvveraRemoteControlActivity remote = Robolectric.buildActivity(EvveraRemoteControlActivity.class, started).setup().get();
        android.view.View dpad = remote.findViewById(app.R.id.dpad);
        // A down and an up at the dpad's centre, 50 ms apart, make a tap that reaches the box as
        // "ok", as the assertion below expects.
        long now = SystemClock.uptimeMillis();
        dpad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, dpad.getWidth() / 2f, dpad.getHeight() / 2f, 0));
        dpad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, dpad.getWidth() / 2f, dpad.getHeight() / 2f, 0));
        remote.findViewById(app.R.id.rc_back).performClick();
        remote.findViewById(app.R.id.rc_mute_unmute).performClick();
        // Three keys are expected, one each from the dpad, back and mute; waiting on the count
        // keeps the test from asserting while calls are still in flight.
        idle(() -> box.keys.size() == 3);
        // Each key goes out on its own call, so they may arrive in any order.
        assertEquals(new HashSet<>(Arrays.asList("ok", "back", "mute")), new HashSet<>(box.keys));

        // The screen reads the volume again after the mute key and shows the box muted.
        com.alrelio.evvera.mediaroute.ui.CheckedImageView mute = remote.findViewById(app.R.id.rc_mute_unmute);
        idle(mute::isChecked);
        assertTrue(mute.isChecked());

        // Dragging the volume slider sets the box's volume.
        com.google.android.material.slider.Slider slider = remote.findViewById(app.R.id.rc_volume_slider);
        // The touch lands at three quarters of the slider's width. The level is read back from the
        // slider rather than worked out here, so the check does not depend on the slider's range;
        // it only has to exceed the starting 20.
        float x = slider.getWidth() * 0.75f;
        float y = slider.getHeight() / 2f;
        now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The cast truncates the slider's float value, and the box must then hold exactly that
        // integer.
        int level = (int) slider.getValue();
        idle(() -> box.volume == level);
        assertTrue(level > 20);
        assertEquals(level, box.volume);
    }

    @Test
    public void wifiLostDropsTheBoxRoute() throws Exception {
        openRoutePickerAndFindBox();
        ConnectivityManager cm = hubs.getSystemService(ConnectivityManager.class);
        // Every registered NetworkCallback is told that the active network was lost, so whichever
        // callback the provider registered receives it.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(cm.getActiveNetwork());
        }
        // Removing the route happens asynchronously after the loss, so the router's routes are
        // polled until the box is gone.
        idle(() -> boxRoute() == null);
        assertNull(boxRoute());
    }

    /**
     * The user opens the route picker (the cast button's dialog factory) with the box's category, and the
     * box's SSDP announcement comes in. The test host has no multicast route, so the announcement is handed
     * to the provider's SSDP discovery as its receive loop hands over each datagram.
     */
    private MediaRouter.RouteInfo openRoutePickerAndFindBox() throws Exception {
        // The chooser comes from the cast button's dialog factory, so it is the picker users see;
        // limiting it to the box's selector means only routes in that category are listed.
        picker = new CastDialogFactory().onCreateChooserDialogFragment();
        picker.setRouteSelector(EvveraMediaRouteProvider.evveraSelector);
        picker.show(hubs.getSupportFragmentManager(), "route-picker");
        // deviceScanner is a private field of the provider, so reflection reaches its UPnP manager
        // and, through it, the SSDP handler that the collector feeds.
        Field scanner = EvveraMediaRouteProvider.class.getDeclaredField("deviceScanner");
        scanner.setAccessible(true);
        SsdpResponseCollector receiver = new SsdpResponseCollector(((UpnpManager) scanner.get(provider())).getSsdp());
        // emit is a Kotlin suspend function, so runBlocking on an empty context calls it from Java
        // and returns once the box's alive announcement has been handed over.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> receiver.emit(box.alive(), continuation));
        // A route is built from the announcement asynchronously, so the router is polled for it.
        idle(() -> boxRoute() != null);
        MediaRouter.RouteInfo route = boxRoute();
        assertNotNull("the box was not found", route);
        return route;
    }

    /**
     * Returns the route provider instance registered with the router; it fails the test with an
     * AssertionError rather than returning null when none is registered.
     */
    private EvveraMediaRouteProvider provider() {
        for (MediaRouter.ProviderInfo provider : router.getProviders()) {
            if (provider.getProviderInstance() instanceof EvveraMediaRouteProvider) {
                return (EvveraMediaRouteProvider) provider.getProviderInstance();
            }
        }
        throw new AssertionError("HubsActivity added no set-top box route provider");
    }

    /**
     * Returns the first route in the box's category whose name is the box's friendly name, or null
     * when there is none; the name check keeps other routes in the same category from being taken
     * for the box.
     */
    private MediaRouter.RouteInfo boxRoute() {
        for (MediaRouter.RouteInfo route : router.getRoutes()) {
            if (route.matchesSelector(EvveraMediaRouteProvider.evveraSelector)
                    && BoxServer.FRIENDLY_NAME.equals(route.getName())) {
                return route;
            }
        }
        return null;
    }

    /**
     * Polls up to 200 times. Each step advances the paused main looper by 100 ms and sleeps 25 ms
     * of real time for background threads, which caps a wait at roughly 5 s of real time and 20 s
     * of looper time. It returns quietly on timeout, so callers assert afterwards.
     */
    private static void idle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /**
     * Builds a main-frame GET redirect to url, with no gesture and no headers, in the shape
     * shouldOverrideUrlLoading receives. It is public and static because the logout test replays
     * its own redirect with it.
     */
    public static WebResourceRequest redirect(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** MediaRouter keeps one router a process; each test starts a new application, as a new process would. */
    private static void dropGlobalRouter() throws ReflectiveOperationException {
        // Setting the static field to null makes the next MediaRouter.getInstance build fresh
        // global state. Reflection throws NoSuchFieldException if no field has that name.
        Field global = MediaRouter.class.getDeclaredField("sGlobal");
        global.setAccessible(true);
        global.set(null, null);
    }

    /**
     * Stands in for Play services' cast module behind CastContext, which Robolectric lacks: one context a process,
     * made from the manifest's options provider, whose session manager, as Play services does, starts the session of
     * a route selected in MediaRouter from the provider of the route's category, keeps it current and connected once
     * started, and tells the listeners. Cast states are not reported.
     */
    @Implements(CastContext.class)
    public static class PlayServicesCastContext {
        /**
         * Static state shared by every CastContext: the single context, the merged selector and
         * the router the selection callback listens on. It is set on the first getSharedInstance
         * and nothing in this class clears it.
         */
        private static CastContext shared;
        private static MediaRouteSelector selector;
        private static MediaRouter router;

        /**
         * The constructor is replaced with an empty one, so Shadow.newInstance can build a
         * CastContext without the Play services module behind it.
         */
        @Implementation
        protected void __constructor__(Context context, CastOptions options, List<SessionProvider> providers,
                com.google.android.gms.internal.cast.zzaj router) {
        }

        /**
         * On the first call, reads the options provider's class name from the application's
         * manifest metadata and builds it through its no-argument constructor. It then merges the
         * Cast receiver's category with each additional session provider's category into one
         * selector. Later calls return the same context.
         */
        @Implementation
        protected static CastContext getSharedInstance(Context context) throws Exception {
            if (shared == null) {
                Context app = context.getApplicationContext();
                OptionsProvider options = (OptionsProvider) Class.forName(app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)).getDeclaredConstructor().newInstance();
                List<SessionProvider> providers = options.getAdditionalSessionProviders(app);
                MediaRouteSelector.Builder merged = new MediaRouteSelector.Builder()
                        .addControlCategory(CastMediaControlIntent.categoryForCast(options.getCastOptions(app).getReceiverApplicationId()));
                for (SessionProvider provider : providers) {
                    merged.addControlCategory(provider.getCategory());
                }
                selector = merged.build();
                // The empty constructor ignores these arguments, so the null options and the null
                // last argument are never read.
                shared = Shadow.newInstance(CastContext.class, new Class<?>[] {Context.class, CastOptions.class, List.class,
                        com.google.android.gms.internal.cast.zzaj.class}, new Object[] {app, null, providers, null});
                router = MediaRouter.getInstance(app);
                // The callback runs when a route matching the merged selector is selected. Each
                // provider whose category the route supports creates a session under a random id
                // and starts it with the route's extras, and that session becomes current. When
                // several providers match, the last one's session stays current.
                router.addCallback(selector, new MediaRouter.Callback() {
                    @Override
                    public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
                        for (SessionProvider provider : providers) {
                            if (route.supportsControlCategory(provider.getCategory())) {
                                PlayServicesSessionManager.current = provider.createSession(UUID.randomUUID().toString());
                                // Play services reaches Session's protected start from the SDK's package.
                                ReflectionHelpers.callInstanceMethod(Session.class, PlayServicesSessionManager.current, "start",
                                        ReflectionHelpers.ClassParameter.from(Bundle.class, route.getExtras()));
                            }
                        }
                    }
                });
            }
            return shared;
        }

        @Implementation
        protected SessionManager getSessionManager() {
            // Every context hands out the same static manager, so a session set by the selection
            // callback can be seen through any CastContext.
            return PlayServicesSessionManager.instance;
        }

        @Implementation
        protected MediaRouteSelector getMergedSelector() {
            return selector;
        }

        /**
         * Cast state listeners are accepted and dropped, so no cast state is ever reported to
         * them.
         */
        @Implementation
        protected void addCastStateListener(CastStateListener listener) {
        }

        @Implementation
        protected void removeCastStateListener(CastStateListener listener) {
        }
    }

    /** Play services' session manager (see {@link PlayServicesCastContext}). */
    @Implements(SessionManager.class)
    public static class PlayServicesSessionManager {
        /**
         * One manager shared by every context. Its constructor gets nulls; the methods shadowed
         * below answer from the static fields instead.
         */
        static final SessionManager instance = new SessionManager(null, null);
        /**
         * Null until the selection callback sets it; each later selection of a matching route
         * replaces it.
         */
        static Session current;
        /**
         * Each listener is paired with the session type it was registered for, which
         * notifySessionStarted uses as a filter. Nothing here removes entries.
         */
        static final List<Map.Entry<SessionManagerListener, Class<?>>> listeners = new ArrayList<>();

        @Implementation
        protected Session getCurrentSession() {
            return current;
        }

        @Implementation
        protected CastSession getCurrentCastSession() {
            // Null when no session is current, and also when the current session is not a
            // CastSession.
            return current instanceof CastSession ? (CastSession) current : null;
        }

        @Implementation
        protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
            listeners.add(new java.util.AbstractMap.SimpleEntry<>(listener, type));
        }
    }

    /** A session as Play services' session manager keeps it (see {@link PlayServicesCastContext}). */
    @Implements(Session.class)
    public static class PlayServicesSession {
        @RealObject
        private Session session;
        /**
         * Kept per shadow, and so per session; it turns true when the session starts, and nothing
         * here sets it back to false.
         */
        private boolean connected;

        /**
         * The session is marked connected before any listener is told, so listeners that call
         * isConnected see true. Only listeners registered for a type the session is an instance of
         * are notified.
         */
        @Implementation
        @SuppressWarnings("unchecked")
        protected void notifySessionStarted(String sessionId) {
            connected = true;
            for (Map.Entry<SessionManagerListener, Class<?>> listener : PlayServicesSessionManager.listeners) {
                if (listener.getValue().isInstance(session)) {
                    listener.getKey().onSessionStarted(session, sessionId);
                }
            }
        }

        @Implementation
        protected boolean isConnected() {
            return connected;
        }
    }
}
