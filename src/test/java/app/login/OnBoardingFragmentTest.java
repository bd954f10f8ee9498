package app.login;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.find;
import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.login2.PinCodeFragment;
import app.login2.ShortCodeFragment;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J6: "Log in" on a device without a parental PIN asks for one (entered twice) before the sign-in screen, and a
 * toast says that the PIN is set.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingFragmentTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void logInSetsUpAParentalPinFirstThenOpensTheShortCodeScreen() throws Exception {
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        idleUntil(() -> activity.findViewById(R.id.button_login) != null);
        activity.findViewById(R.id.button_login).performClick();
        idleUntil(() -> find(activity.getSupportFragmentManager(), PinCodeFragment.class) != null);
        PinCodeFragment first = find(activity.getSupportFragmentManager(), PinCodeFragment.class);
        assertNotNull(first);
        assertNull(find(activity.getSupportFragmentManager(), ShortCodeFragment.class));

        enterPin(first, "2580");
        idleUntil(() -> find(first.getChildFragmentManager(), PinCodeFragment.class) != null);
        PinCodeFragment confirmation = find(first.getChildFragmentManager(), PinCodeFragment.class);
        assertFalse(confirmation.isFirstStep);
        enterPin(confirmation, "2580");

        idleUntil(() -> find(activity.getSupportFragmentManager(), ShortCodeFragment.class) != null);
        assertNotNull(find(activity.getSupportFragmentManager(), ShortCodeFragment.class));
        assertEquals("2580", PreferenceManager.getDefaultSharedPreferences(activity).getString("pin_code_key", null));
        assertEquals("Your parental control PIN is set. You can now sign in.", ShadowToast.getTextOfLatestToast());
    }

    /** Types the PIN in the PIN screen's fields, one digit a field. */
    public static void enterPin(Fragment screen, String pin) {
        ViewGroup fields = screen.getView().findViewById(R.id.parentalCodeContainer);
        for (int i = 0; i < pin.length(); i++) {
            ((EditText) fields.getChildAt(i)).setText(pin.substring(i, i + 1));
        }
    }
}
