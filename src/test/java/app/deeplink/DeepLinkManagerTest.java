/*
 * Hands links to an already running HubsActivity the way the system delivers a new intent, then
 * reads the next activity its shadow records as started. open wraps a URL in an ACTION_VIEW intent
 * and passes it to deliver, which calls onNewIntent and idles until a start is recorded;
 * AuthoritiesManagerTest reuses open to reach a card. The cases cover program, series and internal
 * launcher-row links, a link received before sign-in that waits until the user reaches home, and
 * an unknown asset that starts nothing.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.card.CardActivity;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** J65: a link of the operator's website opens the card of its programme once the user is at home. */
@RunWith(NewProcessTestRunner.class)
public class DeepLinkManagerTest {

    /**
     * Runs the local backend for each test; the links point at its host and port.
     */
    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** Hands the link to the running (singleTask) HubsActivity as Android does, and idles until a screen starts. */
    public static Intent open(HubsActivity activity, String link) throws InterruptedException {
        return deliver(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    private static Intent deliver(HubsActivity activity, Intent intent) throws InterruptedException {
        // onNewIntent is protected on Activity, so it is reached by reflection; this reuses the
        // existing instance rather than building a second one.
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ClassParameter.from(Intent.class, intent));
        // peek leaves the intent queued so the get below consumes it, and a later deliver sees
        // only starts that follow.
        HubsActivityHomeTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void programLinkOpensItsCard() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();

        Intent card = open(activity, "https://127.0.0.1:18080/replay?program=evening-news");

        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        FeedItem item = card.getBundleExtra("params").getParcelable("feedItem");
        assertEquals("program://alrelio/program-evening-news", item.getId());
    }

    /** A series link opens the series' card: the series is the card's item and its series. */
    @Test
    public void seriesLinkOpensTheSeriesCard() throws Exception {
        Intent card = open(HubsActivityHomeTest.launchAtHome(), "https://127.0.0.1:18080/replay?series=the-news");

        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("series://alrelio/news", card.getBundleExtra("params").getString("seriesId"));
        assertEquals("series://alrelio/news", card.getBundleExtra("params").<FeedItem>getParcelable("feedItem").getId());
    }

    @Test
    public void launcherRowLinkCarriesItsAssetAndSkipsThePlatform() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();

        // The platform knows no link "program://alrelio/program-noon-news"; an internal link names the asset itself.
        Intent card = deliver(activity, new Intent(Intent.ACTION_MAIN).putExtra("deeplinkUrl",
                "https://127.0.0.1:18080/?program=program%3A%2F%2Falrelio%2Fprogram-noon-news&internalDeepLink=true&internalKind=catchup"));

        // Here the program parameter carries the whole asset id URL-encoded, so the expected id is
        // its decoded form, not one built from a slug.
        FeedItem item = card.getBundleExtra("params").getParcelable("feedItem");
        assertEquals("program://alrelio/program-noon-news", item.getId());
    }

    @Test
    public void linkOpenedBeforeSignInWaitsUntilHome() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1:18080/replay?program=evening-news"));
        // Resolving through the package manager checks that such view links route to an entry
        // whose target is HubsActivity.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(HubsActivity.class.getName(), target.targetActivity);
        // commit writes synchronously, so guest mode is on before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_key_debug_guest_mode_enable", true).commit();
        HubsActivityStartTest.goOnline();
        HubsActivity activity = HubsActivityStartTest.launch(link);
        HubsActivityHomeTest.idleUntil(() -> activity.findViewById(R.id.button_discover) != null
                && activity.findViewById(R.id.button_discover).getVisibility() == View.VISIBLE);
        // While the user is still on the start screen nothing has started: the link is held back.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // Tapping discover takes the user home, after which the held link starts its card.
        activity.findViewById(R.id.button_discover).performClick();
        HubsActivityHomeTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().equals(CardActivity.class.getName()));
    }

    @Test
    public void linkToAnUnknownAssetOpensNothing() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();

        // open yields null here because no start is recorded for an unknown series.
        assertNull(open(activity, "https://127.0.0.1:18080/replay?series=no-such-series"));
    }
}
