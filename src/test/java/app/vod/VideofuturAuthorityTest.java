package app.vod;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.authority.AuthoritiesManager;

import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J69: the VOD store's account and catalogue state, as the VOD authority keeps it from the start. */
@RunWith(RobolectricTestRunner.class)
public class VideofuturAuthorityTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /**
     * A signed-in start registers the authority, authenticates the device at the store (the subscriber comes
     * from the store's check of the signed challenge), discovers the distributor and loads its purchases and
     * favourites.
     */
    @Test
    public void startAuthenticatesAtTheStoreAndLoadsPurchasesAndFavourites() throws Exception {
        HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        assertSame(VideofuturAuthority.INSTANCE, AuthoritiesManager.INSTANCE.getLocationAuthorities().get("videofutur"));

        idleUntil(() -> !VodManager.INSTANCE.getPurchases("demo").isEmpty());
        assertEquals("subscriber-basic", VodManager.INSTANCE.getAuthResponse().getAuthentication().getSubId());
        assertEquals("vod-demo", VodManager.pendingId);
        assertEquals("tit-2", VodManager.INSTANCE.getPurchases("demo").get(0).getTitId());

        idleUntil(() -> VodManager.INSTANCE.findFavorite("tit-1") != null);
        assertNotNull(VodManager.INSTANCE.findFavorite("tit-1"));
    }
}
