/*
 * Maps the four QR error correction levels to their two-bit codes.
 */
package qrcode;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);
    
    /**
     * Indexed by code: position 0 holds M, 1 L, 2 H, 3 Q.
     */
    private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};
    private final int bits;

    private ErrorCorrectionLevel(int bits2) {
        this.bits = bits2;
    }

    public final int getBits() {
        return this.bits;
    }
}
