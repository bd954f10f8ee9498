/*
 * Stand-in for androidx.security.crypto.MasterKey (androidx.security:security-crypto is not served).
 * The real class keeps its key in the Android Keystore, which the test host lacks; this one only
 * names the key, and EncryptedSharedPreferences keeps its keysets itself.
 */
package androidx.security.crypto;

import android.content.Context;

public final class MasterKey {
    public static final String DEFAULT_MASTER_KEY_ALIAS = "_androidx_security_master_key_";

    public enum KeyScheme { AES256_GCM }

    final String alias;

    MasterKey(String alias) {
        this.alias = alias;
    }

    public static final class Builder {
        private final String alias;
        private KeyScheme keyScheme;

        public Builder(Context context) {
            this(context, DEFAULT_MASTER_KEY_ALIAS);
        }

        public Builder(Context context, String alias) {
            this.alias = alias;
        }

        public Builder setKeyScheme(KeyScheme keyScheme) {
            this.keyScheme = keyScheme;
            return this;
        }

        public MasterKey build() {
            if (keyScheme == null) {
                throw new IllegalArgumentException("build() called before setKeyScheme");
            }
            return new MasterKey(alias);
        }
    }
}
