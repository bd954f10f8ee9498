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
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import app.debug.SearchFragmentTest;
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
     * On TV, home shows its hubs' tabs and the toolbar's TV guide and Settings, with no bottom bar over its rows; a row's
     * focused first tile lies whole on screen, the last row's too; HOME pressed again while the user is further down the
     * home screen brings it back to its first row; TV guide opens the guide.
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
        // With the remote, down from the tabs to the first row, then to the last, Recordings: the focused first tile of
        // each, drawn larger, lies whole on screen, clear of its left edge and of its bottom.
        HubsActivityHomeTest.idleUntil(() -> SearchFragmentTest.row(home, "Recordings") >= 0 && hubs.getWindow().getDecorView().findFocus() != null);
        SearchFragmentTest.press(hubs, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(SearchFragmentTest.focusedInRow(hubs, home, "Live TV"));
        assertWholeOnScreen(hubs.getWindow().getDecorView().findFocus());
        for (int i = 0; i < 10 && !SearchFragmentTest.focusedInRow(hubs, home, "Recordings"); i++) {
            SearchFragmentTest.press(hubs, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue(SearchFragmentTest.focusedInRow(hubs, home, "Recordings"));
        assertWholeOnScreen(hubs.getWindow().getDecorView().findFocus());
        assertTrue(home.getSelectedPosition() > 0);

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

    /**
     * The focused tile, drawn at its row's focus zoom about its centre (leanback's item view takes the tile's own pivot),
     * lies inside the window: none of it past the screen's edges.
     */
    private static void assertWholeOnScreen(View tile) {
        View zoomed = (View) tile.getParent();
        assertTrue(zoomed.getScaleX() > 1);
        int[] row = new int[2];
        ((View) zoomed.getParent()).getLocationInWindow(row);
        float halfWidth = zoomed.getWidth() * zoomed.getScaleX() / 2;
        float halfHeight = zoomed.getHeight() * zoomed.getScaleY() / 2;
        float centreX = row[0] + zoomed.getLeft() + zoomed.getWidth() / 2f;
        float centreY = row[1] + zoomed.getTop() + zoomed.getHeight() / 2f;
        View window = tile.getRootView();
        assertTrue(centreX - halfWidth >= 0 && centreX + halfWidth <= window.getWidth());
        assertTrue(centreY - halfHeight >= 0 && centreY + halfHeight <= window.getHeight());
    }
}
