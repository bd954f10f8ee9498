package com.alrelio.cast.videofutur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import app.audio2.PlayerControl;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.card.CardActivity;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.player.cast.ui.MiniControllerFragment;
import com.alrelio.player.ui.DefaultTimeBar;
import app.cast.CastManager;
import app.cast.SessionSourceListener;
import app.player.cast.PlayerCast;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J60: the Cast framework loads the manifest's options provider, which names the receiver and the image choice. */
@RunWith(RobolectricTestRunner.class)
public class CastOptionsProviderTest {

    @Rule
    public final BackendServerRule backend = BackendServerRule.startedOnFirstUse();

    /**
     * J60 on a card opened from home (as a tile opens it): the card hosts the app's mini controller, its own layout
     * with the Cast style's buttons (two empty slots, then play/pause). It stays hidden while no media plays on a
     * receiver; sessions come from Play services' cast module (CastContext), which Robolectric lacks.
     */
    @Test
    public void cardHostsTheMiniControllerHiddenWithoutASession() throws Exception {
        backend.server();
        HubsActivity home = HubsActivityHomeTest.launchAtHome();
        CardActivity.Companion.startCardActivity(home, new FeedItem("program://alrelio/program-morning-bulletin", null,
                null, null), null, null, null);
        CardActivity card = Robolectric.buildActivity(CardActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();

        Fragment mini = card.getSupportFragmentManager().findFragmentById(R.id.castMiniController);
        assertTrue(mini instanceof MiniControllerFragment);
        View view = mini.requireView();
        assertTrue(view.findViewById(R.id.time_bar) instanceof DefaultTimeBar);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.button_0).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.button_1).getVisibility());
        assertNotNull(((ImageView) view.findViewById(R.id.button_2)).getDrawable());
        assertFalse(view.isShown());
    }
    @Test
    public void manifestProviderGivesTheReceiverAndControllerOptions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        String name = info.metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();

        CastOptions options = provider.getCastOptions(context);

        assertEquals(context.getString(app.res2.StringRes.cast_receiver_app_id), options.getReceiverApplicationId());
        assertEquals(com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity.class.getName(),
                options.getCastMediaOptions().getExpandedControllerActivityClassName());
        // The expanded controller the mini controller and the notification open is declared.
        context.getPackageManager().getActivityInfo(new ComponentName(context,
                options.getCastMediaOptions().getExpandedControllerActivityClassName()), 0);
    }

    /**
     * J60 from a Chromecast session on: its media client goes to CastManager, whose player builds the programme's
     * load request. On a device CastSession builds the client on the Cast SDK's media channel once Play services'
     * Cast API reaches the receiver (CastContext itself needs Play services' cast module, which Robolectric lacks);
     * here the channel (zzap, the SDK's own class) is connected to nothing, so the load fails at the send.
     */
    @Test
    public void castSessionPlayerLoadsTheProgrammeAsLiveTv() {
        CastManager castManager = new CastManager(RuntimeEnvironment.getApplication(), null);
        castManager.setCastSession(new RemoteMediaClient(new com.google.android.gms.cast.internal.zzap(null)));
        PlayerCast player = castManager.chromecastSource;

        PlayerControl.MediaItem.Metadata programme = new PlayerControl.MediaItem.Metadata(null, "prog-1", null, "News",
                "Evening", null, null, null, null, null, null, 0L, 0L, 0L, 0L);
        assertTrue(player.canPlayItem(new PlayerControl.MediaItem("http://127.0.0.1/live/ch-7.mpd", "dash", "live", 0L, 0L,
                null, null, null, null, null, null, "widevine", "http://127.0.0.1/license", null, null, false, null, false,
                null, Collections.singletonList(programme))));
        MediaLoadRequestData load = player.mediaRequest;
        assertEquals("http://127.0.0.1/live/ch-7.mpd", load.getMediaInfo().getContentId());
        assertEquals("application/dash+xml", load.getMediaInfo().getContentType());
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, load.getMediaInfo().getStreamType());
        assertEquals("http://127.0.0.1/license", load.getMediaInfo().getCustomData().optString("licenseUrl"));
        assertEquals(MediaQueueData.MEDIA_QUEUE_TYPE_LIVE_TV, load.getQueueData().getQueueType());
        assertEquals("News", load.getQueueData().getContainerMetadata().getSections().get(0).getString(MediaMetadata.KEY_TITLE));

        player.skipToNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, player.getState());
    }

    /**
     * The Chromecast player refuses a stream whose format has no MIME type without building a request, and the
     * screens following the session hear its player come and go.
     */
    @Test
    public void castPlayerRefusesUnknownFormatsAndListenersFollowTheSession() {
        CastManager castManager = new CastManager(RuntimeEnvironment.getApplication(), null);
        List<PlayerControl> heard = new ArrayList<>();
        castManager.listeners.add(new SessionSourceListener() {
            @Override public void onConnected(PlayerControl local, PlayerControl cast) { heard.add(cast); }
            @Override public void onDisconnected(PlayerControl local, PlayerControl cast) { heard.add(cast); }
        });
        castManager.setCastSession(new RemoteMediaClient(new com.google.android.gms.cast.internal.zzap(null)));
        PlayerCast player = castManager.chromecastSource;

        assertFalse(player.canPlayItem(new PlayerControl.MediaItem("rtsp://127.0.0.1/live/ch-7", "rtsp", "live", 0L, 0L,
                null, null, null, null, null, null, null, null, null, null, false, null, false, null, null)));
        assertNull(player.mediaRequest);
        assertEquals(9, player.getState());

        castManager.setCastSession(null);
        assertNull(castManager.chromecastSource);
        assertEquals(Arrays.asList(player, player), heard);
    }

    @Test
    public void imageSelectorPicksByHintOnlyFromThreeImages() {
        ImageSelector selector = new ImageSelector();
        MediaMetadata metadata = new MediaMetadata();
        assertNull(selector.onPickImage(metadata, new ImageHints(4, 0, 0)));

        WebImage first = new WebImage(Uri.parse("http://127.0.0.1/a.png"));
        metadata.addImage(first);
        metadata.addImage(new WebImage(Uri.parse("http://127.0.0.1/b.png")));
        assertSame(first, selector.onPickImage(metadata, new ImageHints(4, 0, 0)));

        WebImage third = new WebImage(Uri.parse("http://127.0.0.1/c.png"));
        metadata.addImage(third);
        assertSame(third, selector.onPickImage(metadata, new ImageHints(4, 0, 0)));
        assertSame(metadata.getImages().get(1), selector.onPickImage(metadata, new ImageHints(0, 0, 0)));
    }
}
