package app.resources;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.GuidedAction;

import app.buttonsbar.ButtonsBarPresenter;
import app.deeplink.DeepLinkManagerTest;
import app.resources4.StringResources;
import app.vod.VodManager;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.card.ButtonsBarView;
import com.alrelio.diamondcore.ui.card.CardActivityTest;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.purchase.PayActivityTV;
import com.google.android.material.textfield.TextInputLayout;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J51: renting a title of the VOD store from its card, for a signed-in subscriber, with Play billing unpaid (phone and TV). */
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
        FragmentActivity card = rentTitle();
        idleUntil(() -> sheet(card) != null && steps(card).getDisplayedChild() == 1);
        PayFragment sheet = sheet(card);
        assertEquals(1, steps(card).getDisplayedChild());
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
        idleOnClock(() -> steps(card).getDisplayedChild() == 3);
        assertEquals(3, steps(card).getDisplayedChild());
        assertEquals(bought, purchases());
    }

    /** On TV: the choice step offers the store's price for the title; choosing it without a payment ends on the error step and buys nothing. */
    @Test
    @Config(qualifiers = "television")
    public void theChoiceStepOffersTheStorePriceAndUnpaidEndsOnTheErrorStep() throws Exception {
        FragmentActivity card = rentTitle();
        Intent started = shadowOf(card).getNextStartedActivity();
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

    /**
     * Signs in, waits for the store's purchases, follows the link of a title to rent to its card and clicks the
     * card's pay button (on TV its "Buy or rent" action): the card, where the purchase starts.
     */
    @SuppressWarnings("unchecked")
    private static FragmentActivity rentTitle() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        idleUntil(() -> VodManager.pendingId != null && !VodManager.INSTANCE.getPurchases("demo").isEmpty());
        Intent link = DeepLinkManagerTest.open(hubs, "https://127.0.0.1:18080/replay?program=harbour-film");
        FragmentActivity card = Robolectric.buildActivity(
                (Class<? extends FragmentActivity>) Class.forName(link.getComponent().getClassName()), link).setup().get();
        String buy = card.getString(StringResources.s_pay_label);
        String buyOrRent = card.getString(StringResources.s_pay_label_long);
        View[] pay = {null};
        idleUntil(() -> (pay[0] = CardActivityTest.shown(card, view -> view instanceof TextView
                && (buy.contentEquals(((TextView) view).getText()) || buyOrRent.contentEquals(((TextView) view).getText())))) != null);
        assertNotNull("no pay button on the card", pay[0]);
        // The phone card shows Buy from the item's kind, before the title's locations have come: a user sees the card first.
        for (View view = pay[0]; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view instanceof ButtonsBarView) {
                ButtonsBarPresenter presenter = (ButtonsBarPresenter) ((ButtonsBarView) view).getPresenter();
                idleUntil(() -> !presenter.getLocations().isEmpty());
            }
        }
        pay[0].performClick();
        return card;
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

    private static PayFragment sheet(FragmentActivity activity) {
        return HubsActivityHomeTest.find(activity.getSupportFragmentManager(), PayFragment.class);
    }

    private static ViewAnimator steps(FragmentActivity activity) {
        return sheet(activity).requireView().findViewById(R.id.pay_animator);
    }

    private static PayChoiceStepFragmentTV choice(FragmentActivity pay) {
        return HubsActivityHomeTest.find(pay.getSupportFragmentManager(), PayChoiceStepFragmentTV.class);
    }
}
