package app.settings5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.auth.api.RegistrationManager;
import app.route.SetTopBoxTest;
import login.LoginState;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.settings.PersonalDataSettingsTest;
import com.alrelio.diamondcore.ui.settings.SettingsActivityTest;
import com.alrelio.diamondcore.ui.settings.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J12: a signed-in user logs out from the phone settings (bottom navigation), or deletes the account on its web page, and the device is back on sign-in. */
@RunWith(NewProcessTestRunner.class)
public class SettingsPresenterLogoutTest {

    /**
     * Supplies the backend whose base URL and issued token make up the expected account deletion
     * URL.
     */
    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void confirmedLogoutClearsTheRegistrationAndShowsSignIn() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        SettingsActivityTest.tap(SettingsActivityTest.openFromNavigation(hubs), "pref_key_logout");
        // The confirmation is the latest dialog shown after the tap; its positive button confirms
        // the logout.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout finishes asynchronously; the fragment tagged "loginfragment" appearing marks its
        // end.
        HubsActivityHomeTest.idleUntil(() -> hubs.getSupportFragmentManager().findFragmentByTag("loginfragment") != null);

        assertFalse(RegistrationManager.getInstance(hubs).isRegistered());
        // Both the registration store and the shared login state must reflect the logout, not only
        // the screen shown.
        assertEquals(LoginState.UNREGISTERED, LoginStateManager.INSTANCE.getStateData().getValue());
        assertTrue(hubs.getSupportFragmentManager().findFragmentByTag("loginfragment") != null);
    }

    /** J12: Delete account opens the account page with the platform token; its redirect once the account is deleted logs out. */
    @Test
    public void accountDeletedOnTheWebPageLogsOut() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        SettingsActivityTest.tap(SettingsActivityTest.openFromNavigation(hubs), "pref_key_account_delete");
        // This page's URL carries the token in a "token" parameter, unlike the pairing page's
        // "access_token".
        Intent page = shadowOf(hubs).getNextStartedActivity();
        assertEquals(backend.server().baseUrl + "pages/delete-account?token=" + PersonalDataSettingsTest.tokenOf(backend.server(), "subscriber-basic"),
                page.getStringExtra(WebViewActivity.KEY_WEBVIEW_URL));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(app.resources4.R.id.webview);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, SetTopBoxTest.redirect("app://accountDeleted")));
        // The web activity's result code and data are passed to the home activity by hand, as if
        // the web activity had returned; delivering that result is what starts the logout.
        shadowOf(hubs).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        HubsActivityHomeTest.idleUntil(() -> hubs.getSupportFragmentManager().findFragmentByTag("loginfragment") != null);

        assertFalse(RegistrationManager.getInstance(hubs).isRegistered());
        assertTrue(hubs.getSupportFragmentManager().findFragmentByTag("loginfragment") != null);
    }
}
