package com.alrelio.diamondcore.ui.player.tv;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Map;

import app.vellaro.NpvrManager;
import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import player.PlayerViewModel;
import server.BackendServer;

/**
 * J41 on TV: a recording of the subscriber's list, opened as its authority opens it, starts in the TV player on the
 * stream its npvr location gives. The native engine is not there, so playback stops at its first call.
 */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "television")
public class RecordingPlaybackTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** The recording's item of the recordings list (what the NPVR screens load), played from home. */
    private static PlayerViewModel play(BackendServer server, String recordingId, boolean deletedMeanwhile) throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                NpvrManager.Companion.getInstance().refreshRecordings("list", continuation));
        FeedItem recording = null;
        for (FeedItem item : NpvrManager.Companion.getInstance().getListItems()) {
            if (recordingId.equals(item.firstLocation().getId())) {
                recording = item;
            }
        }
        assertNotNull("no " + recordingId + " in the list", recording);
        if (deletedMeanwhile) {
            server.<Map<String, Object>>data("recordings").remove(recordingId);
        }
        // As the item's authority opens it once its PIN and rights checks pass.
        new player.PlayerActivityLauncher(home, null, recording, recording.firstLocation(), false, false).invoke();
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(PlayerActivityForTelevision.class.getName(), started[0].getComponent().getClassName());
        Robolectric.buildActivity(PlayerActivityForTelevision.class, started[0]).setup();
        PlayerViewModel viewModel = DiamondApplication.get().getPlayerViewModel();
        idleUntil(() -> viewModel.getPlayerState() != null || viewModel.playerErrorEvents.getValue() != null);
        return viewModel;
    }

    @Test
    public void aRecordingPlaysOnTheStreamOfItsLocation() throws Exception {
        BackendServer server = backend.server();
        PlayerViewModel viewModel = play(server, "recording-1", false);
        assertNull(viewModel.playerErrorEvents.getValue());
        assertNotNull(viewModel.getPlayerState());
    }

    /** A recording deleted since the list was loaded has no location left: the player reports it (VP003). */
    @Test
    public void aRecordingDeletedMeanwhileIsNotPlayed() throws Exception {
        BackendServer server = backend.server();
        PlayerViewModel viewModel = play(server, "recording-1", true);
        assertEquals("VP003", viewModel.playerErrorEvents.getValue().content.msg.substring(0, 5));
        assertNull(viewModel.getPlayerState());
    }
}
