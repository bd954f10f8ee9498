package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.resources2.SubscriptionItem2;
import app.resources2.SubscriptionStatus;
import app.subscription.choice.SubscriptionChoiceFragment;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.subscription.OfferDetailsActivity;
import com.alrelio.subscription.SubscriptionDetailsActivity;
import com.alrelio.subscription.network.OfferTemplate;
import com.alrelio.subscription.network.PaywallTemplate;
import com.alrelio.subscription.network.UserInfo;
import com.alrelio.subscription.tv.SubscriptionChoiceActivityTV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import quametix.QuametixOffer;
import quametix.QuametixPlan;

/**
 * J48/J49 as far as they run without the subscription manager (QuametixManager, whose site keys pass through
 * the app's hidden-string codec): the signed-in user's paywall template and user info from the subscription
 * service the app configuration names, and the offer and subscription details screens opened the way the
 * paywall screen (SubscriptionActivity2) opens them, and the TV plan choice handing the chosen plan back to it.
 */
@RunWith(NewProcessTestRunner.class)
public class PaywallTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    static PaywallTemplate paywall(Context context) throws InterruptedException {
        return (PaywallTemplate) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> SubscriptionApi.INSTANCE.getPaywallTemplate(context, continuation));
    }

    @Test
    public void signedInUserGetsThePaywallAndTheirInfo() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");

        PaywallTemplate template = paywall(activity);
        UserInfo user = (UserInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> SubscriptionApi.INSTANCE.getUserInfo(activity, continuation));

        assertNotNull("no paywall template", template);
        assertEquals("Subscriptions", template.getLocalizedTitle(Locale.ENGLISH));
        assertEquals("premium", template.getOffers().get(0).getId());
        assertNotNull("no user info", user);
        assertEquals("subscriber-basic", user.getId());
        assertEquals("viewer@example.com", user.getEmail());
    }

    @Test
    public void userInfoNeedsAValidPlatformTokenThePaywallNone() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        backend.server().tokens.clear();

        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> SubscriptionApi.INSTANCE.getUserInfo(activity, continuation)));
        assertNotNull(paywall(activity));
    }

    @Test
    public void offerAndSubscriptionDetailsShowThePaywallOffer() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        OfferTemplate premium = paywall(activity).getOffers().get(0);
        SubscriptionStatus active = new SubscriptionStatus(SubscriptionStatus.State.STATUS_ACTIVE, "play_store",
            "product.premium.monthly", 1765000000L, 1765000000L, 1767600000L, 1767600000L, 0L, 0L);
        QuametixOffer offer = new QuametixOffer("premium", Collections.singletonList(new QuametixPlan("premium-monthly",
            "premium-monthly", "play_store", "product.premium.monthly", null, "month", "9,99 €", active)));

        OfferDetailsActivity details = Robolectric.buildActivity(OfferDetailsActivity.class,
            new Intent(activity, OfferDetailsActivity.class).putExtra("offer", offer).putExtra("template", premium))
            .setup().get();
        assertEquals("Premium", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("Every channel, films on demand and recordings",
            ((TextView) details.findViewById(R.id.description)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.pricing).getVisibility());

        SubscriptionDetailsActivity subscription = Robolectric.buildActivity(SubscriptionDetailsActivity.class,
            new Intent(activity, SubscriptionDetailsActivity.class).putExtra("offer", offer).putExtra("template", premium))
            .setup().get();
        assertEquals("Premium", ((TextView) subscription.findViewById(R.id.title)).getText().toString());
        String subtitle = ((TextView) subscription.findViewById(R.id.subtitle)).getText().toString();
        assertTrue(subtitle, subtitle.contains("9,99 €"));
        assertEquals(View.VISIBLE, subscription.findViewById(R.id.description1).getVisibility());
        assertEquals("You can record your programmes",
            ((TextView) subscription.findViewById(R.id.description2text)).getText().toString());
    }

    @Test
    public void tvPlanChoiceHandsTheChosenPlanBack() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        OfferTemplate premium = paywall(activity).getOffers().get(0);
        QuametixOffer offer = new QuametixOffer("premium", Arrays.asList(
            new QuametixPlan("premium-monthly", "premium-monthly", "play_store", "product.premium.monthly", null, "month", "9,99 €", null),
            new QuametixPlan("premium-yearly", "premium-yearly", "play_store", "product.premium.yearly", null, "year", "99 €", null)));
        List<SubscriptionItem2> chosen = new ArrayList<>();
        SubscriptionChoiceActivityTV.Companion.setResultCallback(plan -> {
            chosen.add(plan);
            return Unit.INSTANCE;
        });
        Bundle params = new Bundle();
        params.putParcelable("subscription_choice_offer", offer);
        params.putParcelable("subscription_choice_template", premium);

        SubscriptionChoiceActivityTV choice = Robolectric.buildActivity(SubscriptionChoiceActivityTV.class,
            new Intent(activity, SubscriptionChoiceActivityTV.class).putExtra("subscription_choice_params", params))
            .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SubscriptionChoiceFragment fragment = (SubscriptionChoiceFragment) choice.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Premium", ((TextView) fragment.requireView().findViewById(R.id.title)).getText().toString());
        assertEquals(2, fragment.getActions().size());
        fragment.onGuidedActionClicked(fragment.getActions().get(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, chosen.size());
        assertEquals("99 €", chosen.get(0).getProductId());
        assertTrue(choice.isFinishing());
    }
}
