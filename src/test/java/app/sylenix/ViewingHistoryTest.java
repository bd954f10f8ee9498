package app.sylenix;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Collections;
import java.util.Map;

import app.authority.AuthoritiesManager;
import app.feed2.ContentSource;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.BackendServer;

/**
 * J38: what the subscriber watches becomes a viewing status (the resume point the tiles and the card's
 * progress bar read), kept by SyleNixManager and sent to the platform's "viewinghistory" personal-data
 * list under the programme's key.
 */
@RunWith(NewProcessTestRunner.class)
public class ViewingHistoryTest {

    @Test
    public void aWatchedProgrammeIsStoredInThePlatformsViewingHistory() throws Exception {
        BackendServer server = BackendServer.start(18080);
        try {
            HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
            FeedItemLocationAll app = new FeedItemLocationAll("app://alrelio/partner-film", null, null, null, null, null,
                    null, null, "channel://alrelio/partner-films", null, null, null, null);
            FeedItem item = new FeedItem("program://alrelio/partner-film", null, Collections.singletonList(app), null);
            // Watched in the partner app, as a tile's play action opens it.
            AuthoritiesManager.INSTANCE.startPlayback(home, null, item, false);
            Map<String, Object> personalData = server.data("personal_data");
            idleUntil(() -> !personalData.isEmpty());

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
        } finally {
            server.stop();
        }
    }
}
