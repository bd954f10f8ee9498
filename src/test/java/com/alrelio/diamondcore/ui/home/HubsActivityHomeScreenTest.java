package com.alrelio.diamondcore.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.alrelio.diamondcore.base.NewProcessTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** J5: the app serves as the device's home screen, which Back never closes. */
@RunWith(NewProcessTestRunner.class)
public class HubsActivityHomeScreenTest {

    @Test
    public void launchedAsHomeBackNeverClosesIt() throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        assertEquals(HubsActivity.class.getName(), resolved.activityInfo.name);

        BackendServer server = BackendServer.start(18080);
        try {
            HubsActivityStartTest.goOnline();
            HubsActivity asHome = HubsActivityStartTest.launch(home);
            for (int i = 0; i < 50 && asHome.getSupportFragmentManager().findFragmentByTag("loginfragment") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            asHome.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(asHome.isFinishing());

            // The same screen opened from the launcher is closed by Back.
            HubsActivity fromLauncher = HubsActivityStartTest.launch();
            shadowOf(Looper.getMainLooper()).idle();
            fromLauncher.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(fromLauncher.isFinishing());
        } finally {
            server.stop();
        }
    }
}
