package com.alrelio.diamondcore.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alrelio.diamondcore.login.LoginState;
import com.alrelio.diamondcore.login.LoginStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** J1: the app starts from the launcher, provisions against the backend and shows sign-in to a new device. */
@RunWith(RobolectricTestRunner.class)
public class HubsActivityStartTest {

    @Test
    public void newDeviceStartsOnTheLoginScreen() throws Exception {
        BackendServer server = BackendServer.start(18080);
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            HubsActivity activity = Robolectric.buildActivity(HubsActivity.class, launch).setup().get();
            for (int i = 0; i < 50 && LoginStateManager.stateData.getValue() != LoginState.UNREGISTERED; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertEquals(LoginState.UNREGISTERED, LoginStateManager.stateData.getValue());
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("loginfragment"));
        } finally {
            server.stop();
        }
    }
}
