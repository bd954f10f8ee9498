package app.auth.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import auth.AuthToken;
import auth.BaseRetriever;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;
import com.google.gson.Gson;
import h1.b_2$a;
import prefs.PrefStore;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BasicAuthManagementProvider<T extends AuthToken> {
    public BaseRetriever<T> authProvider;
    public final String deviceKeyTag;
    public final h1.a_2 encryptedPrefs;
    public final String providerName;
    public T token;
    public final String applicationIdTag;
    public final String authDeviceUrlTag;
    public Map<String, String> currentPreferences;
    public final String logoutUrlTag;
    public final String subscriberIdTag;
    public final String upgradeDeviceUrlTag;
    public AuthError lastError;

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

        public final int hashCode() {
            int result = (this.httpStatusCode * 31 + this.responseStatus) * 31;
            int result2 = ee.b_2.b(this.step, result, 31);
            Throwable th = this.throwable;
            return result2 + (th == null ? 0 : th.hashCode());
        }

        public final String toString() {
            int i = this.httpStatusCode;
            int i2 = this.responseStatus;
            String str = this.step;
            Throwable th = this.throwable;
            return androidx.activity.o_2.e("Error(httpStatusCode=", i, ", responseStatus=", i2, ", step=").append(str)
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
            h1.a_2 prefs;
            this.providerName = "Streamco";
            this.deviceKeyTag = "devicekey";
            this.subscriberIdTag = "subscriberid";
            this.applicationIdTag = "applicationid";
            this.authDeviceUrlTag = "authDeviceUrl";
            this.upgradeDeviceUrlTag = "upgradeDeviceUrl";
            this.logoutUrlTag = "logoutUrl";
            this.currentPreferences = new LinkedHashMap<>();
            Context appContext = context.getApplicationContext();
            h1.b_2.b_3 masterKeyBuilder = new h1.b_2.b_3(appContext);
            switch (b_2$a.a[m.g_2.d(1)]) {
                case 1:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && masterKeyBuilder.b != null) {
                        throw new IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec");
                    }
                    masterKeyBuilder.c = 1;
                    h1.b_2 masterKey = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? h1.b_2.b_3.a_2.a(masterKeyBuilder) : new h1.b_2(masterKeyBuilder.a, null);
                    h1.a_2.d_2 prefKeyEncryptionScheme = h1.a_2.d_2.AES256_SIV;
                    h1.a_2.e_2 prefValueEncryptionScheme = h1.a_2.e_2.AES256_GCM;
                    String alias = masterKey.a;
                    ec.b_2.a();
                    ac.a_2.a();
                    Context appContext2 = appContext.getApplicationContext();
                    fc.a_2.a_3 deterministicAeadKeysetWrapper = new fc.a_2.a_3();
                    deterministicAeadKeysetWrapper.e = prefKeyEncryptionScheme.h();
                    deterministicAeadKeysetWrapper.d(appContext2, "__androidx_security_crypto_encrypted_prefs_key_keyset__");
                    String keyUri = "android-keystore://" + alias;
                    if (!keyUri.startsWith("android-keystore://")) {
                        throw new IllegalArgumentException("key URI must start with android-keystore://");
                    }
                    deterministicAeadKeysetWrapper.c = keyUri;
                    fc.a_2 keyKeysetManager = deterministicAeadKeysetWrapper.a();
                    KeysetHandle keyKeysetHandle;
                    synchronized (keyKeysetManager) {
                        keyKeysetHandle = keyKeysetManager.b.c();
                    }
                    fc.a_2.a_3 aeadKeysetWrapper = new fc.a_2.a_3();
                    aeadKeysetWrapper.e = prefValueEncryptionScheme.h();
                    aeadKeysetWrapper.d(appContext2, "__androidx_security_crypto_encrypted_prefs_value_keyset__");
                    String valueUri = "android-keystore://" + alias;
                    if (!valueUri.startsWith("android-keystore://")) {
                        throw new IllegalArgumentException("key URI must start with android-keystore://");
                    }
                    aeadKeysetWrapper.c = valueUri;
                    fc.a_2 valueKeysetManager = aeadKeysetWrapper.a();
                    KeysetHandle valueKeysetHandle;
                    synchronized (valueKeysetManager) {
                        valueKeysetHandle = valueKeysetManager.b.c();
                    }
                    DeterministicAead deterministicAead = keyKeysetHandle.getPrimitive(DeterministicAead.class);
                    Aead aead = valueKeysetHandle.getPrimitive(Aead.class);
                    SharedPreferences sharedPreferences = appContext2.getSharedPreferences("auth_data_preferences", 0);
                    prefs = new h1.a_2(sharedPreferences, aead, deterministicAead);
                    this.encryptedPrefs = prefs;
                    String storedJson = prefs.getString("auth_data_preferences_key", null);
                    if (storedJson == null) {
                        // Migrate a value left in the default preferences into the encrypted store.
                        storedJson = PrefStore.getString("auth_data_preferences_key", null, context);
                        if (storedJson != null) {
                            if (!TextUtils.isEmpty("auth_data_preferences_key")) {
                                SharedPreferences defaultPreferences = context.getSharedPreferences(androidx.preference.e_2.a(context), 0);
                                if (defaultPreferences != null) {
                                    SharedPreferences.Editor defaultEditor = defaultPreferences.edit();
                                    defaultEditor.putString("auth_data_preferences_key", null);
                                    defaultEditor.commit();
                                }
                            }
                            h1.a_2.b_2 editor = (h1.a_2.b_2) prefs.edit();
                            editor.putString("auth_data_preferences_key", storedJson);
                            editor.commit();
                        }
                    }
                    Map<String, String> map;
                    if (storedJson != null) {
                        try {
                            Type type = new StringMapTypeToken().getType();
                            Object collection = new Gson().fromJson(storedJson, type);
                            map = (Map) collection;
                        } catch (Exception e) {
                            rs.a_2.a.c("Failed to deserialize auth data");
                            map = new LinkedHashMap<>();
                        }
                    } else {
                        map = new LinkedHashMap<>();
                    }
                    this.currentPreferences = map;
                    onStorageReady();
                    return;
                default:
                    throw new IllegalArgumentException(android.support.v4.media.c_2.f("Unsupported scheme: ")
                            .append(android.support.v4.media.a_2.e(1)).toString());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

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
                rs.a_2.a.e(e, "doAuthenticate() failed");
                this.lastError = new AuthError(-1, -1, "doAuthenticate", e);
            }
        }
        return result;
    }

    public final boolean updateIfMatches(String prefTag, String inputTag, String value) {
        if (ar.l_2.K(inputTag, prefTag, true)) {
            if (value != null) {
                this.currentPreferences.put(prefTag, value);
            } else {
                this.currentPreferences.remove(prefTag);
            }
            return true;
        }
        return false;
    }

    public void persistPreferences() {
        String updated;
        updated = new Gson().toJson(currentPreferences);
        h1.a_2.b_2 editor = (h1.a_2.b_2) encryptedPrefs.edit();
        editor.putString("auth_data_preferences_key", updated);
        editor.commit();
    }

    public final String getApplicationId() {
        return (String) this.currentPreferences.get(this.applicationIdTag);
    }

    public final String getSubscriberId() {
        return (String) this.currentPreferences.get(this.subscriberIdTag);
    }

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
        androidx.appcompat.view.a_2.f(builder, str2, "', mSubscriberIdTag='", str3, "', mApplicationIdTag='");
        androidx.appcompat.view.a_2.f(builder, str4, "', mAuthDeviceUrlTag='", str5, "', mUpgradeDeviceUrlTag='");
        androidx.appcompat.view.a_2.f(builder, str6, "', mLogoutUrlTag='", str7, "', mToken=");
        return builder.append(authToken).append("}").toString();
    }

    // Rethrows a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
