/*
 * Gson type token that keeps the Map<String, ?> generic type at runtime.
 */
package app.auth.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<String, ? extends Object>> {
}
