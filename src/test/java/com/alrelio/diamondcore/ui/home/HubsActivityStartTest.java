package com.alrelio.diamondcore.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import login.LoginState;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.login.LoginStateManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.BackendServer;

/** J1: the app starts from the launcher, provisions against the backend and shows sign-in to a new device. */
@RunWith(NewProcessTestRunner.class)
public class HubsActivityStartTest {

    @Rule
    public final BackendServerRule backend = BackendServerRule.startedOnFirstUse();

    @Test
    public void newDeviceStartsOnTheLoginScreen() throws Exception {
        backend.server();
        HubsActivity activity = launchOnline();
        for (int i = 0; i < 50 && LoginStateManager.INSTANCE.getStateData().getValue() != LoginState.UNREGISTERED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(LoginState.UNREGISTERED, LoginStateManager.INSTANCE.getStateData().getValue());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("loginfragment"));
    }

    /** With no backend reachable the start fails with its error code and Retry; Retry, the backend back, reaches sign-in. */
    @Test
    public void unreachableBackendShowsErrorWithRetry() throws Exception {
        HubsActivity activity = launchOnline();
        for (int i = 0; i < 100 && activity.getSnackbar() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(LoginState.LOGIN_ERROR, LoginStateManager.INSTANCE.getStateData().getValue());
        View text = activity.getSnackbar().getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(((TextView) text).getText().toString().endsWith("(STA014)"));
        Button retry = activity.getSnackbar().getView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(activity.getString(R.string.s_retry), retry.getText().toString());

        backend.server();
        retry.performClick();
        for (int i = 0; i < 50 && activity.getSupportFragmentManager().findFragmentByTag("loginfragment") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(LoginState.UNREGISTERED, LoginStateManager.INSTANCE.getStateData().getValue());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("loginfragment"));
    }

    /** A backend answering an error mid-way (no endpoint list for the realm) shows that step's code (STA004). */
    @Test
    public void backendAnsweringAnErrorShowsItsCode() throws Exception {
        BackendServer server = backend.server();
        server.<java.util.Map<String, Object>>data("discovery").clear();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_key_debug_guest_mode_enable", true).commit();
        HubsActivity activity = launchOnline();
        for (int i = 0; i < 100 && activity.getSnackbar() == null; i++) {
            View discover = activity.findViewById(R.id.button_discover);
            if (discover != null && discover.getVisibility() == View.VISIBLE && discover.isEnabled()
                    && LoginStateManager.INSTANCE.getStateData().getValue() == LoginState.UNREGISTERED) {
                discover.performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(LoginState.LOGIN_ERROR, LoginStateManager.INSTANCE.getStateData().getValue());
        TextView text = activity.getSnackbar().getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(text.getText().toString().endsWith("(STA004)"));
    }

    /**
     * Launches the launcher activity as the launcher does, on an online device (a network with internet
     * access). Android starts the manifest's InitializationProvider (its initializers: the process lifecycle
     * that LoginStateManager follows, the plugins) with the process; Robolectric does not, so it is set up here.
     */
    public static HubsActivity launchOnline() {
        goOnline();
        return launch();
    }

    /** Puts the device on a network with internet access. */
    public static void goOnline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /** Launches the launcher activity as the launcher does, on the device's network as it stands. */
    public static HubsActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the process (its startup initializers) and the launcher activity with the given intent. */
    public static HubsActivity launch(Intent intent) {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "com.alrelio.diamondcore.androidx-startup");
        return Robolectric.buildActivity(HubsActivity.class, intent).setup().get();
    }
}
