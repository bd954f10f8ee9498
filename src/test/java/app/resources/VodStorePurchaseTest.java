package app.resources;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.GuidedAction;

import app.vod.VodManager;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.PriceOption;
import com.alrelio.diamondcore.base.data.model.PurchaseInfo;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.purchase.PayActivityTV;
import com.google.android.material.textfield.TextInputLayout;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J51: renting a title of the VOD store, for a signed-in subscriber, with Play billing unpaid (phone and TV). */
@RunWith(NewProcessTestRunner.class)
public class VodStorePurchaseTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /**
     * The sheet shows the store's price for the title; a coupon the store does not know is refused on the
     * coupon field; validating without a payment ends on the failure step and the title is not bought.
     */
    @Test
    public void theStorePricesTheTitleRefusesAnUnknownCouponAndGrantsNothingUnpaid() throws Exception {
        HubsActivity hubs = rentTitle();
        idleUntil(() -> sheet(hubs) != null && steps(hubs).getDisplayedChild() == 1);
        PayFragment sheet = sheet(hubs);
        assertEquals(1, steps(hubs).getDisplayedChild());
        String summary = ((TextView) sheet.requireView().findViewById(R.id.pay_validate_summary)).getText().toString();
        assertTrue(summary, summary.contains("3.99"));

        TextInputLayout coupon = sheet.requireView().findViewById(R.id.pay_validate_coupon_layout);
        coupon.getEditText().setText("NOPE");
        sheet.requireView().findViewById(R.id.pay_apply_coupon_button).performClick();
        idleUntil(() -> coupon.getError() != null);
        assertEquals("Unknown coupon NOPE", String.valueOf(coupon.getError()));

        String bought = purchases();
        sheet.requireView().findViewById(R.id.pay_validate_button).performClick();
        // The failure step comes 1.5 s after the refusal, on the main looper's clock.
        idleOnClock(() -> steps(hubs).getDisplayedChild() == 3);
        assertEquals(3, steps(hubs).getDisplayedChild());
        assertEquals(bought, purchases());
    }

    /** On TV: the choice step offers the store's price for the title; choosing it without a payment ends on the error step and buys nothing. */
    @Test
    @Config(qualifiers = "television")
    public void theChoiceStepOffersTheStorePriceAndUnpaidEndsOnTheErrorStep() throws Exception {
        HubsActivity hubs = rentTitle();
        Intent started = shadowOf(hubs).getNextStartedActivity();
        assertEquals(PayActivityTV.class.getName(), started.getComponent().getClassName());
        FragmentActivity pay = Robolectric.buildActivity(PayActivityTV.class, started).setup().get();
        idleUntil(() -> choice(pay) != null && choice(pay).getActions().size() == 2);
        PayChoiceStepFragmentTV choice = choice(pay);
        assertEquals(2, choice.getActions().size());
        GuidedAction option = choice.getActions().get(0);
        assertTrue(String.valueOf(option.getTitle()), String.valueOf(option.getTitle()).contains("3.99"));

        String bought = purchases();
        choice.onGuidedActionClicked(option);
        idleOnClock(() -> HubsActivityHomeTest.find(pay.getSupportFragmentManager(), ErrorPurchaseFragment.class) != null);
        assertNotNull(HubsActivityHomeTest.find(pay.getSupportFragmentManager(), ErrorPurchaseFragment.class));
        assertEquals(bought, purchases());
    }

    /** Signs in, waits for the store's purchases, and dispatches the purchase of a title Play prices at 5.99. */
    private static HubsActivity rentTitle() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        idleUntil(() -> VodManager.pendingId != null && !VodManager.INSTANCE.getPurchases("demo").isEmpty());
        PriceOption rent = new PriceOption("5.99", "EUR", "5,99 €", "rent_title_1");
        Location location = new Location("tvod://videofutur/demo/vti-1", null, null, null, null, null, null, null, null, null,
                null, null, null, new PurchaseInfo("vti-1", "HD", "P2D", Collections.singletonList(rent)), null, null, null);
        BillingManager.getInstance().dispatch(hubs, Collections.singletonList(location), "Title", null, "asset-1", false);
        return hubs;
    }

    /** Runs the main looper's clock on until done holds, for at most 50 s of it. */
    private static void idleOnClock(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    /** The subscriber's purchases as the store lists them. */
    private String purchases() throws Exception {
        String identity = VodManager.INSTANCE.getAuthResponse().getAuthentication().getIdentity();
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.server().baseUrl + "vod/demo/" + identity + "/purchases").openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static PayFragment sheet(HubsActivity hubs) {
        return HubsActivityHomeTest.find(hubs.getSupportFragmentManager(), PayFragment.class);
    }

    private static ViewAnimator steps(HubsActivity hubs) {
        return sheet(hubs).requireView().findViewById(R.id.pay_animator);
    }

    private static PayChoiceStepFragmentTV choice(FragmentActivity pay) {
        return HubsActivityHomeTest.find(pay.getSupportFragmentManager(), PayChoiceStepFragmentTV.class);
    }
}
