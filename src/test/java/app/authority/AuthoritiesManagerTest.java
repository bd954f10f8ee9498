package app.authority;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.card.CardActivity;
import com.alrelio.diamondcore.ui.card.CardActivityTest;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.resources4.StringResources;
import app.resources4.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/** J24: the card's wish button puts the programme on the wish list that the personal-data service keeps, and takes it off again. */
@RunWith(NewProcessTestRunner.class)
public class AuthoritiesManagerTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void wishButtonTogglesTheProgrammeOnTheWishList() throws Exception {
        CardActivity card = CardActivityTest.openCard(HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass"),
                "https://127.0.0.1:18080/replay?program=night-debate");
        String id = "program://alrelio/program-night-debate";
        String token = backend.server().tokens.keySet().iterator().next();
        TextView[] wish = {null};
        idleUntil(() -> (wish[0] = (TextView) CardActivityTest.shown(card, ViewIds.wish_button)) != null);
        assertNotNull("no wish button shown", wish[0]);

        wish[0].performClick();
        idleUntil(() -> wishList(token).contains(id));
        assertTrue(wishList(token), wishList(token).contains(id));
        assertEquals(card.getString(StringResources.s_unwish_label_long), wish[0].getText().toString());

        wish[0].performClick();
        idleUntil(() -> !wishList(token).contains(id));
        assertFalse(wishList(token), wishList(token).contains(id));
        assertEquals(card.getString(StringResources.s_wish_label_long), wish[0].getText().toString());
    }

    /** The wish list the server keeps for the subscriber of token, or "" while it has none. */
    private static String wishList(String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    "http://127.0.0.1:18080/personal-data/single/perUser?key=wishlist").openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + token);
            if (connection.getResponseCode() != 200) {
                return "";
            }
            try (InputStream body = connection.getInputStream()) {
                return new String(body.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
