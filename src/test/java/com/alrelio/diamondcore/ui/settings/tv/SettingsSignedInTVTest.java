package com.alrelio.diamondcore.ui.settings.tv;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static com.alrelio.diamondcore.ui.settings.PersonalDataSettingsTest.call;
import static com.alrelio.diamondcore.ui.settings.PersonalDataSettingsTest.tokenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.settings2.SettingsFragment;

import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import server.BackendServer;

/** The TV settings of a signed-in subscriber: the entries that change personal data. */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "television")
public class SettingsSignedInTVTest {

    private static final String WISH_LIST = "personal-data/single/perUser?key=wishlist";

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** J44 on TV: Delete wish list, then OK, leaves the server an empty wish list and goes back to the list. */
    @Test
    public void deleteWishListOkEmptiesTheWishListOnTheServer() throws Exception {
        SettingsFragment list = SettingsActivityTVTest.openFrom(HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass"));
        String token = tokenOf(server, "subscriber-basic");
        assertEquals("200", call(server, "POST", WISH_LIST, token, "{\"wishlist\":[{\"programId\":\"prog-1\"}]}")[0]);

        SettingsFragment confirm = open(list, "pref_delete_wishlist");
        assertTrue(confirm.findPreference("pref_key_delete_wishlist").isVisible());
        confirm.findPreference("pref_key_delete_wishlist_ok").performClick();

        String[] kept = {call(server, "GET", WISH_LIST, token, null)[1]};
        idleUntil(() -> {
            try {
                kept[0] = call(server, "GET", WISH_LIST, token, null)[1];
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !kept[0].contains("prog-1");
        });
        assertFalse(kept[0], kept[0].contains("prog-1"));
        assertEquals(list, screens(list).get(screens(list).size() - 1));
    }

    /** Opens the list's sub-screen under the key the way a click does, and returns the list it shows. */
    static SettingsFragment open(SettingsFragment list, String key) {
        list.findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screens(list);
        return (SettingsFragment) shown.get(shown.size() - 1);
    }

    private static List<Fragment> screens(SettingsFragment list) {
        return list.getParentFragment().getChildFragmentManager().getFragments();
    }
}
