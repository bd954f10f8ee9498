/*
 * Holds one fixed-width code: start is the value to emit, not a position, and length is its bit
 * count. write passes them to the writer unchanged and ignores data.
 */
package codec.bits;

import bitstream.BitWriter;

/**
 * Raw bits.
 */
public final class RawBits extends Node {
    public final short start;
    public final short length;

    public RawBits(final Node prev, final int start, final int length) {
        super(prev);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public String toString() {
        final int value = start;
        final int bits = length;
        // Setting a bit just above the top bit keeps leading zeros, and substring drops that bit.
        // For example, value 3 in 5 bits gives 35, then "100011", then <00011>.
        return "<" + Integer.toBinaryString((value & ((1 << bits) - 1)) | (1 << bits) | (1 << length))
            .substring(1) + ">";
    }

    @Override
    public final void write(final BitWriter result, final byte[] data) {
        result.writeBits(start, length);
    }
}
