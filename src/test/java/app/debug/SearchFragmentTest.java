package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.home.avenues.HomeAvenuesFragment;
import app.tile.TVCardTileView;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.card.CardActivity;
import com.alrelio.diamondcore.ui.home.HubTabsTest;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import hub.ItemRow;

import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * J19: the search widget of the home hub opens the search (hub key "search"); a query of 3 characters or more
 * loads the search hub's result section with the searchString, and its tiles are the server's matches, shown over home.
 */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchFragmentTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void queryShowsTheMatchingChannels() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        HubsActivityHomeTest.idleUntil(() -> activity.findViewById(R.id.search_view) != null);
        ((View) activity.findViewById(R.id.search_view).getParent()).performClick();
        HubsActivityHomeTest.idleUntil(() -> search(activity) != null && search(activity).getSearchView() != null);
        SearchFragment search = search(activity);
        assertNotNull("search not opened", search);
        search.getSearchView().setQuery("news", false);
        // The query runs once typing has paused for 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        HubsActivityHomeTest.idleUntil(() -> results(search) != null && results(search).getAdapter().getItemCount() == 1);
        assertEquals(1, results(search).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.recycler_view).getVisibility());
        // The results hide home beneath them, and a tap on one opens the card of the programme it shows.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("homeavenuesfragment");
        assertTrue(HubTabsTest.hides(search.requireView(), home.requireView()));
        HubsActivityHomeTest.idleUntil(() -> results(search).getChildCount() > 0);
        View result = results(search).getChildAt(0);
        Intent card = HubTabsTest.tap(activity, result);
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        FeedItem programme = card.getBundleExtra("params").getParcelable("feedItem");
        assertTrue(HubTabsTest.shownTexts(result).contains(backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards")
                .get("programs").get(programme.getId()).get("title")));
    }

    /** Under 3 characters the hints show and no result list; a query that matches nothing shows "no results". */
    @Test
    public void shortQueryShowsTheHintsAndAQueryMatchingNothingNoResults() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        HubsActivityHomeTest.idleUntil(() -> activity.findViewById(R.id.search_view) != null);
        ((View) activity.findViewById(R.id.search_view).getParent()).performClick();
        HubsActivityHomeTest.idleUntil(() -> search(activity) != null && search(activity).getSearchView() != null);
        SearchFragment search = search(activity);
        search.getSearchView().setQuery("ne", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.search_hint_text).getVisibility());
        assertEquals(View.GONE, search.getView().findViewById(R.id.recycler_view).getVisibility());

        search.getSearchView().setQuery("zzz", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        View noResults = search.getView().findViewById(R.id.search_no_results);
        HubsActivityHomeTest.idleUntil(() -> noResults.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noResults.getVisibility());
        assertEquals(View.GONE, search.getView().findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.GONE, search.getView().findViewById(R.id.search_hints).getVisibility());
    }

    /**
     * J19 on TV: the TV's home (its own hub key in its device settings) holds no search field but its search tab's,
     * first among the tabs, reached with the remote and named by its word; a word typed in its search row reloads it
     * with the word as the searchString, and the results row below shows, on screen, the programme on air on each
     * channel whose name holds it; a word that matches nothing shows none.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    public void onTvTheSearchTabShowsTheMatchingTitles() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        HomeAvenuesFragment home = (HomeAvenuesFragment) activity.getSupportFragmentManager().findFragmentByTag("homeavenuesfragment");
        HubsActivityHomeTest.idleUntil(() -> row(home, "Recordings") >= 0 && activity.getWindow().getDecorView().findFocus() != null);
        // From the Home tab down its rows to the last: none is a search field; then back up to the tab.
        for (int i = 0; i < 8 && !focusedInRow(activity, home, "Recordings"); i++) {
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            View field = activity.findViewById(androidx.leanback.R.id.lb_search_text_editor);
            assertTrue(field == null || !field.isShown());
        }
        assertTrue(focusedInRow(activity, home, "Recordings"));
        ViewGroup tabs = activity.findViewById(R.id.hub_tabs);
        for (int i = 0; i < 8 && tabs.findFocus() == null; i++) {
            press(activity, KeyEvent.KEYCODE_DPAD_UP);
        }
        // The search tab shows its word. From the Home tab left to it, which the tab resting under the focus selects,
        // then down to its row.
        assertTrue(HubTabsTest.shownTexts(tabs).contains("Search"));
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        HubsActivityHomeTest.idleUntil(() -> row(home, null) == 0);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        EditText editor = activity.findViewById(androidx.leanback.R.id.lb_search_text_editor);
        type(editor, "news");
        HubsActivityHomeTest.idleUntil(() -> row(home, "Search results") >= 0 && home.getRowViewHolder(row(home, "Search results")) != null
                && ((ListRowPresenter.ViewHolder) home.getRowViewHolder(row(home, "Search results"))).getGridView().getChildCount() > 0);
        // The results show right below the search row, on screen, and the remote moves down onto them.
        assertEquals(1, row(home, "Search results"));
        assertEquals(1, ((ListRowPresenter.ViewHolder) home.getRowViewHolder(1)).getGridView().getChildCount());
        HubTabsTest.place(((ListRowPresenter.ViewHolder) home.getRowViewHolder(1)).getGridView().getChildAt(0));
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(focusedInRow(activity, home, "Search results"));
        TVCardTileView tile = (TVCardTileView) activity.getWindow().getDecorView().findFocus();
        HubsActivityHomeTest.idleUntil(() -> tile.getTileData() != null && Boolean.TRUE.equals(tile.getTileData().metadataBuilt));
        FeedItemLocationAll location = tile.getTileData().originalLocationRef;
        assertEquals("channel://alrelio/harbour-news", location.getChannelEpgId());
        TextView title = tile.findViewById(R.id.tile_title);
        HubTabsTest.place(title);
        assertEquals(backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards").get("programs")
                .get(location.getParentFeedItem().getId()).get("title"), String.valueOf(title.getText()));

        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        type(editor, "zzz");
        HubsActivityHomeTest.idleUntil(() -> row(home, "Search results") < 0);
        assertEquals(-1, row(home, "Search results"));
        assertEquals(0, row(home, null));
    }

    /** Types the word in the focused search field, the cursor left at its end, and waits the 800 ms pause. */
    private static void type(EditText editor, String word) {
        assertTrue(editor.isShown() && editor.hasFocus());
        editor.setText(word);
        editor.setSelection(word.length());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

    /** Presses the remote's key: the activity takes it, and an arrow that no view takes moves the focus as the window does. */
    public static void press(Activity activity, int keyCode) {
        // The activity's current focus is the window's, which Robolectric's activity keeps apart.
        shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
        boolean taken = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = activity.getWindow().getDecorView().findFocus();
        View next = taken || direction == 0 || focused == null ? null : focused.focusSearch(direction);
        if (next != null) {
            next.requestFocus(direction);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Whether the focus rests on a tile of the home's row with the title. */
    public static boolean focusedInRow(Activity activity, HomeAvenuesFragment home, String title) {
        int row = row(home, title);
        View focused = activity.getWindow().getDecorView().findFocus();
        return row >= 0 && focused != null && home.getRowViewHolder(row) != null
                && ((ListRowPresenter.ViewHolder) home.getRowViewHolder(row)).getGridView().findContainingItemView(focused) != null;
    }

    /** The position of the home's row with the title (the search row for null), or -1. */
    public static int row(HomeAvenuesFragment home, String title) {
        for (int i = 0; home.getAdapter() != null && i < home.getAdapter().size(); i++) {
            Object row = home.getAdapter().get(i);
            if (title == null ? row instanceof ItemRow : row instanceof ListRow && title.equals(((ListRow) row).getHeaderItem().getName())) {
                return i;
            }
        }
        return -1;
    }

    private static SearchFragment search(HubsActivity activity) {
        return HubsActivityHomeTest.find(activity.getSupportFragmentManager(), SearchFragment.class);
    }

    /** The tiles of the search hub's result section. */
    private static RecyclerView results(SearchFragment search) {
        return search.getView() == null ? null : search.getView().findViewById(R.id.section_recycler_view);
    }
}
