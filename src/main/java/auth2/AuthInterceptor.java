package auth2;

import java.io.IOException;

import lr.a0_2;
import lr.d0_2;
import lr.u_2;

import qr.f_2;

import app.result2.Resource;

public final class AuthInterceptor implements u_2 {

    public final TokenProvider tokenProvider;

    public AuthInterceptor(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final d0_2 intercept(u_2.a_2 chain) {
        try {
        f_2 realChain = (f_2) chain;
        a0_2 proceedingRequest;
        // A token is fetched only when realChain.e.b("authNeeded") is non-null; otherwise the
        // request passes through unchanged.
        if (realChain.e.b("authNeeded") == null) {
            proceedingRequest = realChain.e;
        } else {
            String token ;
            Resource<String> tokenResource = tokenProvider.getToken();
            if (tokenResource instanceof Resource.Error) {
                Throwable exception = ((Resource.Error) tokenResource).exception;
                // An error without an exception still fails the call, as an IOException.
                throw exception == null
                        ? new IOException("Token renewal failed")
                        : exception;
            } else {
                token = tokenResource.getData();
                a0_2.a_2 requestBuilder;
                requestBuilder = new a0_2.a_2(realChain.e);
                // The token is sent as "Bearer <token>" under Authorization.
                requestBuilder.a("Authorization", "Bearer " + token);
                requestBuilder.c.f("authNeeded");
                proceedingRequest = requestBuilder.b();
            }
        }
        return realChain.a(proceedingRequest);
    } catch (Throwable thrown) {
        // Checked throwables, including the token error, escape unwrapped through rethrow.
        throw rethrow(thrown);
    }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // The unchecked cast lets any Throwable leave undeclared; the return type only lets callers
    // write "throw rethrow(...)".
    throw (T) t;
}
}
