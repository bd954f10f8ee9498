/*
 * Exercises the phone settings' personal-data entries (wish list, favourite channels, excluded
 * languages) against the backend server that BackendServerRule starts for each test. Each test
 * signs in through HubsActivityHomeTest.launchSignedIn and drives the settings screens through
 * SettingsActivityTest's helpers. It then reads or seeds the server's per-user documents with
 * plain HTTP requests made by call, authorised by a token that tokenOf finds. Because the app
 * saves and loads asynchronously, the checks poll, either with idleUntil or with loops that idle
 * the main looper and sleep between rounds. A second device is simulated by mapping the token
 * "other-device" to the same subscriber id in server.tokens.
 */
package com.alrelio.diamondcore.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.authority.ChannelsManager;
import app.channellist2.ExcludedLanguagesAdapter;
import app.feed2.ExcludedLanguage;
import app.feed2.Channel;
import app.resources4.ViewIds;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.channellist.ExcludedLanguagesActivity;
import com.alrelio.diamondcore.ui.channellist.FavoritesChannelsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import datastore.PersonalDataStore;

import server.BackendServer;

import wishlist.WishListManager;

/** The personal-data entries of the phone settings, for a signed-in subscriber. */
@RunWith(NewProcessTestRunner.class)
public class PersonalDataSettingsTest {

    /**
     * Paths are appended to server.baseUrl; the key parameter picks the per-user document, the
     * wish list here and the channels' data below.
     */
    private static final String WISH_LIST = "personal-data/single/perUser?key=wishlist";
    private static final String CHANNELS = "personal-data/single/perUser?key=channels";
    /**
     * EPG ids of the three channels in the line-up, used both in posted bodies and in checks of
     * what the server saved.
     */
    private static final String NEWS = "channel://alrelio/harbour-news";
    private static final String SPORT = "channel://alrelio/meadow-sport";
    private static final String KIDS = "channel://alrelio/pebble-kids";

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** J44: Delete wish list, confirmed, leaves the server an empty wish list. */
    @Test
    public void deleteWishListConfirmedEmptiesTheWishListOnTheServer() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        String token = tokenOf(backend.server(), "subscriber-basic");
        // The wish list is seeded through the API so that the deletion has something to remove;
        // the status is compared as text because call returns it as a string.
        assertEquals("200", call(backend.server(), "POST", WISH_LIST, token, "{\"wishlist\":[{\"programId\":\"prog-1\"}]}")[0]);
        assertTrue(call(backend.server(), "GET", WISH_LIST, token, null)[1].contains("prog-1"));

        SettingsActivityTest.tap(SettingsActivityTest.openFromNavigation(hubs), "pref_key_delete_wishlist");
        // The tap on the entry is expected to have opened the confirmation synchronously, so the
        // latest dialog is the one to confirm.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Polls up to 50 times, 100 ms apart (about five seconds): each round idles the main
        // looper so the app's callbacks run, then fetches the document again.
        String kept = call(backend.server(), "GET", WISH_LIST, token, null)[1];
        for (int i = 0; i < 50 && kept.contains("prog-1"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            kept = call(backend.server(), "GET", WISH_LIST, token, null)[1];
        }
        assertFalse(kept, kept.contains("prog-1"));
        // An emptied wish list still holds its "wishlist" key, so the document was rewritten empty
        // rather than removed.
        assertTrue(kept, kept.contains("\"wishlist\""));
    }

    /** J46: a subscriber's wish list kept by the server reaches the app's wish list once signed in. */
    @Test
    public void signingInLoadsTheWishListTheServerKeeps() throws Exception {
        // Another device of the same subscriber saved a wish list before this one signs in.
        backend.server().tokens.put("other-device", "subscriber-basic");
        // The seed is posted under the other device's token before sign-in; both tokens map to
        // subscriber-basic, so the app's sign-in reads the same document.
        assertEquals("200", call(backend.server(), "POST", WISH_LIST, "other-device",
                "{\"wishlist\":[{\"id\":\"prog-1\",\"type\":\"program\",\"channelId\":\"ch-1\",\"date\":\"2026-12-15\"}]}")[0]);

        HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        // The check expects the loaded item to be keyed by the id it was posted with.
        PersonalDataStore wishList = WishListManager.getInstance().getRepository();
        for (int i = 0; i < 50 && !wishList.getItems().containsKey("prog-1"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(wishList.getItems().toString(), wishList.getItems().containsKey("prog-1"));
    }

    /** J28 on the phone: Favourite channels opens the channel list; one channel ticked, validated, is saved as the only favourite on the server. */
    @Test
    public void favouriteChannelTickedIsSavedOnTheServer() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        String token = tokenOf(backend.server(), "subscriber-basic");
        SettingsActivityTest.tap(SettingsActivityTest.openFromNavigation(hubs), "pref_key_favorite_channels");
        // Under Robolectric, tapping the entry only records the intent; the test builds the
        // started activity itself from it.
        Intent started = shadowOf(hubs).getNextStartedActivity();
        FavoritesChannelsActivity favourites = Robolectric.buildActivity(FavoritesChannelsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView tiles = favourites.findViewById(ViewIds.recycler_view);
        View tile = tiles.getChildAt(0);
        // A non-zero height shows that the tile was laid out, so the click lands on a real row.
        assertTrue(tile.isShown() && tile.getHeight() > 0);
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View validate = favourites.findViewById(ViewIds.buttonValidate);
        assertTrue("one of three ticked", validate.isEnabled());
        validate.performClick();

        // The first tile is taken to be the first playable channel, so only that channel's id
        // should appear on the server, without the other two.
        List<Channel> channels = ChannelsManager.INSTANCE.getPlayableChannels();
        String saved = savedChannels(token, "\"" + channels.get(0).epgId + "\"");
        assertFalse(saved, saved.contains("\"" + channels.get(1).epgId + "\""));
        assertFalse(saved, saved.contains("\"" + channels.get(2).epgId + "\""));
    }

    /** J28: favourites that another device dropped are no longer ticked once the TV guide has read the channels' data again. */
    @Test
    public void favouritesDroppedOnAnotherDeviceAreNoLongerTicked() throws Exception {
        backend.server().tokens.put("other-device", "subscriber-basic");
        assertEquals("200", call(backend.server(), "POST", CHANNELS, "other-device",
                "{\"favouriteChannels\":[\"" + String.join("\",\"", NEWS, SPORT, KIDS) + "\"],\"excludedLanguages\":[]}")[0]);
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        // Waiting until SPORT is a favourite shows that the app has loaded the seeded favourites
        // before the other device changes them.
        HubsActivityHomeTest.idleUntil(() -> ChannelsManager.INSTANCE.isFavourite(SPORT));
        // The other device now keeps NEWS alone, which leaves the app's loaded copy stale.
        assertEquals("200", call(backend.server(), "POST", CHANNELS, "other-device",
                "{\"favouriteChannels\":[\"" + NEWS + "\"],\"excludedLanguages\":[]}")[0]);

        View guide = hubs.findViewById(R.id.menu_tv_guide);
        assertTrue(guide.isShown());
        guide.performClick();
        // Opening the TV guide makes the app read the channels' data again; the wait ends once
        // SPORT is no longer a favourite.
        HubsActivityHomeTest.idleUntil(() -> !ChannelsManager.INSTANCE.isFavourite(SPORT));
        SettingsActivityTest.tap(SettingsActivityTest.openFromNavigation(hubs), "pref_key_favorite_channels");
        FavoritesChannelsActivity favourites = Robolectric.buildActivity(FavoritesChannelsActivity.class,
                shadowOf(hubs).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = favourites.findViewById(ViewIds.toolbar);
        // The title counts favourites over all channels: NEWS alone out of three gives (1/3).
        assertEquals(favourites.getString(R.string.s_channels_filter_favourite) + " (1/3)", toolbar.getTitle().toString());
    }

    /**
     * J29 on the phone: Languages opens the language list; a language tapped and validated is saved as excluded on
     * the server, and the favourites whose languages are all excluded are dropped. The entry's summary counts the
     * excluded languages (none yet). Validation waits for a change, and never lets every language go.
     */
    @Test
    public void excludedLanguageValidatedIsSavedAndDropsTheFavouritesOfThatLanguageAlone() throws Exception {
        // Another device of the same subscriber made every channel a favourite before this one signs in.
        backend.server().tokens.put("other-device", "subscriber-basic");
        assertEquals("200", call(backend.server(), "POST", CHANNELS, "other-device",
                "{\"favouriteChannels\":[\"" + String.join("\",\"", NEWS, SPORT, KIDS) + "\"],\"excludedLanguages\":[]}")[0]);
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        String token = tokenOf(backend.server(), "subscriber-basic");
        HubsActivityHomeTest.idleUntil(() -> ChannelsManager.INSTANCE.isFavourite(SPORT));
        SettingsFragment settings = SettingsActivityTest.openFromNavigation(hubs);
        // Nothing is excluded yet, so the summary is the zero-count text.
        assertEquals(settings.getString(R.string.s_settings_excluded_languages_summary_zero),
                settings.findPreference("pref_key_favorite_languages").getSummary());
        SettingsActivityTest.tap(settings, "pref_key_favorite_languages");
        ExcludedLanguagesActivity languages = Robolectric.buildActivity(ExcludedLanguagesActivity.class,
                shadowOf(hubs).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = languages.findViewById(ViewIds.recycler_view);
        View validate = languages.findViewById(ViewIds.buttonValidate);
        // Validate stays disabled until the selection differs from what was saved.
        assertFalse("nothing changed yet", validate.isEnabled());

        // Languages of the line-up (data/channels_metadata.json): harbour-news fra and eng, meadow-sport eng, pebble-kids fra.
        tap(rows, "eng");
        tap(rows, "fra");
        // With both eng and fra tapped, every language would be excluded, so validate stays
        // disabled.
        assertFalse("every language excluded", validate.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping fra again leaves eng as the only exclusion: it is a change and keeps a language,
        // so validate becomes enabled.
        tap(rows, "fra");
        assertTrue(validate.isEnabled());
        validate.performClick();

        // Waits until the saved document mentions eng. SPORT, whose only language is eng, is
        // dropped; NEWS (fra and eng) and KIDS (fra) keep a language and stay favourites.
        String saved = savedChannels(token, "\"eng\"");
        assertTrue(saved, saved.contains("\"excludedLanguages\":[\"eng\"]"));
        assertFalse(saved, saved.contains(SPORT));
        assertTrue(saved, saved.contains(NEWS) && saved.contains(KIDS));
    }

    /** Taps the row of the language, as the user does. */
    private static void tap(RecyclerView rows, String code) {
        // The row is found by its position in the adapter's current list, so the test doesn't
        // depend on the order of the languages.
        List<ExcludedLanguage> shown = ((ExcludedLanguagesAdapter) rows.getAdapter()).getCurrentList();
        for (int i = 0; i < shown.size(); i++) {
            if (code.equals(shown.get(i).code)) {
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A code missing from the list fails the test instead of tapping nothing.
        throw new AssertionError("no row for " + code);
    }

    /** The platform token the server handed to the subscriber's device. */
    public static String tokenOf(BackendServer server, String subscriberId) {
        // Returns the first token mapped to the subscriber. When other-device is also mapped,
        // either token may come back, and both reach the same per-user data.
        for (Map.Entry<String, String> entry : server.tokens.entrySet()) {
            if (subscriberId.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        throw new AssertionError("no token for " + subscriberId);
    }

    /** The channels' personal data the server keeps for the token, once it holds the text. */
    private String savedChannels(String token, String text) throws InterruptedException {
        // An array so that the lambda can keep the latest body; it stays empty until the first
        // fetch.
        String[] saved = {""};
        HubsActivityHomeTest.idleUntil(() -> {
            try {
                saved[0] = call(backend.server(), "GET", CHANNELS, token, null)[1];
            } catch (Exception e) {
                // The predicate can't throw checked exceptions, so a failed request is rethrown as
                // an AssertionError and ends the wait with the test failing.
                throw new AssertionError(e);
            }
            // The wait ends once the fetched body holds the text, and that body is returned.
            return saved[0].contains(text);
        });
        return saved[0];
    }

    /** The status and body of a request to the stand-in server. */
    public static String[] call(BackendServer server, String method, String path, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        // The server resolves the subscriber from this bearer token.
        connection.setRequestProperty("Authorization", "Bearer " + token);
        // A body is sent only when given, encoded as UTF-8; closing the stream completes the
        // upload.
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Statuses of 400 and above are read from the error stream, because getInputStream throws
        // for them. A missing error stream gives an empty text.
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return new String[] {String.valueOf(status), text};
    }
}
