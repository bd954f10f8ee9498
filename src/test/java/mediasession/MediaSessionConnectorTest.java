/*
 * Builds a real MediaSessionCompat under Robolectric and hands it to a MediaSessionConnector. A
 * dynamic proxy implements PlayerControl: it records every invoked method name in calls, answers
 * getState from the state field, keeps added listeners in listeners and returns null for other
 * methods. Tests set state before setPlayer, read what the session's controller publishes through
 * published, and call the connector's sessionCallback directly to see which player methods follow.
 */
package mediasession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.audio2.PlayerControl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The media session mirrors the player's state, and transport requests from the session reach
 * the player only while the connector advertises them.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSessionConnectorTest {
    private final List<String> calls = new ArrayList<>();
    private final List<PlayerControl.PlayerListener> listeners = new ArrayList<>();
    /**
     * The code getState returns. It is set before setPlayer because the published state is derived
     * from it.
     */
    private int state;
    private MediaSessionCompat session;
    private MediaSessionConnector connector;
    private PlayerControl player;

    @Before
    public void setUp() {
        session = new MediaSessionCompat(RuntimeEnvironment.getApplication(), "test");
        connector = new MediaSessionConnector(session);
        // The player engine is a device SDK; only what the connector calls answers here.
        player = (PlayerControl) Proxy.newProxyInstance(PlayerControl.class.getClassLoader(),
                new Class<?>[] {PlayerControl.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    switch (method.getName()) {
                        case "getState": return state;
                        case "getPosition": return 1234L;
                        case "isEnded": return false;
                        // Keeps the connector's listener so tests can fire player events, such as
                        // onLoadingChanged, through listeners.get(0).
                        case "addListener": listeners.add((PlayerControl.PlayerListener) args[0]); return null;
                        case "removeListener": listeners.remove(args[0]); return null;
                        default: return null;
                    }
                });
    }

    private PlaybackStateCompat published() {
        return session.getController().getPlaybackState();
    }

    @Test
    public void playingPlayerIsPublishedAndSessionRequestsReachIt() {
        state = 5;
        connector.setPlayer(player);

        assertEquals(PlaybackStateCompat.STATE_PLAYING, published().getState());
        assertEquals(1234L, published().getPosition());
        // The action mask published while playing. Any change to the actions the connector offers
        // changes this expected number.
        assertEquals(0x306L, published().getActions());

        // The callback the connector registered with the session, as the session calls it.
        connector.sessionCallback.onPause();
        assertTrue(calls.contains("pause"));
    }

    @Test
    public void withoutPlayerNothingIsOfferedAndUnlistedStatesBufferOnlyWhileLoading() {
        connector.setPlayer(null);
        assertEquals(PlaybackStateCompat.STATE_NONE, published().getState());
        assertEquals(0L, published().getActions());
        // With no player set, a play request from the session must not reach the proxy, so calls
        // never gets "play".
        connector.sessionCallback.onPlay();
        assertFalse(calls.contains("play"));

        state = 8;
        connector.setPlayer(player);
        // With state 8, loading progress below 100 is published as buffering. At 100 the published
        // state drops back to STATE_NONE, as the next assertion shows.
        listeners.get(0).onLoadingChanged(50);
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, published().getState());
        listeners.get(0).onLoadingChanged(100);
        assertEquals(PlaybackStateCompat.STATE_NONE, published().getState());
    }
}
