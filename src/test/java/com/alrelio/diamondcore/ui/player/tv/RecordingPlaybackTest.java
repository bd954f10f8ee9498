package com.alrelio.diamondcore.ui.player.tv;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import java.util.Map;

import app.home.avenues.HomeAvenuesFragment;
import app.tile.TVCardTileView;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.ui.home.HubTabsTest;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.player.PlayerActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import player.PlayerViewModel;
import server.BackendServer;

/**
 * J41: a subscriber's recording, on the Recordings row of the TV home or of the phone's My videos, starts the player
 * on its tap on the recording's location, whose npvr metadata gives the stream. The native engine is not there, so
 * playback stops at its first call.
 */
@RunWith(NewProcessTestRunner.class)
public class RecordingPlaybackTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** TV, signed in: the first tile of home's Recordings row (the last: the screen is tall enough to show every row), clicked. */
    private static PlayerViewModel playOnTv(BackendServer server, boolean deletedMeanwhile) throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        HomeAvenuesFragment home = (HomeAvenuesFragment) hubs.getSupportFragmentManager().findFragmentByTag("homeavenuesfragment");
        TVCardTileView[] tile = {null};
        idleUntil(() -> (tile[0] = firstTile(home, "Recordings")) != null
                && tile[0].getTileData() != null && Boolean.TRUE.equals(tile[0].getTileData().metadataBuilt));
        assertNotNull("no Recordings row", tile[0]);
        assertTrue(tile[0].isShown());
        if (deletedMeanwhile) {
            server.<Map<String, Object>>data("recordings").remove("recording-1");
        }
        Intent started = HubTabsTest.click(hubs, tile[0]);
        assertNotNull("the tile started nothing", started);
        assertEquals(PlayerActivityForTelevision.class.getName(), started.getComponent().getClassName());
        assertEquals("recording-1", started.<FeedItemLocationAll>getParcelableExtra("feed_item_location").getId());
        Robolectric.buildActivity(PlayerActivityForTelevision.class, started).setup();
        PlayerViewModel viewModel = DiamondApplication.get().getPlayerViewModel();
        idleUntil(() -> viewModel.getPlayerState() != null || viewModel.playerErrorEvents.getValue() != null);
        return viewModel;
    }

    /** The first tile of home's row with the title, once it shows. */
    private static TVCardTileView firstTile(HomeAvenuesFragment home, String title) {
        for (int row = 0; home.getAdapter() != null && row < home.getAdapter().size(); row++) {
            Object item = home.getAdapter().get(row);
            if (item instanceof ListRow && ((ListRow) item).getHeaderItem() != null
                    && title.equals(((ListRow) item).getHeaderItem().getName())
                    && home.getRowViewHolder(row) instanceof ListRowPresenter.ViewHolder) {
                ItemBridgeAdapter.ViewHolder holder = (ItemBridgeAdapter.ViewHolder)
                        ((ListRowPresenter.ViewHolder) home.getRowViewHolder(row)).getGridView().findViewHolderForAdapterPosition(0);
                return holder == null ? null : (TVCardTileView) holder.getViewHolder().view;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "h2000dp-television")
    public void aRecordingsTileOnTvPlaysItsLocation() throws Exception {
        PlayerViewModel viewModel = playOnTv(backend.server(), false);
        assertNull(viewModel.playerErrorEvents.getValue());
        assertNotNull(viewModel.getPlayerState());
    }

    /** A recording deleted since the row was loaded has no location left: the player reports it (VP003). */
    @Test
    @Config(qualifiers = "h2000dp-television")
    public void aRecordingDeletedMeanwhileIsNotPlayed() throws Exception {
        PlayerViewModel viewModel = playOnTv(backend.server(), true);
        assertEquals("VP003", viewModel.playerErrorEvents.getValue().content.msg.substring(0, 5));
        assertNull(viewModel.getPlayerState());
    }

    /** Phone: My videos (bottom navigation) shows the Recordings section; its tile starts the player on the recording. */
    @Test
    public void aRecordingsTileInMyVideosStartsThePlayerOnIt() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        View myVideos = hubs.findViewById(R.id.menu_my_videos);
        assertTrue(myVideos.isShown());
        myVideos.performClick();
        View tile = HubTabsTest.tiles(hubs, "Recordings").getChildAt(0);
        Intent started = HubTabsTest.click(hubs, tile);
        assertNotNull("the tile started nothing", started);
        assertEquals(PlayerActivity2.class.getName(), started.getComponent().getClassName());
        assertEquals("recording-1", started.<FeedItemLocationAll>getParcelableExtra("feed_item_location").getId());
    }
}
