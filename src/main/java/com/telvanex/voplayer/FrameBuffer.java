/*
 * Holds a frame's ByteBuffer with its byte size and layout values (width, height, offset, stride),
 * which are read through getters.
 */
package com.telvanex.voplayer;

import java.nio.ByteBuffer;

public final class FrameBuffer {

    private ByteBuffer frameData = null;

    private int frameSize = 0;

    private int frameStride = 0;

    private int frameWidth = 0;

    private int frameOffset = 0;

    private int frameHeight = 0;

    public final ByteBuffer getBuffer() {
        return this.frameData;
    }

    /**
     * Replaces the buffer and its size together; the geometry fields keep whatever values they
     * had.
     */
    public final void setBuffer(ByteBuffer byteBuffer, int i) {
        this.frameData = byteBuffer;
        this.frameSize = i;
    }

    public final int getWidth() {
        return this.frameWidth;
    }

    public final int getHeight() {
        return this.frameHeight;
    }

    public final int getOffset() {
        return this.frameOffset;
    }

    public final int getStride() {
        return this.frameStride;
    }
}
