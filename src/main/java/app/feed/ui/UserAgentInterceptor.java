/*
 * OkHttp interceptor that sets the User-Agent header on each request passing through it.
 */
package app.feed.ui;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor that puts the given user agent on every request.
 */
public final class UserAgentInterceptor implements Interceptor {

  public final String userAgent;

  public UserAgentInterceptor(String userAgent) {
    this.userAgent = userAgent;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    // A null user agent sends the request unchanged; otherwise header() replaces any User-Agent
    // value already set.
    if (userAgent == null) {
      return chain.proceed(chain.request());
    }
    Request.Builder requestBuilder = chain.request().newBuilder();
    requestBuilder.header("User-Agent", userAgent);
    return chain.proceed(requestBuilder.build());
  }
}
