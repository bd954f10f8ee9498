package codec;

/**
 * Shared helpers for enums that are carried as plain ints: a value is the enum's ordinal plus one,
 * so 0 stays free for "no value". Callers on both sides of a lookup (a key id handed to a
 * provider, a switch map slot) use the same helper, so the mapping agrees everywhere.
 */
public final class CodecEnumIndex {
    private CodecEnumIndex() {
    }

    /** The ordinal of an enum carried as an int. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException("enum value is null");
        }
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int index(int value) {
        return ordinal(value);
    }

    public static int indexAt(int value) {
        return ordinal(value);
    }

    public static int indexOf(int value) {
        return ordinal(value);
    }

    public static int codecIndex(int value) {
        return ordinal(value);
    }

    public static int resourceIdOf(int value) {
        return ordinal(value);
    }

    public static int hashOf(int value) {
        return ordinal(value);
    }

    /** Every value of an enum with the given number of constants, in declaration order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] valuesOf(int count) {
        return values(count);
    }

    public static int[] createArray(int count) {
        return values(count);
    }
}
