package app.alrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.authority.AuthoritiesManager;
import app.feed2.ContentSource;
import app.sylenix.SyleNixManager;

import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * J25: an item whose location is an "app" one opens in the partner app, through the deep link the platform gives.
 * J38: what the subscriber watches becomes a viewing status (the resume point the tiles and the card's progress
 * bar read), kept by SyleNixManager and sent to the platform's "viewinghistory" personal-data list under the
 * programme's key.
 */
@RunWith(NewProcessTestRunner.class)
public class AlrelioAuthorityTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    @SuppressWarnings("unchecked")
    public void appLocationOpensItsDeepLinkAndIsStoredInTheViewingHistory() throws Exception {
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

        Map<String, Object> personalData = backend.server().data("personal_data");
        HubsActivityHomeTest.idleUntil(() -> !personalData.isEmpty());
        ContentSource status = SyleNixManager.getInstance().findStatus(item.getId());
        assertNotNull("no viewing status", status);
        String key = null;
        for (String stored : personalData.keySet()) {
            key = stored;
        }
        // perUser/<subscriber>/viewinghistory/<the status's key>
        assertNotNull("nothing sent", key);
        assertEquals("viewinghistory/" + status.locator, key.substring(key.indexOf("/viewinghistory/") + 1));
        Map<String, Object> sent = (Map<String, Object>) personalData.get(key);
        assertEquals(status.id, sent.get("id"));
        assertEquals(0, ((Number) sent.get("position")).intValue());
    }
}
