/*
 * Stateless static helpers used for player code: string formatting with a null check, read-only
 * map snapshots, naming numeric player states, and small concatenations. Every method is static,
 * and INSTANCE is the only field.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;


import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import codec.CodecEnumIndex;

/**
 * Formatting and player state helpers shared by the player, the engine and the screens.
 */
public final class PlayerStateUtils {
    public static final PlayerStateUtils INSTANCE = new PlayerStateUtils();

    /**
     * Only the first len arguments reach the format; if len exceeds args.length, the copy is
     * padded with nulls, which format prints as "null". message names the expression in the
     * null-check failure.
     */
    public static String formatAndLog(Object[] args, int len, String format, String message) {
        String name = String.format(format, Arrays.copyOf(args, len));
        Intrinsics.checkNotNullExpressionValue(name, message);
        return name;
    }

    /**
     * Copies before wrapping, so later changes to map do not show through the returned read-only
     * view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static int[] newIntArray() {
        return CodecEnumIndex.createArray(10);
    }


    /**
     * States 1 to 10 map to names; any other value, including 0, yields the text "null", not a
     * null reference.
     */
    public static String stateName(int state) {
        switch (state) {
            case 1: return "IDLE";
            case 2: return "INITIALIZED";
            case 3: return "PREPARING";
            case 4: return "PREPARED";
            case 5: return "PLAYING";
            case 6: return "PLAYBACK_COMPLETE";
            case 7: return "PAUSED";
            case 8: return "ERROR";
            case 9: return "RELEASED";
            case 10: return "CASTING";
            default: return "null";
        }
    }

    public static String appendChar(String pattern, char ch) {
        return pattern + ch;
    }

    /**
     * Appends to the caller's builder, so the text stays in it and repeated calls accumulate; for
     * example, 3 and "/10" on an empty builder give "3/10".
     */
    public static String appendIntAndString(StringBuilder out, int position, String max) {
        out.append(position);
        out.append(max);
        return out.toString();
    }
}
