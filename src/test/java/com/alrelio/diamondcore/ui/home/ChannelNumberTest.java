package com.alrelio.diamondcore.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

import app.auth.api.RegistrationManager;
import app.login2.SignInFragment;
import login.LoginState;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.common.RCUNumberView;
import com.alrelio.diamondcore.ui.login.LoginActivity;
import com.alrelio.diamondcore.ui.player.PlayerActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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
        assertSeen(activity, "2");
        Intent[] started = new Intent[1];
        HubsActivityHomeTest.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PlayerActivity2.class.getName(), started[0].getComponent().getClassName());
        // Channel 2 of the server's line-up.
        FeedItemLocationAll location = started[0].getParcelableExtra("feed_item_location");
        assertEquals("channel://alrelio/meadow-sport", location.getChannelEpgId());
        // On the programme on air there, not on the channel.
        long now = System.currentTimeMillis();
        assertTrue(location.getStartDate().getTime() <= now);
        assertTrue(now < location.getStartDate().getTime() + Duration.parse(location.getDuration()).toMillis());
        assertTrue(started[0].<FeedItem>getParcelableExtra("feed_item").getId().startsWith("program://"));
    }

    /** On TV too the typed digits show at home, over the raised app bar. */
    @Test
    @Config(qualifiers = "television")
    public void typedDigitsShowOnTv() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        assertSeen(activity, "1");
    }

    /** The typed number shows on screen, drawn after (by elevation, then order) each view of home that it lies on. */
    private static void assertSeen(HubsActivity activity, String number) {
        RCUNumberView shown = activity.findViewById(R.id.channel_number);
        assertTrue(shown.isShown());
        assertEquals(number, shown.getText().toString());
        // Laid out task by task: it hides 200 ms after the digit.
        for (int i = 0; i < 100 && shown.getWidth() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ViewGroup home = (ViewGroup) shown.getParent();
        for (int i = 0; i < home.getChildCount(); i++) {
            View other = home.getChildAt(i);
            if (other != shown && other.isShown() && Rect.intersects(HubTabsTest.place(shown), HubTabsTest.place(other))) {
                assertTrue(other + " covers the number", other.getZ() < shown.getZ()
                        || other.getZ() == shown.getZ() && i < home.indexOfChild(shown));
            }
        }
    }

    /** A number that matches no channel is told in a toast; home stays, and nothing opens. */
    @Test
    public void anUnknownChannelNumberIsToldAndHomeStays() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start opened before the key
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9));
        String told = activity.getString(R.string.s_channels_invalid_channel_number);
        HubsActivityHomeTest.idleUntil(() -> told.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(told, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** J14: the guest signs in on the screen the key opened and comes back signed in. */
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

        // A guest skips the onboarding: the short-code screen shows at once (the device holds a parental PIN).
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pin_code_key", "1234").commit();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, started[0]).setup();
        // The phone turned on the sign-in screen: built again from its saved state, it still shows one sign-in.
        screen.recreate();
        LoginActivity login = screen.get();
        HubsActivityHomeTest.idleUntil(() -> login.findViewById(R.id.sign_manually_btn) != null);
        ViewGroup screens = login.findViewById(R.id.container);
        assertEquals(1, screens.getChildCount());
        assertTrue(login.findViewById(R.id.sign_manually_btn).isShown());
        login.findViewById(R.id.sign_manually_btn).performClick();
        HubsActivityHomeTest.idleUntil(() -> HubsActivityHomeTest.find(login.getSupportFragmentManager(), SignInFragment.class) != null);
        SignInFragment signIn = HubsActivityHomeTest.find(login.getSupportFragmentManager(), SignInFragment.class);
        signIn.getLoginEditText().setText("viewer@example.com");
        signIn.getPasswordEditText().setText("viewer-pass");
        login.findViewById(R.id.signInButton).performClick();
        HubsActivityHomeTest.idleUntil(() -> login.isFinishing());
        assertEquals(LoginState.LOGIN_COMPLETE, LoginStateManager.INSTANCE.getStateData().getValue());
        assertFalse(RegistrationManager.getInstance(activity).isGuest());
        assertTrue(login.isFinishing());
    }
}
