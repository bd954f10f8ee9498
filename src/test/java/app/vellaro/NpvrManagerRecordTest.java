package app.vellaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CompletableFuture;

import app.result2.Resource;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.npvr.network.ScheduledRecordingInfo;
import com.alrelio.diamondcore.ui.epg.EpgFragment;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import xg.ListItemAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;

/**
 * J39: recording a programme of the guide (what the card's record button hands NpvrManager) creates a scheduled
 * recording of its scheduled event on the npvr endpoint, which the manager then lists.
 */
@RunWith(NewProcessTestRunner.class)
public class NpvrManagerRecordTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void recordingAProgrammeSchedulesItsBroadcast() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        activity.getBottomNavigation().setSelectedItemId(R.id.menu_tv_guide);
        ListItemAdapter<FeedItem> programmes = null;
        for (int i = 0; i < 100 && (programmes == null || programmes.getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            EpgFragment guide = (EpgFragment) activity.getSupportFragmentManager().findFragmentByTag("tvguidefragment");
            RecyclerView rows = guide == null || guide.getView() == null ? null : guide.getView().findViewById(R.id.recycler_view);
            if (rows != null && rows.getChildCount() > 0) {
                programmes = (ListItemAdapter<FeedItem>) ((RecyclerView) rows.getChildAt(0).findViewById(R.id.channel_epg_items)).getAdapter();
            }
            Thread.sleep(100);
        }
        assertNotNull(programmes);
        // The row's last programme is still to come: its location is a scheduled event.
        FeedItem programme = programmes.getItems().get(programmes.getItemCount() - 1);
        String broadcast = programme.getLocations().get(0).getId();

        CompletableFuture<Object> result = CompletableFuture.supplyAsync(() -> {
            try {
                return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                        NpvrManager.Companion.getInstance().create(null, programme, null, null, continuation));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        for (int i = 0; i < 100 && !result.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(String.valueOf(result.getNow(null)), result.getNow(null) instanceof Resource.Success);
        boolean listed = false;
        for (ScheduledRecordingInfo info : NpvrManager.Companion.getInstance().getScheduledRecordings()) {
            listed |= broadcast.equals(info.getDescription().getTargetScheduledEventId());
        }
        assertTrue("no scheduled recording of " + broadcast, listed);
        assertEquals("program", programme.getKind());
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
