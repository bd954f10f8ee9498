/*
 * Arithmetic over a binary finite field of the given size, built from exponent and logarithm
 * tables that the constructor fills once. multiply adds logarithms modulo size-1 and looks the sum
 * up in the exponent table. GaloisPoly reads the same tables to print coefficients as powers of a.
 */
package galois;

public final class GaloisField {

    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);

    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);

    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);

    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);

    public static final GaloisField FIELD_256_BASE0 = new GaloisField(0x11D, 256, 0);
    public static final GaloisField FIELD_256 = new GaloisField(0x12D, 256, 1);

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;
    public final int size;
    public final int primitive;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int genBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = genBase;

        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        // Each step doubles x; when x reaches size, it is XORed with primitive and masked back
        // below size. For FIELD_16 (0x13) the table starts 1, 2, 4, 8, then 16 ^ 0x13 = 3, then 6,
        // 12, 11.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
                x &= size-1;
            }
        }
        for (int i = 0; i < size-1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPoly(this, new int[] { 0 });
        new GaloisPoly(this, new int[] { 1 });
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // In FIELD_16, 8 * 3 has logs 3 and 4, which sum to 7, and expTable[7] = 11. A zero
        // operand has no logarithm, hence the early return.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
