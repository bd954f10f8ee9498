/*
 * Opens the sign-in screen, clicks its forgot-password button directly and checks that a reset
 * form opens as a child fragment of the sign-in screen and receives its base URL. Next is then
 * clicked with the login field empty, and the test expects the empty-fields message as that
 * field's error.
 */
package app.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: the sign-in screen's "forgot password" opens the reset form, which only checks for an empty login. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordFragmentTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void nextWithAnEmptyLoginShowsTheEmptyFieldError() throws Exception {
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        SignInFragment signIn = HubsActivityHomeTest.openSignIn(activity);
        // The button is hidden (setVisibleOrGone(false)) but keeps its click listener.
        signIn.requireView().findViewById(R.id.forgotPassButton).performClick();
        // Runs the main looper so the click's fragment transaction commits before the child
        // fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ResetPasswordFragment reset = HubsActivityHomeTest.find(signIn.getChildFragmentManager(), ResetPasswordFragment.class);
        assertNotNull("no reset-password form", reset);
        assertEquals(signIn.getBaseUrl(), reset.requireArguments().getString("BASE_URL"));

        EditText login = reset.requireView().findViewById(R.id.loginEditText);
        // No error before Next, so the later assertion shows that the click set it.
        assertNull(login.getError());
        reset.requireView().findViewById(R.id.nextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getError returns a CharSequence that need not be a String, so it is turned into a String
        // before the comparison.
        assertEquals(activity.getString(R.string.s_signin_empty_fields_error_message), String.valueOf(login.getError()));
    }
}
