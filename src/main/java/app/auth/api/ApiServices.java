/*
 * Builds the client for the guest registration web service on first use and keeps it for the life
 * of the process. Three lazy values form a chain. Reading the registration service builds the
 * Retrofit instance, which builds the HTTP client first. Kotlin's default lazy runs each
 * initializer at most once and synchronizes the first access, so concurrent callers share one
 * client, one Retrofit and one service.
 */
package app.auth.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import app.feed.ui.HttpClientProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServices {
    /**
     * The first call triggers the whole lazy chain (HTTP client, then Retrofit, then the service);
     * later calls return the same cached service object.
     */
    public final GuestRegistrationApi getGuestRegistrationService() {
        return (GuestRegistrationApi) registrationApi$delegate.getValue();
    }

    public final static Lazy httpClient$delegate;
    public final static Lazy retrofit$delegate;
    public final static Lazy registrationApi$delegate;

    static {
        // The three delegates are assigned in the static initializer before INSTANCE exists, so
        // the initializers can read their sibling delegates whenever first invoked.
        httpClient$delegate = LazyKt.lazy(HttpClientInitializer.INSTANCE);
        retrofit$delegate = LazyKt.lazy(RetrofitInitializer.INSTANCE);
        registrationApi$delegate = LazyKt.lazy(RegistrationApiInitializer.INSTANCE);
    }

    public final static ApiServices INSTANCE;

    static {
        INSTANCE = new ApiServices();
    }

    static final class HttpClientInitializer extends Lambda implements Function0 {
        public final static HttpClientInitializer INSTANCE;

        HttpClientInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Both flags are passed as false to the shared client builder; this client has no
            // per-call state and is reused for every service request.
            OkHttpClient.Builder builder = HttpClientProvider.newClientBuilder(false, false);
            return builder.build();
        }

        static {
            INSTANCE = new HttpClientInitializer();
        }
    }


    static final class RetrofitInitializer extends Lambda implements Function0 {
        public final static RetrofitInitializer INSTANCE;

        RetrofitInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Reading the client delegate here is what forces the HTTP client to be built, so the
            // Retrofit instance and the service share one connection pool.
            builder.client((OkHttpClient) ApiServices.httpClient$delegate.getValue());
            builder.baseUrl("https://www.google.com");
            // Moshi converts request and response bodies to and from JSON for the service
            // interface.
            builder.addConverterFactory(MoshiConverterFactory.create());
            return builder.build();
        }

        static {
            INSTANCE = new RetrofitInitializer();
        }
    }


    static final class RegistrationApiInitializer extends Lambda implements Function0 {
        public final static RegistrationApiInitializer INSTANCE;

        RegistrationApiInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Object value = ApiServices.retrofit$delegate.getValue();
            // Retrofit generates a proxy implementing GuestRegistrationApi that sends each
            // interface method as an HTTP call through the shared client.
            return ((Retrofit) value).create(GuestRegistrationApi.class);
        }

        static {
            INSTANCE = new RegistrationApiInitializer();
        }
    }


}
