package avenues;

import java.util.Objects;

import app.feed.ui.HttpClientProvider;

import app.player.source.PlatformRequests;

import lr.y_2;

import ms.w_2;

public final class AvenuesClient extends PlatformRequests {
    public static final AvenuesClient INSTANCE = new AvenuesClient();
    public static final AvenuesService service;

    static {
        // Create client
        y_2.a_2 clientBuilder = HttpClientProvider.newClientBuilder(true, true);
        // Relies on INSTANCE being assigned first; static initializers run in source order.
        w_2.b_2 builder = INSTANCE.retrofitBuilder;
        y_2 client = new y_2(clientBuilder);
        Objects.requireNonNull(builder);
        builder.b = client;
        builder.c("https://www.google.com/");
        // Client and base address are set on builder before d() runs.
        Object create = INSTANCE.retrofitBuilder.d().b(AvenuesService.class);
        ee.d_2.i(create, "retrofitBuilder.build().…enuesService::class.java)");
        service = (AvenuesService) create;
    }
}
