/*
 * Drives Play purchases that are left pending through the BillingManager singleton: a test obtains
 * a billing client, attaches it, fills in the product and offer token that Play would report, and
 * finishes it. Signing in through the launched HubsActivity then makes the app start a screen for
 * that purchase: the card for a rental, the offers for a subscription. The rental field holds
 * whichever client a test made, so the @After hook can detach it. When the client is finished
 * before the app starts and nobody signs in, it ends up dropped instead.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.card.CardActivity;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;
import com.alrelio.diamondcore.R;
import app.login2.SignInFragment;

import com.android.billingclient.api.Purchase;
import com.alrelio.subscription.SubscriptionActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * J52: a rental left pending in Play (its purchase screen gone, no sheet listening) is picked up once the
 * user has signed in: the app opens the title's card. Play is not rebuilt: the test's own calls stand for
 * what its purchase screen reports (the product bought, the purchase pending).
 */
@RunWith(NewProcessTestRunner.class)
public class PendingPurchaseTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /**
     * Holds the subscription client too. Sharing the field lets a single teardown cover every
     * test.
     */
    private BillingBaseClient rental;

    /**
     * JUnit runs this even after a failed assertion, so the attached client is always detached.
     */
    @After
    public void detachRental() {
        if (rental != null) {
            rental.detach();
        }
    }

    /**
     * Every callback is a no-op, so nothing in the test reacts to the client's reports; only the
     * app's own handling of the pending purchase can open a screen.
     */
    private static PurchaseClient2.PurchaseListener sheet() {
        return new PurchaseClient2.PurchaseListener() {
            public void onPurchaseSuccess() { }
            public void onProductPrice(String productId, String price) { }
            public void onGoogleSetupFinished() { }
            public void onPurchased(Purchase purchase) { }
            public void onPollingStarted() { }
            public void onTunnelError(String assetId) { }
            public void onPurchaseError(BillingManager.PurchaseError error) { }
        };
    }

    @Test
    public void pendingRentalOpensTheTitleAfterSignIn() throws Exception {
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        SignInFragment signIn = HubsActivityHomeTest.openSignIn(activity);
        // The id given here is what ends up in the FeedItem of the card intent.
        rental = BillingManager.getInstance().obtainVodPurchase(sheet(), "program://alrelio/program-evening-news");
        rental.attach();
        // These two assignments and finish() stand for Play reporting the product bought and the
        // purchase pending.
        rental.productId = "rent_title_1";
        rental.offerToken = "play-order-1";
        rental.finish();
        // After finish() the client is still a BillingManager listener, which is how the pending
        // purchase survives until sign-in.
        assertTrue(BillingManager.getInstance().listeners.contains(rental));

        signIn.getLoginEditText().setText("viewer@example.com");
        signIn.getPasswordEditText().setText("viewer-pass");
        activity.findViewById(R.id.signInButton).performClick();
        // Sign-in runs asynchronously, so the test waits until some activity start is recorded
        // before reading it.
        HubsActivityHomeTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // Unlike the peek above, getNextStartedActivity consumes the recorded intent.
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen opened for the pending rental", card);
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        FeedItem item = card.getBundleExtra("params").getParcelable("feedItem");
        assertEquals("program://alrelio/program-evening-news", item.getId());
    }

    /** A subscription left pending in Play is taken up the same way: the app opens the subscription offers for it. */
    @Test
    public void pendingSubscriptionOpensTheOffersAfterSignIn() throws Exception {
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        SignInFragment signIn = HubsActivityHomeTest.openSignIn(activity);
        // The offer key passed here comes back as the single entry of the offers_to_show extra.
        rental = BillingManager.getInstance().obtainPurchaseRequest(new SubscriptionBillingClient.SubscriptionListener() {
            public void onPurchased(Purchase purchase) { }
            public void onCompleted() { }
            public void onPollingStarted() { }
            public void onTunnelError(String assetId) { }
            public void onPurchaseError(BillingManager.PurchaseError error) { }
        }, "premium|premium-monthly");
        rental.attach();
        rental.productId = "product.premium.monthly";
        rental.offerToken = "play-order-2";
        rental.finish();

        signIn.getLoginEditText().setText("viewer@example.com");
        signIn.getPasswordEditText().setText("viewer-pass");
        activity.findViewById(R.id.signInButton).performClick();
        HubsActivityHomeTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent offers = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals(Collections.singletonList("premium|premium-monthly"), offers.getStringArrayListExtra("offers_to_show"));
    }

    /**
     * Here the client is finished before HubsActivity starts and no credentials are entered.
     * Reaching the sign-in screen is enough for the pending purchase to be cleared and the client
     * removed from the listeners.
     */
    @Test
    public void unregisteredDeviceDropsAPendingRental() throws Exception {
        rental = BillingManager.getInstance().obtainVodPurchase(sheet(), "program://alrelio/program-evening-news");
        rental.attach();
        rental.productId = "rent_title_1";
        rental.offerToken = "play-order-1";
        rental.finish();

        HubsActivity activity = HubsActivityStartTest.launchOnline();
        HubsActivityHomeTest.openSignIn(activity);

        assertFalse(rental.hasPendingPurchase());
        assertFalse(BillingManager.getInstance().listeners.contains(rental));
    }
}
