package app.resources;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.ViewAnimator;

import app.vod.VodManager;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.PriceOption;
import com.alrelio.diamondcore.base.data.model.PurchaseInfo;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.google.android.material.textfield.TextInputLayout;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** J51: renting a title of the VOD store, for a signed-in subscriber, with Play billing unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VodStorePurchaseTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The sheet shows the store's price for the title; a coupon the store does not know is refused on the
     * coupon field; validating without a payment ends on the failure step and the title is not bought.
     */
    @Test
    public void theStorePricesTheTitleRefusesAnUnknownCouponAndGrantsNothingUnpaid() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        idleUntil(() -> VodManager.pendingId != null && !VodManager.INSTANCE.getPurchases("demo").isEmpty());
        PriceOption rent = new PriceOption("5.99", "EUR", "5,99 €", "rent_title_1");
        Location location = new Location("tvod://videofutur/demo/vti-1", null, null, null, null, null, null, null, null, null,
                null, null, null, new PurchaseInfo("vti-1", "HD", "P2D", Collections.singletonList(rent)), null, null, null);

        BillingManager.getInstance().dispatch(hubs, Collections.singletonList(location), "Title", null, "asset-1", false);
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
        for (int i = 0; i < 100 && steps(hubs).getDisplayedChild() != 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals(3, steps(hubs).getDisplayedChild());
        assertEquals(bought, purchases());
    }

    /** The subscriber's purchases as the store lists them. */
    private String purchases() throws Exception {
        String identity = VodManager.INSTANCE.getAuthResponse().getAuthentication().getIdentity();
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl + "vod/demo/" + identity + "/purchases").openConnection();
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
}
