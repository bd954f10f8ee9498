/*
 * Checks a query for the pattern *#code#; when the code equals "shakira" it sets a stored
 * preference flag and passes the listener a message telling whether the flag was already set. The
 * listener's return value becomes the result, and any other query returns false without touching
 * preferences.
 */
package app.debug;

import kotlin.jvm.internal.Intrinsics;

import prefs.PrefStore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface DebugCodeListener {
    boolean onCodeUnlocked(String code, String message);

    final class SecretCodePattern {
        public static final Pattern PATTERN = Pattern.compile("\\*#(.*)#");
    }

    final class SecretCodeChecker {
        public static boolean check(DebugCodeListener listener, String query) {
            Intrinsics.checkNotNullParameter(query, "query");
            // Because find() searches anywhere and the group is greedy, "*#shakira#x#" captures
            // "shakira#x" and is rejected.
            Matcher matcher = SecretCodePattern.PATTERN.matcher(query);
            if (!matcher.find()) return false;
            String code = matcher.group(1);
            if (code == null) return false;
            if (!Intrinsics.areEqual(code, "shakira"))
                return false;
            boolean showDebugOptions = PrefStore.getBoolean("pref_can_show_debug_options_force", false);
            String message = null;
            if (showDebugOptions) {
                message = "Waka-waka! The Debug section in Settings is already unlocked";
            } else {
                PrefStore.putBoolean("pref_can_show_debug_options_force", true);
                message = "Waka-waka! You just unlocked the Debug section in Settings!";
            }
            return listener.onCodeUnlocked(code, message);
        }
    }
}
