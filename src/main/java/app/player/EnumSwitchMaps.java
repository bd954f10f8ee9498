/*
 * Builds lookup tables indexed by enum constant ordinal, each holding a 1-based case number.
 * Entries that are never written keep the array default of 0. Each table is sized by the length of
 * its enum's values array and is filled in its own static block, so all tables are ready once the
 * class is initialized. Most writes sit in a try/catch for NoSuchFieldError, so a constant that is
 * absent at run time leaves its slot at 0 instead of failing class initialization.
 */
package app.player;

import codec.CodecEnumIndex;
import drm.session.DrmSessionBase;
import errors.ErrorCode;

// Tables mapping enum ordinals to the case indexes used by switch statements.
public final class EnumSwitchMaps {

    /**
     * Receives eleven case numbers and is sized by CodecEnumIndex.valuesOf(11).length. An ordinal
     * at or beyond that length throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError
     * catches do not absorb, and that would fail class initialization.
     */
    public static final int[] codecTypeIndex = new int[CodecEnumIndex.valuesOf(11).length];

    static {
        // The writes do not follow ordinal order: the slot for ordinalOf(11) gets 4 and the slot
        // for ordinalOf(10) gets 9, so the stored case number, not the ordinalOf argument, is what
        // a lookup returns. If two calls returned the same ordinal, the later write would win.
        try {
            codecTypeIndex[CodecEnumIndex.ordinalOf(1)] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            codecTypeIndex[CodecEnumIndex.ordinalOf(2)] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            codecTypeIndex[CodecEnumIndex.ordinalOf(3)] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            codecTypeIndex[CodecEnumIndex.ordinalOf(11)] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            codecTypeIndex[CodecEnumIndex.ordinalOf(4)] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            codecTypeIndex[CodecEnumIndex.ordinalOf(5)] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            codecTypeIndex[CodecEnumIndex.ordinalOf(6)] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            codecTypeIndex[CodecEnumIndex.ordinalOf(7)] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            codecTypeIndex[CodecEnumIndex.ordinalOf(10)] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            codecTypeIndex[CodecEnumIndex.ordinalOf(8)] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            codecTypeIndex[CodecEnumIndex.ordinalOf(9)] = 11;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Holds four case numbers. ordinalOf(2) through ordinalOf(4) receive 1 to 3, and ordinalOf(1)
     * is written last and receives 4.
     */
    public static final int[] profileIndex = new int[CodecEnumIndex.valuesOf(4).length];

    static {
        try {
            profileIndex[CodecEnumIndex.ordinalOf(2)] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            profileIndex[CodecEnumIndex.ordinalOf(3)] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            profileIndex[CodecEnumIndex.ordinalOf(4)] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            profileIndex[CodecEnumIndex.ordinalOf(1)] = 4;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Starts from ordinalOf(5), which gets 1. Any ordinal other than those of 5, 2, 3 and 1 stays
     * 0; for example, the slot for ordinalOf(4) is never written. As a worked case,
     * modeIndex[CodecEnumIndex.ordinalOf(3)] reads 3.
     */
    public static final int[] modeIndex = new int[CodecEnumIndex.valuesOf(5).length];

    static {
        try {
            modeIndex[CodecEnumIndex.ordinalOf(5)] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeIndex[CodecEnumIndex.ordinalOf(2)] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeIndex[CodecEnumIndex.ordinalOf(3)] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeIndex[CodecEnumIndex.ordinalOf(1)] = 4;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Has three entries: ordinalOf(1) maps to 1, ordinalOf(3) to 2 and ordinalOf(2) to 3, so the
     * last two case numbers are swapped relative to their arguments.
     */
    public static final int[] formatIndex = new int[CodecEnumIndex.valuesOf(3).length];

    static {
        try {
            formatIndex[CodecEnumIndex.ordinalOf(1)] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            formatIndex[CodecEnumIndex.ordinalOf(3)] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            formatIndex[CodecEnumIndex.ordinalOf(2)] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Indexed by DrmSessionBase.ClientConfig ordinals. The five named DRM types get 1 to 5 in the
     * order written. Because each slot is found by constant name at run time, the mapping holds
     * even if the enum's declaration order changes.
     */
    public static final int[] drmTypeIndex = new int[DrmSessionBase.ClientConfig.values().length];

    static {
        try {
            drmTypeIndex[DrmSessionBase.ClientConfig.DRM_TYPE_PLAYREADY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            drmTypeIndex[DrmSessionBase.ClientConfig.DRM_TYPE_UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            drmTypeIndex[DrmSessionBase.ClientConfig.DRM_TYPE_WIDEVINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            drmTypeIndex[DrmSessionBase.ClientConfig.DRM_TYPE_VODRM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            drmTypeIndex[DrmSessionBase.ClientConfig.DRM_TYPE_VERIMATRIX.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Sized from the same call as formatIndex but filled in a different order: ordinalOf(3) maps
     * to 1, ordinalOf(1) to 2 and ordinalOf(2) to 3.
     */
    public static final int[] layoutIndex = new int[CodecEnumIndex.valuesOf(3).length];

    static {
        try {
            layoutIndex[CodecEnumIndex.ordinalOf(3)] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            layoutIndex[CodecEnumIndex.ordinalOf(1)] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            layoutIndex[CodecEnumIndex.ordinalOf(2)] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Maps fourteen ErrorCode constants by name to 1 through 14, and any ErrorCode not listed
     * keeps 0. For example, ERROR_FILE_ACCESS yields 4 and ERROR_DRM_PROVISIONING_NOT_SET yields
     * 14.
     */
    public static final int[] errorCodeIndex = new int[ErrorCode.values().length];

    static {
        try {
            errorCodeIndex[ErrorCode.ERROR_BAD_ARGUMENTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_DRM_CONTENT_NOT_RECOGNIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_CONTENT_TYPE_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_FILE_ACCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_INVALID_FORMAT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_SECURITY_MISSING_PERMISSION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_SECURITY_OS_TAMPERED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_NETWORK_COMMUNICATION_FAILURE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_NETWORK_SERVER_NOT_REACHABLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_NETWORK_NO_INTERNET_CONNECTION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_DRM_TRUSTED_TIME_NOT_SET.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_NOT_SUPPORTED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_NOT_INITIALIZED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeIndex[ErrorCode.ERROR_DRM_PROVISIONING_NOT_SET.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * DRM scheme of createDrmProvider: scheme 3 is the MediaDrm-based PlayReady agent (case 1),
     * schemes 2 and 1 the provisioned one (cases 2 and 3).
     */
    public static final int[] drmSchemeIndex = new int[CodecEnumIndex.valuesOf(3).length];

    static {
        // These three blocks have no NoSuchFieldError guard. Any error from ordinalOf, or an
        // out-of-range index here, propagates and fails initialization of the whole class, taking
        // the guarded tables with it.
        drmSchemeIndex[CodecEnumIndex.ordinalOf(3)] = 1;
        drmSchemeIndex[CodecEnumIndex.ordinalOf(2)] = 2;
        drmSchemeIndex[CodecEnumIndex.ordinalOf(1)] = 3;
    }

    /** Media type of getCodecName: 1 unknown, 2 video, 3 audio. */
    public static final int[] mediaTypeIndex = new int[CodecEnumIndex.valuesOf(3).length];

    static {
        // Maps ordinalOf(1) through ordinalOf(3) to 1 through 3 in the same order, so here the
        // case number equals the ordinalOf argument.
        mediaTypeIndex[CodecEnumIndex.ordinalOf(1)] = 1;
        mediaTypeIndex[CodecEnumIndex.ordinalOf(2)] = 2;
        mediaTypeIndex[CodecEnumIndex.ordinalOf(3)] = 3;
    }

    /** DRM mode that needs device personalization: only the provisioned PlayReady scheme (2). */
    public static final int[] personalizationIndex = new int[CodecEnumIndex.valuesOf(3).length];

    static {
        // Sets only one slot; every other ordinal reads 0, so a lookup can only tell ordinalOf(2)
        // apart from everything else.
        personalizationIndex[CodecEnumIndex.ordinalOf(2)] = 1;
    }
}
