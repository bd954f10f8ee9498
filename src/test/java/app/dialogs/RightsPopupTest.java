package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** J50: the player closing for want of a subscription leaves the rights popup on the screen it returns to. */
@RunWith(NewProcessTestRunner.class)
public class RightsPopupTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void playerClosedForWantOfRightsShowsTheSubscriptionNeededPopup() throws Exception {
        HubsActivity hubs = HubsActivityStartTest.launchOnline();
        for (int i = 0; i < 50 && hubs.getSupportFragmentManager().findFragmentByTag("loginfragment") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // As PlayerActivityLauncher starts the player, and PlayerErrorPresenter ends it on a subscription error.
        Intent player = new Intent(hubs, Activity.class);
        hubs.startActivityForResult(player, 1);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(hubs);
        shadowOf(hubs).receiveResult(player, Activity.RESULT_CANCELED, new Intent().putExtra("subscription", true));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hubs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        TextView title = popup.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(hubs.getString(R.string.s_subscription_needed_popup_title), title.getText().toString());
        TextView message = popup.findViewById(android.R.id.message);
        assertEquals(hubs.getString(R.string.s_subscription_needed_popup_message, hubs.getString(R.string.s_app_name)),
                message.getText().toString());
    }
}
