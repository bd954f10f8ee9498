package com.alrelio.diamondcore.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import app.home.avenues.HomeAvenuesFragment;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.tvguide.EpgActivityFragmentTV;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** J5: the app serves as the device's home screen, which Back never closes. */
@RunWith(NewProcessTestRunner.class)
public class HubsActivityHomeScreenTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void launchedAsHomeBackNeverClosesIt() throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        assertEquals(HubsActivity.class.getName(), resolved.activityInfo.name);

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
    }

    /**
     * On TV, home shows its hubs' tabs and the toolbar's TV guide and Settings, with no bottom bar over its rows; HOME
     * pressed again while the user is further down the home screen brings it back to its first row; TV guide opens the guide.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    public void onTvHomeAgainGoesBackToTheFirstRow() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        TabLayout tabs = hubs.findViewById(R.id.hub_tabs);
        HubsActivityHomeTest.idleUntil(() -> tabs.getTabCount() == 3);
        assertTrue(tabs.isShown());
        // The search avenue's tab first, then Home, selected, and Kids.
        assertEquals("Search", String.valueOf(tabs.getTabAt(0).getContentDescription()));
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("Kids", String.valueOf(tabs.getTabAt(2).getText()));
        assertTrue(HubTabsTest.place(hubs.findViewById(R.id.settings)).width() > 0);
        View guide = hubs.findViewById(R.id.tv_guide);
        assertTrue(HubTabsTest.place(guide).width() > 0);
        assertNull(hubs.findViewById(R.id.navigation_view));
        HomeAvenuesFragment home = (HomeAvenuesFragment) hubs.getSupportFragmentManager().findFragmentByTag("homeavenuesfragment");
        HubsActivityHomeTest.idleUntil(() -> home.getAdapter() != null && home.getAdapter().size() > 1);
        home.setSelectedPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.getSelectedPosition());

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(hubs);
        instrumentation.callActivityOnNewIntent(hubs, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        instrumentation.callActivityOnResume(hubs);
        // Android resumes an activity's fragments after its onResume, in onPostResume.
        ReflectionHelpers.callInstanceMethod(hubs, "onPostResume");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, home.getSelectedPosition());

        guide.performClick();
        assertEquals(EpgActivityFragmentTV.class.getName(), shadowOf(hubs).getNextStartedActivity().getComponent().getClassName());
    }
}
