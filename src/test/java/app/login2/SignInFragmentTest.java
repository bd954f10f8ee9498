package app.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import app.auth.api.RegistrationManager;
import login.LoginState;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** J8: sign in with login and password and register this device, within the account's device limit; J11 on the way. */
@RunWith(RobolectricTestRunner.class)
public class SignInFragmentTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void signInRegistersTheDeviceAndShowsHome() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        assertEquals(LoginState.LOGIN_COMPLETE, LoginStateManager.INSTANCE.getStateData().getValue());
        assertFalse(RegistrationManager.getInstance(activity).isGuest());
        assertEquals(2, devices(backend.server(), "viewer@example.com").size());
        // J11: the device obtained a platform token for the account's subscriber (challenge signed with its key).
        assertTrue(backend.server().tokens.containsValue("subscriber-basic"));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> devices(BackendServer server, String login) {
        Map<String, Map<String, Object>> accounts =
                (Map<String, Map<String, Object>>) server.<Map<String, Object>>data("registration").get("accounts");
        return (List<Map<String, Object>>) accounts.get(login).get("devices");
    }
}
