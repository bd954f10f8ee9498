package com.alrelio.diamondcore.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Row;
import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.DeepLinkManager;
import app.home.avenues.CardDiffCallback;
import app.hub.AvenuesFragment;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.section.SectionView2;
import com.alrelio.diamondcore.ui.tile.TileView;
import hub.LoadingRow;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * J15, J16: the hubs of the bottom navigation show their avenues, from the platform's hub of their key, as tabs.
 * J17: a hub tile opens its hub stacked in the current tab, without tabs.
 * J16: a section of an avenue shows its feed's items as tiles.
 * J15 on TV: the home's rows are rebuilt over the ones shown.
 */
@RunWith(NewProcessTestRunner.class)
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
    public void homeSectionShowsItsTiles() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        // "Live TV" of the home avenue: a constant feed of every channel of the server's data (3).
        HubsActivityHomeTest.idleUntil(() -> tiles(activity) != null && tiles(activity).getChildCount() > 0);
        SectionView2 section = (SectionView2) tiles(activity).getParent();
        assertEquals("Live TV", String.valueOf(((android.widget.TextView) section.findViewById(R.id.section_title)).getText()));
        assertEquals(3, tiles(activity).getAdapter().getItemCount());
        assertTrue(tiles(activity).getChildAt(0) instanceof TileView);
    }

    /**
     * J15 on TV: home's rows are diffed at each reload (a language validated, a section loaded); the search widget's
     * LoadingRow taking the place of a section's ListRow is a new row, not a changed one.
     */
    @Test
    public void onTvASectionRowGivesWayToTheSearchRow() {
        ArrayObjectAdapter rows = new ArrayObjectAdapter(new ListRowPresenter());
        CardDiffCallback diff = new CardDiffCallback();
        rows.setItems(Arrays.asList(new ListRow(1L, null, new ArrayObjectAdapter())), diff);
        List<Row> reloaded = Arrays.asList(new LoadingRow(-1L, null), new ListRow(1L, null, new ArrayObjectAdapter()));
        rows.setItems(reloaded, diff);
        assertEquals(reloaded, rows.unmodifiableList());
    }

    private static RecyclerView tiles(HubsActivity activity) {
        return activity.findViewById(R.id.section_recycler_view);
    }

    @Test
    public void discoverShowsTheDiscoverHubsAvenues() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation_view);
        navigation.setSelectedItemId(R.id.menu_discover);
        HubsActivityHomeTest.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("discoverfragment") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("discoverfragment"));
        TabLayout tabs = activity.findViewById(R.id.hub_tabs);
        HubsActivityHomeTest.idleUntil(() -> titles(tabs).equals(Arrays.asList("Discover")));
        assertEquals(Arrays.asList("Discover"), titles(tabs));
    }

    @Test
    public void hubTileStacksTheHubInTheCurrentTab() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("homeavenuesfragment");
        // A tile whose click action is a hub (ItemOpener, HubConfig) opens it through the deep link manager.
        DeepLinkManager.INSTANCE.openHubChannel(activity, "channel-kids", null, "discover", null, null, null);
        HubsActivityHomeTest.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("discover_channel-kids") != null);
        Fragment hub = home.getChildFragmentManager().findFragmentByTag("discover_channel-kids");
        assertTrue(hub instanceof AvenuesFragment);
        assertTrue(hub.isVisible());
        assertEquals(View.GONE, activity.findViewById(R.id.hub_tabs).getVisibility());
    }

    private static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }
}
