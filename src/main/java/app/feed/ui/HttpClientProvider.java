package app.feed.ui;

import app.auth.api.RegistrationManager;
import app.auth.api.SasAuthInterceptor;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.alrelio.diamondcore.base.DiamondApplication;
import org.jetbrains.annotations.NotNull;
import prefs.PrefStore;

import java.net.CookieManager;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * A factory for http client builders
 */
public final class HttpClientProvider {
    /**
     * Built once, on the first call, under the INSTANCE lock. Every later builder is derived from
     * it, so the timeouts, DNS and protocol settings chosen at first build apply to all of them.
     */
    public static lr.y_2 sharedClient;
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();
    public static final lr.v_2 cookieJar = new lr.v_2(new CookieManager());

    public static lr.y_2.a_2 newClientBuilder(
            boolean withCache,
            boolean withAuth
    ) {
        lr.y_2 client;
        synchronized (INSTANCE) {
            client = HttpClientProvider.sharedClient;
            if (client == null) {
                final lr.y_2.a_2 sharedBuilder = new lr.y_2.a_2();
                // timeouts of 30 seconds
                sharedBuilder.a(30L);
                sharedBuilder.c(30L);
                sharedBuilder.e(30L);
                // These preferences are read only when the shared client is built, so changing
                // them later does not affect it.
                if (PrefStore.getBoolean("pref_key_disable_ipv6", false)) {
                    Ipv4Dns dns = new Ipv4Dns();
                    if (!Objects.equals(dns, sharedBuilder.l)) {
                        sharedBuilder.D = null;
                    }
                    sharedBuilder.l = dns;
                }
                if (PrefStore.getBoolean("pref_key_disable_http2", false)) {
                    sharedBuilder.b(com.bumptech.glide.h_2.w(lr.z_2.HTTP_1_1));
                }
                client = new lr.y_2(sharedBuilder);
                // allow up to 32 concurrent requests
                final lr.n_2 dispatcher = client.y;
                synchronized (dispatcher) {
                    dispatcher.a = 32;
                }
                dispatcher.c();
                HttpClientProvider.sharedClient = client;
            }
        }

        final lr.y_2.a_2 builder = client.b();
        if (withCache) {
            DiamondApplication application = DiamondApplication.instanceHolder.getInstance();
            // The cache is created lazily, once, on the application and shared by every builder
            // that asks for it. A size of 0 or less leaves it null, so no cache is attached.
            if (application.httpCache == null && application.httpCacheSize > 0L) {
                application.httpCache = new lr.c_2(application.getCacheSubdir("network-cache"), application.httpCacheSize);
            }
            builder.k = application.httpCache;
        }

        builder.j = cookieJar;

        // Read on every call, so builders made before the user agent is known carry a null one and
        // send no header.
        String userAgent = RegistrationManager.singletonHolder.getInstance().userAgent;
        builder.c.add(new UserAgentInterceptor(userAgent));

        if (withAuth) {
            // Added after the user-agent interceptor, so it always comes second in the list.
            builder.c.add(new SasAuthInterceptor());
        }

        builder.d.add(new StethoInterceptor());

        return builder;
    }

    /**
     * Resolves host names to their IPv4 addresses only.
     */
    public static final class Ipv4Dns implements lr.o_2 {
        @Override
        public List<InetAddress> b(@NotNull String hostname) {
            // Only IPv4 addresses are kept, in resolver order. A host with only IPv6 addresses
            // yields an empty list.
            try {
                Iterable<InetAddress> all;
                try {
                    final InetAddress[] allByName = InetAddress.getAllByName(hostname);
                    all = bo.j_2.M0(allByName);
                } catch (NullPointerException e) {
                    UnknownHostException exception = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                    exception.initCause(e);
                    throw exception;
                }

                Collection destination = new ArrayList();
                Iterator iterator = all.iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (element instanceof Inet4Address) {
                        destination.add(element);
                    }
                }

                return (List) destination;
            } catch (Throwable thrown) {
                // lookup failures pass through without being declared
                throw sneakyThrow(thrown);
            }
        }

        /**
         * The unchecked cast lets a checked exception escape without being declared. The return
         * type only exists so callers can write throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
