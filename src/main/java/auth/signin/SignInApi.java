/*
 * Holds the shared sign-in definitions: the deprecated Options value type with its Builder, the
 * two client factories, and googleSignInApi. googleSignInApi is an ApiDefinition that pairs the
 * name "Auth.GOOGLE_SIGN_IN_API" with signInClientFactory and a new client tag. Options cannot
 * change once built. Builder is the mutable side, and it can be seeded from an existing Options.
 * Each static field is set once during class initialization.
 */
package auth.signin;

import api.ApiDefinition;

import common.PeriodComparator;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Arrays;
import java.util.Objects;

public final class SignInApi {

    @Deprecated
    public static final class Options implements ApiDefinition.ClientOptions {

        /**
         * Built from a fresh Builder, so forceRefresh is false and accountName is null.
         */
        public static final Options DEFAULT;

        static {
            DEFAULT = new Options(new Builder());
        }

        public final String accountName;
        public final boolean forceRefresh;

        /**
         * Builder.forceRefresh is a boxed Boolean, so a Builder whose forceRefresh was set to null
         * makes this unboxing throw NullPointerException.
         */
        public Options(final Builder b) {

            this.forceRefresh = b.forceRefresh;
            this.accountName  = b.accountName;
        }

        @Override
        public final boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Options)) {
                return false;
            }
            final Options options = (Options) o;

            // Two Options are equal when both forceRefresh and accountName match; a null
            // accountName equals only another null.
            return PeriodComparator.equal(null, null) && this.forceRefresh == options.forceRefresh && PeriodComparator.equal(this.accountName, options.accountName);
        }

        @Override
        public final int hashCode() {

            // The hash covers the same two fields that equals compares, so equal Options always
            // produce equal hashes.
            return Arrays.hashCode(new Object[] { null, this.forceRefresh, this.accountName });
        }

        @Deprecated
        public static final class Builder {

            public Boolean forceRefresh;
            public String  accountName;

            public Builder() {

                this.forceRefresh = false;
            }

            /**
             * Copies both fields from the given Options; a null argument is rejected with
             * NullPointerException before any copying.
             */
            public Builder(final Options options) {

                this.forceRefresh = false;

                final Options defaults = Options.DEFAULT;
                Objects.requireNonNull(options);

                this.forceRefresh = options.forceRefresh;
                this.accountName  = options.accountName;
            }
        }
    }

    public static final SessionClientFactory sessionClientFactory;
    public static final SignInClientFactory signInClientFactory;
    public static final ApiDefinition<GoogleSignInOptions> googleSignInApi;

    static {
        // The same tag instance identifies every client created through googleSignInApi.
        final ApiDefinition.ClientTag clientTag = new ApiDefinition.ClientTag<>();
        sessionClientFactory = new SessionClientFactory();
        signInClientFactory  = new SignInClientFactory();
        googleSignInApi      = new ApiDefinition<>("Auth.GOOGLE_SIGN_IN_API", signInClientFactory, clientTag);
    }
}
