package app.auth.api;

import app.feed.ui.HttpClientProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServices {
    public final static Lazy httpClient$delegate;
    public final static Lazy retrofit$delegate;
    public final static Lazy registrationApi$delegate;

    static {
        Lazy lazy = LazyKt.lazy(HttpClientInitializer.INSTANCE);
        httpClient$delegate = lazy;
        Lazy lazy2 = LazyKt.lazy(RetrofitInitializer.INSTANCE);
        retrofit$delegate = lazy2;
        Lazy lazy3 = LazyKt.lazy(RegistrationApiInitializer.INSTANCE);
        registrationApi$delegate = lazy3;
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
            lr.y_2 httpClient;
            lr.y_2.a_2 builder = HttpClientProvider.newClientBuilder(false, false);
            httpClient = new lr.y_2(builder);
            return (Object) httpClient;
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
            ms.w_2.b_2 builder = new ms.w_2.b_2();
            builder.e((lr.y_2) ApiServices.httpClient$delegate.getValue());
            builder.c("https://www.google.com");
            builder.b(os.a_2.a());
            return builder.d();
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
            return (GuestRegistrationApi) ((ms.w_2) value).b(GuestRegistrationApi.class);
        }

        static {
            INSTANCE = new RegistrationApiInitializer();
        }
    }


}
