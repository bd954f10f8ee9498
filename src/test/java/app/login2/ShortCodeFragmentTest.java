/*
 * Stores a parental PIN first, so that Log in leads to the short-code screen instead of the PIN
 * steps. The code itself is read from ShortCodeRepository's last response, and the test then
 * checks that the screen's first box shows its first character and that the screen hides the
 * onboarding under it. confirmOnWebPage posts the code to the backend as a signed-in browser
 * would, and the test then waits for the device's polling to reach LOGIN_COMPLETE.
 */
package app.login2;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.find;
import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.login.OnBoardingFragment;
import app.login.OnBoardingFragmentTest;
import app.result.ShortCodeRepository;
import login.LoginState;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** J7: the device shows a short code; once the user signs in with it on the web page, the device polls and signs in. */
@RunWith(RobolectricTestRunner.class)
public class ShortCodeFragmentTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void aCodeConfirmedOnTheWebPageSignsTheDeviceIn() throws Exception {
        BackendServer server = backend.server();
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        // commit() writes synchronously, so the PIN is stored under the same key the onboarding
        // test reads before the tap below.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pin_code_key", "1234").commit();
        idleUntil(() -> activity.findViewById(R.id.button_login) != null);
        OnBoardingFragmentTest.tap(activity, activity.findViewById(R.id.button_login));
        // The code is taken from the repository rather than from the screen, so the test must wait
        // for that response before reading it.
        idleUntil(() -> ShortCodeRepository.Companion.getLastShortCodeData() != null);
        String code = ShortCodeRepository.Companion.getLastShortCodeData().getShortCode();
        ShortCodeFragment screen = find(activity.getSupportFragmentManager(), ShortCodeFragment.class);
        assertNotNull(screen);
        // The code's boxes show its characters.
        idleUntil(() -> code.substring(0, 1).equals(firstBox(screen)));
        assertEquals(code.substring(0, 1), firstBox(screen));
        // The screen covers the onboarding under it.
        assertTrue(OnBoardingFragmentTest.seenTexts(screen).contains("This code expires in 4 min."));
        // The onboarding under the short-code screen shows no uncovered text at all.
        assertEquals(List.of(), OnBoardingFragmentTest.seenTexts(find(activity.getSupportFragmentManager(), OnBoardingFragment.class)));

        // The backend must answer 204 to the confirmation before the device can pick it up by
        // polling.
        assertEquals(204, confirmOnWebPage(server, code, "viewer@example.com", "viewer-pass"));
        // The device polls every 5 s.
        for (int i = 0; i < 3 && LoginStateManager.INSTANCE.getStateData().getValue() != LoginState.LOGIN_COMPLETE; i++) {
            // One wait may end before the next poll has run, so the loop repeats it up to three
            // times and stops as soon as the state is LOGIN_COMPLETE.
            idleUntil(() -> LoginStateManager.INSTANCE.getStateData().getValue() == LoginState.LOGIN_COMPLETE);
        }
        assertEquals(LoginState.LOGIN_COMPLETE, LoginStateManager.INSTANCE.getStateData().getValue());
    }

    private static String firstBox(ShortCodeFragment screen) {
        // Each child of the container is one box, itself a group whose first child is the TextView
        // that holds the character.
        ViewGroup box = (ViewGroup) ((ViewGroup) screen.getView().findViewById(R.id.short_code_container)).getChildAt(0);
        return ((TextView) box.getChildAt(0)).getText().toString();
    }

    /** What the user's browser does on the short-code web page: sign in and enter the code. */
    private static int confirmOnWebPage(BackendServer server, String code, String login, String password) throws Exception {
        // The path is appended to baseUrl with no separator in between.
        HttpURLConnection web = (HttpURLConnection) new URL(server.baseUrl + "shortcode/web").openConnection();
        web.setRequestMethod("POST");
        // setDoOutput(true) must come before getOutputStream, or the connection refuses to send a
        // body with the POST.
        web.setDoOutput(true);
        // Basic authentication: the Base64 encoding of the UTF-8 bytes of "login:password".
        web.setRequestProperty("Authorization", "Basic "
                + Base64.getEncoder().encodeToString((login + ":" + password).getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = web.getOutputStream()) {
            // The body is a JSON object with a single field, shortCode, whose value is the code
            // read from the device.
            out.write(("{\"shortCode\": \"" + code + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request if it has not been sent yet and blocks until the
        // status arrives; the caller expects 204.
        return web.getResponseCode();
    }
}
