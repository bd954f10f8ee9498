/*
 * Gathers static helpers for null checks, checker results, a flag bit, hash mixing and conversions
 * between 1-based integer codes and names. The name conversions come as pairs or singles:
 * wifiPropertyName and wifiPropertyFromName are inverses, while the mode, alignment and
 * work-action lookups go one way and return the string "null" for codes they do not know.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import requirements.RequirementSet;

import java.util.Objects;

public final class WifiEnumUtil {
    /**
     * Throws NullPointerException naming the parameter when flag is 0; any nonzero flag passes.
     * The stack trace is trimmed to the caller before the throw.
     */
    public static void checkNotNull(int flag, String name) {
        if (flag == 0) {
            // Passing a null value to Kotlin's checkNotNullParameter is what makes it throw for
            // the given parameter name.
            Intrinsics.checkNotNullParameter(null, name);
        }
    }

    public static boolean readBooleanOrFail(RequirementSet.Checker checker, int requirement, String optionalErrorMessage) {
        // A null Boolean from the checker makes checkNotNullExpressionValue throw
        // NullPointerException; otherwise the value is unboxed.
        Boolean result = checker.check(requirement);
        Intrinsics.checkNotNullExpressionValue(result, optionalErrorMessage);
        return result.booleanValue();
    }

    /**
     * Unlike checkNotNull, this throws directly with no stack trace trimming.
     */
    public static void requireNonNull(int flag, String label) {
        if (flag == 0) {
            throw new NullPointerException("" + label + " must not be null");
        }
    }

    public static int withFlagBit(int value) {
        // The OR with zeros has no effect; only bit 128 is set, so 5 becomes 133 and 133 stays
        // 133.
        return value | 0 | 0 | 0 | 128;
    }

    public static int combineHash(String name, int hash, int multiplier) {
        // Int arithmetic wraps on overflow; with hash 0 and multiplier 31 the result is
        // name.hashCode() times 31.
        return (name.hashCode() + hash) * multiplier;
    }

    public static String wifiPropertyName(int wifiProperty) {
        switch (wifiProperty) {
            case 1:
                return "Ssid";
            case 2:
                return "Password";
            default:
                // Codes other than 1 and 2 reach throw null, which raises a NullPointerException.
                throw null;
        }
    }

    public static String modeName(int mode) {
        if (mode == 1) {
            return "PROGRAM";
        }
        if (mode != 2) {
            // Unknown codes yield the four-letter string "null", not a null reference.
            return "null";
        }
        return "SERIES";
    }

    public static String alignmentName(int alignment) {
        switch (alignment) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                return "null";
        }
    }

    public static String workActionName(int workAction) {
        // Shifting to zero-based means 1 maps to the non-expedited action, 2 to the drop action,
        // and every other code to "null".
        int i = workAction - 1;
        if (i == 0) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        } else {
            if (i != 1) {
                return "null";
            }
            return "DROP_WORK_REQUEST";
        }
    }

    /**
     * Inverse of wifiPropertyName: "Ssid" gives 1 and "Password" gives 2; a null name throws
     * NullPointerException and any other name throws IllegalArgumentException.
     */
    public static int wifiPropertyFromName(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("Ssid")) {
            return 1;
        }
        if (!name.equals("Password")) {
            throw new IllegalArgumentException("No enum constant com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardViewModel.WifiProperty.".concat(name));
        }
        return 2;
    }
}
