/*
 * Declares a listener that receives duration, time and position updates, each tagged with the
 * Playback that sent it.
 */
package app.player.tracks;

public interface Playback {
    interface PlaybackListener {
        void onDurationChanged(Playback source, long duration);

        void onTimeChanged(Playback source, long time);

        void onPositionChanged(Playback source, long position);
    }
}
