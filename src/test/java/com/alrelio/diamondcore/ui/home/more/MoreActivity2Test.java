/*
 * Tests a home section's two ways into its full list against the stub backend. A guest reaches
 * home through HubsActivityHomeTest.launchAtHome, the test finds the section's title by its text,
 * clicks it or its "See all" button, and reads the intent that Robolectric records. The first test
 * builds MoreActivity2 from that intent and checks its tiles. The second edits the server's hubs
 * data before launching and checks the deep link. sectionTitle and shows search the view tree for
 * shown views that carry a text.
 */
package com.alrelio.diamondcore.ui.home.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.card.CardActivity;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubTabsTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * J18: the title of a home section opens the whole section (MoreActivity2), its tiles loaded from the section's
 * feed, and a tile there runs the section's action.
 */
@RunWith(NewProcessTestRunner.class)
public class MoreActivity2Test {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void sectionTitleOpensTheWholeSection() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchAtHome();
        // A one-element array lets the lambda given to idleUntil hand back the view it found,
        // since a lambda may only capture effectively final locals.
        View[] title = new View[1];
        HubsActivityHomeTest.idleUntil(() -> (title[0] = sectionTitle(home, "News")) != null);
        title[0].performClick();
        // Robolectric records started activities rather than running them, so the test builds
        // MoreActivity2 itself from the recorded intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(MoreActivity2.class.getName(), intent.getComponent().getClassName());
        MoreActivity2 more = Robolectric.buildActivity(MoreActivity2.class, intent).setup().get();
        // "News": the 3 programmes the section names; the title counts them.
        HubsActivityHomeTest.idleUntil(() -> more.adapter.getItemCount() == 3);
        // idleUntil also returns after ten seconds when its condition never held, so the count is
        // asserted again here.
        assertEquals(3, more.adapter.getItemCount());
        assertEquals("News (3)", String.valueOf(more.getSupportActionBar().getTitle()));
        // Its tiles show their programme, and open its card as on home.
        RecyclerView tiles = more.binding.recyclerView;
        // Tiles bind after the adapter fills, so the test waits until the first child shows the
        // first programme.
        HubsActivityHomeTest.idleUntil(() -> tiles.getChildCount() > 0 && shows(tiles.getChildAt(0), "Morning Bulletin"));
        assertTrue(shows(tiles.getChildAt(0), "Morning Bulletin"));
        tiles.getChildAt(0).performClick();
        assertEquals(CardActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    /** A section that always shows "See all", its slug percent-encoded: the button opens the section's deep link. */
    @Test
    @SuppressWarnings("unchecked")
    public void seeAllOpensTheSectionBySlug() throws Exception {
        // Takes the second section of the first entry in the home hub's stub data, which the cast
        // chain reaches through nested maps and lists.
        Map<String, Object> news = ((List<Map<String, Object>>) ((List<Map<String, Object>>) backend.server()
                .<Map<String, Object>>data("hubs").get("home")).get(0).get("sections")).get(1);
        // The slug is already percent-encoded, and the assertion below expects it unchanged in the
        // deep link, not encoded a second time.
        news.put("slug", "actualit%C3%A9s");
        ((Map<String, Object>) news.get("widgetConfig")).put("showMoreAction", "always");
        HubsActivity home = HubsActivityHomeTest.launchAtHome();
        View[] more = new View[1];
        // Looking up section_more under the title's parent picks the News section's own button,
        // and the wait ends only once it is shown.
        HubsActivityHomeTest.idleUntil(() -> sectionTitle(home, "News") != null
                && (more[0] = ((View) sectionTitle(home, "News").getParent()).findViewById(R.id.section_more)).isShown());
        Intent intent = HubTabsTest.click(home, more[0]);
        assertEquals("alrelio://section/actualit%C3%A9s", intent.getDataString());
    }

    /** The shown title view of the home section with the text. */
    private static View sectionTitle(HubsActivity home, String text) {
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any text that contains the query, ignoring case, so
        // contentEquals keeps only an exact match, for example "News" and not "News (3)".
        return found.stream().filter(view -> view.getId() == R.id.section_title && view.isShown()
                && text.contentEquals(((TextView) view).getText())).findFirst().orElse(null);
    }

    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Matches the view itself or any descendant whose text contains the query, and needs just
        // one of them to be shown.
        return found.stream().anyMatch(View::isShown);
    }
}
