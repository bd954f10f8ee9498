/*
 * Sets up the Retrofit service for program cards. The constructor fills the inherited
 * clientBuilder with an OkHttp client from HttpClientProvider and a base URL, then builds it and
 * stores the ProgramCardApi proxy in api.
 */
package app.programcard2;

import app.feed.ui.HttpClientProvider;

import app.player.source.PlatformRequests;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProgramCardRepository extends PlatformRequests {
    public static ProgramCardRepository instance;
    public ProgramCardApi api;

    public ProgramCardRepository() {
        OkHttpClient.Builder httpClientBuilder = HttpClientProvider.newClientBuilder(true, true);
        Retrofit.Builder retrofitBuilder = this.clientBuilder;
        // Builds the client from the builder's settings, the same as calling build() on the
        // builder.
        OkHttpClient httpClient = new OkHttpClient(httpClientBuilder);
        retrofitBuilder.client(httpClient);
        // Fixed base URL; each request passes its full URL
        retrofitBuilder.baseUrl("https://www.google.com/");
        // Must run after client and baseUrl are set; Retrofit's build() throws if no base URL was
        // given.
        this.api = this.clientBuilder.build().create(ProgramCardApi.class);
    }
}
