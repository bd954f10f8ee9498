/*
 * Decides which RegistrationUrlProvider the app uses and answers guest-mode and configuration
 * questions from it. Each holder wraps a lazily built provider. Its constructor reads that
 * provider at once to install it on the RegistrationManager for the same context, so the provider
 * is in fact created during construction. FACTORY builds holders from a Context through a
 * reference to the constructor, and fromApplication supplies the application context.
 */
package app.provider;

import timber.log.Timber;
import android.content.Context;

import app.auth.api.AppConfigRepository;
import app.auth.api.DefaultRegistrationUrlProvider;
import app.auth.api.RegistrationManager;
import app.auth.api.RegistrationUrlProvider;
import app.resources4.ArrayResources;
import app.resources4.BooleanResources;

import com.alrelio.diamondcore.base.DiamondApplication;

import java.util.Arrays;
import java.util.Collection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;


import prefs.PrefStore;

import singleton.SingletonHolder;

/**
 * Holds the registration URL provider for the app and exposes guest-mode and configuration
 * checks. Obtain instances through FACTORY.
 */
public final class ProviderHolder {
    public final Lazy providerLazy;
    public boolean guestModeEnabled;

    public ProviderHolder(Context context) {
        providerLazy = LazyKt.lazy(new ProviderFactory(context));
        // Guest mode is allowed if either the resource flag or the debug preference is true; it is
        // read once here, so a later preference change needs a new holder.
        guestModeEnabled = context.getResources().getBoolean(BooleanResources.config_guest_mode_enabled)
                || PrefStore.getBoolean("pref_key_debug_guest_mode_enable", false);

        RegistrationManager reg = RegistrationManager.singletonHolder.get(context);
        reg.registrationUrlProvider = getProvider();
    }

    public static final Factory FACTORY = new Factory();

    public final RegistrationUrlProvider getProvider() {
        // The raw Lazy is cast, so both objects ProviderFactory can return must be
        // RegistrationUrlProvider instances.
        return (RegistrationUrlProvider) providerLazy.getValue();
    }

    public final boolean isGuestModeActive() {
        if (guestModeEnabled) {
            CharSequence guestUrl = getProvider().getCurrentGuestRegistrationUrl();
            // Both the flag and a non-empty guest URL are required; a null or empty URL gives
            // false even with guest mode enabled.
            if (guestUrl != null && guestUrl.length() != 0) {
                return true;
            }
        }

        return false;
    }

    public final boolean isConfigured() {
        return getProvider().isAvailable();
    }

    public static final class Factory extends SingletonHolder<ProviderHolder, Context> {
        public Factory() {
            super(FactoryFunction.INSTANCE);
        }

        public final ProviderHolder fromApplication() {
            DiamondApplication singleton = DiamondApplication.Companion.getInstance();
            // Passing the application context keeps the holder and its provider from holding on to
            // an Activity.
            Context applicationContext = singleton.getApplicationContext();

            return this.get(applicationContext);
        }

        public static final class FactoryFunction extends FunctionReferenceImpl implements Function1 {
            public static final FactoryFunction INSTANCE;

            public FactoryFunction() {
                // Describes the referenced member: one argument, owner ProviderHolder, its
                // constructor name and JVM signature.
                super(1, ProviderHolder.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }

            @Override
            public final Object invoke(Object p1) {
                Context ctx = (Context) p1;
                return new ProviderHolder(ctx);
            }

            static {
                // Built once when the class loads, and FACTORY hands this shared instance to
                // SingletonHolder.
                FactoryFunction _invokable = new FactoryFunction();
                INSTANCE = _invokable;
            }
        }
    }

    public static final class ProviderFactory extends Lambda implements Function0 {
        public final Context context;

        public ProviderFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final Object invoke() {
            Context context = this.context;

            Collection discoveryUrls;
            // Any failure reading the array, such as a missing resource, is logged and treated as
            // having no discovery URLs.
            try {
                String[] history = context.getResources().getStringArray(ArrayResources.discovery_urls);
                discoveryUrls = CollectionsKt.listOf(Arrays.copyOf(history, history.length));
            } catch (Exception e) {
                Timber.e(e);
                discoveryUrls = CollectionsKt.emptyList();
            }

            // Discovery URLs configured: use the app config; otherwise fall back to the default provider
            return !discoveryUrls.isEmpty()
                    ? new AppConfigRepository(this.context)
                    : new DefaultRegistrationUrlProvider(this.context);
        }
    }
}
