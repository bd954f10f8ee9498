package com.alrelio.diamondcore.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.DeepLinkManager;
import app.hub.AvenuesFragment;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.card.CardActivity;
import com.alrelio.diamondcore.ui.section.SectionView2;
import com.alrelio.diamondcore.ui.tile.TileView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * J15, J16: the hubs of the bottom navigation show their avenues, from the platform's hub of their key, as tabs.
 * J17: a hub tile opens its hub stacked in the current tab, without tabs.
 * J15: a section of an avenue shows its feed's items as tiles, each with its programme's title, and a tile opens its card.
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
    public void homeSectionShowsItsTilesAndATileOpensItsProgrammesCard() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        // "Live TV" of the home avenue: the programme on air on each channel of the server's data (3).
        HubsActivityHomeTest.idleUntil(() -> tiles(activity) != null && tiles(activity).getChildCount() > 0);
        SectionView2 section = (SectionView2) tiles(activity).getParent();
        assertEquals("Live TV", String.valueOf(((TextView) section.findViewById(R.id.section_title)).getText()));
        assertEquals(3, tiles(activity).getAdapter().getItemCount());
        View tile = tiles(activity).getChildAt(0);
        assertTrue(tile instanceof TileView && tile.isShown());
        Map<String, Map<String, Object>> programs = backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards").get("programs");
        HubsActivityHomeTest.idleUntil(() -> programs.values().stream().anyMatch(program -> shownTexts(tile).contains(program.get("title"))));
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start opened before the click
        }
        tile.performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        FeedItem programme = card.getBundleExtra("params").getParcelable("feedItem");
        assertTrue(shownTexts(tile).contains(programs.get(programme.getId()).get("title")));
    }

    /** The texts that the view and its children show. */
    private static List<CharSequence> shownTexts(View view) {
        List<CharSequence> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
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
