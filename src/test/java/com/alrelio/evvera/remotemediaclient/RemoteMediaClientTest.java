package com.alrelio.evvera.remotemediaclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.upnp.UpnpDevice;
import box.BoxServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Watching on the set-top box (J62), against the box stand-in: its chain from the player goes through the Cast
 * framework's session manager (CastManager), which needs Google Play services, so the box client is driven here.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteMediaClientTest {

    private BoxServer box;
    private RemoteMediaClient client;

    @Before
    public void setUp() throws Exception {
        box = BoxServer.start(0);
        client = new RemoteMediaClient(new UpnpDevice("uuid-box", box.rootUrl, null, "Box", null, null, null));
    }

    @After
    public void tearDown() {
        box.stop();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void playLiveZapsTheBoxAndStatusReportsLivePlaying() throws Exception {
        client.playLive("ch-7", 7);
        await(() -> "live".equals(box.contentType));
        assertEquals("ch-7", box.channelId);
        assertEquals(7, box.lcn);

        RemoteMediaClient.Status status = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> client.getStatus(continuation));
        assertEquals(new RemoteMediaClient.Status(RemoteMediaClient.Status.Type.LIVE, RemoteMediaClient.Status.State.PLAYING), status);
    }

    @Test
    public void deepLinkLaunchesTheAppOnTheBoxLauncherPort() throws Exception {
        client.sendDeeplink("app://program/42");
        await(() -> !box.deepLinks.isEmpty());
        assertEquals(java.util.Collections.singletonList("app://program/42"), box.deepLinks);
        assertEquals("app", box.contentType);
    }

    @Test
    public void unreachableBoxGivesZeroVolumeAndNoStatus() throws Exception {
        box.stop();
        RemoteMediaClient.Volume volume = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> client.getVolume(continuation));
        assertEquals(new RemoteMediaClient.Volume(0, false), volume);
        Object status = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> client.getStatus(continuation));
        assertEquals(null, status);
    }
}
