package app.login;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.find;
import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.login2.PinCodeFragment;
import app.login2.ShortCodeFragment;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;
import com.alrelio.diamondcore.ui.home.HubTabsTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J6: "Log in" on a device without a parental PIN asks for one (entered twice) before the sign-in screen, and a
 * toast says that the PIN is set. Each step covers the screens under it and takes their touches.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingFragmentTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void logInSetsUpAParentalPinFirstThenOpensTheShortCodeScreen() throws Exception {
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        idleUntil(() -> activity.findViewById(R.id.button_login) != null);
        tap(activity, activity.findViewById(R.id.button_login));
        idleUntil(() -> find(activity.getSupportFragmentManager(), PinCodeFragment.class) != null);
        PinCodeFragment first = find(activity.getSupportFragmentManager(), PinCodeFragment.class);
        assertNotNull(first);
        assertNull(find(activity.getSupportFragmentManager(), ShortCodeFragment.class));
        OnBoardingFragment onBoarding = find(activity.getSupportFragmentManager(), OnBoardingFragment.class);
        assertEquals(List.of(), seenTexts(onBoarding));
        assertEquals(List.of("Parental control PIN (step 1 of 2)", "Choose a 4-digit PIN."), seenTexts(first));
        // The onboarding's Help lies under the step, which takes the tap.
        tap(activity, activity.findViewById(R.id.button_help));
        assertNull(shadowOf(activity).getNextStartedActivity());

        enterPin(first, "2580");
        idleUntil(() -> find(first.getChildFragmentManager(), PinCodeFragment.class) != null);
        PinCodeFragment confirmation = find(first.getChildFragmentManager(), PinCodeFragment.class);
        assertFalse(confirmation.isFirstStep);
        assertEquals(List.of(), seenTexts(first));
        assertEquals(List.of("Parental control PIN (step 2 of 2)", "Enter the PIN again."), seenTexts(confirmation));
        enterPin(confirmation, "2580");

        idleUntil(() -> find(activity.getSupportFragmentManager(), ShortCodeFragment.class) != null);
        assertNotNull(find(activity.getSupportFragmentManager(), ShortCodeFragment.class));
        assertEquals("2580", PreferenceManager.getDefaultSharedPreferences(activity).getString("pin_code_key", null));
        assertEquals("Your parental control PIN is set. You can now sign in.", ShadowToast.getTextOfLatestToast());
    }

    /** The texts of the screen's own views (not those of the steps in its container) that show, uncovered, on screen. */
    public static List<String> seenTexts(Fragment screen) {
        View window = screen.requireActivity().getWindow().getDecorView();
        View steps = screen.requireView().findViewById(R.id.container);
        List<String> seen = new ArrayList<>();
        List<View> views = new ArrayList<>(List.of(screen.requireView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            Rect place = new Rect();
            if (view instanceof TextView && ((TextView) view).length() > 0 && view.isShown() && view.getGlobalVisibleRect(place)
                    && drawnAt(window, place.centerX(), place.centerY(), view) == view) {
                seen.add(((TextView) view).getText().toString());
            }
            for (int child = 0; view != steps && view instanceof ViewGroup && child < ((ViewGroup) view).getChildCount(); child++) {
                views.add(((ViewGroup) view).getChildAt(child));
            }
        }
        return seen;
    }

    /** The topmost view that covers the point of the window (one with a background), or the text if none is over it. */
    private static View drawnAt(View view, int x, int y, View text) {
        Rect place = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(place) || !place.contains(x, y)) return null;
        for (int child = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; child >= 0; child--) {
            View top = drawnAt(((ViewGroup) view).getChildAt(child), x, y, text);
            if (top != null) return top;
        }
        return view == text || view.getBackground() != null ? view : null;
    }

    /** A finger down and up at the middle of the view's place on screen, dispatched to the activity's window. */
    public static void tap(Activity activity, View view) {
        Rect place = HubTabsTest.place(view);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, place.exactCenterX(), place.exactCenterY(), 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the PIN in the PIN screen's fields, one digit a field. */
    public static void enterPin(Fragment screen, String pin) {
        ViewGroup fields = screen.getView().findViewById(R.id.parentalCodeContainer);
        for (int i = 0; i < pin.length(); i++) {
            ((EditText) fields.getChildAt(i)).setText(pin.substring(i, i + 1));
        }
    }
}
