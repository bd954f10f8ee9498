/*
 * Leanback PlayerAdapter that also receives PlayerControl events; subclasses supply onDetach.
 */
package app.audio2;

import androidx.leanback.media.PlayerAdapter;

public abstract class AbstractPlayerListener extends PlayerAdapter implements PlayerControl.PlayerListener {
    public abstract void onDetach();
}
