/*
 * Simulates the player returning with a cancelled result flagged as a missing subscription, then
 * checks the alert HubsActivity shows and follows its neutral Subscribe button into
 * SubscriptionActivity. subscribeFromTheRightsPopup runs the whole sequence and returns the built
 * offers screen, which is public and static; the test here checks only the offers' toolbar title
 * and first row.
 */
package app.dialogs;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.PlayStoreStandIn;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.subscription.SubscriptionActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * J50: the player closing for want of a subscription leaves the rights popup on the screen it returns to; its
 * Subscribe opens the subscription offers.
 */
@RunWith(NewProcessTestRunner.class)
public class RightsPopupTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void playerClosedForWantOfRightsShowsThePopupWhoseSubscribeOpensTheOffers() throws Exception {
        SubscriptionActivity offers = subscribeFromTheRightsPopup();
        TextView title = offers.findViewById(R.id.toolbar_title);
        assertEquals("Subscriptions", title.getText().toString());
        assertTrue(((RecyclerView) offers.findViewById(R.id.subscription_list)).getChildAt(0).isShown());
    }

    /**
     * Signs in (HubsActivityHomeTest.launchSignedIn), with the Play Store's billing service standing in, and has the
     * player end on a subscription error, as PlayerErrorPresenter ends it (the player's engine is not rebuilt);
     * checks the popup that follows and taps its Subscribe. Returns the subscription offers once they show.
     */
    public static SubscriptionActivity subscribeFromTheRightsPopup() throws Exception {
        PlayStoreStandIn.install();
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        // A plain Activity stands in for the player; only this intent and request code 1 matter,
        // since the result is handed back directly.
        Intent player = new Intent(hubs, Activity.class);
        hubs.startActivityForResult(player, 1);
        // Consumes the recorded player start so the later getNextStartedActivity returns the
        // subscription screen instead.
        shadowOf(hubs).getNextStartedActivity();
        // Pause, result, resume follows the order Android uses when returning from another
        // activity; the result is RESULT_CANCELED with the subscription extra set to true.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(hubs);
        shadowOf(hubs).receiveResult(player, Activity.RESULT_CANCELED, new Intent().putExtra("subscription", true));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hubs);
        // Advances the main looper by 500 ms so posted work that shows the dialog runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The most recently shown dialog; the cast expects an appcompat AlertDialog.
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        TextView title = popup.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(hubs.getString(R.string.s_subscription_needed_popup_title), title.getText().toString());
        TextView message = popup.findViewById(android.R.id.message);
        // The message is formatted with the app name as its argument.
        assertEquals(hubs.getString(R.string.s_subscription_needed_popup_message, hubs.getString(R.string.s_app_name)),
                message.getText().toString());
        // Subscribe is the dialog's neutral button, not its positive one.
        Button subscribe = popup.getButton(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(subscribe.isShown());
        assertEquals(hubs.getString(R.string.s_common_subscribe), subscribe.getText().toString());
        subscribe.performClick();
        // Runs the click's posted work so the start of the offers screen is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(hubs).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the offers screen is
        // built from the recorded intent and taken through setup.
        SubscriptionActivity offers = Robolectric.buildActivity(SubscriptionActivity.class, started).setup().get();
        RecyclerView list = offers.findViewById(R.id.subscription_list);
        // Returns only once the offer list has rows, so callers can check them directly.
        idleUntil(() -> list.getChildCount() > 0);
        return offers;
    }
}
