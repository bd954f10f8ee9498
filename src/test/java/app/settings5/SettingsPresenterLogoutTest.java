package app.settings5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.auth.api.RegistrationManager;
import login.LoginState;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.settings.SettingsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** J12: a signed-in user logs out from the phone settings (bottom navigation), confirms, and the device is back on sign-in. */
@RunWith(NewProcessTestRunner.class)
public class SettingsPresenterLogoutTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void confirmedLogoutClearsTheRegistrationAndShowsSignIn() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        SettingsActivityTest.tap(SettingsActivityTest.openFromNavigation(hubs), "pref_key_logout");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HubsActivityHomeTest.idleUntil(() -> hubs.getSupportFragmentManager().findFragmentByTag("loginfragment") != null);

        assertFalse(RegistrationManager.getInstance(hubs).isRegistered());
        assertEquals(LoginState.UNREGISTERED, LoginStateManager.INSTANCE.getStateData().getValue());
        assertTrue(hubs.getSupportFragmentManager().findFragmentByTag("loginfragment") != null);
    }
}
