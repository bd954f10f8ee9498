package app.cast;

import app.audio2.PlayerControl;

/**
 * CastManager calls these with its local player as sourceLocal and the remote source that
 * connected or disconnected as sourceTo.
 */
public interface SessionSourceListener {

    /**
     * A session connect from local session.
     *
     * @param sourceLocal local session
     * @param sourceTo remote session
     */
    void onConnected(PlayerControl sourceLocal, PlayerControl sourceTo);

    /**
     * A session is disconnected.
     *
     * @param sourceLocal local session
     * @param sourceTo remote session
     */
    void onDisconnected(PlayerControl sourceLocal, PlayerControl sourceTo);

}
