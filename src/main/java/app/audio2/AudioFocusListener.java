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
            case -2: // AUDIOFOCUS_LOSS_TRANSIENT
                // Pauses only from state 5 and records the pause in pausedByDucking.
                if (player.getState() == 5)
                {
                    player.pausedByDucking = true;
                    player.pause();
                    return;
                }
                return;
            case -1: // AUDIOFOCUS_LOSS
                // Permanent loss gives up focus rather than pausing.
                player.abandonFocus();
                return;
            case 1: // AUDIOFOCUS_GAIN
                // Resumes only from state 6. For video, volume is set back to full first.
                if (player.getState() == 6)
                {
                    if (player.player.hasVideo())
                    {
                        player.setVolume(1.0f);
                    }
                    player.play();
                    return;
                }
                return;
            case -3: // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                if (player.getState() == 5)
                {
                    // Ducking lowers volume to 0.2 only for video and never pauses.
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
