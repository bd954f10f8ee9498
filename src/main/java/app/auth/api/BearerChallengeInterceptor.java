/*
 * Retries a request after a 401 whose WWW-Authenticate header has the Bearer scheme and a realm.
 * The realm goes to each registered handler whose matchesChallenge accepts it, together with
 * parameters parsed from the scope. Matching handlers edit a copy of the original request before
 * it is sent again. Any other response is returned unchanged.
 */
package app.auth.api;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class BearerChallengeInterceptor implements Interceptor {
    public final boolean logEnabled;

    public BearerChallengeInterceptor() {
        this.logEnabled = false;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        boolean verbose = this.logEnabled;
        RealInterceptorChain chainImpl = (RealInterceptorChain) chain;
        Request request = chainImpl.request();
        Response response = chainImpl.proceed(request);
        if (response.code() == 401) {
            String wwwAuthenticate = response.header("WWW-Authenticate");
            if (wwwAuthenticate == null) {
                // The matcher never sees null. A header without a realm cannot match the pattern,
                // so the 401 is returned as is.
                wwwAuthenticate = "";
            }
            Matcher matcher = AuthHelper.challengePattern.matcher(wwwAuthenticate);
            int groupCount = matcher.groupCount();
            // matches() must run before group() is read. Group 1 must be exactly Bearer. A header
            // without a scope passes null to parseParams, so handlers receive null params.
            if (matcher.matches() && groupCount >= 2 && Objects.equals(matcher.group(1), "Bearer")) {
                // Closing the 401 releases its connection before the retry is sent; OkHttp expects
                // every response to be closed.
                response.close();
                String challenge = matcher.group(2);
                Map<String, String> params = AuthHelper.instance.parseParams(matcher.group(4));
                Request.Builder retry = new Request.Builder(request);
                // Takes the URL of the request that produced the 401, which can differ from the
                // original after redirects.
                retry.url(response.request().url());
                for (Map.Entry<String, AuthChallengeHandler> entry : AuthHelper.challengeHandlers.entrySet()) {
                    if (entry.getValue().matchesChallenge(challenge)) {
                        entry.getValue().applyChallenge(verbose, retry, params);
                    }
                }
                // The retry's response is returned whatever its code, so a call is retried at most
                // once.
                return chainImpl.proceed(retry.build());
            }
        }
        return response;
    }
}
