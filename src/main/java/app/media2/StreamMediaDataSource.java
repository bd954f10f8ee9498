/*
 * Serves MediaDataSource reads from a seekable stream and keeps position as the stream offset of
 * the next byte, so sequential reads skip the seek; the size is reported as unknown and close does
 * nothing.
 */
package app.media2;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource
extends MediaDataSource {
    /**
     * Set to -1 after a failed read, which makes the next read with any non-negative offset seek.
     */
    public long position;
    public final MediaReader.SeekableStream source;

    public StreamMediaDataSource(MediaReader.SeekableStream source) {
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
    }

    @Override
    public final long getSize() throws IOException {
        return -1L;
    }

    @Override
    public final int readAt(long offset, byte[] buffer, int bufferOffset, int size) throws IOException {
        if (size == 0) {
            return 0;
        }
        if (offset < 0L) {
            return -1;
        }
        try {
            long current = this.position;
            if (current != offset) {
                // The requested offset lies beyond the data that is still available
                if (current >= 0L && offset >= current + this.source.available()) {
                    return -1;
                }
                this.source.seek(offset);
                this.position = offset;
            }
            int toRead = size;
            // Reads are capped at the bytes the stream reports as available, so fewer than size
            // bytes may come back.
            if (toRead > this.source.available()) {
                toRead = this.source.available();
            }
            int read = this.source.read(buffer, bufferOffset, toRead);
            if (read >= 0) {
                this.position += (long) read;
                return read;
            }
        }
        catch (IOException iOException) {
        }
        // Reached on an IOException or a negative read count; the position is marked unknown until
        // the next seek.
        this.position = -1L;
        return -1;
    }
}
