package app.alrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.authority.AuthoritiesManager;
import app.sylenix.SyleNixManager;

import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.BackendServer;

/** J25: an item whose location is an "app" one opens in the partner app, through the deep link the platform gives. */
@RunWith(NewProcessTestRunner.class)
public class AlrelioAuthorityTest {

    @Test
    public void appLocationOpensItsDeepLink() throws Exception {
        BackendServer server = BackendServer.start(18080);
        try {
            HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
            FeedItemLocationAll app = new FeedItemLocationAll("app://alrelio/partner-film", null, null, null, null, null,
                    null, null, "channel://alrelio/partner-films", null, null, null, null);
            FeedItem item = new FeedItem("program://alrelio/partner-film", null, Collections.singletonList(app), null);
            // As a tile's play action does (TileHolder).
            AuthoritiesManager.INSTANCE.startPlayback(home, null, item, false);
            Intent started = null;
            for (int i = 0; i < 50 && started == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                started = shadowOf(home).getNextStartedActivity();
            }
            assertNotNull("no partner app started", started);
            assertEquals(Intent.ACTION_CHOOSER, started.getAction());
            Intent view = started.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("partnerfilms://watch/film", String.valueOf(view.getData()));
            assertNotNull("no viewing status", SyleNixManager.getInstance().findStatus(item.getId()));
        } finally {
            server.stop();
        }
    }
}
