/*
 * Simulates losing and regaining the network by clearing the shadow ConnectivityManager's networks
 * and then calling onLost or onAvailable on each registered callback directly. The first test
 * follows the activity's offline snackbar through loss and return, and the second checks that the
 * login web view, blanked after a load error while offline, loads its last URL again once the
 * network returns. The third test calls launch() without first calling backend.server() and
 * expects the not-connected popup with LOGIN_ERROR. The local idleUntil runs the main looper until
 * a condition holds or the rounds run out.
 */
package app.navigation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

import app.login.LoginWebViewFragment;
import app.login.LoginWebViewFragmentTest;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import login.LoginState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J4: the app stays usable offline and tells the user when the network goes and comes back. */
@RunWith(NewProcessTestRunner.class)
public class NavigationActivityConnectivityTest {

    @Rule
    public final BackendServerRule backend = BackendServerRule.startedOnFirstUse();

    @Test
    public void losingTheNetworkShowsOfflineUntilItReturns() throws Exception {
        // The return value is unused; the call is made only so that it comes before the launch.
        backend.server();
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        // Waits for the fragment tagged loginfragment, so the app has finished starting before the
        // network changes.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("loginfragment") != null);
        assertFalse(activity.offlineSnackbar.isShownOrQueued());

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is kept before clearing, so the same Network object can be passed to
        // both onLost and onAvailable.
        Network network = cm.getActiveNetwork();
        // After this, the manager reports no network to any code that asks it, but the app learns
        // of the loss only through the callbacks below.
        shadowOf(cm).clearAllNetworks();
        // The test calls each callback the app registered itself, on the test thread.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        idleUntil(() -> activity.offlineSnackbar.isShownOrQueued());
        assertTrue(activity.offlineSnackbar.isShownOrQueued());
        assertEquals(activity.getString(R.string.s_network_connectivity_offline), snackbarText(activity));

        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // The shadow's network list stays cleared; only these callbacks report that the
            // network is back.
            callback.onAvailable(network);
        }
        idleUntil(() -> !activity.offlineSnackbar.isShownOrQueued());
        assertFalse(activity.offlineSnackbar.isShownOrQueued());
        // The snackbar is no longer shown or queued, but its text view still holds the online
        // message it was given last.
        assertEquals(activity.getString(R.string.s_network_connectivity_online), snackbarText(activity));
        // The login fragment is still present, so losing the network did not replace it.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("loginfragment"));
    }

    /** J4 on the platform's login page: the page that failed offline loads again when the network returns. */
    @Test
    public void theLoginPageThatFailedOfflineLoadsAgainOnReconnect() throws Exception {
        LoginWebViewFragment page = LoginWebViewFragmentTest.openLoginPage(backend.server());
        WebView web = page.requireView().findViewById(R.id.login_webview);
        // The URL loaded before the loss; the reconnect is expected to load this same URL again.
        String loginUrl = shadowOf(web).getLastLoadedUrl();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        shadowOf(cm).clearAllNetworks();
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        // The page's activity holds the offlineSnackbar field that the wait below reads.
        NavigationActivity activity = (NavigationActivity) page.requireActivity();
        idleUntil(() -> activity.offlineSnackbar.isShownOrQueued());
        // The web view reports the page's failure, as it does offline; the app's client shows a blank page.
        ((WebViewClientCompat) shadowOf(web).getWebViewClient()).onReceivedError(web, null, new WebResourceErrorCompat() {
            // The error supplies only a code and a description, and the request argument is passed
            // as null.
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_INTERNET_DISCONNECTED";
            }
        });
        // The app's client answered the error by loading about:blank in the web view.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());

        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        // Waits until the last loaded URL is the saved login URL again, which shows the page was
        // reloaded on reconnect.
        idleUntil(() -> loginUrl.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(loginUrl, shadowOf(web).getLastLoadedUrl());
    }

    /** Offline at the start, the failed start shows the not-connected popup, not the error with Retry. */
    @Test
    public void startingOfflineShowsTheNotConnectedPopup() throws Exception {
        // Uses launch() rather than launchOnline(), and no call to backend.server() comes before
        // it.
        HubsActivity activity = HubsActivityStartTest.launch();
        // A dialog on the activity marks the point where the failed start has been handled.
        idleUntil(() -> activity.getDialog() != null);
        assertEquals(LoginState.LOGIN_ERROR, LoginStateManager.INSTANCE.getStateData().getValue());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.s_not_connected_popup_message), message.getText().toString());
        // No snackbar from getSnackbar, so the Retry error is not shown; the offline snackbar
        // checked next is a separate one and is shown.
        assertNull(activity.getSnackbar());
        assertTrue(activity.offlineSnackbar.isShownOrQueued());
    }

    private static String snackbarText(NavigationActivity activity) {
        // snackbar_text is the Material library's id for the message view inside a snackbar.
        TextView text = activity.offlineSnackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    /**
     * Up to 50 rounds of running the main looper, each followed by a 100 ms sleep, so about 5 s at
     * most; it returns quietly on timeout, and the asserts that follow report the failure.
     */
    private static void idleUntil(java.util.function.BooleanSupplier reached) throws InterruptedException {
        for (int i = 0; i < 50 && !reached.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives work on other threads, such as backend responses, time to post
            // results to the main looper.
            Thread.sleep(100);
        }
    }
}
