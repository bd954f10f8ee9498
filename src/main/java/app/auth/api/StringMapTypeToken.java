/*
 * Gson type token for Map<String, String>, used when the stored auth settings JSON is read.
 */
package app.auth.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, ? extends String>> {
}
