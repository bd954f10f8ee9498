package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.card.CardActivity;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.BackendServer;

/** J65: a link of the operator's website opens the card of its programme once the user is at home. */
@RunWith(NewProcessTestRunner.class)
public class DeepLinkManagerTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Hands the link to the running (singleTask) HubsActivity as Android does, and idles until a screen starts. */
    private static Intent open(HubsActivity activity, String link) throws InterruptedException {
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent",
                ClassParameter.from(Intent.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        HubsActivityHomeTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void programLinkOpensItsCard() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();

        Intent card = open(activity, "https://127.0.0.1:18080/replay?program=evening-news");

        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        FeedItem item = card.getBundleExtra("params").getParcelable("feedItem");
        assertEquals("program-evening-news", item.getId());
    }

    @Test
    public void linkToAnUnknownAssetOpensNothing() throws Exception {
        HubsActivity activity = HubsActivityHomeTest.launchAtHome();

        assertNull(open(activity, "https://127.0.0.1:18080/replay?series=no-such-series"));
    }
}
