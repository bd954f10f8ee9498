/*
 * Interceptor that forwards every request unchanged. AuthServices adds its singleton to the shared
 * auth client's interceptor list.
 */
package app.auth.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class PassThroughInterceptor implements Interceptor {
    public static final PassThroughInterceptor instance = new PassThroughInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain chainImpl = (RealInterceptorChain) chain;
        return chainImpl.proceed(chainImpl.request());
    }
}
