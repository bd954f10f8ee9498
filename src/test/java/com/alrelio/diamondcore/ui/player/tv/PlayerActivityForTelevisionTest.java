package com.alrelio.diamondcore.ui.player.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import app.authority.ChannelsManager;
import app.feed2.Channel;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import org.robolectric.annotation.Config;

import player.PlayerViewModel;
import server.BackendServer;

/**
 * J34 on TV: a channel opened from home starts in the TV player on the entitlement its stream resolver
 * asks the platform for. The native player engine is not there, so playback stops at its first call.
 */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "television")
public class PlayerActivityForTelevisionTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** Opens the channel from home as its authority does (the launcher AppConfig picks), then the screen it starts. */
    private static PlayerActivityForTelevision play(String epgId) throws InterruptedException {
        HubsActivity home = HubsActivityHomeTest.launchAtHome();
        Channel channel = ChannelsManager.INSTANCE.findChannelByKey(epgId);
        FeedItem item = channel.toFeedItem();
        new player.PlayerActivityLauncher(home, null, item, item.firstLocation(), false, false).invoke();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivityForTelevision.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerActivityForTelevision.class, started).setup().get();
    }

    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void aChannelPlaysOnTheEntitlementItsServiceGives() throws Exception {
        BackendServer server = backend.server();
        play("channel://alrelio/pebble-kids");
        PlayerViewModel viewModel = DiamondApplication.get().getPlayerViewModel();
        Map<String, Map<String, Object>> held = server.data("entitlements");
        idleUntil(() -> viewModel.getPlayerState() != null);
        assertEquals(1, held.size());
        Map<String, Object> entitlement = held.values().iterator().next();
        assertEquals("kids-live", entitlement.get("service"));
        assertEquals(server.baseUrl + "live/ch-kids.m3u8", entitlement.get("url"));
        assertNotNull(viewModel.getPlayerState());
    }

    @Test
    public void aServiceOutsideTheSubscribersOffersIsNotPlayed() throws Exception {
        BackendServer server = backend.server();
        play("channel://alrelio/meadow-sport");
        PlayerViewModel viewModel = DiamondApplication.get().getPlayerViewModel();
        idleUntil(() -> viewModel.playerErrorEvents.getValue() != null);
        assertTrue(viewModel.playerErrorEvents.getValue().content.msg.startsWith("VS002"));
        assertTrue(server.<Map<String, Object>>data("entitlements").isEmpty());
        assertNull(viewModel.getPlayerState());
    }

    /** J37: the info action of the transport row opens the programme's details over the player. */
    @Test
    public void theInfoActionOpensMoreInfoOverThePlayer() throws Exception {
        PlayerActivityForTelevision activity = play("channel://alrelio/harbour-news");
        PlayerFragmentForTelevision player = (PlayerFragmentForTelevision)
                activity.getSupportFragmentManager().findFragmentByTag("player_fragment");
        player.controls.onActionClicked(player.controls.moreInfoButton);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MoreInfoPlayerFragment") != null);
        Fragment moreInfo = activity.getSupportFragmentManager().findFragmentByTag("MoreInfoPlayerFragment");
        assertTrue(moreInfo.isVisible());
        assertNotNull(moreInfo.requireView().findViewById(R.id.details_overview_actions));
    }

    /** J36: the transport row's subtitles action opens the track settings over the player. */
    @Test
    public void theSubtitlesActionOpensTheTrackSettings() throws Exception {
        PlayerActivityForTelevision activity = play("channel://alrelio/harbour-news");
        PlayerFragmentForTelevision player = (PlayerFragmentForTelevision)
                activity.getSupportFragmentManager().findFragmentByTag("player_fragment");
        player.controls.onActionClicked(player.controls.closedCaptionButton);
        idleUntil(() -> player.getChildFragmentManager().findFragmentByTag("TrackSettingsRootFragment") != null);
        Fragment tracks = player.getChildFragmentManager().findFragmentByTag("TrackSettingsRootFragment");
        assertTrue(tracks.isVisible());
        PreferenceFragmentCompat lists = (PreferenceFragmentCompat) tracks.getChildFragmentManager().getFragments().get(0);
        assertNotNull(lists.findPreference("audio_list"));
        assertNotNull(lists.findPreference("subtitles_list"));
    }
}
