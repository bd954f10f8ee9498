package com.alrelio.diamondcore.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Row;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.SearchFragmentTest;
import app.home.avenues.CardDiffCallback;
import app.home.avenues.HomeAvenuesFragment;
import app.hub.AvenuesFragment;

import app.login.OnBoardingFragmentTest;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.card.CardActivity;
import com.alrelio.diamondcore.ui.login.LoginActivity;
import com.alrelio.diamondcore.ui.player.PlayerActivity2;
import com.alrelio.diamondcore.ui.section.SectionView2;
import com.alrelio.diamondcore.ui.tile.TileView;
import com.alrelio.diamondcore.ui.home.tv.AvenueActivityTV;
import com.alrelio.diamondcore.ui.home.tv.MoreInfoTileActivityTVTest;
import hub.ItemRow;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * J15, J16: the hubs of the bottom navigation show their avenues, from the platform's hub of their key, as tabs.
 * J15: a section of an avenue shows its feed's items as tiles, each with its programme's title, and a tile runs
 * its section's click action: a card, the player, a switch between actions, a card from an endpoint, nothing.
 * J17: a hub tile opens its hub stacked in the current tab, without tabs, over the tab's avenue.
 * J15 on TV: the home's rows are rebuilt over the ones shown.
 */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HubTabsTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void homeShowsTheHomeHubsAvenues() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        TabLayout tabs = activity.findViewById(R.id.hub_tabs);
        HubsActivityHomeTest.idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals(Arrays.asList("Home", "Kids"), titles(tabs));
    }

    @Test
    public void homeSectionShowsItsTilesAndATileOpensItsProgrammesCard() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        // "News": the programmes the section names, each at its broadcast of the day; a card action with a type and key.
        RecyclerView news = tiles(activity, "News");
        assertEquals(3, news.getAdapter().getItemCount());
        Map<String, Map<String, Object>> programs = backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards").get("programs");
        String title = (String) programs.get("program://alrelio/program-morning-bulletin").get("title");
        View tile = tile(news, 0, title);
        assertTrue(tile instanceof TileView);
        // Its title and its subtitle (the episode's label with the title) each show in a place of their own.
        Predicate<String> subtitle = text -> !text.equals(title) && text.contains(title);
        HubsActivityHomeTest.idleUntil(() -> shownText(tile, subtitle) != null);
        assertFalse(Rect.intersects(place(shownText(tile, title::equals)), place(shownText(tile, subtitle))));
        Intent card = click(activity, tile);
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        Bundle params = card.getBundleExtra("params");
        assertEquals("program://alrelio/program-morning-bulletin", params.<FeedItem>getParcelable("feedItem").getId());
        assertEquals("default", params.getString("card_type"));
        assertEquals("home", params.getString("card_key"));
    }

    @Test
    public void liveTileStartsThePlayerOnTheProgrammeOnAir() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        View tile = tile(tiles(activity, "Live TV"), 0, null);
        Intent player = click(activity, tile);
        assertEquals(PlayerActivity2.class.getName(), player.getComponent().getClassName());
        FeedItem programme = player.getParcelableExtra("feed_item");
        assertTrue(shownTexts(tile).contains(backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards")
                .get("programs").get(programme.getId()).get("title")));
        assertEquals("channel://alrelio/harbour-news", programme.firstLocation().getChannelEpgId());
    }

    @Test
    public void kidsTilesRunTheirSectionsActions() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        TabLayout tabs = activity.findViewById(R.id.hub_tabs);
        HubsActivityHomeTest.idleUntil(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).view.performClick();
        // A switch: the cartoons play (a guest is sent to sign in first), another programme opens its card.
        RecyclerView shows = tiles(activity, "Cartoons and stories");
        assertEquals(LoginActivity.class.getName(), click(activity, tile(shows, 0, "Cartoons")).getComponent().getClassName());
        assertEquals(CardActivity.class.getName(), click(activity, tile(shows, 1, "Story Time")).getComponent().getClassName());
        // card1: the card from the section's endpoint.
        Intent card = click(activity, tile(tiles(activity, "Learn and laugh"), 0, "Science Club"));
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        assertNotNull(card.getBundleExtra("params").getParcelable("card_endpoint"));
        // none: nothing opens.
        assertNull(click(activity, tile(tiles(activity, "Through the night"), 0, "Night Loop")));
        // hub1: the hub from the section's endpoint, stacked in the tab.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("homeavenuesfragment");
        click(activity, tile(tiles(activity, "Kids channels"), 0, null));
        HubsActivityHomeTest.idleUntil(() -> hub(home) != null && hub(home).isVisible());
        assertTrue(hub(home).isVisible());
    }

    @Test
    public void discoverShowsItsHubsAvenuesAndHomeItsOwnAgain() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        TabLayout tabs = activity.findViewById(R.id.hub_tabs);
        activity.findViewById(R.id.menu_discover).performClick();
        HubsActivityHomeTest.idleUntil(() -> titles(tabs).equals(Arrays.asList("Discover")));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("discoverfragment"));
        assertEquals(Arrays.asList("Discover"), titles(tabs));
        // Home again puts its own tabs back, and Kids opens its rows; after Discover once more, Kids is still the one selected.
        for (int round = 0; round < 2; round++) {
            activity.findViewById(R.id.menu_home).performClick();
            HubsActivityHomeTest.idleUntil(() -> titles(tabs).equals(Arrays.asList("Home", "Kids")));
            assertEquals(Arrays.asList("Home", "Kids"), titles(tabs));
            assertEquals(round, tabs.getSelectedTabPosition());
            assertTrue(tabs.getTabAt(1).view.isShown());
            tabs.getTabAt(1).view.performClick();
            tiles(activity, "Cartoons and stories");
            activity.findViewById(R.id.menu_discover).performClick();
            HubsActivityHomeTest.idleUntil(() -> titles(tabs).equals(Arrays.asList("Discover")));
            assertEquals(Arrays.asList("Discover"), titles(tabs));
        }
    }

    @Test
    public void hubTileStacksTheHubInTheCurrentTab() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("homeavenuesfragment");
        // "Channels": a hub action with the key "discover".
        click(activity, tile(tiles(activity, "Channels"), 0, null));
        HubsActivityHomeTest.idleUntil(() -> hub(home) != null && hub(home).isVisible());
        assertTrue(hub(home).getTag().startsWith("discover_"));
        assertTrue(hub(home).isVisible());
        assertEquals(View.GONE, activity.findViewById(R.id.hub_tabs).getVisibility());
        // The hub hides home beneath it, and a tap on its tile opens the card of the programme the tile shows.
        assertTrue(hides(hub(home).requireView(), home.requireView()));
        View tile = tile(tiles(activity, "All channels"), 0, null);
        FeedItem programme = tap(activity, tile).getBundleExtra("params").getParcelable("feedItem");
        assertTrue(shownTexts(tile).contains(backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards")
                .get("programs").get(programme.getId()).get("title")));
    }

    /** J15, J17 on TV: the Kids tab's hub1 tile opens the hub of its section's endpoint, whose tiles show their programmes' titles. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    public void onTvTheKidsChannelsTileOpensItsHub() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        HomeAvenuesFragment home = (HomeAvenuesFragment) activity.getSupportFragmentManager().findFragmentByTag("homeavenuesfragment");
        // With the remote: from the Home tab right to Kids, which the tab resting under the focus selects, then down its rows.
        HubsActivityHomeTest.idleUntil(() -> SearchFragmentTest.row(home, "Live TV") >= 0 && activity.getWindow().getDecorView().findFocus() != null);
        SearchFragmentTest.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        HubsActivityHomeTest.idleUntil(() -> SearchFragmentTest.row(home, "Kids channels") >= 0);
        for (int i = 0; i < 5 && !SearchFragmentTest.focusedInRow(activity, home, "Kids channels"); i++) {
            SearchFragmentTest.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue(SearchFragmentTest.focusedInRow(activity, home, "Kids channels"));
        View tile = activity.getWindow().getDecorView().findFocus();
        HubsActivityHomeTest.idleUntil(() -> loaded(tile, null));
        place(tile);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what opened before the click
        }
        SearchFragmentTest.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent hub = shadowOf(activity).getNextStartedActivity();
        assertEquals(AvenueActivityTV.class.getName(), hub.getComponent().getClassName());
        AvenueActivityTV avenue = Robolectric.buildActivity(AvenueActivityTV.class, hub).setup().get();
        Map<String, Map<String, Object>> programs = backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards").get("programs");
        Predicate<CharSequence> titled = text -> programs.values().stream().anyMatch(program -> text.toString().equals(program.get("title")));
        HubsActivityHomeTest.idleUntil(() -> shownTexts(avenue.getWindow().getDecorView()).stream().anyMatch(titled));
        assertTrue(shownTexts(avenue.getWindow().getDecorView()).stream().anyMatch(titled));
    }

    /** The hub that a tile stacked in the home tab. */
    private static AvenuesFragment hub(Fragment home) {
        return HubsActivityHomeTest.find(home.getChildFragmentManager(), AvenuesFragment.class);
    }

    /**
     * J15 on TV: home's rows are diffed at each reload (a language validated, a section loaded); the search widget's
     * ItemRow taking the place of a section's ListRow is a new row, not a changed one.
     */
    @Test
    public void onTvASectionRowGivesWayToTheSearchRow() {
        ArrayObjectAdapter rows = new ArrayObjectAdapter(new ListRowPresenter());
        CardDiffCallback diff = new CardDiffCallback();
        rows.setItems(Arrays.asList(new ListRow(1L, null, new ArrayObjectAdapter())), diff);
        List<Row> reloaded = Arrays.asList(new ItemRow(-1L, null), new ListRow(1L, null, new ArrayObjectAdapter()));
        rows.setItems(reloaded, diff);
        assertEquals(reloaded, rows.unmodifiableList());
    }

    /** The tiles of the shown section with the title, once it shows some. */
    public static RecyclerView tiles(HubsActivity activity, String title) throws InterruptedException {
        RecyclerView[] tiles = new RecyclerView[1];
        HubsActivityHomeTest.idleUntil(() -> (tiles[0] = tiles(activity.getWindow().getDecorView(), title)) != null
                && tiles[0].getChildCount() > 0);
        assertNotNull("no section " + title, tiles[0]);
        return tiles[0];
    }

    private static RecyclerView tiles(View view, String title) {
        if (view instanceof SectionView2 && view.isShown()
                && title.equals(String.valueOf(((TextView) view.findViewById(R.id.section_title)).getText()))) {
            return view.findViewById(R.id.section_recycler_view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView tiles = tiles(((ViewGroup) view).getChildAt(i), title);
            if (tiles != null) {
                return tiles;
            }
        }
        return null;
    }

    /** The tile at the position of a section's row, scrolled to as a user swipes the row, once it shows the title (a programme's, for null). */
    private View tile(RecyclerView tiles, int position, String title) throws InterruptedException {
        tiles.scrollToPosition(position);
        View[] tile = new View[1];
        HubsActivityHomeTest.idleUntil(() -> tiles.findViewHolderForAdapterPosition(position) != null
                && loaded(tile[0] = tiles.findViewHolderForAdapterPosition(position).itemView, title));
        assertTrue(loaded(tile[0], title));
        return tile[0];
    }

    private boolean loaded(View tile, String title) {
        Map<String, Map<String, Object>> programs = backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards").get("programs");
        return shownTexts(tile).stream().anyMatch(text -> title == null ? programs.values().stream().anyMatch(program -> text.equals(program.get("title"))) : text.equals(title));
    }

    /** Clicks the shown view; the activity it starts, or null. */
    public static Intent click(HubsActivity activity, View view) throws InterruptedException {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what opened before the click
        }
        assertTrue(view.isShown());
        view.performClick();
        HubsActivityHomeTest.idleUntil(() -> false);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the view at the middle of its place on screen, a finger down and up on the window; the activity it starts. */
    public static Intent tap(HubsActivity activity, View view) throws InterruptedException {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what opened before the tap
        }
        OnBoardingFragmentTest.tap(activity, view);
        HubsActivityHomeTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether the view, drawn over another, hides each text that the other shows: an opaque background over all of it. */
    public static boolean hides(View over, View under) {
        Rect place = new Rect();
        if (under instanceof TextView && under.isShown() && under.getGlobalVisibleRect(place)) {
            return over.getBackground() != null && over.getBackground().getOpacity() == PixelFormat.OPAQUE
                    && place(over).contains(place);
        }
        for (int i = 0; under != over && under instanceof ViewGroup && i < ((ViewGroup) under).getChildCount(); i++) {
            if (!hides(over, ((ViewGroup) under).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The shown text view among the view and its children whose text matches, or null. */
    private static TextView shownText(View view, Predicate<String> matches) {
        if (view instanceof TextView && view.isShown() && matches.test(String.valueOf(((TextView) view).getText()))) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView text = shownText(((ViewGroup) view).getChildAt(i), matches);
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Where the view shows on screen. */
    public static Rect place(View view) {
        Rect place = new Rect();
        assertTrue(view.getGlobalVisibleRect(place));
        return place;
    }

    /** The texts that the view and its children show. */
    public static List<CharSequence> shownTexts(View view) {
        List<CharSequence> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }
}
