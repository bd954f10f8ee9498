package app.login;

import static app.debug.SearchFragmentTest.press;
import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.find;
import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import app.login2.PinCodeFragment;
import app.login2.ShortCodeFragment;
import app.login2.SignInFragment;
import login.LoginState;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J6, J7, J8 on TV, with the remote: the parental PIN typed with the digit keys, "Sign in manually" on the short-code
 * screen, the login form, where no arrow leaves a step for the screens it covers. A class of its own: the PIN that a
 * launch stores stays in the app's preferences for the process, as the one JVM of a test class is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television")
public class OnBoardingFragmentTVTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void theRemoteSetsAPinOpensTheFormAndSignsIn() throws Exception {
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        idleUntil(() -> activity.findViewById(R.id.button_login) != null);
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        idleUntil(() -> find(activity.getSupportFragmentManager(), PinCodeFragment.class) != null);
        PinCodeFragment first = find(activity.getSupportFragmentManager(), PinCodeFragment.class);
        arrowsStayOn(activity, first, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN);
        type(activity, "2580");
        idleUntil(() -> find(first.getChildFragmentManager(), PinCodeFragment.class) != null);
        PinCodeFragment confirmation = find(first.getChildFragmentManager(), PinCodeFragment.class);
        arrowsStayOn(activity, confirmation, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP);
        type(activity, "2580");
        idleUntil(() -> find(activity.getSupportFragmentManager(), ShortCodeFragment.class) != null);
        assertEquals("2580", PreferenceManager.getDefaultSharedPreferences(activity).getString("pin_code_key", null));

        View manually = activity.findViewById(R.id.sign_manually_btn);
        for (int i = 0; i < 3 && !manually.isFocused(); i++) {
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue(manually.isFocused());
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        idleUntil(() -> find(activity.getSupportFragmentManager(), SignInFragment.class) != null);
        SignInFragment form = find(activity.getSupportFragmentManager(), SignInFragment.class);
        assertTrue(form.getLoginEditText().isFocused());
        form.getLoginEditText().setText("viewer@example.com");
        arrowsStayOn(activity, form, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT);
        arrowsStayOn(activity, form, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(form.getPasswordEditText().isFocused());
        form.getPasswordEditText().setText("viewer-pass");
        arrowsStayOn(activity, form, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(activity.findViewById(R.id.signInButton).isFocused());
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        idleUntil(() -> LoginStateManager.INSTANCE.getStateData().getValue() == LoginState.LOGIN_COMPLETE);
        assertEquals(LoginState.LOGIN_COMPLETE, LoginStateManager.INSTANCE.getStateData().getValue());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Presses each arrow; after each, the focus is on the step's own views, not on a screen that it covers. */
    private static void arrowsStayOn(HubsActivity activity, Fragment step, int... arrows) {
        for (int arrow : arrows) {
            press(activity, arrow);
            Fragment focused = FragmentManager.findFragment(activity.getWindow().getDecorView().findFocus());
            assertEquals(KeyEvent.keyCodeToString(arrow), step, focused);
        }
    }

    /** Types the digits with the remote's number keys. */
    private static void type(HubsActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            press(activity, KeyEvent.KEYCODE_0 + digit - '0');
        }
    }
}
