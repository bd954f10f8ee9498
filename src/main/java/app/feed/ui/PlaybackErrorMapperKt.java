/*
 * Translates PlayerControl error codes into PlaybackErrorData error codes, name for name.
 */
package app.feed.ui;

import app.audio2.PlayerControl;
import player.PlaybackErrorData;

public final class PlaybackErrorMapperKt {
    public static PlaybackErrorData.ErrorCode toPlaybackError(PlayerControl.PlayerState.ErrorCode errorCode) {
        switch (errorCode) {
            case UNKNOWN:
                return PlaybackErrorData.ErrorCode.UNKNOWN;
            case STREAM_NOT_FOUND:
                return PlaybackErrorData.ErrorCode.STREAM_NOT_FOUND;
            case STREAM_NOT_SUPPORTED:
                return PlaybackErrorData.ErrorCode.STREAM_NOT_SUPPORTED;
            case DRM_ERROR:
                return PlaybackErrorData.ErrorCode.DRM_ERROR;
            // Any player code without a namesake here falls back to UNKNOWN; a null code throws
            // NullPointerException at the switch.
            default:
                return PlaybackErrorData.ErrorCode.UNKNOWN;
        }
    }
}
