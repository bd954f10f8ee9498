/*
 * Turns system audio-focus changes into calls on the owning FocusAwarePlayer, based on its numeric
 * state and whether it has video. The listener and the player share the player's pausedByDucking
 * flag: a transient loss sets it when pausing, and a later gain clears it and resumes, so only
 * pauses made here are undone.
 */
package app.audio2;

import kotlin.jvm.internal.Intrinsics;
import android.media.AudioManager;


public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
    public final FocusAwarePlayer owner;

    public AudioFocusListener(FocusAwarePlayer owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int focusChange)
    {
        FocusAwarePlayer player = this.owner;
        Intrinsics.checkNotNullParameter(player, "this$0");
        switch (focusChange)
        {
            // A transient loss pauses only from state 5, and the flag records that this listener
            // made the pause.
            case -2: // AUDIOFOCUS_LOSS_TRANSIENT
                if (player.getState() == 5)
                {
                    player.pausedByDucking = true;
                    player.pause();
                    return;
                }
                return;
            case -1: // AUDIOFOCUS_LOSS
                // A permanent loss does not pause here and only gives focus up through the player.
                player.abandonFocus();
                return;
            case 1: // AUDIOFOCUS_GAIN
                // For video in state 5 or 6, volume is set back to full, which also ends a duck.
                // Only a state-6 pause made on a transient loss resumes.
                if (player.player.hasVideo() && (player.getState() == 5 || player.getState() == 6))
                {
                    player.setVolume(1.0f);
                }
                if (player.getState() == 6 && player.pausedByDucking)
                {
                    // The flag is cleared before play, so each recorded pause is resumed by at
                    // most one gain.
                    player.pausedByDucking = false;
                    player.play();
                    return;
                }
                return;
            case -3: // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                // A ducking loss lowers volume to 0.2 only for video in state 5; audio-only
                // playback keeps its volume.
                if (player.getState() == 5)
                {
                    if (player.player.hasVideo())
                    {
                        player.setVolume(0.2f);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
