/*
 * Tests how the app responds to the TV launcher's broadcasts. The initialize-programs broadcast
 * makes the app publish one preview channel with two preview programs taken from the
 * recommendation hub. Later watch-next and browsable broadcasts update the program records the app
 * keeps in its Room database. publishRows signs in at home, registers TvProvider under the
 * TvContract authority, turns on the leanback feature, sends the broadcast and waits for both
 * programs. The tests then read the provider through the ContentResolver. program() reads a stored
 * ProgramEntity by its internal provider id, and count() sizes any provider table.
 */
package com.alrelio.tv;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.resources5.ProgramEntity;
import launcher.TvProvider;
import login.LoginState;

/** J66: the TV launcher's "initialize programs" broadcast publishes the recommendation hub's rows as preview channels. */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "television")
public class TvLauncherReceiverTest {

    /**
     * Serves the backend data behind sign-in, the hubs and the cards; the "cards" data is used to
     * check programme titles.
     */
    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** Each program shows its programme's title and opens that programme's card; the subscriber stays signed in. */
    @Test
    public void initializeProgramsPublishesTheRecommendationRows() throws Exception {
        HubsActivity home = publishRows();
        try (Cursor channel = app().getContentResolver().query(TvContract.Channels.CONTENT_URI, null, null, null, null)) {
            // There is exactly one preview channel, named "On now", and it has an app-link intent
            // so the launcher can open the app from it.
            assertEquals(1, channel.getCount());
            channel.moveToFirst();
            assertEquals("On now", channel.getString(channel.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NAME)));
            assertNotNull(channel.getString(channel.getColumnIndexOrThrow(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI)));
        }
        // The recommendation row is published as two preview programs.
        assertEquals(2, count(TvContract.PreviewPrograms.CONTENT_URI));

        String title;
        Intent open;
        // Only the title and intent-URI columns are asked for, so they are read at indexes 0 and 1
        // of the first row.
        try (Cursor program = app().getContentResolver().query(TvContract.PreviewPrograms.CONTENT_URI, new String[] {
                TvContract.PreviewPrograms.COLUMN_TITLE, TvContract.PreviewPrograms.COLUMN_INTENT_URI}, null, null, null)) {
            program.moveToFirst();
            title = program.getString(0);
            // The stored intent URI was written in intent-scheme form, so it is parsed back the
            // same way to get an Intent that can be delivered.
            open = Intent.parseUri(program.getString(1), Intent.URI_INTENT_SCHEME);
        }
        // Publishing programs must not disturb the subscriber's completed sign-in.
        assertEquals(LoginState.LOGIN_COMPLETE, LoginStateManager.INSTANCE.getStateData().getValue());
        // Drains every activity started before this point, so that the next started activity can
        // only come from the program's intent.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what opened before the program
        }
        // The launcher starts the program's intent; the running (singleTask) HubsActivity gets it.
        ReflectionHelpers.callInstanceMethod(home, "onNewIntent", ClassParameter.from(Intent.class, open));
        // peek leaves the intent queued, so the get below still returns it.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);

        FeedItem item = shadowOf(home).getNextStartedActivity().getBundleExtra("params").getParcelable("feedItem");
        // The cards data maps each programme id to its fields; the card opened for the program
        // must have the title shown on that program.
        Map<String, Map<String, Object>> programmes = backend.server().<Map<String, Map<String, Map<String, Object>>>>data("cards").get("programs");
        assertEquals(programmes.get(item.getId()).get("title"), title);
    }

    /** The launcher's watch-next and browsable changes reach the program the app stored for each preview program. */
    @Test
    public void launcherChangesAreKeptForTheirProgram() throws Exception {
        publishRows();
        long first;
        long second;
        try (Cursor programs = app().getContentResolver().query(TvContract.PreviewPrograms.CONTENT_URI,
                new String[] {TvContract.PreviewPrograms._ID}, null, null, null)) {
            // The ids are read in cursor order; the test expects the first and second rows to map
            // to the stored programs ending "/0" and "/1".
            programs.moveToFirst();
            first = programs.getLong(0);
            programs.moveToNext();
            second = programs.getLong(0);
        }

        // Adding the first preview program to watch next must set the watch-next flag on its
        // stored program.
        send(TvContract.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT, first);
        idleUntil(() -> program("tvrecommendation-live/0").isOnWatchNext());
        assertTrue(program("tvrecommendation-live/0").isOnWatchNext());

        // Turning off the second program's browsable flag marks its stored program editable and
        // leaves it off watch next.
        send(TvContract.ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED, second);
        idleUntil(() -> program("tvrecommendation-live/1").isEditable());
        assertTrue(program("tvrecommendation-live/1").isEditable());
        assertFalse(program("tvrecommendation-live/1").isOnWatchNext());

        // The launcher keeps the program added to watch next as a watch-next program, which the user then removes.
        ContentValues watchNext = new ContentValues();
        // The watch-next row carries the same internal provider id as the preview program, which
        // is how the app's receiver finds the stored program.
        watchNext.put(TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, "tvrecommendation-live/0");
        long watchNextId = ContentUris.parseId(app().getContentResolver().insert(TvContract.WatchNextPrograms.CONTENT_URI, watchNext));
        // The watch-next browsable-disabled broadcast names the watch-next row id, not the preview
        // program id, and must clear the watch-next flag again.
        app().sendBroadcast(new Intent(TvContract.ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED).setPackage(app().getPackageName())
                .putExtra(TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID, watchNextId));
        idleUntil(() -> !program("tvrecommendation-live/0").isOnWatchNext());
        assertFalse(program("tvrecommendation-live/0").isOnWatchNext());
    }

    /** Starts the app at home signed in on a TV device, and lets the launcher ask it for its programs. */
    private static HubsActivity publishRows() throws InterruptedException {
        HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        // Registering TvProvider under TvContract.AUTHORITY lets the resolver queries and inserts
        // in these tests reach it.
        Robolectric.buildContentProvider(TvProvider.class).create(TvContract.AUTHORITY);
        // The leanback feature is turned on before the broadcast is sent.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        // setPackage restricts the broadcast to this app's receivers.
        app().sendBroadcast(new Intent(TvContract.ACTION_INITIALIZE_PROGRAMS).setPackage(app().getPackageName()));
        // Returns once both preview programs are in the provider.
        idleUntil(() -> count(TvContract.PreviewPrograms.CONTENT_URI) == 2);
        return home;
    }

    private static void send(String action, long previewProgramId) {
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName())
                .putExtra(TvContract.EXTRA_PREVIEW_PROGRAM_ID, previewProgramId));
    }

    /** The stored program, read off the main thread as Room requires. */
    private static ProgramEntity program(String id) {
        // getById runs on a separate single thread, and get() blocks until it returns.
        Callable<ProgramEntity> read = () -> TvMediaDatabase.Companion.getInstance(app()).getProgramDao().getById(id);
        try {
            return Executors.newSingleThreadExecutor().submit(read).get();
        } catch (Exception e) {
            // Any failure to read, including a wrapped exception from the query, fails the test as
            // an AssertionError.
            throw new AssertionError(e);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static int count(Uri uri) {
        try (Cursor cursor = app().getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor, meaning the provider returned nothing, is counted as zero rows.
            return cursor == null ? 0 : cursor.getCount();
        }
    }
}
