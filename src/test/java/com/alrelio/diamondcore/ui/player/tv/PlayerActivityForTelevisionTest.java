package com.alrelio.diamondcore.ui.player.tv;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Action;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import app.authority.ChannelsManager;
import app.login.OnBoardingFragmentTest;
import app.feed2.Channel;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import epg.ChannelRepository;

import player.PlayerViewModel;
import server.BackendServer;

/**
 * J34 on TV: a channel number typed on the remote at home starts the TV player on the entitlement its
 * stream resolver asks the platform for. The native player engine is not there, so playback stops at its first call.
 */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "television")
public class PlayerActivityForTelevisionTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** Signed in at home, types the channel's number on the remote, then the screen that starts. */
    private static PlayerActivityForTelevision play(String epgId) throws InterruptedException {
        HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start opened before the key
        }
        int number = ChannelsManager.INSTANCE.findChannelByKey(epgId).lcn;
        home.onKeyDown(KeyEvent.KEYCODE_0 + number, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + number));
        Intent[] started = {null};
        idleUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(PlayerActivityForTelevision.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(PlayerActivityForTelevision.class, started[0]).setup().get();
    }

    /** Clicks the transport row's button of the action, as shown over the player. */
    private static void click(PlayerFragmentForTelevision player, Action action) {
        View button = find(player.requireView(), action.getLabel1());
        assertNotNull("no button " + action.getLabel1(), button);
        assertTrue(button.isShown());
        button.performClick();
    }

    private static View find(View view, CharSequence description) {
        if (description.equals(view.getContentDescription())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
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

    /** J37: the info button of the transport row opens the programme's details over the player, after the track settings too. */
    @Test
    public void theInfoButtonOpensMoreInfoOverThePlayer() throws Exception {
        PlayerActivityForTelevision activity = play("channel://alrelio/harbour-news");
        PlayerFragmentForTelevision player = (PlayerFragmentForTelevision)
                activity.getSupportFragmentManager().findFragmentByTag("player_fragment");
        click(player, player.controls.closedCaptionButton);
        idleUntil(() -> player.getChildFragmentManager().findFragmentByTag("TrackSettingsRootFragment") != null);
        activity.onBackPressed();
        idleUntil(() -> player.getChildFragmentManager().findFragmentByTag("TrackSettingsRootFragment") == null);
        click(player, player.controls.moreInfoButton);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MoreInfoPlayerFragment") != null);
        Fragment moreInfo = activity.getSupportFragmentManager().findFragmentByTag("MoreInfoPlayerFragment");
        assertTrue(moreInfo.isVisible());
        assertTrue(moreInfo.requireView().findViewById(R.id.details_overview_actions).isShown());
        // It tells of the programme on air that the player plays, and of its channel, readable.
        FeedItem programme = activity.getIntent().getParcelableExtra("feed_item");
        Object title = backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards")
                .get("programs").get(programme.getId()).get("title");
        List<String> seen = OnBoardingFragmentTest.seenTexts(moreInfo);
        assertTrue(seen.toString(), seen.containsAll(List.of(title, "Harbour News")));
    }

    /** J36: the subtitles button opens the track settings over the player; Audio opens the list of the player's audio tracks. */
    @Test
    public void theSubtitlesButtonOpensTheTrackSettings() throws Exception {
        PlayerActivityForTelevision activity = play("channel://alrelio/harbour-news");
        PlayerFragmentForTelevision player = (PlayerFragmentForTelevision)
                activity.getSupportFragmentManager().findFragmentByTag("player_fragment");
        click(player, player.controls.closedCaptionButton);
        idleUntil(() -> player.getChildFragmentManager().findFragmentByTag("TrackSettingsRootFragment") != null);
        Fragment tracks = player.getChildFragmentManager().findFragmentByTag("TrackSettingsRootFragment");
        assertTrue(tracks.isVisible());
        PreferenceFragmentCompat lists = (PreferenceFragmentCompat) tracks.getChildFragmentManager().getFragments().get(0);
        assertNotNull(lists.findPreference("subtitles_list"));
        ListPreference audio = lists.findPreference("audio_list");
        View audioRow = lists.getListView().getChildAt(audio.getOrder());
        assertTrue(audioRow.isShown());
        audioRow.performClick();
        DialogFragment[] list = {null};
        idleUntil(() -> (list[0] = (DialogFragment) lists.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG")) != null && list[0].getDialog() != null);
        Dialog shown = list[0].getDialog();
        assertTrue(shown.isShowing());
        assertEquals(audio.getTitle(), ((TextView) shown.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
    }

    /**
     * J35: digits typed in the player pick a channel by its number, shown until the input pauses; the channel becomes the
     * current one. Without the engine the player never becomes the channels' host, so no stream starts on it.
     */
    @Test
    public void aChannelNumberTypedInThePlayerMakesThatChannelCurrent() throws Exception {
        PlayerActivityForTelevision activity = play("channel://alrelio/harbour-news");
        PlayerFragmentForTelevision player = (PlayerFragmentForTelevision)
                activity.getSupportFragmentManager().findFragmentByTag("player_fragment");
        Channel sport = ChannelsManager.INSTANCE.findChannelByKey("channel://alrelio/meadow-sport");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + sport.lcn));
        assertTrue(player.channelNumberView.isShown());
        assertEquals(String.valueOf(sport.lcn), player.channelNumberView.getText().toString());
        idleUntil(() -> ChannelRepository.currentChannel == sport);
        assertEquals(sport, ChannelRepository.currentChannel);
        assertFalse(player.channelNumberView.isShown());

        // A number that matches no channel is told, and the player stays on the channel.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9));
        String told = activity.getString(R.string.s_channels_invalid_channel_number);
        idleUntil(() -> told.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(told, ShadowToast.getTextOfLatestToast());
        assertEquals(sport, ChannelRepository.currentChannel);
        assertFalse(activity.isFinishing());
    }
}
