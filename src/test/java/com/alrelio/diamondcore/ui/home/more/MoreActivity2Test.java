package com.alrelio.diamondcore.ui.home.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J18: the title of a home section opens the whole section (MoreActivity2), its tiles loaded from the section's feed. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivity2Test {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void sectionTitleOpensTheWholeSection() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchAtHome();
        HubsActivityHomeTest.idleUntil(() -> home.findViewById(R.id.section_title) != null);
        home.findViewById(R.id.section_title).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(MoreActivity2.class.getName(), intent.getComponent().getClassName());
        MoreActivity2 more = Robolectric.buildActivity(MoreActivity2.class, intent).setup().get();
        // "Live TV": a constant feed of the server's 3 channels; the title counts them.
        HubsActivityHomeTest.idleUntil(() -> more.adapter.getItemCount() == 3);
        assertEquals(3, more.adapter.getItemCount());
        assertEquals("Live TV (3)", String.valueOf(more.getSupportActionBar().getTitle()));
    }
}
