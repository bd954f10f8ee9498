/*
 * Builds one shared FeedService when the class is first loaded and exposes it through the static
 * service field. The OkHttp client comes from HttpClientProvider with an AuthTokenInterceptor
 * added. The Retrofit builder inherited from PlatformRequests takes that client and a base URL,
 * then creates the service proxy.
 */
package app.feed4;

import kotlin.jvm.internal.Intrinsics;

import app.auth.api.AuthHelper;
import app.auth.api.AuthTokenInterceptor;
import app.feed.ui.HttpClientProvider;
import app.player.source.PlatformRequests;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class FeedClient extends PlatformRequests {

    public static final FeedClient INSTANCE;
    public static final FeedService service;

    static {
        INSTANCE = new FeedClient();

        final OkHttpClient.Builder builder = HttpClientProvider.newClientBuilder(true, true);

        // Touches the auth helper so its challenge handlers are registered before the interceptor runs.
        final AuthHelper authHelper = AuthHelper.instance;

        final AuthTokenInterceptor tokenInterceptor = new AuthTokenInterceptor(true);

        builder.interceptors().add(tokenInterceptor);

        // This reads the builder from INSTANCE, so INSTANCE must be assigned first, as it is
        // above.
        final Retrofit.Builder retrofitBuilder = INSTANCE.clientBuilder;
        final OkHttpClient client = new OkHttpClient(builder);
        retrofitBuilder.client(client);
        // Retrofit requires a base URL, but FeedService passes full URLs through @Url, and an
        // absolute @Url replaces this base for each request.
        retrofitBuilder.baseUrl("https://www.google.com");

        Object o = INSTANCE.clientBuilder.build().create(FeedService.class);
        Intrinsics.checkNotNullExpressionValue(o, "retrofitBuilder.build().…ctionService::class.java)");
        service = (FeedService) o;
    }
}
