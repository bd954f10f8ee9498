/*
 * Robolectric tests that open the TV guide from the home activity's bottom navigation and check
 * its rows against a local backend. Each test launches at home, selects the guide item, then polls
 * until the fragment tagged "tvguidefragment" has a view with laid-out rows. Polling runs the main
 * looper idle and then sleeps 100 ms, up to 100 rounds, so work outside the main looper can land
 * between rounds. Expected titles come from the server's "cards" data, and the row count comes
 * from the ChannelsManager line-up.
 */
package com.alrelio.diamondcore.ui.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.authority.ChannelsManager;
import app.feed.ui.FeedItemFormatter;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import xg.ListItemAdapter;

/** J32: the bottom navigation's TV guide shows the programme guide, one row a channel of the line-up. */
@RunWith(NewProcessTestRunner.class)
public class EpgFragmentTest {

    /**
     * JUnit builds a new rule instance for each test, so stopping its server in one test leaves
     * the others a running backend.
     */
    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    @SuppressWarnings("unchecked")
    public void tvGuideShowsEachChannelsProgrammes() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        activity.getBottomNavigation().setSelectedItemId(R.id.menu_tv_guide);
        RecyclerView rows = null;
        RecyclerView firstRowProgrammes = null;
        // Stops once the first row's programme list has items, or after 100 rounds (about 10 s of
        // sleeps); if that never happens the variable may stay null and the assertion below
        // reports "no guide rows".
        for (int i = 0; i < 100 && (firstRowProgrammes == null || firstRowProgrammes.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Looked up again each round, since the fragment and its view may not exist until the
            // navigation change has been processed.
            EpgFragment guide = (EpgFragment) activity.getSupportFragmentManager().findFragmentByTag("tvguidefragment");
            if (guide != null && guide.getView() != null) {
                rows = guide.getView().findViewById(R.id.recycler_view);
                if (rows.getChildCount() > 0) {
                    // Reads the first laid-out child, which is the first channel row while the
                    // list is unscrolled.
                    firstRowProgrammes = rows.getChildAt(0).findViewById(R.id.channel_epg_items);
                }
            }
            Thread.sleep(100);
        }
        assertNotNull("no guide rows", firstRowProgrammes);
        // One row a channel of the line-up, and the first channel's programmes from the "epg" endpoint.
        assertEquals(ChannelsManager.INSTANCE.getPlayableChannels().size(), rows.getAdapter().getItemCount());
        // An adapter that exists with zero items would pass the null check but fail here.
        assertTrue(firstRowProgrammes.getAdapter().getItemCount() > 0);
        // The guide scrolls to the programme on air, whose tile shows its own title (no start time before it) and its
        // duration.
        long now = System.currentTimeMillis();
        View onAir = null;
        FeedItem programme = null;
        // Only laid-out tiles are checked; the loop ends at the first tile whose broadcast gives
        // availability state 0 for now, leaving programme set to that tile's item.
        for (int i = 0; onAir == null && i < firstRowProgrammes.getChildCount(); i++) {
            View tile = firstRowProgrammes.getChildAt(i);
            // Maps the child view to its adapter position, because after scrolling child 0 need
            // not be item 0.
            programme = ((ListItemAdapter<FeedItem>) firstRowProgrammes.getAdapter()).getItems().get(firstRowProgrammes.getChildAdapterPosition(tile));
            FeedItemLocationAll broadcast = programme.firstLocation();
            onAir = FeedItemFormatter.availabilityState(broadcast.getStartDate(), broadcast.getDuration(), now) == 0 ? tile : null;
        }
        assertNotNull("no tile on air", onAir);
        // The expected title is taken from the same data the server answers with, keyed by the
        // on-air programme's id.
        Object expected = backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards").get("programs").get(programme.getId()).get("title");
        TextView title = onAir.findViewById(R.id.tile_title);
        // The tile's title can be bound after the tile is laid out, so the test waits for the text
        // before asserting it.
        HubsActivityHomeTest.idleUntil(() -> expected.equals(title.getText().toString()));
        assertEquals(expected, title.getText().toString());
        assertTrue(title.isShown());
        assertTrue(((TextView) onAir.findViewById(R.id.tile_subtitle)).getText().length() > 0);
    }

    /** The guide's filter button offers all channels and favourites; Favourites, with no favourite channel, leaves the guide empty and says why. */
    @Test
    public void favouritesFilterWithNoFavouriteEmptiesTheGuide() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        activity.getBottomNavigation().setSelectedItemId(R.id.menu_tv_guide);
        // The filter button is only clickable once the guide fragment has created and shown it.
        HubsActivityHomeTest.idleUntil(() -> activity.findViewById(R.id.channel_list_filter) != null && activity.findViewById(R.id.channel_list_filter).isShown());
        activity.findViewById(R.id.channel_list_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the one the filter click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView filters = dialog.findViewById(R.id.recycler_view);
        assertEquals(activity.getString(R.string.s_channels_filter_all), ((TextView) filters.getChildAt(0)).getText().toString());
        TextView favourites = (TextView) filters.getChildAt(1);
        assertEquals(activity.getString(R.string.s_channels_filter_favourite), favourites.getText().toString());
        favourites.performClick();

        // The guide's view is fetched after the click so the message and list belong to the shown
        // fragment.
        View guide = activity.getSupportFragmentManager().findFragmentByTag("tvguidefragment").getView();
        TextView message = guide.findViewById(R.id.epg_message_title);
        HubsActivityHomeTest.idleUntil(() -> message.isShown());
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.s_favourite_channels_no_fav_message_title), message.getText().toString());
        // The list is expected INVISIBLE rather than GONE, so a GONE list fails this check.
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.recycler_view).getVisibility());
    }

    /** With the backend gone once home shows, each row's guide request fails: the row stops loading and stays empty. */
    @Test
    public void unreachableGuideEndsEachRowsLoading() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        // Stopped after home has loaded, so home's data is present while every later guide request
        // fails.
        backend.server().stop();
        activity.getBottomNavigation().setSelectedItemId(R.id.menu_tv_guide);
        View firstRow = null;
        // Loops until the first row exists and its loading indicator is no longer VISIBLE;
        // INVISIBLE would end the loop too, which is why the check below demands GONE.
        for (int i = 0; i < 100 && (firstRow == null
                || firstRow.findViewById(R.id.channel_epg_loading).getVisibility() == View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            EpgFragment guide = (EpgFragment) activity.getSupportFragmentManager().findFragmentByTag("tvguidefragment");
            // Each step tolerates a missing fragment, view or row, yielding null so the loop keeps
            // polling.
            RecyclerView rows = guide == null || guide.getView() == null ? null : guide.getView().findViewById(R.id.recycler_view);
            firstRow = rows == null || rows.getChildCount() == 0 ? null : rows.getChildAt(0);
            Thread.sleep(100);
        }
        assertNotNull("no guide rows", firstRow);
        assertEquals(View.GONE, firstRow.findViewById(R.id.channel_epg_loading).getVisibility());
        assertEquals(0, ((RecyclerView) firstRow.findViewById(R.id.channel_epg_items)).getAdapter().getItemCount());
    }
}
