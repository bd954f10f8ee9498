/*
 * Tests the TV programme guide, opened from a signed-in home with the GUIDE key. It covers
 * clicking a programme to open its card, long-clicking for a menu that opens more info, and PLAY
 * either playing the programme on air or opening the card of another. It also checks that GUIDE
 * opens nothing before sign-in. openGuide builds the activity from the intent home started and
 * waits until the guide timeline holds programmes. The tests match timeline items to views:
 * getItemsByChannel, keyed by a row's id, gives that row's items in order. In the grid row at the
 * same index, the view for item i is child i + 1. Items whose program is null are skipped as gaps.
 */
package com.alrelio.tvguide;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.preference.PreferenceManager;

import app.feed.ui.FeedItemFormatter;
import app.login.OnBoardingFragmentTest;
import app.login2.BlockedPinDialogFragment;
import app.resources4.ViewIds;
import app.ui.info.MoreInfoFragment;

import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV;
import com.alrelio.diamondcore.ui.epg.tv.MoreInfoTileActivityTV2;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;
import com.alrelio.diamondcore.ui.home.tv.MoreInfoTileActivityTVTest;
import com.alrelio.diamondcore.ui.player.tv.PlayerActivityForTelevision;

import guideentity.ScheduledItem;

import java.util.ArrayList;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import programguide.GuideGrid;

/** J33: the programme guide on TV, opened with the remote's GUIDE key from home. */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "television")
public class EpgActivityFragmentTVTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** GUIDE opens the guide, which shows a row a channel with the programmes the server's epg gives it. */
    @Test
    public void guideKeyShowsTheChannelsProgrammes() throws Exception {
        // The guide fragment is the activity's first fragment.
        EpgActivityFragmentTV activity = openGuide();
        EpgFragmentTV guide = (EpgFragmentTV) activity.getSupportFragmentManager().getFragments().get(0);

        List<String> ids = programmes(guide);
        // The server's epg must contain this programme for the check to pass.
        assertTrue(ids.toString(), ids.contains("program://alrelio/program-evening-news"));
        GuideGrid grid = guide.getGuideGrid();
        // The grid has one child view for each timeline row.
        assertEquals(guide.getGuideTimeline().getRows().size(), grid.getChildCount());

        // A click on a programme's cell opens its card.
        List<ScheduledItem<FeedItem>> firstRow = guide.getGuideTimeline().getItemsByChannel()
                .get(guide.getGuideTimeline().getRows().get(0).getId());
        // Skips leading gap items to reach the row's first real programme.
        int cell = 0;
        while (firstRow.get(cell).getProgram() == null) cell++;
        ((ViewGroup) grid.getChildAt(0)).getChildAt(cell + 1).performClick();
        // A one-element array lets the lambda store the intent it polled, so the test can read it
        // afterwards.
        Intent[] card = {null};
        idleUntil(() -> (card[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no card opened", card[0]);
        assertEquals(CardActivityTV.class.getName(), card[0].getComponent().getClassName());
        FeedItem opened = card[0].getBundleExtra("params").getParcelable("feedItem");
        // The card must open on the very programme whose cell was clicked.
        assertEquals(firstRow.get(cell).getProgram().getId(), opened.getId());
    }

    /** The guide waits for a completed sign-in: on the sign-in screen, GUIDE opens nothing. */
    @Test
    public void guideKeyBeforeSignInOpensNothing() throws Exception {
        // launchOnline leaves home on the sign-in screen, with sign-in not completed.
        HubsActivity home = HubsActivityStartTest.launchOnline();
        home.onKeyDown(KeyEvent.KEYCODE_GUIDE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GUIDE));
        // Before sign-in, GUIDE must start no activity at all.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Long-click on a programme shows its menu; "more info" opens MoreInfoTileActivityTV2 on that programme, among its channel's row. */
    @Test
    public void longClickMenuMoreInfoOpensTheProgrammesInfo() throws Exception {
        EpgActivityFragmentTV activity = openGuide();
        EpgFragmentTV guide = (EpgFragmentTV) activity.getSupportFragmentManager().getFragments().get(0);
        List<ScheduledItem<FeedItem>> firstRow = guide.getGuideTimeline().getItemsByChannel()
                .get(guide.getGuideTimeline().getRows().get(0).getId());
        // The row's second programme.
        int cell = 0;
        while (firstRow.get(cell).getProgram() == null) cell++;
        // Steps past the first programme, then skips gaps, to land on the second. A row with fewer
        // than two programmes makes get() throw.
        cell++;
        while (firstRow.get(cell).getProgram() == null) cell++;
        FeedItem programme = firstRow.get(cell).getProgram();
        // performLongClick returns true only when a listener handled the long click.
        assertTrue(((ViewGroup) guide.getGuideGrid().getChildAt(0)).getChildAt(cell + 1).performLongClick());

        PopupWindow[] menu = {null};
        // The menu is read as the latest popup window the application's shadow has recorded.
        idleUntil(() -> (menu[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        assertNotNull("no menu shown", menu[0]);
        // The popup's list is searched for inside its content view, because it may sit inside
        // other view groups.
        ListView items = findList(menu[0].getContentView());
        int info = -1;
        // Finds the position of the item whose id is ViewIds.moreinfo, keeping the last match, or
        // -1 when there is none.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == ViewIds.moreinfo) info = i;
        }
        assertTrue("no more-info item in the menu", info >= 0);
        // The item is clicked with no view, using its position as both the position and the id.
        items.performItemClick(null, info, info);

        Intent[] started = {null};
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("more info not opened", started[0]);
        assertEquals(MoreInfoTileActivityTV2.class.getName(), started[0].getComponent().getClassName());
        // The target activity's static feedItem and feedItems are expected to hold the chosen
        // programme and its row.
        assertEquals(programme.getId(), MoreInfoTileActivityTV2.feedItem.getId());
        // The expected list is every programme in the row, in order, with gaps left out.
        List<String> rowIds = new ArrayList<>();
        for (ScheduledItem<FeedItem> item : firstRow) if (item.getProgram() != null) rowIds.add(item.getProgram().getId());
        List<String> shownIds = new ArrayList<>();
        for (FeedItem item : MoreInfoTileActivityTV2.feedItems) shownIds.add(item.getId());
        assertEquals(rowIds, shownIds);

        // The started intent is built into an activity, and the looper is idled so its fragment
        // attaches and starts loading.
        MoreInfoTileActivityTV2 moreInfo = Robolectric.buildActivity(MoreInfoTileActivityTV2.class, started[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The more-info fragment is looked up by a tag equal to its class name.
        MoreInfoFragment fragment = (MoreInfoFragment) moreInfo.getSupportFragmentManager().findFragmentByTag(MoreInfoFragment.class.getName());
        Map<String, Map<String, Map<String, Object>>> cards = backend.server().data("cards");
        String title = (String) cards.get("programs").get(programme.getId()).get("title");
        // Waits until the pager's title matches the programme's title in the server's cards;
        // contentEquals accepts the CharSequence that pageTitle returns.
        idleUntil(() -> title.contentEquals(MoreInfoTileActivityTVTest.pageTitle(fragment.getViewPager())));
        assertEquals(title, String.valueOf(MoreInfoTileActivityTVTest.pageTitle(fragment.getViewPager())));
    }

    /** PLAY on a programme plays it only while it is on air: an earlier or later one opens its card instead. */
    @Test
    public void playKeyPlaysTheLiveProgrammeAndOpensTheCardOfAnother() throws Exception {
        EpgActivityFragmentTV activity = openGuide();
        EpgFragmentTV guide = (EpgFragmentTV) activity.getSupportFragmentManager().getFragments().get(0);
        // The first row that holds the programme on air: the guide day runs from 06:00, so before 06:00 a row may
        // not hold it. On air by its broadcast, since a cell starts no earlier than the guide day.
        long now = System.currentTimeMillis();
        // Rows are scanned in order until one holds the programme on air. If no row has one,
        // getRows().get throws once the rows run out.
        List<ScheduledItem<FeedItem>> rowItems = null;
        int live = -1, other = -1, rowIndex = -1;
        while (live < 0) {
            rowItems = guide.getGuideTimeline().getItemsByChannel().get(guide.getGuideTimeline().getRows().get(++rowIndex).getId());
            for (int i = 0; i < rowItems.size(); i++) {
                if (rowItems.get(i).getProgram() == null) continue;
                FeedItemLocationAll broadcast = rowItems.get(i).getProgram().firstLocation();
                // availabilityState 0 means on air at now. Each on-air item becomes live, and any
                // other programme becomes other, so the last of each in the row wins.
                if (FeedItemFormatter.availabilityState(broadcast.getStartDate(), broadcast.getDuration(), now) == 0) live = i; else other = i;
            }
        }
        ViewGroup row = (ViewGroup) guide.getGuideGrid().getChildAt(rowIndex);
        // PLAY is sent as a key-up event straight to the cell views.
        KeyEvent play = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);

        // PLAY on a programme not on air must open its card, with no playback.
        row.getChildAt(other + 1).dispatchKeyEvent(play);
        Intent[] started = {null};
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CardActivityTV.class.getName(), started[0].getComponent().getClassName());
        FeedItem opened = started[0].getBundleExtra("params").getParcelable("feedItem");
        assertEquals(rowItems.get(other).getProgram().getId(), opened.getId());

        // The programme on air is played instead, on a blocked channel (as Blocked channels saves it) once the PIN is
        // given: the TV player starts on it and its location.
        String channel = rowItems.get(live).getProgram().firstLocation().getChannelEpgId();
        // Marks the live programme's channel as blocked under this preference key; commit writes
        // it synchronously, before the key press.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("blocked_key+" + channel + "!!", true).commit();
        row.getChildAt(live + 1).dispatchKeyEvent(play);
        // On a blocked channel, PLAY first shows the PIN dialog and starts nothing.
        idleUntil(() -> HubsActivityHomeTest.find(activity.getSupportFragmentManager(), BlockedPinDialogFragment.class) != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The PIN is entered into the dialog, which lets playback go ahead.
        OnBoardingFragmentTest.enterPin(HubsActivityHomeTest.find(activity.getSupportFragmentManager(), BlockedPinDialogFragment.class), "1234");
        // The holder is reset so the wait below sees only an intent started after the PIN.
        started[0] = null;
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("nothing played", started[0]);
        assertEquals(PlayerActivityForTelevision.class.getName(), started[0].getComponent().getClassName());
        // The player gets the programme as "feed_item" and its first location as
        // "feed_item_location".
        FeedItem played = started[0].getParcelableExtra("feed_item");
        assertEquals(rowItems.get(live).getProgram().getId(), played.getId());
        FeedItemLocationAll location = started[0].getParcelableExtra("feed_item_location");
        assertEquals(rowItems.get(live).getProgram().firstLocation().getId(), location.getId());
    }

    /** Home, signed in, then GUIDE: the guide activity it starts, once its programmes have loaded. */
    public static EpgActivityFragmentTV openGuide() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        // onKeyDown must report the GUIDE key as handled.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_GUIDE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GUIDE)));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the guide was not opened", next);
        assertEquals(EpgActivityFragmentTV.class.getName(), next.getComponent().getClassName());

        // Building the activity from the captured intent stands in for the system starting it.
        EpgActivityFragmentTV activity = Robolectric.buildActivity(EpgActivityFragmentTV.class, next).setup().get();
        EpgFragmentTV guide = (EpgFragmentTV) activity.getSupportFragmentManager().getFragments().get(0);
        // Returns only once at least one programme has loaded into the timeline.
        idleUntil(() -> !programmes(guide).isEmpty());
        return activity;
    }

    /**
     * Searches depth-first and returns the first ListView in the tree, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects the ids of all programmes across every channel, skipping gaps, in the order the map
     * gives its rows.
     */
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
