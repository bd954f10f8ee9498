/*
 * Process-wide singleton exposing one static string-to-string map that keeps insertion order.
 */
package callbacks2;

import java.util.LinkedHashMap;

public final class CallbackRegistry {
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();
    public static final LinkedHashMap<String, String> callbacks = new LinkedHashMap<>();
}
