package com.alrelio.diamondcore.ui.settings.tv;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static com.alrelio.diamondcore.ui.settings.PersonalDataSettingsTest.call;
import static com.alrelio.diamondcore.ui.settings.PersonalDataSettingsTest.tokenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.SwitchPreference;

import app.authority.ChannelsManager;
import app.debug.SearchFragmentTest;
import app.authority.ParentalControl;
import app.feed2.AgeRestriction;
import app.feed2.ExcludedLanguage;
import app.login.OnBoardingFragmentTest;
import app.login2.BlockedPinDialogFragment;
import app.login2.PinValidateDialogFragment;
import app.login2.SignInFragment;
import app.feed2.Channel;
import app.settings2.SettingsFragment;

import com.alrelio.diamondcore.ui.channellist.tv.BlockedChannelsFragmentTV;
import com.alrelio.diamondcore.ui.channellist.tv.HiddenChannelsFragmentTV;
import com.alrelio.diamondcore.ui.channellist.tv.RestrictionByAgeFragmentTV;
import com.alrelio.diamondcore.ui.channellist.tv.ExcludedLanguagesFragmentTV;
import com.alrelio.diamondcore.ui.channellist.tv.FavouriteChannelsFragmentTV;
import com.alrelio.diamondcore.ui.channellist.tv.FilteringItemsActivityTV;
import com.alrelio.diamondcore.ui.channellist.tv.FilteringChannelsActivityTV;
import filtering.FilteringListFragment;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.player.tv.PlayerActivityForTelevision;
import com.alrelio.diamondcore.ui.settings.SettingsActivityTest;

import login.LoginState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The TV settings of a signed-in subscriber: the entries that change personal data. */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "television")
public class SettingsSignedInTVTest {

    private static final String WISH_LIST = "personal-data/single/perUser?key=wishlist";
    private static final String VIEWING_HISTORY = "personal-data/list/perUser?listId=viewinghistory&itemId=";
    private static final String CHANNELS = "personal-data/single/perUser?key=channels";

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** J44 on TV: Delete wish list, then OK, leaves the server an empty wish list and goes back to the list. */
    @Test
    public void deleteWishListOkEmptiesTheWishListOnTheServer() throws Exception {
        SettingsFragment list = signedIn();
        String token = tokenOf(backend.server(), "subscriber-basic");
        assertEquals("200", call(backend.server(), "POST", WISH_LIST, token, "{\"wishlist\":[{\"programId\":\"prog-1\"}]}")[0]);

        SettingsFragment confirm = open(list, "pref_delete_wishlist");
        assertTrue(confirm.findPreference("pref_key_delete_wishlist").isVisible());
        SettingsActivityTest.tap(confirm, "pref_key_delete_wishlist_ok");

        String[] kept = {call(backend.server(), "GET", WISH_LIST, token, null)[1]};
        idleUntil(() -> {
            try {
                kept[0] = call(backend.server(), "GET", WISH_LIST, token, null)[1];
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !kept[0].contains("prog-1");
        });
        assertFalse(kept[0], kept[0].contains("prog-1"));
        assertEquals(list, screens(list).get(screens(list).size() - 1));
    }

    /** J44/J46 on TV: Delete viewing history, then OK, deletes the viewing history the server keeps. */
    @Test
    public void deleteViewingHistoryOkDeletesItOnTheServer() throws Exception {
        SettingsFragment list = signedIn();
        String token = tokenOf(backend.server(), "subscriber-basic");
        assertEquals("200", call(backend.server(), "POST", VIEWING_HISTORY + "prog-1", token, "{\"position\":120}")[0]);

        SettingsActivityTest.tap(open(list, "pref_delete_viewing_history"), "pref_key_delete_viewing_history_ok");

        idleUntil(() -> status(token, VIEWING_HISTORY) == 404);
        assertEquals(404, status(token, VIEWING_HISTORY));
    }

    /** J28 on TV: Favourite channels opens the channel grid, and "select all" saves every channel as a favourite on the server. */
    @Test
    public void favouriteChannelsSelectAllSavesTheFavouritesOnTheServer() throws Exception {
        SettingsFragment list = signedIn();
        String token = tokenOf(backend.server(), "subscriber-basic");
        list.findPreference("pref_key_favorite_channels").performClick();
        FavouriteChannelsFragmentTV grid = filtering(list, FilteringChannelsActivityTV.class, FavouriteChannelsFragmentTV.class);

        grid.getFilterButton().performClick();

        idleUntil(() -> status(token, CHANNELS) == 200);
        String saved = call(backend.server(), "GET", CHANNELS, token, null)[1];
        for (Channel channel : ChannelsManager.INSTANCE.getPlayableChannels()) {
            assertTrue(saved, saved.contains("\"" + channel.epgId + "\""));
        }
    }

    /**
     * J29 on TV: Languages opens the language list; with the remote, the focused language, lit, is excluded, and
     * Validate, reached below the rows, saves it on the server.
     */
    @Test
    public void excludedLanguageValidatedReachesTheServer() throws Exception {
        SettingsFragment list = signedIn();
        String token = tokenOf(backend.server(), "subscriber-basic");
        list.findPreference("pref_key_favorite_languages").performClick();
        ExcludedLanguagesFragmentTV languages = filtering(list, FilteringItemsActivityTV.class, ExcludedLanguagesFragmentTV.class);
        ExcludedLanguage language = languages.getItems().get(0);
        assertFalse(language.excluded);

        View row = languages.getVerticalGridView().getChildAt(0).findViewById(R.id.itemContainer);
        assertTrue(row.isShown() && row.hasFocus());
        assertNotNull(row.getBackground().getCurrent());
        assertNull(languages.getVerticalGridView().getChildAt(1).getBackground().getCurrent());
        SearchFragmentTest.press(languages.requireActivity(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(language.excluded);
        validate(languages);

        idleUntil(() -> status(token, CHANNELS) == 200);
        String saved = call(backend.server(), "GET", CHANNELS, token, null)[1];
        assertTrue(saved, saved.contains("\"excludedLanguages\":[\"" + language.code + "\"]"));
    }

    /**
     * J30 on TV: behind the PIN, Blocked channels opens the channel grid, and "select all" blocks every channel. Then
     * a blocked channel's number typed at home asks for the PIN: a wrong one is refused, the right one plays it and
     * turns PIN checking off, which the Parental PIN switch (J43) turns on again.
     */
    @Test
    public void blockedChannelsSelectAllBlocksEveryChannel() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        SettingsFragment parental = parentalControl(SettingsActivityTVTest.openFrom(home));

        parental.findPreference("pref_key_blocked_channels").performClick();
        BlockedChannelsFragmentTV grid = filtering(parental, FilteringChannelsActivityTV.class, BlockedChannelsFragmentTV.class);
        grid.getFilterButton().performClick();

        idleUntil(() -> ChannelsManager.INSTANCE.getPlayableChannels().stream().allMatch(Channel::isBlocked));
        assertTrue(ChannelsManager.INSTANCE.getPlayableChannels().stream().allMatch(Channel::isBlocked));
        assertEquals(ChannelsManager.INSTANCE.getPlayableChannels().size(), ParentalControl.INSTANCE.countLockedItems());

        while (shadowOf(home).getNextStartedActivity() != null) {
            // what home opened before the key
        }
        int number = ChannelsManager.INSTANCE.findChannelByKey("channel://alrelio/pebble-kids").lcn;
        home.onKeyDown(KeyEvent.KEYCODE_0 + number, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + number));
        idleUntil(() -> HubsActivityHomeTest.find(home.getSupportFragmentManager(), BlockedPinDialogFragment.class) != null);
        BlockedPinDialogFragment pin = HubsActivityHomeTest.find(home.getSupportFragmentManager(), BlockedPinDialogFragment.class);
        assertEquals("Locked channel", ((TextView) pin.requireView().findViewById(R.id.titleTextView)).getText().toString());
        OnBoardingFragmentTest.enterPin(pin, "0000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wrong PIN.", pin.getErrorTextView().getText().toString());
        assertTrue(pin.getErrorTextView().isShown());
        assertNull(shadowOf(home).getNextStartedActivity());

        OnBoardingFragmentTest.enterPin(pin, "1234");
        Intent[] started = {null};
        idleUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(PlayerActivityForTelevision.class.getName(), started[0].getComponent().getClassName());
        FeedItemLocationAll location = started[0].getParcelableExtra("feed_item_location");
        assertEquals("channel://alrelio/pebble-kids", location.getChannelEpgId());
        assertEquals("PIN accepted. Parental control PIN checking is now off.", ShadowToast.getTextOfLatestToast());
        // On to the player, which asks for the stream; the engine is not there, so the chain stops at its first call.
        Robolectric.buildActivity(PlayerActivityForTelevision.class, started[0]).setup();
        idleUntil(() -> DiamondApplication.get().getPlayerViewModel().getPlayerState() != null);
        assertNotNull(DiamondApplication.get().getPlayerViewModel().getPlayerState());

        // J43: that PIN turned PIN checking off; Parental control's switch shows it off and turns it on again.
        assertFalse(ParentalControl.INSTANCE.isPinEnabled());
        SettingsFragment again = parentalControl(SettingsActivityTVTest.openFrom(home));
        SwitchPreference toggle = again.findPreference("pref_key_toggle_pin_code");
        assertFalse(toggle.isChecked());
        SettingsActivityTest.tap(again, "pref_key_toggle_pin_code");
        assertTrue(toggle.isChecked());
        assertTrue(ParentalControl.INSTANCE.isPinEnabled());
    }

    /**
     * J30 on TV: behind the PIN, Hidden channels opens the channel grid; "select all" hides every channel from the
     * playable line-up, and the button, then "unselect all", brings them back.
     */
    @Test
    public void hiddenChannelsSelectAllHidesEveryChannelAndUnselectAllShowsThemAgain() throws Exception {
        SettingsFragment parental = parentalControl(signedIn());
        int channels = ChannelsManager.INSTANCE.getPlayableChannels().size();
        assertTrue(channels > 0);

        parental.findPreference("pref_key_hided_channels").performClick();
        HiddenChannelsFragmentTV grid = filtering(parental, FilteringChannelsActivityTV.class, HiddenChannelsFragmentTV.class);
        grid.getFilterButton().performClick();

        idleUntil(() -> ChannelsManager.INSTANCE.getPlayableChannels().isEmpty());
        assertTrue(ChannelsManager.INSTANCE.getPlayableChannels().isEmpty());
        assertEquals(channels, ParentalControl.INSTANCE.countHiddenItems());
        assertEquals(grid.getString(R.string.s_common_unselect_all), grid.getFilterButton().getText().toString());

        grid.getFilterButton().performClick();
        idleUntil(() -> ChannelsManager.INSTANCE.getPlayableChannels().size() == channels);
        assertEquals(channels, ChannelsManager.INSTANCE.getPlayableChannels().size());
    }

    /**
     * J30 on TV: behind the PIN, Age restrictions lists the ages; the age chosen with the remote becomes the only one
     * allowed, and validated (Validate reached below the rows) it is the age limit the parental list shows and the
     * preferences keep.
     */
    @Test
    public void ageChosenAndValidatedBecomesTheAgeLimit() throws Exception {
        SettingsFragment parental = parentalControl(signedIn());
        parental.findPreference("pref_key_age_restrictions").performClick();
        RestrictionByAgeFragmentTV ages = filtering(parental, FilteringItemsActivityTV.class, RestrictionByAgeFragmentTV.class);
        AgeRestriction twelve = ages.getItems().stream().filter(age -> age.age == 12).findFirst().get();
        assertTrue(twelve.isExcluded);

        for (int i = 0; i < ages.getItems().indexOf(twelve); i++) {
            SearchFragmentTest.press(ages.requireActivity(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        SearchFragmentTest.press(ages.requireActivity(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(Collections.singletonList(twelve), ages.getUnselectedItems());
        validate(ages);

        assertEquals(twelve.getSummary(), String.valueOf(parental.findPreference("pref_key_age_restrictions").getSummary()));
        ParentalControl.cachedRestrictions = null;
        assertEquals(12, ParentalControl.INSTANCE.firstUnlockedAge().age);
    }

    /** J12 on TV: Log out, then OK, logs out and closes Settings; the sign-in screen underneath signs the user in again. */
    @Test
    public void loggedOutUserSignsInAgain() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        SettingsFragment list = SettingsActivityTVTest.openFrom(hubs);
        Activity settings = list.requireActivity();
        open(list, "pref_logout").findPreference("pref_key_logout_ok").performClick();
        idleUntil(() -> LoginStateManager.INSTANCE.getStateData().getValue() == LoginState.UNREGISTERED);
        assertTrue(settings.isFinishing());

        SignInFragment signIn = HubsActivityHomeTest.openSignIn(hubs);
        signIn.getLoginEditText().setText("viewer@example.com");
        signIn.getPasswordEditText().setText("viewer-pass");
        hubs.findViewById(R.id.signInButton).performClick();
        idleUntil(() -> LoginStateManager.INSTANCE.getStateData().getValue() == LoginState.LOGIN_COMPLETE);
        assertEquals(LoginState.LOGIN_COMPLETE, LoginStateManager.INSTANCE.getStateData().getValue());
    }

    /** Opens Parental control from the list with the PIN, and returns the list it shows. */
    private static SettingsFragment parentalControl(SettingsFragment list) {
        list.findPreference("pref_parental_control").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PinValidateDialogFragment pin = HubsActivityHomeTest.find(list.requireActivity().getSupportFragmentManager(), PinValidateDialogFragment.class);
        pin.onPinEntered("1234");
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screens(list);
        return (SettingsFragment) shown.get(shown.size() - 1);
    }

    private SettingsFragment signedIn() throws Exception {
        return SettingsActivityTVTest.openFrom(HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass"));
    }

    private int status(String token, String path) {
        try {
            return Integer.parseInt(call(backend.server(), "GET", path, token, null)[0]);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Goes down with the remote from the focused row to Validate, below the rows, and presses it. */
    private static void validate(FilteringListFragment<?> list) {
        for (int i = 0; i < list.getItems().size() && !list.getValidateButton().hasFocus(); i++) {
            SearchFragmentTest.press(list.requireActivity(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue(list.getValidateButton().isShown() && list.getValidateButton().hasFocus());
        SearchFragmentTest.press(list.requireActivity(), KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** Starts the filtering activity the list's click asked for, as the system does, and returns the fragment it shows. */
    static <T extends Fragment> T filtering(SettingsFragment list, Class<? extends Activity> activity, Class<T> fragment) {
        Intent started = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(activity.getName(), started.getComponent().getClassName());
        FragmentActivity shown = (FragmentActivity) Robolectric.buildActivity(activity, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return HubsActivityHomeTest.find(shown.getSupportFragmentManager(), fragment);
    }

    /** Opens the list's sub-screen under the key with a tap on its entry, and returns the list it shows. */
    static SettingsFragment open(SettingsFragment list, String key) {
        SettingsActivityTest.tap(list, key);
        List<Fragment> shown = screens(list);
        return (SettingsFragment) shown.get(shown.size() - 1);
    }

    private static List<Fragment> screens(SettingsFragment list) {
        return list.getParentFragment().getChildFragmentManager().getFragments();
    }
}
