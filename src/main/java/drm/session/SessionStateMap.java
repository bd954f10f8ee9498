/*
 * Builds three static int tables that turn the index returned by CodecEnumIndex.indexOf into small
 * codes from 1 to 5. DrmSession.restoreKeys reads keyStatusCodes to pick its branch from
 * licenseType, and getMediaCrypto reads keyRequestStates. Positions never assigned stay 0, and a
 * NoSuchFieldError during an assignment is ignored, leaving that position at 0.
 */
package drm.session;

import codec.CodecEnumIndex;

public final class SessionStateMap
{
    public static final int[] sessionStates = new int[CodecEnumIndex.values(3).length];

    public static final int[] keyStatusCodes;
    public static final int[] keyRequestStates;

    static {
        try { sessionStates[CodecEnumIndex.indexOf(1)] = 1;     } catch (NoSuchFieldError ignored) { }
        try { sessionStates[CodecEnumIndex.indexOf(2)] = 2;     } catch (NoSuchFieldError ignored) { }
        try { sessionStates[CodecEnumIndex.indexOf(3)] = 3;     } catch (NoSuchFieldError ignored) { }

        keyStatusCodes = new int[CodecEnumIndex.values(5).length];
        try { keyStatusCodes[CodecEnumIndex.indexOf(1)] = 1;    } catch (NoSuchFieldError ignored) { }
        try { keyStatusCodes[CodecEnumIndex.indexOf(2)] = 2;    } catch (NoSuchFieldError ignored) { }
        try { keyStatusCodes[CodecEnumIndex.indexOf(3)] = 3;    } catch (NoSuchFieldError ignored) { }
        try { keyStatusCodes[CodecEnumIndex.indexOf(4)] = 4;    } catch (NoSuchFieldError ignored) { }
        try { keyStatusCodes[CodecEnumIndex.indexOf(5)] = 5;    } catch (NoSuchFieldError ignored) { }

        // Only two positions get a code. Every other position holds 0, for which getMediaCrypto
        // returns null.
        keyRequestStates = new int[CodecEnumIndex.values(3).length];
        try { keyRequestStates[CodecEnumIndex.indexOf(1)] = 1;  } catch (NoSuchFieldError ignored) { }
        try { keyRequestStates[CodecEnumIndex.indexOf(2)] = 2;  } catch (NoSuchFieldError ignored) { }
    }
}
