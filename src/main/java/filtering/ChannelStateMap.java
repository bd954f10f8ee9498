package filtering;

/**
 * Maps the ordinals of a two-valued enum to switch cases
 */
public final class ChannelStateMap {
    public static final int[] mapping;

    static {
        // Unresolved constants stay 0, so the matching switch falls to its default case.
        int[] arr = new int[codec.CodecEnumIndex.values(2).length];
        try {
            arr[codec.CodecEnumIndex.ordinal(1)] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            arr[codec.CodecEnumIndex.ordinal(2)] = 2;
        } catch (NoSuchFieldError e) {
        }

        mapping = arr;
    }
}
