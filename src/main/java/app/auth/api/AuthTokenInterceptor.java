/*
 * Adds credentials to outgoing requests based on the ntgAuthTokenNeeded header. Each registered
 * handler whose matchesChallenge accepts the header value edits a copy of the request. Any text
 * after a question mark in that value is parsed into parameters for the handlers. Handlers run in
 * registry order, and the edited copy is what proceeds.
 */
package app.auth.api;

import kotlin.text.StringsKt;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class AuthTokenInterceptor implements Interceptor {
    public final boolean logEnabled = false;
    public final boolean requireToken;

    public AuthTokenInterceptor(boolean requireToken) {
        this.requireToken = requireToken;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        List<String> parts;
        boolean required = this.requireToken;
        boolean verbose = this.logEnabled;
        RealInterceptorChain chainImpl = (RealInterceptorChain) chain;
        Request request = chainImpl.request();
        String challenge = request.header("ntgAuthTokenNeeded");
        // The request passes through untouched only when requireToken is true and the header is
        // absent. With requireToken false the handler loop always runs, even for a null challenge,
        // so matchesChallenge has to accept null.
        if ((required && challenge == null ? 0 : 1) == 0) {
            return chainImpl.proceed(request);
        }
        Request.Builder authorized = new Request.Builder(request);
        for (Map.Entry<String, AuthChallengeHandler> entry : AuthHelper.challengeHandlers.entrySet()) {
            if (entry.getValue().matchesChallenge(challenge)) {
                if (challenge != null) {
                    // Kotlin's split with limit 0 does not cap the part count. For token?x=1 the
                    // parts are token and x=1, and only the second part is parsed. With no
                    // question mark there is a single part and params are null. With more question
                    // marks, only the text between the first two is used.
                    parts = StringsKt.split(challenge, new String[]{"?"}, false, 0);
                } else {
                    parts = null;
                }
                entry.getValue().applyChallenge(verbose, authorized, (parts == null || parts.size() == 1) ? null : AuthHelper.instance.parseParams(parts.get(1)));
            }
        }
        authorized.method(request.method(), request.body());
        return chainImpl.proceed(authorized.build());
    }
}
