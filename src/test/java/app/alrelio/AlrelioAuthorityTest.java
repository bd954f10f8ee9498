package app.alrelio;

import static com.alrelio.diamondcore.ui.settings.PersonalDataSettingsTest.call;
import static com.alrelio.diamondcore.ui.settings.PersonalDataSettingsTest.tokenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.feed.ui.FeedItemFormatter;
import app.feed2.ContentSource;
import app.sylenix.SyleNixManager;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubTabsTest;
import com.alrelio.diamondcore.viewinghistory.ViewingHistoryCleanupWorker;
import com.google.android.material.tabs.TabLayout;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * J25: an item whose location is an "app" one opens in the partner app, through the deep link the platform gives.
 * J38: what the subscriber watches becomes a viewing status (the resume point the tiles and the card's progress
 * bar read), kept by SyleNixManager and sent to the platform's "viewinghistory" personal-data list under the
 * programme's key, and read back from there at home, where another device's statuses join it; the cleanup drops
 * the statuses the platform no longer knows.
 */
@RunWith(NewProcessTestRunner.class)
public class AlrelioAuthorityTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    @Config(qualifiers = "h2000dp")
    @SuppressWarnings("unchecked")
    public void appLocationOpensItsDeepLinkAndIsStoredInTheViewingHistory() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        // Home's "Partner apps" section plays its tiles; its title's one location is the partner app's.
        Intent started = HubTabsTest.click(home, HubTabsTest.tiles(home, "Partner apps").getChildAt(0));
        assertNotNull("no partner app started", started);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent view = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("partnerfilms://watch/film", String.valueOf(view.getData()));

        Map<String, Object> personalData = backend.server().data("personal_data");
        HubsActivityHomeTest.idleUntil(() -> !personalData.isEmpty());
        ContentSource status = SyleNixManager.getInstance().findStatus("program://alrelio/partner-film");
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

    /**
     * J38 read back: what other devices of the subscriber wrote to the viewing history reaches SyleNixManager once home
     * shows another tab. The cleanup then drops a status whose every location is older than 21 days and unknown to the
     * platform, in the app and on the platform; one watched lately, or on a location the platform still knows, stays.
     */
    @Test
    public void statusesOtherDevicesWroteAreReadBackAndTheCleanupDropsOnlyOldUnknownOnes() throws Exception {
        HubsActivity home = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        long old = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30);
        write("program://alrelio/partner-film", "app://alrelio/partner-film", old);
        write("program://alrelio/gone-film", "app://alrelio/gone-film", old);
        write("program://alrelio/new-film", "app://alrelio/new-film", System.currentTimeMillis());
        showOtherTab(home);
        SyleNixManager manager = SyleNixManager.getInstance();
        HubsActivityHomeTest.idleUntil(() -> manager.getStatuses().size() == 3);
        assertEquals(3, manager.getStatuses().size());
        ContentSource status = manager.findStatus("program://alrelio/partner-film");
        assertEquals(600000L, status.position);
        assertEquals(25, status.getPercent(null, "app://alrelio/partner-film"));

        // A forced run, as the debug settings' "Viewing history cleanup" asks WorkManager for; the test hands the worker its
        // parameters as WorkManager does, whose job scheduler never meets the work's network constraint under Robolectric.
        ExecutorService background = Executors.newSingleThreadExecutor();
        WorkerParameters forced = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putBoolean("force", true).build(),
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, background,
                new WorkManagerTaskExecutor(background), WorkerFactory.getDefaultWorkerFactory(), null, null);
        assertEquals(ListenableWorker.Result.success(), new ViewingHistoryCleanupWorker(home.getApplicationContext(), forced).startWork().get(30, TimeUnit.SECONDS));
        Map<String, Object> personalData = backend.server().data("personal_data");
        HubsActivityHomeTest.idleUntil(() -> manager.findStatus("program://alrelio/gone-film") == null
                && !personalData.keySet().toString().contains("gone-film"));
        assertEquals(new HashSet<>(Arrays.asList("program://alrelio/partner-film", "program://alrelio/new-film")), manager.getStatuses().keySet());
        assertFalse(personalData.keySet().toString(), personalData.keySet().toString().contains("gone-film"));
        assertTrue(personalData.keySet().toString().contains("new-film"));
    }

    /** Sends a status of the item, watched on the location at the date, as another device of viewer@example.com would. */
    private void write(String item, String location, long date) throws Exception {
        String when = FeedItemFormatter.formatTimestampAt(date, 0L);
        String body = "{\"id\":\"" + item + "\",\"type\":\"program\",\"date\":\"" + when + "\",\"position\":600000,"
                + "\"locations\":{\"" + location + "\":{\"position\":600000,\"state\":25,\"date\":\"" + when + "\"}}}";
        String path = "personal-data/list/perUser?listId=viewinghistory&itemId=" + URLEncoder.encode(item, "UTF-8");
        assertEquals("200", call(backend.server(), "POST", path, tokenOf(backend.server(), "subscriber-basic"), body)[0]);
    }

    /** Taps home's second tab, whose avenue refreshes the personal data. */
    private static void showOtherTab(HubsActivity home) throws InterruptedException {
        TabLayout tabs = home.findViewById(R.id.hub_tabs);
        HubsActivityHomeTest.idleUntil(() -> tabs.getTabCount() == 2);
        assertTrue(tabs.getTabAt(1).view.isShown());
        tabs.getTabAt(1).view.performClick();
    }
}
