/*
 * Turns a RegisterResponse into a generic string-keyed map. Moshi serializes the response to JSON,
 * and Gson parses that JSON back through MapTypeToken2.
 */
package app.auth.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrelio.diamondcore.auth.RegisterResponse;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Map;

public final class ResponseMapper {
    public static final Map<String, Object> toMap(RegisterResponse registerResponse) {
        Moshi.Builder moshiBuilder = new Moshi.Builder();
        Moshi moshi = moshiBuilder.build();
        JsonAdapter<RegisterResponse> adapter = moshi.adapter(RegisterResponse.class);
        TypeToken<Map<String, ? extends Object>> typeToken = new MapTypeToken2();
        Gson gson = new Gson();
        // Gson yields Doubles for numbers and nested maps for objects, so only string fields
        // remain usable by storeRegistrationData.
        Object json = gson.fromJson(adapter.toJson(registerResponse), typeToken.getType());
        Map<String, Object> map = (Map) json;
        return map;
    }
}
