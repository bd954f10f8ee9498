package com.alrelio.diamondcore.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.auth.api.RegistrationManager;
import app.login.OnBoardingFragmentTest;
import app.login2.ShortCodeFragment;
import app.login2.SignInFragment;
import login.LoginState;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.login.LoginStateManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: a new device continues as a guest ("Discover" on the onboarding) and lands on home. */
@RunWith(RobolectricTestRunner.class)
public class HubsActivityHomeTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void discoverRegistersAGuestAndShowsHome() throws Exception {
        HubsActivity activity = launchAtHome();
        assertEquals(LoginState.GUEST_COMPLETE, LoginStateManager.INSTANCE.getStateData().getValue());
        assertTrue(RegistrationManager.getInstance(activity).isGuest());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loginfragment"));
    }

    /**
     * Launches the app (HubsActivityStartTest.launchOnline) on a new device and continues as a guest the way a
     * user does: "Discover" on the onboarding of the sign-in screen, with guest mode on. Returns once the home hub fragment shows.
     * The stand-in backend must be running on 127.0.0.1:18080.
     */
    public static HubsActivity launchAtHome() throws InterruptedException {
        // Guest mode is off by default (config_guest_mode_enabled); the debug settings' switch turns it on.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_key_debug_guest_mode_enable", true).commit();
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        idleUntil(() -> activity.findViewById(R.id.button_discover) != null
                && activity.findViewById(R.id.button_discover).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.button_discover).performClick();
        idleUntil(() -> homeFragment(activity) != null);
        assertNotNull("home hub not shown; login state " + LoginStateManager.INSTANCE.getStateData().getValue()
                + ", error " + LoginStateManager.INSTANCE.getErrorData().getValue(),
                homeFragment(activity));
        return activity;
    }

    /**
     * Launches the app on a new device and signs in the way a user does: "Log in" on the onboarding, "sign in
     * manually" on the short-code screen, then login and password. Returns once the home hub fragment shows.
     * The stand-in backend must be running on 127.0.0.1:18080 (accounts in stubs/server/data/registration.json).
     */
    public static HubsActivity launchSignedIn(String login, String password) throws InterruptedException {
        return signIn(HubsActivityStartTest.launchOnline(), login, password);
    }

    /** Signs in from the sign-in screen the launched app shows, as launchSignedIn does; returns once home shows. */
    public static HubsActivity signIn(HubsActivity activity, String login, String password) throws InterruptedException {
        SignInFragment signIn = openSignIn(activity);
        signIn.getLoginEditText().setText(login);
        signIn.getPasswordEditText().setText(password);
        OnBoardingFragmentTest.tap(activity, activity.findViewById(R.id.signInButton));
        idleUntil(() -> homeFragment(activity) != null);
        assertNotNull("home hub not shown; login state " + LoginStateManager.INSTANCE.getStateData().getValue()
                + ", error " + LoginStateManager.INSTANCE.getErrorData().getValue(), homeFragment(activity));
        return activity;
    }

    /**
     * Opens the login/password screen from the sign-in screen: "Log in", then "sign in manually". The device
     * already holds a parental PIN, so the PIN setup step that comes first otherwise is skipped.
     */
    public static SignInFragment openSignIn(HubsActivity activity) throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pin_code_key", "1234").commit();
        idleUntil(() -> activity.findViewById(R.id.button_login) != null);
        OnBoardingFragmentTest.tap(activity, activity.findViewById(R.id.button_login));
        idleUntil(() -> activity.findViewById(R.id.sign_manually_btn) != null);
        // A short phone screen shows the button once the user scrolls down to it.
        View manually = activity.findViewById(R.id.sign_manually_btn);
        ((ScrollView) manually.getParent().getParent()).scrollTo(0, manually.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        OnBoardingFragmentTest.tap(activity, manually);
        idleUntil(() -> find(activity.getSupportFragmentManager(), SignInFragment.class) != null);
        SignInFragment signIn = find(activity.getSupportFragmentManager(), SignInFragment.class);
        assertNotNull("no sign-in screen", signIn);
        // The sign-in screen covers the short-code screen under it.
        assertEquals(List.of(), OnBoardingFragmentTest.seenTexts(find(activity.getSupportFragmentManager(), ShortCodeFragment.class)));
        return signIn;
    }

    /** The first fragment of the type among the manager's fragments and theirs, added and with a view. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static Fragment homeFragment(HubsActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("homeavenuesfragment");
        return home != null && home.isVisible() ? home : null;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
