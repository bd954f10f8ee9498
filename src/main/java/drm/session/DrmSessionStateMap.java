/*
 * Lookup table indexed by CodecEnumIndex.ordinal results that maps the slots for arguments 1 to 4
 * onto the values 1 to 4. Any slot whose lookup throws NoSuchFieldError stays 0, so switches on it
 * reach their default or no case.
 */
package drm.session;

import codec.CodecEnumIndex;

public final class DrmSessionStateMap
{
    public static final int[] stateMap = new int[CodecEnumIndex.values(4).length];

    static
    {
        try { stateMap[CodecEnumIndex.ordinal(1)] = 1; } catch (NoSuchFieldError e) {}
        try { stateMap[CodecEnumIndex.ordinal(2)] = 2; } catch (NoSuchFieldError e) {}
        try { stateMap[CodecEnumIndex.ordinal(3)] = 3; } catch (NoSuchFieldError e) {}
        try { stateMap[CodecEnumIndex.ordinal(4)] = 4; } catch (NoSuchFieldError e) {}
    }
}
