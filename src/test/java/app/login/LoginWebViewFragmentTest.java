package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

import java.util.Collections;
import java.util.Map;

import app.resources4.ViewIds;

import com.alrelio.auth.AuthMethodPickerActivity;
import com.alrelio.diamondcore.R;
import com.facebook.internal.FacebookInitProvider;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/**
 * J9: with no short-code or manual registration service in the operator's configuration, "Log in" opens the
 * provider picker; once a provider answers, the platform's login page loads with this device's parameters.
 */
@RunWith(NewProcessTestRunner.class)
public class LoginWebViewFragmentTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void logInOpensThePickerAndItsAnswerLoadsTheLoginPage() throws Exception {
        HubsActivity activity = launch(backend.server());
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        AuthMethodPickerActivity pickerActivity = openPicker(picker);
        // The terms line links to the configuration's terms page.
        TextView terms = pickerActivity.findViewById(R.id.main_tos_and_pp);
        assertTrue(terms.isShown());
        assertTrue(terms.getText().toString(), terms.getText().toString()
                .startsWith("By continuing you accept the terms of service and the privacy policy."));
        URLSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), URLSpan.class);
        assertEquals(backend.server().baseUrl + "pages/terms", links[0].getURL());

        LoginWebViewFragment web = pickEmail(activity, picker, pickerActivity);
        Uri loaded = Uri.parse(shadowOf((WebView) web.requireView().findViewById(ViewIds.login_webview)).getLastLoadedUrl());
        // The configuration's loginUrl, with this device's id.
        assertEquals(backend.server().baseUrl + "login", loaded.buildUpon().clearQuery().build().toString());
        assertEquals(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID),
                loaded.getQueryParameter("deviceid"));

        // An image of the page that fails to load, as the web view reports it, leaves the login page shown.
        WebView webView = web.requireView().findViewById(ViewIds.login_webview);
        String loginUrl = shadowOf(webView).getLastLoadedUrl();
        ((WebViewClientCompat) shadowOf(webView).getWebViewClient()).onReceivedError(webView,
                imageRequest(Uri.parse(backend.server().baseUrl + "login/logo.png")), new WebResourceErrorCompat() {
                    @Override
                    public int getErrorCode() {
                        return WebViewClient.ERROR_FILE_NOT_FOUND;
                    }

                    @Override
                    public CharSequence getDescription() {
                        return "net::ERR_FILE_NOT_FOUND";
                    }
                });
        assertEquals(loginUrl, shadowOf(webView).getLastLoadedUrl());
    }

    /** The request a web view makes for an image of the page it shows. */
    private static WebResourceRequest imageRequest(Uri url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** The back key in the picker cancels: the sign-in screen closes instead of showing a login page. */
    @Test
    public void backInThePickerClosesTheSignInScreen() throws Exception {
        HubsActivity activity = launch(backend.server());
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        AuthMethodPickerActivity pickerActivity = openPicker(picker);

        pickerActivity.onBackPressed();

        assertTrue(pickerActivity.isFinishing());
        shadowOf(activity).receiveResult(picker.intent, shadowOf(pickerActivity).getResultCode(), shadowOf(pickerActivity).getResultIntent());
        HubsActivityHomeTest.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    /** Launches the app, taps "Log in" and picks e-mail in the provider picker; returns the login page it shows. */
    public static LoginWebViewFragment openLoginPage(BackendServer server) throws InterruptedException {
        HubsActivity activity = launch(server);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        return pickEmail(activity, picker, openPicker(picker));
    }

    /** Launches the app on a configuration without short-code or manual registration and taps "Log in". */
    private static HubsActivity launch(BackendServer server) throws InterruptedException {
        Map<String, Object> appConfig = server.data("appconfig");
        appConfig.remove("shortCodeServiceUrl");
        appConfig.remove("shortCodeWebUrl");
        appConfig.remove("registrationServiceUrl");
        // Android creates the manifest's providers at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.alrelio.diamondcore.FacebookInitProvider");
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pin_code_key", "1234").commit();
        HubsActivityHomeTest.idleUntil(() -> activity.findViewById(R.id.button_login) != null);
        assertTrue(activity.findViewById(R.id.button_login).isShown());
        activity.findViewById(R.id.button_login).performClick();
        HubsActivityHomeTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return activity;
    }

    /** Starts the provider picker the sign-in screen asked for (request code 3), as the system does. */
    private static AuthMethodPickerActivity openPicker(ShadowActivity.IntentForResult picker) {
        assertNotNull("no provider picker", picker);
        assertEquals(AuthMethodPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(3, picker.requestCode);
        return Robolectric.buildActivity(AuthMethodPickerActivity.class, picker.intent).setup().get();
    }

    /** Picks e-mail and hands the picker's answer back to the app; returns the login page it shows. */
    private static LoginWebViewFragment pickEmail(HubsActivity activity, ShadowActivity.IntentForResult picker,
            AuthMethodPickerActivity pickerActivity) throws InterruptedException {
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
        return web;
    }
}
