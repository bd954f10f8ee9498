package com.alrelio.diamondcore.ui.settings.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.login2.PinCodeFragment;
import app.login2.PinValidateDialogFragment;
import app.settings2.SettingsFragment;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.login.tv.NewPinCodeActivity;
import com.alrelio.diamondcore.ui.login.LoginActivity;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.settings.SettingsActivityTest;
import app.login.OnBoardingFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The TV settings side panel, opened from the home toolbar of a guest. */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "television")
public class SettingsActivityTVTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** J42 on TV: the home toolbar's Settings opens the settings side panel with its list. */
    @Test
    public void homeToolbarSettingsOpensTheSettingsPanel() throws Exception {
        SettingsFragment list = openFromHome();
        assertTrue(list.findPreference("pref_key_terms_and_conditions").isVisible());
        assertEquals("To manage your recordings, use the Diamond app on your phone or go to 127.0.0.1:18080.",
                list.findPreference("pref_key_npvr_management_message").getTitle().toString());
    }

    /**
     * J43 on TV: with no PIN set yet, Parental control asks for a new PIN instead of opening; 0000 is refused; once
     * the PIN is made (entered twice) the list is built again, and Parental control asks for that PIN.
     */
    @Test
    public void parentalControlWithoutPinAsksForANewPin() throws Exception {
        SettingsFragment list = openFromHome();
        SettingsActivityTest.tap(list, "pref_parental_control");
        Intent started = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(NewPinCodeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, list.getParentFragment().getChildFragmentManager().getBackStackEntryCount());

        NewPinCodeActivity newPin = Robolectric.buildActivity(NewPinCodeActivity.class, started).setup().get();
        PinCodeFragment first = HubsActivityHomeTest.find(newPin.getSupportFragmentManager(), PinCodeFragment.class);
        OnBoardingFragmentTest.enterPin(first, "0000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.getErrorTextView().getVisibility());
        assertEquals("0000 is too easy to guess. Choose another PIN.", first.getErrorTextView().getText().toString());
        assertNull(HubsActivityHomeTest.find(first.getChildFragmentManager(), PinCodeFragment.class));
        OnBoardingFragmentTest.enterPin(first, "2580");
        HubsActivityHomeTest.idleUntil(() -> HubsActivityHomeTest.find(first.getChildFragmentManager(), PinCodeFragment.class) != null);
        PinCodeFragment confirmation = HubsActivityHomeTest.find(first.getChildFragmentManager(), PinCodeFragment.class);
        assertEquals("Parental control PIN (step 2 of 2)",
                ((TextView) confirmation.getView().findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(java.util.List.of(), OnBoardingFragmentTest.seenTexts(first));
        OnBoardingFragmentTest.enterPin(confirmation, "2580");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list.requireActivity()).receiveResult(started, shadowOf(newPin).getResultCode(), shadowOf(newPin).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        SettingsActivityTest.tap(list, "pref_parental_control");
        assertNotNull(HubsActivityHomeTest.find(list.requireActivity().getSupportFragmentManager(), PinValidateDialogFragment.class));
    }

    /** J14 on TV: a guest's "sign in" entry of the settings opens the sign-in screen. */
    @Test
    public void guestSignInEntryOpensTheSignInScreen() throws Exception {
        SettingsFragment list = openFromHome();
        SettingsActivityTest.tap(list, "pref_key_user_account_signin");
        Intent started = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Reaches home as a guest and opens Settings from the toolbar, as a user does. */
    private static SettingsFragment openFromHome() throws Exception {
        return openFrom(HubsActivityHomeTest.launchAtHome());
    }

    /** Opens Settings from the home toolbar and returns the list it shows. */
    public static SettingsFragment openFrom(HubsActivity hubs) throws Exception {
        View item = hubs.findViewById(R.id.settings);
        assertTrue(item.isShown());
        item.performClick();
        Intent started = shadowOf(hubs).getNextStartedActivity();
        assertEquals(SettingsActivityTV.class.getName(), started.getComponent().getClassName());
        SettingsActivityTV settings = Robolectric.buildActivity(SettingsActivityTV.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = settings.getSupportFragmentManager().findFragmentByTag("SettingsActivityTV");
        return (SettingsFragment) host.getChildFragmentManager().getFragments().get(0);
    }
}
