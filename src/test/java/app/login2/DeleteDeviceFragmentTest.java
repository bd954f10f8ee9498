/*
 * Signs in with an account that the test backend already holds at its device limit, waits for the
 * device list that then covers the sign-in screen, taps its first row and checks that sign-in
 * completes. The deviceRows helper lets the test poll for the list, since the list fragment is
 * added only after the sign-in request returns. The backend's record for the account is then read
 * back to check which device was kept and that this device was added.
 */
package app.login2;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.find;
import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import app.auth.api.RegistrationManager;
import app.login.OnBoardingFragmentTest;
import login.LoginState;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J8, device limit: the account already holds its limit of devices (HTTP 409); one is unregistered from the list, which
 * covers the sign-in screen, then this one.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteDeviceFragmentTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void anAccountAtItsDeviceLimitUnregistersOneDeviceThenSignsIn() throws Exception {
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        SignInFragment signIn = HubsActivityHomeTest.openSignIn(activity);
        signIn.getLoginEditText().setText("family@example.com");
        signIn.getPasswordEditText().setText("family-pass");
        OnBoardingFragmentTest.tap(activity, activity.findViewById(R.id.signInButton));
        // deviceRows gives 0 while the list fragment is absent, so this single wait covers both
        // the fragment being added and its rows being filled.
        idleUntil(() -> deviceRows(activity) == 2);
        assertEquals(2, deviceRows(activity));
        DeleteDeviceFragment list = find(activity.getSupportFragmentManager(), DeleteDeviceFragment.class);
        // The most recently connected device comes first: the kitchen tablet, by its model and its name.
        ViewGroup row = list.getView().findViewById(R.id.deviceContainer);
        // seenTexts keeps a text only when the topmost drawn view at the text's centre is the text
        // itself, so an empty list means the device list's backgrounds hide all of the sign-in
        // screen.
        assertEquals(List.of(), OnBoardingFragmentTest.seenTexts(signIn));
        assertEquals("SAMSUNG TABS9", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Kitchen tablet", ((TextView) row.getChildAt(1)).getText().toString());
        // The tap lands at the row's centre, and the test expects sign-in to finish from that
        // single tap with no further input.
        OnBoardingFragmentTest.tap(activity, row);
        idleUntil(() -> LoginStateManager.INSTANCE.getStateData().getValue() == LoginState.LOGIN_COMPLETE);
        assertEquals(LoginState.LOGIN_COMPLETE, LoginStateManager.INSTANCE.getStateData().getValue());
        // Two devices remain: index 0 is the device kept, and index 1 is this one, stored under
        // its brand-and-model name.
        List<Map<String, Object>> devices = SignInFragmentTest.devices(backend.server(), "family@example.com");
        assertEquals(2, devices.size());
        assertEquals("tv-living-room", devices.get(0).get("deviceId"));
        assertEquals(RegistrationManager.getInstance(activity).getBrandModel(), devices.get(1).get("deviceName"));
    }

    private static int deviceRows(HubsActivity activity) {
        DeleteDeviceFragment list = find(activity.getSupportFragmentManager(), DeleteDeviceFragment.class);
        // A null list gives 0 rows, so idleUntil can poll before the screen exists; otherwise the
        // count is the size of the adapter's current value.
        return list == null ? 0 : list.getAdapter().getValue().size();
    }

}
