package com.alrelio.tvguide;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import guideentity.ScheduledItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import programguide.GuideGrid;
import server.BackendServer;

/** J33: the programme guide on TV, opened with the remote's GUIDE key from home. */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "television")
public class EpgActivityFragmentTVTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** GUIDE opens the guide, which shows a row a channel with the programmes the server's epg gives it. */
    @Test
    public void guideKeyShowsTheChannelsProgrammes() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_GUIDE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GUIDE)));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the guide was not opened", next);
        assertEquals(EpgActivityFragmentTV.class.getName(), next.getComponent().getClassName());

        EpgActivityFragmentTV activity = Robolectric.buildActivity(EpgActivityFragmentTV.class, next).setup().get();
        EpgFragmentTV guide = (EpgFragmentTV) activity.getSupportFragmentManager().getFragments().get(0);
        idleUntil(() -> !programmes(guide).isEmpty());

        List<String> ids = programmes(guide);
        assertTrue(ids.toString(), ids.contains("program-evening-news"));
        GuideGrid grid = guide.getGuideGrid();
        assertEquals(guide.getGuideTimeline().getRows().size(), grid.getChildCount());

        // A click on a programme's cell opens its card.
        List<ScheduledItem<FeedItem>> firstRow = guide.getGuideTimeline().getItemsByChannel()
                .get(guide.getGuideTimeline().getRows().get(0).getId());
        int cell = 0;
        while (firstRow.get(cell).getProgram() == null) cell++;
        ((ViewGroup) grid.getChildAt(0)).getChildAt(cell + 1).performClick();
        Intent[] card = {null};
        idleUntil(() -> (card[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no card opened", card[0]);
        assertEquals(CardActivityTV.class.getName(), card[0].getComponent().getClassName());
        FeedItem opened = card[0].getBundleExtra("params").getParcelable("feedItem");
        assertEquals(firstRow.get(cell).getProgram().getId(), opened.getId());
    }

    /** The guide waits for a completed sign-in: on the sign-in screen, GUIDE opens nothing. */
    @Test
    public void guideKeyBeforeSignInOpensNothing() throws Exception {
        HubsActivity home = HubsActivityStartTest.launchOnline();
        home.onKeyDown(KeyEvent.KEYCODE_GUIDE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GUIDE));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static List<String> programmes(EpgFragmentTV guide) {
        List<String> ids = new ArrayList<>();
        for (List<ScheduledItem<FeedItem>> items : guide.getGuideTimeline().getItemsByChannel().values()) {
            for (ScheduledItem<FeedItem> item : items) {
                if (item.getProgram() != null) ids.add(item.getProgram().getId());
            }
        }
        return ids;
    }
}
