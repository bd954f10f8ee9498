/*
 * Builds one shared Retrofit proxy for AvenuesService when the class loads, using an HTTP client
 * from HttpClientProvider and the Retrofit builder inherited from PlatformRequests.
 */
package avenues;

import java.util.Objects;

import app.feed.ui.HttpClientProvider;

import app.player.source.PlatformRequests;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AvenuesClient extends PlatformRequests {
    public static final AvenuesClient INSTANCE = new AvenuesClient();
    public static final AvenuesService service;

    static {
        // Create client
        OkHttpClient.Builder clientBuilder = HttpClientProvider.newClientBuilder(true, true);
        // INSTANCE is declared above this block, so it is already constructed here; moving the
        // block above it would read a null INSTANCE.
        Retrofit.Builder builder = INSTANCE.clientBuilder;
        OkHttpClient client = clientBuilder.build();
        Objects.requireNonNull(builder);
        builder.client(client);
        builder.baseUrl("https://www.google.com/");
        // Client and base address are set on builder before build() runs.
        AvenuesService create = INSTANCE.clientBuilder.build().create(AvenuesService.class);
        Objects.requireNonNull(create, "retrofitBuilder.build().…enuesService::class.java)");
        service = create;
    }
}
