/*
 * Hands every request to AuthHelper.signAndProceed, which signs the URL only when its header is
 * present. Logging stays off.
 */
package app.auth.api;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class SasAuthInterceptor implements Interceptor {
    public final boolean logEnabled;

    public SasAuthInterceptor() {
        this.logEnabled = false;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        return AuthHelper.signAndProceed(this.logEnabled, chain);
    }
}
