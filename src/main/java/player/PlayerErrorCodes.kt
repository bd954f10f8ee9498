package player

import app.audio2.PlayerControl

/**
 * The error a player reports, as the error code the player screens show; each player code has a
 * screen code of the same name.
 */
fun PlayerControl.PlayerState.ErrorCode.toPlaybackError(): PlayerErrorData.ErrorCode = when (this) {
    PlayerControl.PlayerState.ErrorCode.UNKNOWN -> PlayerErrorData.ErrorCode.UNKNOWN
    PlayerControl.PlayerState.ErrorCode.STREAM_NOT_SUPPORTED -> PlayerErrorData.ErrorCode.STREAM_NOT_SUPPORTED
    PlayerControl.PlayerState.ErrorCode.STREAM_NOT_FOUND -> PlayerErrorData.ErrorCode.STREAM_NOT_FOUND
    PlayerControl.PlayerState.ErrorCode.DRM_ERROR -> PlayerErrorData.ErrorCode.DRM_ERROR
}
