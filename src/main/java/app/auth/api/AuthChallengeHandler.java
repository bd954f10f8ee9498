/*
 * Contract for handlers that recognise a challenge string and add credentials to a request
 * builder.
 */
package app.auth.api;

import java.util.Map;

import okhttp3.Request;

public interface AuthChallengeHandler {
    void applyChallenge(boolean verbose, Request.Builder requestBuilder, Map<String, String> params) throws AuthHelper.AuthException;

    boolean matchesChallenge(String challenge);
}
