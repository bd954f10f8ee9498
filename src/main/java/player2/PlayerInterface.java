/*
 * Player contract extending PlayerBase, with nested types for media metadata, playback states with
 * numeric codes and allowed transitions, view modes and stream types. StateProvider exposes the
 * current PlaybackState.
 */
package player2;

public interface PlayerInterface extends PlayerBase {
    interface Marker {
    }

    interface StateProvider {
        PlaybackState getState();
    }

    /**
     * Mutable holder with public fields and no validation; every field starts as null or false.
     */
    final class MediaMetadata {
        public String iconUri;
        public String subtitle;
        public String genre;
        public String album;
        public boolean isLive;
        public String mediaUri;
        public String title;
        public String mediaId;
    }

    /**
     * PLAY can go to PAUSE or STOP, PAUSE to PLAY or STOP, and STOP only to PLAY; no state accepts
     * itself as its next state.
     */
    enum PlaybackState {
        PLAY(5) {
            @Override
            public boolean canTransitionTo(final PlaybackState next) {
                return next == PAUSE || next == STOP;
            }
        }, PAUSE(7) {
            @Override
            public boolean canTransitionTo(PlaybackState next) {
                return next == PLAY || next == STOP;
            }
        }, STOP(12) {
            @Override
            public boolean canTransitionTo(PlaybackState next) {
                return next == PLAY;
            }
        };

        private int code;

        PlaybackState(int code) {
            this.code = code;
        }

        /**
         * Linear search over the codes 5, 7 and 12; fromCode(7) gives PAUSE, while any other code,
         * such as 6, gives null, so callers must check for null.
         */
        public static PlaybackState fromCode(final int code) {
            for (PlaybackState playbackState : values()) {
                if (playbackState.code == code) {
                    return playbackState;
                }
            }
            return null;
        }

        public int getCode() {
            return this.code;
        }

        public abstract boolean canTransitionTo(PlaybackState next);
    }

    enum ViewMode {
        FULL,
        COMPACT
    }


    /**
     * Only REPLAY reports isReplay true; LIVE_TIME_SHIFTING counts as not replay.
     */
    enum StreamType {
        REPLAY {
            @Override
            public boolean isReplay() {
                return true;
            }
        },
        LIVE_TIME_SHIFTING {
            @Override
            public boolean isReplay() {
                return false;
            }
        },
        LIVE {
            @Override
            public boolean isReplay() {
                return false;
            }
        };

        public abstract boolean isReplay();
    }
}
