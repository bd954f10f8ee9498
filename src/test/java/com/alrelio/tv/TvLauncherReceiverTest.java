package com.alrelio.tv;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.TvProvider;
import server.BackendServer;

/** J66: the TV launcher's "initialize programs" broadcast publishes the recommendation hub's rows as preview channels. */
@RunWith(RobolectricTestRunner.class)
public class TvLauncherReceiverTest {

    @Test
    public void initializeProgramsPublishesTheRecommendationRows() throws Exception {
        BackendServer server = BackendServer.start(18080);
        try {
            HubsActivityHomeTest.launchAtHome();
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildContentProvider(TvProvider.class).create(TvContract.AUTHORITY);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);

            app.sendBroadcast(new Intent(TvContract.ACTION_INITIALIZE_PROGRAMS).setPackage(app.getPackageName()));
            idleUntil(() -> count(TvContract.PreviewPrograms.CONTENT_URI) == 2);

            try (Cursor channel = app.getContentResolver().query(TvContract.Channels.CONTENT_URI, null, null, null, null)) {
                assertEquals(1, channel.getCount());
                channel.moveToFirst();
                assertEquals("On now", channel.getString(channel.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NAME)));
                assertNotNull(channel.getString(channel.getColumnIndexOrThrow(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI)));
            }
            assertEquals(2, count(TvContract.PreviewPrograms.CONTENT_URI));
        } finally {
            server.stop();
        }
    }

    private static int count(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }
}
