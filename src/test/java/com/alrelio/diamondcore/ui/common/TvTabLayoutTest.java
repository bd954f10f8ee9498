/*
 * Tests TvTabLayout's delayed selection. A focus gain on a tab view schedules selection on the
 * main looper, and the looper is advanced by hand to check the exact delay and a cancelled focus.
 * Before any focus the first tab added is selected, so position 0 is the baseline.
 */
package com.alrelio.diamondcore.ui.common;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The hub tabs on TV: focus that rests on a tab for 600 ms selects it, focus that moves on first does not.
 */
@RunWith(RobolectricTestRunner.class)
public class TvTabLayoutTest {
    private TvTabLayout tabs;

    @Before
    public void setUp() {
        // TabLayout needs a Material Components theme, so the application is wrapped in one.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents);
        tabs = new TvTabLayout(context, null);
        for (String title : new String[] {"Home", "Movies", "Series"}) {
            tabs.addTab(tabs.newTab().setText(title));
        }
    }

    @Test
    public void focusThatRestsOnATabSelectsIt() {
        // The focus listener is called directly rather than by moving focus, so only its timer is
        // exercised.
        tabs.getTabAt(2).view.getOnFocusChangeListener().onFocusChange(tabs.getTabAt(2).view, true);
        // At 599 ms the selection is still 0. One more millisecond reaches 600 and tab 2 is
        // selected, which pins the delay exactly.
        ShadowLooper.idleMainLooper(599, TimeUnit.MILLISECONDS);
        assertEquals(0, tabs.getSelectedTabPosition());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void focusThatMovesOnBeforeTheDelaySelectsNothing() {
        tabs.getTabAt(1).view.getOnFocusChangeListener().onFocusChange(tabs.getTabAt(1).view, true);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Focus is lost at 300 ms, before the 600 ms delay. Idling another 600 ms passes the point
        // where the first delay would have fired, yet the selection stays 0.
        tabs.getTabAt(1).view.getOnFocusChangeListener().onFocusChange(tabs.getTabAt(1).view, false);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
