package app.resources;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.GuidedAction;

import app.vod.VodManager;

import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.PriceOption;
import com.alrelio.diamondcore.base.data.model.PurchaseInfo;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.purchase.PayActivityTV;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J51 on TV: renting a title of the VOD store in the TV purchase tunnel, for a signed-in subscriber, with Play billing unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class PayActivityTVTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** The choice step offers the store's price for the title; choosing it without a payment ends on the error step and buys nothing. */
    @Test
    public void theChoiceStepOffersTheStorePriceAndUnpaidEndsOnTheErrorStep() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        idleUntil(() -> VodManager.pendingId != null && !VodManager.INSTANCE.getPurchases("demo").isEmpty());
        PriceOption rent = new PriceOption("5.99", "EUR", "5,99 €", "rent_title_1");
        Location location = new Location("tvod://videofutur/demo/vti-1", null, null, null, null, null, null, null, null, null,
                null, null, null, new PurchaseInfo("vti-1", "HD", "P2D", Collections.singletonList(rent)), null, null, null);

        BillingManager.getInstance().dispatch(hubs, Collections.singletonList(location), "Title", null, "asset-1", false);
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
        for (int i = 0; i < 100 && HubsActivityHomeTest.find(pay.getSupportFragmentManager(), ErrorPurchaseFragment.class) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertNotNull(HubsActivityHomeTest.find(pay.getSupportFragmentManager(), ErrorPurchaseFragment.class));
        assertEquals(bought, purchases());
    }

    /** The subscriber's purchases as the store lists them. */
    private String purchases() throws Exception {
        String identity = VodManager.INSTANCE.getAuthResponse().getAuthentication().getIdentity();
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.server().baseUrl + "vod/demo/" + identity + "/purchases").openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static PayChoiceStepFragmentTV choice(FragmentActivity pay) {
        return HubsActivityHomeTest.find(pay.getSupportFragmentManager(), PayChoiceStepFragmentTV.class);
    }
}
