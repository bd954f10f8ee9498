/*
 * Writes index-counted literal bytes from data, starting at start, each as 8 bits behind a header.
 * Runs of up to 62 bytes get a 5-bit escape and a 5-bit length before byte 0 and again before byte
 * 31. Longer runs get one escape and a 16-bit count. start and length are stored as shorts, so
 * both must fit that range.
 */
package codec.bits;

import bitstream.BitWriter;

/**
 * Bits encoder when emitting N literals.
 */
public final class LiteralRun extends Node {
    public final short start;
    public final short length;

    public LiteralRun(final Node prev, final int start, final int length) {
        super(prev);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public final void write(final BitWriter result, final byte[] data) {
        for (int i = 0; i < length; i++) {
            // For example, a length of 40 writes escape 31 then 31 before byte 0, and escape 31
            // then 9 before byte 31. A length of 100 writes escape 31 then 69 in 16 bits, only
            // before byte 0.
            if ((i == 0) || ((i == 31) && (length <= 62))) {
                result.writeBits(31, 5);
                if (length > 62) {
                    result.writeBits(length - 31, 16);
                } else if (i == 0) {
                    result.writeBits(Math.min(length, 31), 5);
                } else {
                    result.writeBits(length - 31, 5);
                }
            }
            result.writeBits(data[start + i], 8);
        }
    }

    @Override
    public String toString() {
        // Prints the inclusive byte range, so a run at 7 of length 3 shows <7::9>.
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
