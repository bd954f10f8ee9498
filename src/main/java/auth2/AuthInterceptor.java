/*
 * OkHttp interceptor that adds a bearer token to requests marked with an "authNeeded" header,
 * asking the TokenProvider for a token on each such request. A marked request is rebuilt with an
 * Authorization header and without the marker, then passed on with chain.proceed. Unmarked
 * requests go through as they are. Failures from the provider or the chain leave intercept through
 * rethrow without being wrapped.
 */
package auth2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.result2.Resource;

public final class AuthInterceptor implements Interceptor {

    public final TokenProvider tokenProvider;

    public AuthInterceptor(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
        Request proceedingRequest;
        // A token is fetched only when the request's "authNeeded" header is non-null; otherwise the
        // request passes through unchanged.
        if (chain.request().header("authNeeded") == null) {
            proceedingRequest = chain.request();
        } else {
            String token ;
            Resource<String> tokenResource = tokenProvider.getToken();
            if (tokenResource instanceof Resource.Error) {
                Throwable exception = ((Resource.Error<String>) tokenResource).getException();
                // An Error result stops the call before anything is sent: its own exception is
                // thrown when present, otherwise an IOException.
                throw exception == null
                        ? new IOException("Token renewal failed")
                        : exception;
            } else {
                // The token is the Success data; any other non-Error result leaves it null.
                token = tokenResource instanceof Resource.Success ? ((Resource.Success<String>) tokenResource).getData() : null;
                Request.Builder requestBuilder;
                requestBuilder = chain.request().newBuilder();
                requestBuilder.addHeader("Authorization", "Bearer " + token);
                // The marker header is removed, so the server sees only the Authorization header.
                requestBuilder.removeHeader("authNeeded");
                proceedingRequest = requestBuilder.build();
            }
        }
        return chain.proceed(proceedingRequest);
    } catch (Throwable thrown) {
        // The original throwable propagates unchanged, checked or not; the throw keyword only
        // satisfies the compiler, since rethrow never returns.
        throw rethrow(thrown);
    }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
}
}
