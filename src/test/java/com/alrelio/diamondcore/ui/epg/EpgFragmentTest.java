package com.alrelio.diamondcore.ui.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.authority.ChannelsManager;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;

/** J32: the bottom navigation's TV guide shows the programme guide, one row a channel of the line-up. */
@RunWith(NewProcessTestRunner.class)
public class EpgFragmentTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void tvGuideShowsEachChannelsProgrammes() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        activity.getBottomNavigation().setSelectedItemId(R.id.menu_tv_guide);
        RecyclerView rows = null;
        RecyclerView firstRowProgrammes = null;
        for (int i = 0; i < 100 && (firstRowProgrammes == null || firstRowProgrammes.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            EpgFragment guide = (EpgFragment) activity.getSupportFragmentManager().findFragmentByTag("tvguidefragment");
            if (guide != null && guide.getView() != null) {
                rows = guide.getView().findViewById(R.id.recycler_view);
                if (rows.getChildCount() > 0) {
                    firstRowProgrammes = rows.getChildAt(0).findViewById(R.id.channel_epg_items);
                }
            }
            Thread.sleep(100);
        }
        assertNotNull("no guide rows", firstRowProgrammes);
        // One row a channel of the line-up, and the first channel's programmes from the "epg" endpoint.
        assertEquals(ChannelsManager.INSTANCE.getPlayableChannels().size(), rows.getAdapter().getItemCount());
        assertTrue(firstRowProgrammes.getAdapter().getItemCount() > 0);
        // Each programme's tile shows its title and time texts.
        TextView title = firstRowProgrammes.getChildAt(0).findViewById(R.id.tile_title);
        HubsActivityHomeTest.idleUntil(() -> title.getText().length() > 0);
        assertTrue(title.isShown());
        assertTrue(title.getText().length() > 0);
        assertTrue(((TextView) firstRowProgrammes.getChildAt(0).findViewById(R.id.tile_subtitle)).getText().length() > 0);
    }

    /** With the backend gone once home shows, each row's guide request fails: the row stops loading and stays empty. */
    @Test
    public void unreachableGuideEndsEachRowsLoading() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        backend.server().stop();
        activity.getBottomNavigation().setSelectedItemId(R.id.menu_tv_guide);
        View firstRow = null;
        for (int i = 0; i < 100 && (firstRow == null
                || firstRow.findViewById(R.id.channel_epg_loading).getVisibility() == View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            EpgFragment guide = (EpgFragment) activity.getSupportFragmentManager().findFragmentByTag("tvguidefragment");
            RecyclerView rows = guide == null || guide.getView() == null ? null : guide.getView().findViewById(R.id.recycler_view);
            firstRow = rows == null || rows.getChildCount() == 0 ? null : rows.getChildAt(0);
            Thread.sleep(100);
        }
        assertNotNull("no guide rows", firstRow);
        assertEquals(View.GONE, firstRow.findViewById(R.id.channel_epg_loading).getVisibility());
        assertEquals(0, ((RecyclerView) firstRow.findViewById(R.id.channel_epg_items)).getAdapter().getItemCount());
    }
}
