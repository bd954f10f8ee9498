package com.alrelio.diamondcore.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.resources4.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;

/** J22, J23: a programme's or a series' card, opened from home as a tile opens it, shows its title from the platform. */
@RunWith(NewProcessTestRunner.class)
public class CardActivityTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void programCardShowsTheProgrammeTitle() throws Exception {
        assertCardTitle("program://alrelio/program-morning-bulletin", null, "Morning Bulletin", "CardSingleFragment");
    }

    @Test
    public void seriesCardShowsTheSeriesTitle() throws Exception {
        assertCardTitle("program://alrelio/program-noon-news", "series-news", "The News", "CardSeriesFragment");
    }

    /** A programme the platform has no card for: the card screen says so. */
    @Test
    public void unknownProgrammeShowsTheCardError() throws Exception {
        CardActivity card = openCard(HubsActivityHomeTest.launchAtHome(), "program://alrelio/program-unknown", null);
        TextView[] message = new TextView[1];
        for (int i = 0; i < 50 && message[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            message[0] = card.findViewById(com.google.android.material.R.id.snackbar_text);
        }
        assertNotNull(message[0]);
        assertTrue(message[0].getText().toString(), message[0].getText().toString().startsWith("onProgramCardError"));
    }

    private static CardActivity openCard(HubsActivity home, String item, String seriesId) {
        CardActivity.Companion.startCardActivity(home, new FeedItem(item, null, null, null), seriesId, null, null);
        return Robolectric.buildActivity(CardActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Opens the card of item (of series seriesId) with CardActivity.startCardActivity, as TileHolder and ItemOpener do. */
    private static void assertCardTitle(String item, String seriesId, String title, String fragmentTag) throws Exception {
        CardActivity card = openCard(HubsActivityHomeTest.launchAtHome(), item, seriesId);
        assertNotNull(card.getSupportFragmentManager().findFragmentByTag(fragmentTag));
        CollapsingToolbarLayout toolbar = card.findViewById(ViewIds.collapsing_toolbar);
        for (int i = 0; i < 50 && !title.equals(String.valueOf(toolbar.getTitle())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(title, String.valueOf(toolbar.getTitle()));
    }
}
