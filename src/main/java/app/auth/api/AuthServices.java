/*
 * Lazily builds one shared OkHttp client, one Retrofit on top of it and two API proxies from that
 * Retrofit. Each object is built on its first getValue. Requesting either service forces Retrofit
 * and then the client to be created first. The provider singletons supply the construction code to
 * Kotlin's lazy, whose default mode is synchronised, so each object is built once even under
 * concurrent first use.
 */
package app.auth.api;

import app.feed.ui.HttpClientProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class AuthServices {
    public static final AuthServices shared = new AuthServices();
    public static final Lazy okHttpClient = LazyKt.lazy(OkHttpClientProvider.instance);
    public static final Lazy retrofit = LazyKt.lazy(RetrofitProvider.instance);
    public static final Lazy sasService = LazyKt.lazy(SasServiceProvider.instance);
    public static final Lazy deviceRegistrationService = LazyKt.lazy(DeviceRegistrationServiceProvider.instance);

    /**
     * sasService is the lazy value that holds the ShortCodeApi proxy.
     */
    public final ShortCodeApi getShortCodeService() {
        return (ShortCodeApi) sasService.getValue();
    }

    public final DeviceRegistrationApi getDeviceRegistrationService() {
        Object value = deviceRegistrationService.getValue();
        return (DeviceRegistrationApi) value;
    }

    public static final class DeviceRegistrationServiceProvider extends Lambda implements Function0 {
        public static final DeviceRegistrationServiceProvider instance = new DeviceRegistrationServiceProvider();

        public DeviceRegistrationServiceProvider() {
            super(0);
        }

        @Override
        public final DeviceRegistrationApi invoke() {
            Object value = retrofit.getValue();
            return ((Retrofit) value).create(DeviceRegistrationApi.class);
        }
    }

    public static final class OkHttpClientProvider extends Lambda implements Function0 {
        public static final OkHttpClientProvider instance = new OkHttpClientProvider();

        public OkHttpClientProvider() {
            super(0);
        }

        @Override
        public final OkHttpClient invoke() {
            OkHttpClient.Builder builder = HttpClientProvider.newClientBuilder(false, false);
            // Application interceptors run once per call, before OkHttp's retry and redirect
            // handling.
            builder.interceptors().add(PassThroughInterceptor.instance);
            return builder.build();
        }
    }

    public static final class RetrofitProvider extends Lambda implements Function0 {
        public static final RetrofitProvider instance = new RetrofitProvider();

        public RetrofitProvider() {
            super(0);
        }

        @Override
        public final Retrofit invoke() {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client((OkHttpClient) okHttpClient.getValue());
            // Retrofit.Builder.build throws unless a base URL is set, so one is always supplied
            // here.
            builder.baseUrl("https://www.google.com");
            // Response and request bodies are converted to and from JSON with Moshi.
            builder.addConverterFactory(MoshiConverterFactory.create());
            return builder.build();
        }
    }

    public static final class SasServiceProvider extends Lambda implements Function0 {
        public static final SasServiceProvider instance = new SasServiceProvider();

        public SasServiceProvider() {
            super(0);
        }

        @Override
        public final ShortCodeApi invoke() {
            Object value = retrofit.getValue();
            return ((Retrofit) value).create(ShortCodeApi.class);
        }
    }
}
