/*
 * Base for an auth provider that keeps a string-to-string settings map in encrypted shared
 * preferences and fetches tokens through a lazily created retriever. The constructor opens the
 * encrypted store and moves any older plaintext value into it. It then parses the stored JSON and
 * only afterwards calls onStorageReady. setPreference accepts one of six fixed tags, updates the
 * map and rewrites it as a whole. authenticate reports the outcome to onTokenReceived or
 * onTokenMissing and records failures in lastError.
 */
package app.auth.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import auth.AuthToken;
import auth.BaseRetriever;
import com.google.gson.Gson;
import androidx.preference.PreferenceManager;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import kotlin.text.StringsKt;
import timber.log.Timber;
import prefs.PrefStore;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BasicAuthManagementProvider<T extends AuthToken> {
    /**
     * Created by createAuthProvider on the first authenticate call, and retried on later calls
     * while it stays null.
     */
    public BaseRetriever<T> authProvider;
    public final String deviceKeyTag;
    public final SharedPreferences encryptedPrefs;
    public final String providerName;
    public T token;
    public final String applicationIdTag;
    public final String authDeviceUrlTag;
    /**
     * Keyed by the tag fields below. The constructor replaces the initial empty map with the
     * stored map, or with a new empty map when nothing is stored or parsing fails.
     */
    public Map<String, String> currentPreferences;
    public final String logoutUrlTag;
    public final String subscriberIdTag;
    public final String upgradeDeviceUrlTag;
    /**
     * Cleared at the start of every authenticate, then set when no token comes back or an
     * exception is caught.
     */
    public AuthError lastError;

    /**
     * Describes a failed auth step with HTTP code, response status, step name and optional cause.
     * Equality and hash cover all four fields.
     */
    public static final class AuthError {
        public final int httpStatusCode;
        public final int responseStatus;
        public final String step;
        public final Throwable throwable;

        public AuthError(int httpStatusCode, int responseStatus, String step, Throwable throwable) {
            this.httpStatusCode = httpStatusCode;
            this.responseStatus = responseStatus;
            this.step = step;
            this.throwable = throwable;
        }

        /**
         * Combines the fields with multiplier 31 in declaration order; AuthError(-1, -1, s, null)
         * hashes to (-992 + s.hashCode()) * 31. step must be non-null here, although equals
         * tolerates null.
         */
        public final int hashCode() {
            int result = (this.httpStatusCode * 31 + this.responseStatus) * 31;
            int result2 = (result + this.step.hashCode()) * 31;
            Throwable th = this.throwable;
            return result2 + (th == null ? 0 : th.hashCode());
        }

        public final String toString() {
            int i = this.httpStatusCode;
            int i2 = this.responseStatus;
            String str = this.step;
            Throwable th = this.throwable;
            return new StringBuilder("Error(httpStatusCode=").append(i).append(", responseStatus=").append(i2).append(", step=").append(str)
                    .append(", throwable=").append(th).append(")").toString();
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AuthError)) {
                return false;
            }
            AuthError error = (AuthError) other;
            if (this.httpStatusCode != error.httpStatusCode) {
                return false;
            }
            if (this.responseStatus != error.responseStatus) {
                return false;
            }
            if (!java.util.Objects.equals(this.step, error.step)) {
                return false;
            }
            if (!java.util.Objects.equals(this.throwable, error.throwable)) {
                return false;
            }
            return true;
        }
    }

    public abstract void onStorageReady();

    public abstract BaseRetriever<T> createAuthProvider();

    public abstract String getDeviceKey();

    public abstract void onTokenMissing();

    public abstract void onTokenReceived(T token);

    public BasicAuthManagementProvider(Context context) {
        try {
            this.providerName = "Streamco";
            this.deviceKeyTag = "devicekey";
            this.subscriberIdTag = "subscriberid";
            this.applicationIdTag = "applicationid";
            this.authDeviceUrlTag = "authDeviceUrl";
            this.upgradeDeviceUrlTag = "upgradeDeviceUrl";
            this.logoutUrlTag = "logoutUrl";
            this.currentPreferences = new LinkedHashMap<>();
            Context appContext = context.getApplicationContext();
            // Keys are encrypted with AES-256-SIV, which is deterministic so the same key name can
            // be looked up again. Values are encrypted with AES-256-GCM.
            MasterKey masterKey = new MasterKey.Builder(appContext).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            SharedPreferences prefs = EncryptedSharedPreferences.create(appContext, "auth_data_preferences", masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            this.encryptedPrefs = prefs;
            String storedJson = prefs.getString("auth_data_preferences_key", null);
            if (storedJson == null) {
                // Migrate a value left in the default preferences into the encrypted store.
                storedJson = PrefStore.getString("auth_data_preferences_key", null, context);
                if (storedJson != null) {
                    if (!TextUtils.isEmpty("auth_data_preferences_key")) {
                        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        if (defaultPreferences != null) {
                            SharedPreferences.Editor defaultEditor = defaultPreferences.edit();
                            // Putting null for a key removes it, and commit writes synchronously.
                            // The plaintext copy is cleared before the encrypted copy is written.
                            defaultEditor.putString("auth_data_preferences_key", null);
                            defaultEditor.commit();
                        }
                    }
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("auth_data_preferences_key", storedJson);
                    editor.commit();
                }
            }
            Map<String, String> map;
            if (storedJson != null) {
                try {
                    // Gson needs the TypeToken subclass to keep the Map<String, String> type at
                    // runtime. On a parse failure the map starts empty, but the stored string is
                    // left as is until the next persistPreferences.
                    Type type = new StringMapTypeToken().getType();
                    Object collection = new Gson().fromJson(storedJson, type);
                    map = (Map) collection;
                } catch (Exception e) {
                    Timber.e("Failed to deserialize auth data");
                    map = new LinkedHashMap<>();
                }
            } else {
                map = new LinkedHashMap<>();
            }
            this.currentPreferences = map;
            // onStorageReady runs inside this constructor. Subclass field initialisers have not
            // run yet at that point, but currentPreferences is already loaded.
            onStorageReady();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the fetched token or null. A null fetch calls onTokenMissing and copies the
     * retriever's error. An exception, including one thrown by either callback, is logged and
     * recorded as AuthError(-1, -1, "doAuthenticate", e), and null is returned. If
     * createAuthProvider returns null, nothing is fetched and lastError stays null.
     */
    public final T authenticate() {
        this.lastError = null;
        if (this.authProvider == null) {
            this.authProvider = createAuthProvider();
        }
        BaseRetriever<T> authProvider2 = this.authProvider;
        T result = null;
        if (authProvider2 != null) {
            try {
                T fetched = authProvider2.fetch();
                if (fetched == null) {
                    onTokenMissing();
                    this.lastError = authProvider2.error;
                } else {
                    onTokenReceived(fetched);
                }
                result = fetched;
            } catch (Exception e) {
                Timber.e(e, "doAuthenticate() failed");
                this.lastError = new AuthError(-1, -1, "doAuthenticate", e);
            }
        }
        return result;
    }

    /**
     * The incoming tag is compared ignoring case, but the map is keyed by prefTag, so the tag
     * DeviceKey stores under devicekey. A null value removes the entry. The method returns true on
     * any tag match, even when the map did not change.
     */
    public final boolean updateIfMatches(String prefTag, String inputTag, String value) {
        if (StringsKt.equals(inputTag, prefTag, true)) {
            if (value != null) {
                this.currentPreferences.put(prefTag, value);
            } else {
                this.currentPreferences.remove(prefTag);
            }
            return true;
        }
        return false;
    }

    /**
     * Rewrites the whole map as one JSON string with a synchronous commit, so every successful
     * setPreference stores all entries.
     */
    public void persistPreferences() {
        String updated;
        updated = new Gson().toJson(currentPreferences);
        SharedPreferences.Editor editor = encryptedPrefs.edit();
        editor.putString("auth_data_preferences_key", updated);
        editor.commit();
    }

    /**
     * Null when the tag was never set or was removed.
     */
    public final String getApplicationId() {
        return this.currentPreferences.get(this.applicationIdTag);
    }

    public final String getSubscriberId() {
        return this.currentPreferences.get(this.subscriberIdTag);
    }

    /**
     * Tries the six tags in order and stops at the first match. Only a match persists, so an
     * unknown tag returns false and leaves storage untouched.
     */
    public final boolean setPreference(String tag, String inputValue) {
        if (!updateIfMatches(this.deviceKeyTag, tag, inputValue)
                && !updateIfMatches(this.subscriberIdTag, tag, inputValue)
                && !updateIfMatches(this.applicationIdTag, tag, inputValue)
                && !updateIfMatches(this.authDeviceUrlTag, tag, inputValue)
                && !updateIfMatches(this.upgradeDeviceUrlTag, tag, inputValue)
                && !updateIfMatches(this.logoutUrlTag, tag, inputValue)) {
            return false;
        }
        persistPreferences();
        return true;
    }

    public final String toString() {
        Map<String, String> map = this.currentPreferences;
        String str = this.providerName;
        String str2 = this.deviceKeyTag;
        String str3 = this.subscriberIdTag;
        String str4 = this.applicationIdTag;
        String str5 = this.authDeviceUrlTag;
        String str6 = this.upgradeDeviceUrlTag;
        String str7 = this.logoutUrlTag;
        T authToken = token;
        StringBuilder builder = new StringBuilder();
        builder.append("BasicAuthManagementProvider{mCurrentPreferences=");
        builder.append(map);
        builder.append(", mProviderName='");
        builder.append(str);
        builder.append("', mDeviceKeyTag='");
        builder.append(str2).append("', mSubscriberIdTag='").append(str3).append("', mApplicationIdTag='");
        builder.append(str4).append("', mAuthDeviceUrlTag='").append(str5).append("', mUpgradeDeviceUrlTag='");
        builder.append(str6).append("', mLogoutUrlTag='").append(str7).append("', mToken=");
        return builder.append(authToken).append("}").toString();
    }

    // Rethrows a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
