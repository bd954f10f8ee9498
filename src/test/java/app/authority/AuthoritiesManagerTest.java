package app.authority;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.card.CardActivityTest;
import com.alrelio.diamondcore.ui.home.HubTabsTest;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.deeplink.DeepLinkManagerTest;
import app.resources4.StringResources;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J24: the card's wish button (on TV its "Add to wish list" action) puts the programme on the wish list that the personal-data service keeps, and takes it off again. */
@RunWith(NewProcessTestRunner.class)
public class AuthoritiesManagerTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** On a phone whose screen holds the card's buttons bar, as the user sees it once scrolled there. */
    @Test
    @Config(qualifiers = "w1200dp-h1200dp")
    public void wishButtonTogglesTheProgrammeOnTheWishList() throws Exception {
        toggleWish();
    }

    @Test
    @Config(qualifiers = "television")
    public void wishActionOfTheTvCardTogglesTheProgrammeOnTheWishList() throws Exception {
        toggleWish();
    }

    /** Follows the programme's link to its card (CardActivity, on TV CardActivityTV) and taps the wish button shown there twice. */
    @SuppressWarnings("unchecked")
    private void toggleWish() throws Exception {
        Intent link = DeepLinkManagerTest.open(HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass"),
                "https://127.0.0.1:18080/replay?program=night-debate");
        Activity card = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(link.getComponent().getClassName()), link).setup().get();
        String id = "program://alrelio/program-night-debate";
        String token = backend.server().tokens.keySet().iterator().next();
        String wish = card.getString(StringResources.s_wish_label_long);
        String unwish = card.getString(StringResources.s_unwish_label_long);

        tap(card, wish);
        idleUntil(() -> wishList(token).contains(id) && shownText(card, unwish) != null);
        assertTrue(wishList(token), wishList(token).contains(id));
        assertNotNull("no " + unwish + " shown", shownText(card, unwish));

        tap(card, unwish);
        idleUntil(() -> !wishList(token).contains(id) && shownText(card, wish) != null);
        assertFalse(wishList(token), wishList(token).contains(id));
        assertNotNull("no " + wish + " shown", shownText(card, wish));
    }

    /** Taps the button that the card shows, on screen with a size, reading the label. */
    private static void tap(Activity card, String label) throws InterruptedException {
        View[] button = {null};
        idleUntil(() -> (button[0] = shownText(card, label)) != null);
        assertNotNull("no " + label + " shown", button[0]);
        HubTabsTest.place(button[0]);
        button[0].performClick();
    }

    private static View shownText(Activity card, String text) {
        return CardActivityTest.shown(card, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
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
