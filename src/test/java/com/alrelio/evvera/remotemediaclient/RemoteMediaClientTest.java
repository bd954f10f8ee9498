/*
 * Tests a client that drives a box over HTTP, plus the session controller that builds that client
 * from a media route's extras. Each test starts its own BoxServer, which records what the client
 * sent in fields such as contentType and deepLinks, and points a RemoteMediaClient at the server's
 * root URL. The server is stopped after each test. Suspend calls such as getStatus and getVolume
 * are run from Java through runBlocking. Work the client does asynchronously is waited for with
 * await, which also drains the main looper.
 */
package com.alrelio.evvera.remotemediaclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.audio2.PlayerControl;
import app.cast.CastManager;
import app.remotemedia.RemoteMediaSessionController;
import org.robolectric.RuntimeEnvironment;
import player.evvera.PlayerEvvera;

import app.upnp.UpnpDevice;
import box.BoxServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Watching on the set-top box (J62), against the box stand-in: the box client's calls and the box session's rules
 * (SetTopBoxTest plays on the box picked in the route picker).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteMediaClientTest {

    private BoxServer box;
    private RemoteMediaClient client;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and rootUrl carries whichever port was chosen.
        box = BoxServer.start(0);
        // Only the UDN, the root URL and the name are given; every other device field is null.
        client = new RemoteMediaClient(new UpnpDevice("uuid-box", box.rootUrl, null, "Box", null, null, null));
    }

    @After
    public void tearDown() {
        box.stop();
    }

    /**
     * Polls up to 250 rounds of 20 ms, about five seconds, and runs pending main-looper work each
     * round. On timeout it returns without failing, so the assertion that follows reports the
     * failure.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void statusReportsLivePlayingOnceTheBoxZapped() throws Exception {
        client.playLive("ch-7", 7);
        await(() -> "live".equals(box.contentType));
        // runBlocking with an empty context runs the suspend function to completion; the lambda
        // hands over the continuation that the coroutine builder supplies.
        RemoteMediaClient.Status status = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> client.getStatus(continuation));
        assertEquals(new RemoteMediaClient.Status(RemoteMediaClient.Status.Type.LIVE, RemoteMediaClient.Status.State.PLAYING), status);
    }

    @Test
    public void deepLinkLaunchesTheAppOnTheBoxLauncherPort() throws Exception {
        client.sendDeeplink("app://program/42");
        // Waiting on a non-empty list means the assertion below also catches a deep link that was
        // recorded more than once.
        await(() -> !box.deepLinks.isEmpty());
        assertEquals(java.util.Collections.singletonList("app://program/42"), box.deepLinks);
        assertEquals("app", box.contentType);
    }

    /**
     * The box session (J62) builds its client from the route's extras; its player sends only live items that name
     * a channel, and the session's end takes the player from CastManager.
     */
    @Test
    public void boxSessionPlaysOnlyLiveChannelsAndItsEndDropsThePlayer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Only the UDN and root-URL keys are set; the session is expected to build its device from
        // these two extras.
        Bundle routeExtras = new Bundle();
        routeExtras.putString("upnp_device_udn_key", "uuid-box");
        routeExtras.putString("upnp_device_root_url_key", box.rootUrl);
        RemoteMediaSessionController session = new RemoteMediaSessionController(app, "com.alrelio.cast.CATEGORY_EVVERA", "s1");
        session.start(routeExtras);
        CastManager castManager = new CastManager(app, null);
        CastManager.EvveraSessionCallbacks callbacks = castManager.new EvveraSessionCallbacks();
        // Starting the session through the callbacks is what gives castManager its evveraSource
        // player.
        callbacks.onSessionStarted(session, "s1");
        PlayerEvvera player = castManager.evveraSource;

        PlayerControl.MediaItem.Metadata.Channel seven = new PlayerControl.MediaItem.Metadata.Channel("ch-7", null, null, "Seven", 7, false);
        // A "vod" item that names a channel, then a "live" item that names none: neither should be
        // sent to the box.
        player.canPlayItem(item("vod", seven));
        player.skipToNext();
        player.canPlayItem(item("live", null));
        player.skipToNext();
        // This is a fixed wait rather than await, because the check is that nothing happens, and
        // there is no condition to wait for.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // A null contentType means the box never received a play request.
        assertNull(box.contentType);

        session.end(false);
        // Ending the session and then reporting its end must clear both the session's device and
        // the manager's player.
        callbacks.onSessionEnded(session, 0);
        assertNull(session.device);
        assertNull(castManager.evveraSource);
    }

    /**
     * Builds a MediaItem with the given stream type and a single programme whose metadata carries
     * the given channel, or null for no channel.
     */
    private static PlayerControl.MediaItem item(String streamType, PlayerControl.MediaItem.Metadata.Channel channel) {
        PlayerControl.MediaItem.Metadata programme = new PlayerControl.MediaItem.Metadata(null, "prog-1", null, "News",
                null, null, null, null, null, channel, null, 0L, 0L, 0L, 0L);
        return new PlayerControl.MediaItem("http://127.0.0.1/live/ch-7.mpd", "dash", streamType, 0L, 0L, null, null, null,
                null, null, null, null, null, null, null, false, null, false, null, Collections.singletonList(programme));
    }

    @Test
    public void unreachableBoxGivesZeroVolumeAndNoStatus() throws Exception {
        // The server is stopped before any call, so both requests fail: volume falls back to
        // Volume(0, false) and status to null.
        box.stop();
        RemoteMediaClient.Volume volume = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> client.getVolume(continuation));
        assertEquals(new RemoteMediaClient.Volume(0, false), volume);
        Object status = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> client.getStatus(continuation));
        assertEquals(null, status);
    }
}
