package app.settings5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import app.auth.api.RegistrationManager;
import app.settings.SettingsFragment;
import login.LoginState;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.settings.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J12: a signed-in user logs out from the phone settings, confirms, and the device is back on sign-in. */
@RunWith(NewProcessTestRunner.class)
public class SettingsPresenterLogoutTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void confirmedLogoutClearsTheRegistrationAndShowsSignIn() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        Preference logout = openSettings(hubs).findPreference("pref_key_logout");
        assertTrue(logout.isVisible());
        logout.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HubsActivityHomeTest.idleUntil(() -> hubs.getSupportFragmentManager().findFragmentByTag("loginfragment") != null);

        assertFalse(RegistrationManager.getInstance(hubs).isRegistered());
        assertEquals(LoginState.UNREGISTERED, LoginStateManager.INSTANCE.getStateData().getValue());
        assertTrue(hubs.getSupportFragmentManager().findFragmentByTag("loginfragment") != null);
    }

    /** Opens Settings from the home toolbar, as a user does. */
    private static SettingsFragment openSettings(HubsActivity hubs) {
        shadowOf(hubs).clickMenuItem(R.id.settings);
        Intent started = shadowOf(hubs).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        return (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_fragment_container);
    }
}
