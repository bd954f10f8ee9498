/*
 * Holds header and key-ID bytes for an audio and a video track, and compares instances by those
 * bytes. equals takes the video values, falling back to the audio ones when a video field is null.
 * Two entries are equal when their key IDs match and neither converts to the nil UUID, or else
 * when their headers match. toString prints all four fields through the AndroidVersion helpers.
 */
package com.telvanex.voplayer;

import util.AndroidVersion;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public final class KeyInfo
{
    public static final Integer MAX_KEY_SIZE = 2048;

    public static final UUID NIL_UUID = new UUID(0, 0);

    public byte[] audioHeader;
    public byte[] audioKid;

    public byte[] videoHeader;
    public byte[] videoKid;

    public KeyInfo()
    {
        audioHeader = null;
        audioKid = null;

        videoHeader = null;
        videoKid = null;
    }

    /**
     * Copies the bytes between the buffer's position and limit into a new array and leaves the
     * position at the limit, so a second call on the same buffer returns an empty array.
     */
    public final byte[] readRemaining(ByteBuffer key_header)
    {
        byte[] ret = new byte[key_header.remaining()];
        key_header.get(ret);
        return ret;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o == null)
        {
            return false;
        }

        if (!(o instanceof KeyInfo))
        {
            return false;
        }

        KeyInfo entry = (KeyInfo) o;

        byte[] video_header = (videoHeader == null ? audioHeader : videoHeader);
        byte[] video_kid = (videoKid == null ? audioKid : videoKid);

        byte[] other_video_header = (entry.videoHeader == null ? entry.audioHeader : entry.videoHeader);
        byte[] other_video_kid = (entry.videoKid == null ? entry.audioKid : entry.videoKid);

        // Differing key IDs do not mean inequality; control falls through to the header
        // comparison.
        if (video_kid != null && !AndroidVersion.toUuid(video_kid).equals(NIL_UUID) && other_video_kid != null
                && !AndroidVersion.toUuid(other_video_kid).equals(NIL_UUID) && Arrays.equals(video_kid, other_video_kid))
        {
            return true;
        }

        return video_header != null && other_video_header != null && Arrays.equals(video_header, other_video_header);
    }

    @Override
    public final String toString()
    {
        String ret = "";

        ret += "\nmAudioHeader:" + AndroidVersion.formatBytes(audioHeader);
        ret += "\nmAudioKID:" + AndroidVersion.toUuid(audioKid);
        ret += "\nmVideoHeader:" + AndroidVersion.formatBytes(videoHeader);
        ret += "\nmVideoKID:" + AndroidVersion.toUuid(videoKid);
        return ret;
    }
}
