package app.vellaro;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.debug.SearchFragmentTest;
import app.resources4.StringResources;
import app.result2.Resource;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.ui.card.CardActivity;
import com.alrelio.diamondcore.ui.card.CardActivityTest;
import com.alrelio.diamondcore.ui.epg.EpgFragment;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV;
import com.alrelio.diamondcore.ui.home.HubTabsTest;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubTabsTest;
import com.alrelio.diamondcore.ui.npvr.NpvrActivity;
import com.alrelio.diamondcore.ui.npvr.NpvrActivityTest;
import com.alrelio.diamondcore.ui.home.tv.MoreInfoTileActivityTVTest;
import app.tile.TVCardTileView;
import com.alrelio.tvguide.EpgActivityFragmentTV;
import com.alrelio.tvguide.EpgActivityFragmentTVTest;
import com.alrelio.tvguide.EpgFragmentTV;
import guideentity.ScheduledItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import xg.ListItemAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * J39: Record on the card of a programme still to come (opened from the TV guide) creates a scheduled recording of
 * its broadcast on the npvr endpoint, and Cancel recording deletes it; Record the series on a series' card schedules the
 * series, and on TV its Stop recording the series ends it; the card says so, on TV and on the phone.
 */
@RunWith(NewProcessTestRunner.class)
public class NpvrManagerRecordTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    @Config(qualifiers = "television")
    public void recordOnAComingProgrammesCardSchedulesItAndCancelDeletesIt() throws Exception {
        // Recording needs the premium offer (rights.json), which the viewer's subscriber holds here.
        backend.server().<Map<String, Map<String, Object>>>data("subscribers").get("subscriber-basic")
                .put("offers", List.of("basic", "premium"));
        EpgActivityFragmentTV guide = EpgActivityFragmentTVTest.openGuide();
        EpgFragmentTV fragment = (EpgFragmentTV) guide.getSupportFragmentManager().getFragments().get(0);
        // The first programme to come on Meadow Sport, whose channel records: by its broadcast's start, since the
        // guide's cells start no earlier than the guide day (06:00), where the programme on air may begin before it.
        int row = 0;
        while (!fragment.getGuideTimeline().getRows().get(row).getId().contains("meadow-sport")) row++;
        List<ScheduledItem<FeedItem>> items = fragment.getGuideTimeline().getItemsByChannel()
                .get(fragment.getGuideTimeline().getRows().get(row).getId());
        int cell = 0;
        while (items.get(cell).getProgram() == null
                || items.get(cell).getProgram().firstLocation().getStartDate().getTime() <= System.currentTimeMillis()) cell++;
        String broadcast = items.get(cell).getProgram().firstLocation().getId();
        ((ViewGroup) fragment.getGuideGrid().getChildAt(row)).getChildAt(cell + 1).performClick();
        Intent[] started = {null};
        idleUntil(() -> (started[0] = shadowOf(guide).getNextStartedActivity()) != null);
        CardActivityTV card = Robolectric.buildActivity(CardActivityTV.class, started[0]).setup().get();

        tapRecord(card, StringResources.s_record_label);
        idleUntil(() -> scheduled(broadcast) && shownText(card, card.getString(StringResources.s_record_cancel_label)) != null);
        assertTrue("no scheduled recording of " + broadcast, scheduled(broadcast));
        idleUntil(() -> card.getString(StringResources.s_record_single_success_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(card.getString(StringResources.s_record_single_success_message), ShadowToast.getTextOfLatestToast());

        shownText(card, card.getString(StringResources.s_record_cancel_label)).performClick();
        idleUntil(() -> !scheduled(broadcast));
        assertFalse("the recording of " + broadcast + " is still scheduled", scheduled(broadcast));
        idleUntil(() -> card.getString(StringResources.s_record_cancel_single_success_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(card.getString(StringResources.s_record_cancel_single_success_message), ShadowToast.getTextOfLatestToast());
    }

    /** On the phone: from the guide's tile of a programme to come on Meadow Sport, the card's Record says so in its snackbar. */
    @Test
    @Config(qualifiers = "w1200dp-h1200dp")
    @SuppressWarnings("unchecked")
    public void recordOnThePhoneCardIsConfirmed() throws Exception {
        backend.server().<Map<String, Map<String, Object>>>data("subscribers").get("subscriber-basic")
                .put("offers", List.of("basic", "premium"));
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        hubs.getBottomNavigation().setSelectedItemId(R.id.menu_tv_guide);
        View[] tile = {null};
        String[] broadcast = {null};
        idleUntil(() -> {
            EpgFragment guide = (EpgFragment) hubs.getSupportFragmentManager().findFragmentByTag("tvguidefragment");
            RecyclerView rows = guide == null || guide.getView() == null ? null : guide.getView().findViewById(R.id.recycler_view);
            for (int row = 0; rows != null && row < rows.getChildCount(); row++) {
                RecyclerView programmes = rows.getChildAt(row).findViewById(R.id.channel_epg_items);
                for (int i = 0; i < programmes.getChildCount(); i++) {
                    FeedItem programme = ((ListItemAdapter<FeedItem>) programmes.getAdapter()).getItems()
                            .get(programmes.getChildAdapterPosition(programmes.getChildAt(i)));
                    if (programme.firstLocation().getId().contains("meadow-sport") && programmes.getChildAt(i).isShown()
                            && programme.firstLocation().getStartDate().getTime() > System.currentTimeMillis()) {
                        tile[0] = programmes.getChildAt(i);
                        broadcast[0] = programme.firstLocation().getId();
                        return true;
                    }
                }
            }
            return false;
        });
        assertNotNull("no tile to come on Meadow Sport", tile[0]);
        Activity card = Robolectric.buildActivity(CardActivity.class, HubTabsTest.click(hubs, tile[0])).setup().get();

        tapRecord(card, StringResources.s_record_label);
        String told = card.getString(StringResources.s_record_single_success_message);
        idleUntil(() -> shownText(card, told) != null);
        assertTrue("no scheduled recording of " + broadcast[0], scheduled(broadcast[0]));
        assertNotNull("Record not told", shownText(card, told));
    }

    /**
     * "Record the series" on the phone card of The News, opened from home's Series tile, schedules the series and says
     * so. Then (J40) Settings → Recordings shows it as a row, its title apart from the count of the episodes it
     * schedules (The News's three broadcasts of the day to come); tapped, the row opens them; back, its stop control,
     * tapped where it shows and confirmed, ends the series on the server, which is told, once: Edit, which binds the
     * rows again, does not tell it anew.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    @SuppressWarnings("unchecked")
    public void recordTheSeriesOnThePhoneCardIsConfirmed() throws Exception {
        backend.server().<Map<String, Map<String, Object>>>data("subscribers").get("subscriber-basic")
                .put("offers", List.of("basic", "premium"));
        HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        Activity card = Robolectric.buildActivity(CardActivity.class,
                HubTabsTest.click(home, HubTabsTest.tiles(home, "Series").getChildAt(0))).setup().get();
        recordTheSeries(card, StringResources.s_record_series_label);
        String told = card.getString(StringResources.s_record_series_success_message);
        idleUntil(() -> shownText(card, told) != null);
        assertNotNull("Record the series not told", shownText(card, told));

        card.finish();
        NpvrActivity recordings = NpvrActivityTest.open(home, 4);
        View title = shownText(recordings, "The News");
        View count = shownText(recordings, "3 episodes");
        assertNotNull(NpvrActivityTest.rows(recordings).toString(), count);
        assertFalse("the title over the count", Rect.intersects(HubTabsTest.place(title), HubTabsTest.place(count)));

        NpvrActivityTest.click(recordings, "The News");
        idleUntil(() -> NpvrActivityTest.rows(recordings).size() == 4);
        String episodes = NpvrActivityTest.rows(recordings).toString();
        for (String episode : List.of("Scheduled recordings|(3)|", "Morning Bulletin|", "Noon News|", "Evening News|")) {
            assertTrue(episodes, episodes.contains(episode));
        }
        recordings.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> NpvrActivityTest.rows(recordings).size() == 4);

        NpvrActivityTest.confirm(recordings, recordings.getString(StringResources.s_record_series_stop_label2));
        Map<String, Object> series = (Map<String, Object>) backend.server().<Map<String, Map<String, Object>>>data("scheduled")
                .values().stream().filter(item -> String.valueOf(item).contains("series://alrelio/news")).findFirst().get().get("description");
        idleUntil(() -> series.get("toUtc") != null);
        assertNotNull("the series is not stopped", series.get("toUtc"));
        String stopped = recordings.getString(StringResources.s_record_cancel_series_success_message);
        idleUntil(() -> shownText(recordings, stopped) != null);
        assertNotNull("the stop not told", shownText(recordings, stopped));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NpvrActivityTest.click(recordings, "Edit");
        assertNull("the stop told again", shownText(recordings, stopped));
    }

    /**
     * On TV, the same from The News's TV card, opened from home's Series tile; a toast says so. Then the card's
     * "Stop recording the series", where a TV stops a series, ends it.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void recordTheSeriesOnTheTvCardIsConfirmed() throws Exception {
        backend.server().<Map<String, Map<String, Object>>>data("subscribers").get("subscriber-basic")
                .put("offers", List.of("basic", "premium"));
        HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        TVCardTileView tile = MoreInfoTileActivityTVTest.tile(home, 2, 0);
        CardActivityTV card = Robolectric.buildActivity(CardActivityTV.class, HubTabsTest.click(home, tile)).setup().get();
        recordTheSeries(card, StringResources.s_record_series_label_long);
        String told = card.getString(StringResources.s_record_series_success_message);
        idleUntil(() -> told.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(told, ShadowToast.getTextOfLatestToast());

        // J39: the card's action now reads "Stop recording the series"; with the remote, right to it and OK ends the
        // series on the server (its end date set), which a toast tells.
        View[] stop = {null};
        idleUntil(() -> (stop[0] = shownText(card, card.getString(StringResources.s_record_series_stop_label))) != null);
        HubTabsTest.place(stop[0]);
        // Drawn in native graphics, the window starts in touch mode, which the remote leaves.
        card.getWindow().getDecorView().requestFocusFromTouch();
        for (int i = 0; i < 6 && card.getWindow().getDecorView().findFocus() != stop[0]; i++) {
            SearchFragmentTest.press(card, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals("the remote does not reach Stop recording the series",
                stop[0], card.getWindow().getDecorView().findFocus());
        // Issue 66.4: the focused action shows it; leanback's action background draws a box on focus alone.
        View more = shownText(card, card.getString(StringResources.s_moreinfo_label));
        assertTrue("the focused action is drawn as the others", box(stop[0]) > 0 && box(more) == 0);
        SearchFragmentTest.press(card, KeyEvent.KEYCODE_DPAD_CENTER);
        Map<String, Object> series = (Map<String, Object>) backend.server().<Map<String, Map<String, Object>>>data("scheduled")
                .values().stream().filter(item -> String.valueOf(item).contains("series://alrelio/news")).findFirst().get().get("description");
        idleUntil(() -> series.get("toUtc") != null);
        assertNotNull("the series is not stopped", series.get("toUtc"));
        String stopped = card.getString(StringResources.s_record_cancel_series_success_message);
        idleUntil(() -> stopped.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(stopped, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the card's Record the series (labelled so) once it shows; the server then keeps the series' recording. */
    private void recordTheSeries(Activity card, int label) throws InterruptedException {
        tapRecord(card, label);
        idleUntil(() -> scheduled("series://alrelio/news"));
        assertTrue("no scheduled recording of the series", scheduled("series://alrelio/news"));
    }

    /** The alpha drawn in the action's start padding, once a focus highlight has faded in from the first draw. */
    private static int box(View action) {
        Bitmap drawn = Bitmap.createBitmap(action.getWidth(), action.getHeight(), Bitmap.Config.ARGB_8888);
        action.draw(new Canvas(drawn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        action.draw(new Canvas(drawn));
        return Color.alpha(drawn.getPixel(action.getPaddingStart() / 2, action.getHeight() / 2));
    }

    /** Whether the server keeps a scheduled recording of the broadcast. */
    private boolean scheduled(String broadcast) {
        return String.valueOf(backend.server().<Object>data("scheduled")).contains(broadcast);
    }

    /** Taps the card's Record (or the action of that label) once it shows, on screen with a size. */
    private static void tapRecord(Activity card, int label) throws InterruptedException {
        View[] record = {null};
        idleUntil(() -> (record[0] = shownText(card, card.getString(label))) != null);
        assertNotNull("no Record on the card", record[0]);
        HubTabsTest.place(record[0]);
        record[0].performClick();
    }

    private static View shownText(Activity activity, String text) {
        return CardActivityTest.shown(activity, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** What can't be recorded is refused with NPVR001 before any request: a programme with no broadcast or replay, a channel. */
    @Test
    public void itemsWithNothingToRecordAreRefused() throws Exception {
        HubsActivityHomeTest.launchAtHome();
        int scheduled = NpvrManager.Companion.getInstance().getScheduledRecordings().size();
        for (FeedItem item : new FeedItem[] {
                new FeedItem("program-without-locations", null, null, null),
                new FeedItem("channel://alrelio/harbour-news", null, null, null)}) {
            Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    NpvrManager.Companion.getInstance().create(null, item, null, null, continuation));
            assertTrue(item.getId(), result instanceof Resource.Error);
            assertEquals("NPVR001", ((Resource.Error<?>) result).getExtra());
        }
        assertEquals(scheduled, NpvrManager.Companion.getInstance().getScheduledRecordings().size());
    }
}
