package app.feed.ui;

import java.io.IOException;

/**
 * An interceptor that puts the given user agent on every request.
 */
public final class UserAgentInterceptor implements lr.u_2 {

  public final String userAgent;

  public UserAgentInterceptor(String userAgent) {
    this.userAgent = userAgent;
  }

  @Override
  public final lr.d0_2 intercept(lr.u_2.a_2 chain) throws IOException {
    // With a null user agent, the request is passed on unchanged and no header is added.
    if (userAgent == null) {
      qr.f_2 realChain = (qr.f_2) chain;
      return realChain.a(realChain.e);
    }
    qr.f_2 realChain = (qr.f_2) chain;
    lr.a0_2.a_2 requestBuilder = new lr.a0_2.a_2(realChain.e);
    requestBuilder.c("User-Agent", userAgent);
    return realChain.a(requestBuilder.b());
  }
}
