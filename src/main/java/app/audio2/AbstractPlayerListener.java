package app.audio2;

import playback.BasePlayerListener;

/**
 * Subclasses stop their timers and unregister from the player in onDetach.
 */
public abstract class AbstractPlayerListener extends BasePlayerListener implements PlayerControl.PlayerListener {
    public abstract void onDetach();
}
