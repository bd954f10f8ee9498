/*
 * Creates a MediaSessionCompat on the activity's application context, stores it in the static
 * sharedSession, and attaches the given player through a MediaSessionConnector. Each successful
 * construction replaces sharedSession. If activity or player is null, it only logs a warning and
 * controller stays null.
 */
package mediasession;

import android.app.Activity;
import android.support.v4.media.session.MediaSessionCompat;

import app.audio2.PlayerControl;
import logging.Logger2;

public final class MediaSessionHolder {

    public static MediaSessionCompat sharedSession;
    public MediaSessionConnector controller;

    public MediaSessionHolder(final Activity activity, final PlayerControl player) {
        if (activity != null && player != null) {
            // The session tag is the simple class name; no receiver component or pending intent is
            // given.
            MediaSessionCompat session = new MediaSessionCompat(activity.getApplicationContext(),
                    MediaSessionHolder.class.getSimpleName(), null, null);
            session.setMediaButtonReceiver(null);
            MediaSessionHolder.sharedSession = session;
            this.controller = new MediaSessionConnector(session);
            // setPlayer installs the session callback and player listener and publishes the first
            // playback state.
            controller.setPlayer(player);
        } else {
            Logger2.diagMediaSession.warn("setup: activity and player instances must not be null!");
        }
    }
}
