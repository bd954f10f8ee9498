/*
 * Builds, once when the class loads, a table from the ordinals of a three-valued enum to the case
 * numbers 1 to 3 of a switch statement; an ordinal whose constant is missing keeps the value 0.
 */
package filtering;

/**
 * Maps the ordinals of a three-valued enum to switch cases
 */
public final class FilteringTypeMap {
    public static final int[] mapping;

    static {
        int[] arr = new int[codec.CodecEnumIndex.values(3).length];
        try {
            arr[codec.CodecEnumIndex.ordinal(1)] = 1;
        } catch (NoSuchFieldError ee) {
        }

        try {
            arr[codec.CodecEnumIndex.ordinal(2)] = 2;
        } catch (NoSuchFieldError ee) {
        }

        try {
            arr[codec.CodecEnumIndex.ordinal(3)] = 3;
        } catch (NoSuchFieldError ee) {
        }

        mapping = arr;
    }
}
