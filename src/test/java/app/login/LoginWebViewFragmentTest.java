package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import java.util.Map;

import app.provider.ProviderHolder;
import app.resources4.ViewIds;

import com.alrelio.auth.AuthMethodPickerActivity;
import com.alrelio.diamondcore.R;
import com.facebook.internal.FacebookInitProvider;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/**
 * J9: with no short-code or manual registration service in the operator's configuration, "Log in" opens the
 * provider picker; once a provider answers, the platform's login page loads with this device's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginWebViewFragmentTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void logInOpensThePickerAndItsAnswerLoadsTheLoginPage() throws Exception {
        BackendServer server = backend.server();
        Map<String, Object> appConfig = server.data("appconfig");
        appConfig.remove("shortCodeServiceUrl");
        appConfig.remove("shortCodeWebUrl");
        appConfig.remove("registrationServiceUrl");
        // Android creates the manifest's providers at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.alrelio.diamondcore.FacebookInitProvider");
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pin_code_key", "1234").commit();
        HubsActivityHomeTest.idleUntil(() -> activity.findViewById(R.id.button_login) != null);
        activity.findViewById(R.id.button_login).performClick();
        HubsActivityHomeTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no provider picker", picker);
        assertEquals(AuthMethodPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(3, picker.requestCode);
        AuthMethodPickerActivity pickerActivity =
                Robolectric.buildActivity(AuthMethodPickerActivity.class, picker.intent).setup().get();
        // Google needs Play services, which the host lacks: Facebook and e-mail are offered; the user picks e-mail.
        ViewGroup buttons = pickerActivity.findViewById(ViewIds.btn_holder);
        assertEquals(2, buttons.getChildCount());
        buttons.getChildAt(1).performClick();
        Intent answer = shadowOf(pickerActivity).getResultIntent();
        assertEquals("email", answer.getStringExtra("extra_auth_result_provider_id"));

        shadowOf(activity).receiveResult(picker.intent, shadowOf(pickerActivity).getResultCode(), answer);
        HubsActivityHomeTest.idleUntil(() -> HubsActivityHomeTest.find(activity.getSupportFragmentManager(), LoginWebViewFragment.class) != null);
        LoginWebViewFragment web = HubsActivityHomeTest.find(activity.getSupportFragmentManager(), LoginWebViewFragment.class);
        assertNotNull("no web login", web);
        String loaded = shadowOf((WebView) web.requireView().findViewById(ViewIds.login_webview)).getLastLoadedUrl();
        String base = ProviderHolder.FACTORY.getInstance(activity).getProvider().getCurrentRegistrationUrl();
        assertTrue(loaded, loaded != null && loaded.startsWith(base) && loaded.length() > base.length());
    }
}
