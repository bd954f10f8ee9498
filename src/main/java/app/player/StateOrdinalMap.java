/*
 * Builds tables that map the index given by CodecEnumIndex.ordinal to a 1-based state number, with
 * sizes taken from CodecEnumIndex.values for three and four states. Each entry is written in its
 * own try, so a NoSuchFieldError skips only that entry and leaves it 0.
 */
package app.player;

import codec.CodecEnumIndex;

public final class StateOrdinalMap {
    public static final int[] threeStates = new int[CodecEnumIndex.values(3).length];
    /**
     * setLevel reads this table at index targetLevel - 1.
     */
    public static final int[] fourStates = new int[CodecEnumIndex.values(4).length];

    static {
        try {
            threeStates[CodecEnumIndex.ordinal(1)] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            threeStates[CodecEnumIndex.ordinal(2)] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            threeStates[CodecEnumIndex.ordinal(3)] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fourStates[CodecEnumIndex.ordinal(1)] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fourStates[CodecEnumIndex.ordinal(2)] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fourStates[CodecEnumIndex.ordinal(3)] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fourStates[CodecEnumIndex.ordinal(4)] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
