package app.authority;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.BackendServer;

/** J24: the wish button adds the item to the wish list that the personal-data service keeps. */
@RunWith(NewProcessTestRunner.class)
public class AuthoritiesManagerTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void wishButtonSendsTheWishList() throws Exception {
        BackendServer server = backend.server();
        HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        FeedItem item = new FeedItem("program://alrelio/program-morning-bulletin", null, null, null);
        // As the card's wish button does (ButtonsBarPresenter.canRecord).
        assertTrue(AuthoritiesManager.INSTANCE.toggleFavourite(home, null, item, null));
        String kept = "";
        for (int i = 0; i < 50 && !kept.contains(item.getId()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            kept = wishList(server.tokens.keySet().iterator().next());
        }
        assertTrue(kept, kept.contains(item.getId()));
        assertTrue(AuthoritiesManager.INSTANCE.isFavourite(null, item, null));
    }

    /** The wish list the server keeps for the subscriber of token, or "" while it has none. */
    private static String wishList(String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://127.0.0.1:18080/personal-data/single/perUser?key=wishlist").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        if (connection.getResponseCode() != 200) {
            return "";
        }
        try (InputStream body = connection.getInputStream()) {
            return new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
