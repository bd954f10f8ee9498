package app.subscription;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.RightsPopupTest;
import app.resources2.Payload;
import app.settings2.SettingsFragment;
import app.subscription.choice.SubscriptionChoiceFragment;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.PlayStoreStandIn;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.settings.tv.SettingsActivityTVTest;
import com.alrelio.subscription.OfferDetailsActivity;
import com.alrelio.subscription.SubscriptionActivity;
import com.alrelio.subscription.SubscriptionDetailsActivity;
import com.alrelio.subscription.tv.SubscriptionActivityTV;
import com.alrelio.subscription.tv.SubscriptionChoiceActivityTV;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import v4.StringCodec;

/**
 * J48, J49: the subscriptions of a signed-in user, through the subscription manager (QuametixManager, which its
 * plugin registers at start) against the stand-in's subscription service and paywall, with the Play Store's
 * billing service standing in: it prices the plans and takes no payment.
 */
@RunWith(NewProcessTestRunner.class)
public class PaywallTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /**
     * J48 on TV: Settings → Subscriptions shows the offers with Play's prices and the one subscribed; an offer
     * opens the choice of its plans; the plan chosen goes to Play, which takes no payment: the failure message,
     * and no subscription on the service.
     */
    @Test
    @Config(qualifiers = "television")
    public void tvSubscriptionsOfferThePlansAndAPlanChosenIsNotPaid() throws Exception {
        PlayStoreStandIn.install();
        SubscriptionActivityTV paywall = openSubscriptions(signedInSettings());
        ViewGroup offers = paywall.findViewById(R.id.subscription_list_container);
        idleUntil(() -> paywall.findViewById(R.id.subscription_list) != null
            && ((ViewGroup) paywall.findViewById(R.id.subscription_list)).getChildCount() == 2);
        ViewGroup rows = paywall.findViewById(R.id.subscription_list);
        assertEquals(List.of("Premium", "€9.99 a month", "Billed every month", "€99.00 a year", "Billed every year"),
            texts(rows.getChildAt(0)));
        assertEquals(List.of("Basic", "Subscribed", "Billed every month"), texts(rows.getChildAt(1)));
        assertTrue(offers.isShown());

        rows.getChildAt(0).findViewById(R.id.subscription_background).performClick();
        Intent choice = shadowOf(paywall).getNextStartedActivity();
        assertEquals(SubscriptionChoiceActivityTV.class.getName(), choice.getComponent().getClassName());
        SubscriptionChoiceActivityTV plans = Robolectric.buildActivity(SubscriptionChoiceActivityTV.class, choice).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SubscriptionChoiceFragment fragment = (SubscriptionChoiceFragment) plans.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Yearly, €99.00", String.valueOf(fragment.getActions().get(1).getTitle()));
        fragment.getActionItemView(1).performClick();

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(paywall.getString(R.string.s_error_generic) + " (SUB305)", ShadowToast.getTextOfLatestToast());
        assertEquals(1, subscriptionsOnTheService());
    }

    /** Where the subscription service knows no user for the platform token, the offers close on SUB005. */
    @Test
    @Config(qualifiers = "television")
    public void withoutAUserKnownToTheServiceTheOffersClose() throws Exception {
        SettingsFragment settings = signedInSettings();
        backend.server().tokens.clear();
        SubscriptionActivityTV paywall = openSubscriptions(settings);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(paywall.getString(R.string.s_error_generic) + " (SUB005)", ShadowToast.getTextOfLatestToast());
        assertTrue(paywall.isFinishing());
    }

    private static SettingsFragment signedInSettings() throws Exception {
        return SettingsActivityTVTest.openFrom(HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass"));
    }

    /** TV Settings → Subscriptions, which shows once the subscription plugin has registered its service. */
    private static SubscriptionActivityTV openSubscriptions(SettingsFragment settings) {
        Preference subscriptions = settings.findPreference("pref_key_account_subscriptions");
        assertTrue(subscriptions.isVisible());
        subscriptions.performClick();
        Intent started = shadowOf(settings.requireActivity()).getNextStartedActivity();
        assertEquals(SubscriptionActivityTV.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SubscriptionActivityTV.class, started).setup().get();
    }

    /**
     * J48 on a phone: an offer's Subscribe asks which of its plans; the plan chosen goes to Play, which takes no
     * payment: the failure message, and no subscription on the service.
     */
    @Test
    public void phoneSubscribeAsksForAPlanAndAPlanChosenIsNotPaid() throws Exception {
        SubscriptionActivity paywall = RightsPopupTest.subscribeFromTheRightsPopup();
        View premium = ((RecyclerView) paywall.findViewById(R.id.subscription_list)).getChildAt(0);
        assertEquals(List.of("Premium", "€9.99 a month", "Billed every month", "€99.00 a year", "Billed every year", "Subscribe"),
            texts(premium));
        premium.findViewById(R.id.subscription_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView plans = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, plans.getCount());
        assertEquals("Yearly, €99.00", plans.getAdapter().getItem(1));
        shadowOf(plans).performItemClick(1);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(paywall.getString(R.string.s_error_generic) + " (SUB305)", ShadowToast.getTextOfLatestToast());
        assertEquals(1, subscriptionsOnTheService());
    }

    /** J49: an offer opens its details, and the offer subscribed the details of the user's subscription. */
    @Test
    public void anOfferOpensItsDetailsAndTheOneSubscribedItsSubscription() throws Exception {
        SubscriptionActivity paywall = RightsPopupTest.subscribeFromTheRightsPopup();
        RecyclerView list = paywall.findViewById(R.id.subscription_list);
        list.getChildAt(0).performClick();
        OfferDetailsActivity offer = Robolectric.buildActivity(OfferDetailsActivity.class,
            shadowOf(paywall).getNextStartedActivity()).setup().get();
        assertEquals("Premium", ((TextView) offer.findViewById(R.id.title)).getText().toString());
        assertEquals("Every channel, films on demand and recordings",
            ((TextView) offer.findViewById(R.id.description)).getText().toString());

        // The subscribed offer is below the first: the user scrolls down to it.
        list.scrollBy(0, list.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        View basic = list.getChildAt(list.getChildCount() - 1);
        assertEquals("Basic", texts(basic).get(0));
        basic.performClick();
        SubscriptionDetailsActivity subscription = Robolectric.buildActivity(SubscriptionDetailsActivity.class,
            shadowOf(paywall).getNextStartedActivity()).setup().get();
        assertEquals("Basic", ((TextView) subscription.findViewById(R.id.title)).getText().toString());
        String subtitle = ((TextView) subscription.findViewById(R.id.subtitle)).getText().toString();
        assertTrue(subtitle, subtitle.startsWith("Monthly, €4.99\nRenews on "));
        assertEquals(subscription.getString(R.string.s_ias_subscription_details_manage_other),
            ((TextView) subscription.findViewById(R.id.description1text)).getText().toString());
    }

    /**
     * The site's configuration passes to the subscription screens encoded and its keys come back unchanged
     * (Payload.Codec, StringCodec); a site name or SDK key, which the manager uses as it is, is not changed.
     */
    @Test
    public void theSiteKeysComeBackUnchangedThroughTheScreensCodec() {
        for (String key : List.of("Basic cXVhbWV0aXgta2V5Og==", "clé +/=%&é")) {
            assertEquals(key, StringCodec.decode(Payload.Codec.INSTANCE.encode(key), StandardCharsets.ISO_8859_1));
        }
        assertEquals("sdk-alrelio-test", Payload.Codec.INSTANCE.encode("sdk-alrelio-test"));
    }

    private int subscriptionsOnTheService() {
        return ((List<?>) backend.server().<Map<String, Object>>data("quametix").get("subscriptions")).size();
    }

    /** The texts a row shows, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
