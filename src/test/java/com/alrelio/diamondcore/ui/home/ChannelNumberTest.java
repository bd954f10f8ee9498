package com.alrelio.diamondcore.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.ui.login.LoginActivity;
import com.alrelio.diamondcore.ui.player.PlayerActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/** J21: a channel number typed on the remote at home opens that channel's playback; a guest is sent to sign in first. */
@RunWith(NewProcessTestRunner.class)
public class ChannelNumberTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void typingAChannelNumberPlaysThatChannel() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start opened before the key
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2));
        Intent[] started = new Intent[1];
        HubsActivityHomeTest.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PlayerActivity2.class.getName(), started[0].getComponent().getClassName());
        // Channel 2 of the server's line-up.
        FeedItemLocationAll location = started[0].getParcelableExtra("feed_item_location");
        assertEquals("channel://alrelio/meadow-sport", location.getChannelEpgId());
    }

    @Test
    public void guestTypingAChannelNumberIsSentToSignIn() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start opened before the key
        }
        activity.onKeyDown(KeyEvent.KEYCODE_2, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2));
        assertNull(shadowOf(activity).getNextStartedActivity());
        Intent[] started = new Intent[1];
        HubsActivityHomeTest.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
    }
}
