/*
 * Hands out OkHttp client builders derived from one lazily built shared client, so callers share
 * its timeouts, protocol and DNS choices and its dispatcher. newClientBuilder first makes sure
 * sharedClient exists under the INSTANCE lock. It then adds per-call options to a copy: an
 * optional disk cache owned by the application, the shared cookie jar, a user-agent interceptor,
 * optional SAS authentication and a Stetho network interceptor. Ipv4Dns is the resolver used when
 * the IPv6 preference is set.
 */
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
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * A factory for http client builders
 */
public final class HttpClientProvider {
    /**
     * Set once by newClientBuilder and reused afterwards; the two preference flags are read only
     * at that first build.
     */
    public static OkHttpClient sharedClient;
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();
    /**
     * One cookie store shared by every builder handed out, so cookies received through one client
     * are sent by the others.
     */
    public static final JavaNetCookieJar cookieJar = new JavaNetCookieJar(new CookieManager());

    public static OkHttpClient.Builder newClientBuilder(
            boolean withCache,
            boolean withAuth
    ) {
        OkHttpClient client;
        synchronized (INSTANCE) {
            client = HttpClientProvider.sharedClient;
            if (client == null) {
                final OkHttpClient.Builder sharedBuilder = new OkHttpClient.Builder();
                // timeouts of 30 seconds
                sharedBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                sharedBuilder.readTimeout(30L, TimeUnit.SECONDS);
                sharedBuilder.writeTimeout(30L, TimeUnit.SECONDS);
                if (PrefStore.getBoolean("pref_key_disable_ipv6", false)) {
                    sharedBuilder.dns(new Ipv4Dns());
                }
                if (PrefStore.getBoolean("pref_key_disable_http2", false)) {
                    sharedBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
                }
                client = sharedBuilder.build();
                // allow up to 32 concurrent requests
                final Dispatcher dispatcher = client.dispatcher();
                // Builders from client.newBuilder() share this dispatcher, so the limit of 32
                // covers all derived clients together, not each one.
                dispatcher.setMaxRequests(32);
                HttpClientProvider.sharedClient = client;
            }
        }

        final OkHttpClient.Builder builder = client.newBuilder();
        if (withCache) {
            DiamondApplication application = DiamondApplication.instanceHolder.getInstance();
            synchronized (INSTANCE) {
                // The cache is created once, by the first caller that asks for one, and only for a
                // positive size; with size 0 the builder gets a null cache and caches nothing.
                if (application.getNetworkCache() == null && application.getCacheSizeBytes() > 0L) {
                    application.setNetworkCache(new Cache(application.cacheSubdir("network-cache"), application.getCacheSizeBytes()));
                }
            }
            builder.cache(application.getNetworkCache());
        }

        builder.cookieJar(cookieJar);

        String userAgent = RegistrationManager.singletonHolder.getInstance().userAgent;
        // Added before the auth interceptor, so the User-Agent header is already set when
        // SasAuthInterceptor sees the request.
        builder.interceptors().add(new UserAgentInterceptor(userAgent));

        if (withAuth) {
            builder.interceptors().add(new SasAuthInterceptor());
        }

        builder.networkInterceptors().add(new StethoInterceptor());

        return builder;
    }

    /**
     * Resolves host names to their IPv4 addresses only.
     */
    public static final class Ipv4Dns implements Dns {
        @Override
        public List<InetAddress> lookup(@NotNull String hostname) {
            try {
                Iterable<InetAddress> all;
                try {
                    final InetAddress[] allByName = InetAddress.getAllByName(hostname);
                    all = ArraysKt.toList(allByName);
                } catch (NullPointerException e) {
                    // A NullPointerException from the platform lookup is reported as
                    // UnknownHostException, the failure type the Dns contract uses, with the
                    // original kept as cause.
                    UnknownHostException exception = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                    exception.initCause(e);
                    throw exception;
                }

                Collection destination = new ArrayList();
                Iterator iterator = all.iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    // Only IPv4 addresses are kept; a host with IPv6 records alone yields an empty
                    // list.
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
         * Generic erasure lets a checked exception be thrown without being declared; the
         * RuntimeException return type only lets callers write throw, since the method never
         * returns.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
