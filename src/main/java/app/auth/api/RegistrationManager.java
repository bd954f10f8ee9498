/*
 * Process-wide registration state for the device. Two preference booleans say whether the device
 * is registered and whether it is registered as a guest. The credentials themselves live in a
 * TokenAuthManager owned by this object. The constructor gathers the device identity once: Android
 * id, device type, optional user-set name, app version and a sanitized user agent.
 * buildUrlWithDeviceParams sends that identity to the login page. Two paths record a new
 * registration: handleUri, for the login page's final redirect, and storeRegistrationData, for a
 * decoded response map. Both go through withRegisteredState, which wipes any previous session
 * while keeping the URL provider's selection. logout clears the flags and credentials, may notify
 * the server and then broadcasts a LogoutEvent.
 */
package app.auth.api;

import java.io.IOException;
import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import okhttp3.Callback;
import okhttp3.Call;
import kotlin.text.StringsKt;
import android.content.SharedPreferences;
import android.content.Context;
import android.os.Bundle;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import config.AppConfig;
import singleton.SingletonHolder;
import app.event.LogoutEvent;
import app.feed.ui.HttpClientProvider;
import prefs.PrefStore;
import app.provider.ProviderHolder;
import app.resources4.StringResources;
import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.diamondcore.ui.login.LoginActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public final class RegistrationManager {
    /** handleUri: the URL is not the login page's final redirect. */
    public static final int NOT_HANDLED = 0;
    /** handleUri: the redirect's parameters were stored and the device is registered. */
    public static final int FINISHED = 2;
    /**
     * Lazily creates the single manager through ManagerFactory; both getInstance overloads go
     * through it.
     */
    public final static Companion singletonHolder;
    public String androidId;
    public TokenAuthManager authManagementProvider;
    /**
     * Null unless the device has a non-blank user-set name; getDeviceName then falls back to the
     * brand and model.
     */
    public String deviceModel;
    /**
     * Read by the two URL getters, which log a warning and return null while it is null; nothing
     * in this class assigns it.
     */
    public RegistrationUrlProvider registrationUrlProvider;
    public String userAgent;
    public int versionCode;
    public String versionName;
    public String deviceType;

    public RegistrationManager(Context context) {
        Resources resources = context.getResources();
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        this.androidId = androidId;
        // Reported as the deviceos query parameter in buildUrlWithDeviceParams.
        this.deviceType = AppConfig.Companion.getInstance(context).isTv ? "androidtv" : "android";
        if (Build.VERSION.SDK_INT >= 25) {
            String string = Settings.Global.getString(context.getContentResolver(), "device_name");
            String deviceName = string != null ? StringsKt.trim((CharSequence) string).toString() : null;
            // The name is trimmed and blank names are ignored. A 50-character name keeps only its
            // first 40 characters, while a 12-character name is kept whole.
            if (deviceName != null && !StringsKt.isBlank(deviceName)) {
                String truncated = deviceName.substring(0, Math.min(deviceName.length(), 40));
                this.deviceModel = truncated;
            }
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            // API 33 added the PackageInfoFlags overload; older releases use the int-flags
            // version.
            if (Build.VERSION.SDK_INT >= 33) {
                PackageManager.PackageInfoFlags packageInfoFlags = PackageManager.PackageInfoFlags.of(0);
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), packageInfoFlags);
            } else {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            }
            String packageVersionName = packageInfo.versionName;
            this.versionName = packageVersionName;
            if (Build.VERSION.SDK_INT >= 28) {
                // getLongVersionCode puts versionCodeMajor in the upper 32 bits; masking keeps
                // only the lower 32 bits, the plain versionCode, so the value fits in an int.
                this.versionCode = (int) (packageInfo.getLongVersionCode() & 4294967295L);
            } else {
                this.versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Used only if the app's own package cannot be found; the version label then reads
            // "0.0 (0)".
            this.versionName = "0.0";
            this.versionCode = 0;
        }

        int id = StringResources.user_agent_placeholder;
        Object[] formatArgs = new Object[2];
        checkReleaseVersion();
        formatArgs[0] = Build.VERSION.RELEASE;
        String brandModel = getBrandModel();
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9 _.*-]");
        // Any character other than ASCII letters, digits, space, underscore, dot, asterisk or
        // hyphen becomes an asterisk; for example "AB/X 5" becomes "AB*X 5".
        formatArgs[1] = pattern.matcher(brandModel).replaceAll("*");
        String userAgent = resources.getString(id, formatArgs);
        this.userAgent = userAgent;

        // Created last; reading its stored credentials depends on the base provider's constructor,
        // not on anything set earlier here.
        this.authManagementProvider = new TokenAuthManager(context);
    }

    public static RegistrationManager getInstance() {
        // Always resolves with the application context, so the singleton never holds an Activity.
        return singletonHolder.getInstance();
    }

    public static RegistrationManager getInstance(Context context) {
        return singletonHolder.getInstance(context);
    }

    public final String getBaseGuestRegistrationServiceUrl() {
        RegistrationUrlProvider urlProvider = this.registrationUrlProvider;
        if (urlProvider == null) {
            Timber.w("baseGuestRegistrationServiceUrl getter called, no registrationUrlProvider");
            return null;
        }
        return urlProvider.getCurrentGuestRegistrationUrl();
    }

    /** The registration URL the provider currently points at; null before a provider is set. */
    public final String getRegistrationUrl() {
        RegistrationUrlProvider urlProvider = this.registrationUrlProvider;
        if (urlProvider == null) {
            Timber.w("registrationUrl getter called, no registrationUrlProvider");
            return null;
        }
        return urlProvider.getRegistrationUrl();
    }

    /**
     * Both parts are upper-cased in the default locale with all spaces removed, so manufacturer
     * "ab cd" and model "x 1" give "ABCD X1".
     */
    public final String getManufacturerModel() {
        String manufacturer;
        Locale locale = Locale.getDefault();
        if (Build.MANUFACTURER != null) {
            String str = Build.MANUFACTURER;
            str = str.toUpperCase(locale);
            manufacturer = StringsKt.replace(str, " ", "", false);
        } else {
            manufacturer = "";
        }
        String model = "";
        if (Build.MODEL != null) {
            String str2 = Build.MODEL;
            str2 = str2.toUpperCase(locale);
            model = StringsKt.replace(str2, " ", "", false);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(manufacturer);
        sb.append(" ");
        sb.append(model);
        return sb.toString();
    }

    public final String getBrandModel() {
        Locale locale = Locale.getDefault();
        String brand = "";
        if (Build.BRAND != null) {
            String str = Build.BRAND;
            str = str.toUpperCase(locale);
            brand = str;
        }
        String model = "";
        if (Build.MODEL != null) {
            String str2 = Build.MODEL;
            str2 = str2.toUpperCase(locale);
            model = str2;
        }
        // Spaces are kept here, unlike getManufacturerModel. For brand "ab", model "ab 5" is
        // returned alone as "AB 5", while model "x5" becomes "AB X5".
        if (!StringsKt.startsWith(model, brand, false)) {
            StringBuilder sb = new StringBuilder();
            sb.append(brand);
            sb.append(" ");
            sb.append(model);
            return sb.toString();
        }
        return model;
    }

    public final String getDeviceName() {
        String deviceModel = this.deviceModel;
        return (deviceModel == null || deviceModel.length() == 0) ? getBrandModel() : deviceModel;
    }

    /**
     * Common step for every new registration. If the device was already registered, the old
     * credentials are wiped and the session cleared. The provider's URL state is saved before
     * clearSession and restored after it, so the selected URLs survive. Only then does
     * storeCredentials write the new values. Both flags are set afterwards, and the login state
     * restarts only when an earlier registration was replaced. The action's integer result is
     * passed back to the caller.
     */
    public final int withRegisteredState(boolean guest, Function0<Integer> storeCredentials) {
        boolean isRegistered = isRegistered();

        if (isRegistered) {
            setRegistered(false);
            ProviderHolder.Factory factory = ProviderHolder.FACTORY;
            RegistrationUrlState saveState = factory.fromApplication().getProvider().saveState();
            LoginStateManager.INSTANCE.clearSession();
            factory.fromApplication().getProvider().restoreState(saveState);
        }
        int intValue = storeCredentials.invoke();
        setRegistered(true);
        setGuest(guest);
        if (isRegistered) {
            LoginStateManager.INSTANCE.restart();
        }
        return intValue;
    }

    public final void logout(boolean fromUser, String reason, boolean noRestart) {
        // Must be read before setRegistered(false), which empties currentPreferences and would
        // lose the URL.
        String logoutUrl = this.authManagementProvider.currentPreferences.get(this.authManagementProvider.logoutUrlTag);

        setRegistered(false);
        setGuest(false);

        // Only a user-initiated logout with a stored logout URL notifies the server; the request
        // is fire-and-forget on a fresh client, and local state is already cleared whether or not
        // it succeeds.
        if (fromUser && logoutUrl != null) {
            OkHttpClient client = HttpClientProvider.newClientBuilder(false, false).build();
            client.newCall(new Request.Builder().url(logoutUrl).get().build()).enqueue(new LogoutCallback());
        }
        // Posted on every logout, with or without the server request.
        EventBus.getDefault().post(new LogoutEvent(fromUser, reason, noRestart));
    }

    /**
     * The login page ends on a redirect that carries the device's credentials (device key,
     * subscriber, application, service URLs) as query parameters; those are stored and the device
     * counts as registered. Any other URL is left to the web view.
     */
    public final int handleUri(Uri uri) {
        BasicAuthManagementProvider<?> provider = this.authManagementProvider;
        boolean carriesCredentials = false;
        for (String key : uri.getQueryParameterNames()) {
            // Parameter names are compared case-insensitively with the device key tag; one match
            // marks the URL as the credential-bearing redirect.
            if (StringsKt.equals(key, provider.deviceKeyTag, true)) {
                carriesCredentials = true;
            }
        }
        if (!carriesCredentials) {
            return NOT_HANDLED;
        }
        // A redirect always registers a full, non-guest device; UriAuthParamsAction copies every
        // query parameter into the auth preferences.
        return withRegisteredState(false, new UriAuthParamsAction(this, uri));
    }

    /**
     * The base URL with this device's id, name, model, OS and app version, plus the install
     * referrer's parameters found in the bundle under "extra_auth_result_utm". Null when the base
     * URL cannot be parsed.
     */
    public final String buildUrlWithDeviceParams(String str, Bundle bundle) {
        Uri uri;
        try {
            uri = Uri.parse(str);
        } catch (Exception e) {
            Timber.e(e, "Failed to parse base url: " + str);
            uri = null;
        }
        if (uri == null) {
            return null;
        }
        Uri.Builder buildUpon = uri.buildUpon();
        // appendQueryParameter encodes each value, so device names with spaces or symbols arrive
        // intact.
        buildUpon.appendQueryParameter("deviceid", this.androidId).appendQueryParameter("devicename", this.getDeviceName()).appendQueryParameter("devicemodel", this.getManufacturerModel()).appendQueryParameter("deviceos", this.deviceType);
        this.checkReleaseVersion();
        buildUpon.appendQueryParameter("deviceosversion", Build.VERSION.RELEASE).appendQueryParameter("appversion", this.getVersionLabel());
        if (bundle != null) {
            String string = bundle.getString("extra_auth_result_utm");
            if (string != null && string.length() != 0) {
                // The referrer string is split on '&' and each piece on '='. Pieces without '='
                // are dropped, and anything after a second '=' is lost. For
                // "utm_source=a&utm_medium=b%20c&x", this appends utm_source=a and utm_medium="b
                // c" and skips x. Decoding first avoids double encoding by appendQueryParameter.
                for (String param : StringsKt.split(string, new char[]{'&'}, false, 0)) {
                    List<String> parts = StringsKt.split(param, new char[]{'='}, false, 0);
                    if (parts.size() >= 2) {
                        buildUpon.appendQueryParameter(Uri.decode(parts.get(0)), Uri.decode(parts.get(1)));
                    }
                }
            }
        }
        return buildUpon.build().toString();
    }

    public final boolean redirectGuestToLogin(Context context) {
        boolean isGuest = isGuest();
        // Only guests are sent to LoginActivity; the return value tells the caller whether that
        // happened.
        if (isGuest) {
            Intent intent = new Intent(context, LoginActivity.class);
            ContextCompat.startActivity(context, intent, null);
        }
        return isGuest;
    }

    public final void setRegistered(boolean registered) {
        PrefStore.putBoolean("registered", registered);
        // Unregistering also wipes every credential: the in-memory preference map, the auth
        // provider, the token and the encrypted stored copy. The commit is synchronous, so the
        // data is gone before this returns.
        if (!registered) {
            BasicAuthManagementProvider authManager = this.authManagementProvider;
            authManager.currentPreferences.clear();
            authManager.authProvider = null;
            authManager.token = null;
            SharedPreferences.Editor edit = authManager.encryptedPrefs.edit();
            edit.remove("auth_data_preferences_key");
            edit.commit();
        }
    }

    /**
     * Produces labels such as "1.2 (45)" from the fields filled by the constructor.
     */
    public final String getVersionLabel() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.versionName);
        sb.append(" (");
        sb.append(this.versionCode);
        sb.append(")");
        return sb.toString();
    }

    public final void checkReleaseVersion() {
    }

    public final boolean isGuest() {
        return PrefStore.getBoolean("guest", false);
    }

    public final boolean isRegistered() {
        return PrefStore.getBoolean("registered", false);
    }

    public final void setGuest(boolean guest) {
        PrefStore.putBoolean("guest", guest);
    }

    /**
     * Used for response maps such as those from ResponseMapper.toMap. Only String values are
     * stored. Gson decodes JSON numbers as Double and nested objects as maps, so those entries are
     * silently skipped.
     */
    public final int storeRegistrationData(Map<String, ? extends Object> map, boolean guest) {
        final class StoreAuthDataAction extends Lambda implements Function0 {
            StoreAuthDataAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasicAuthManagementProvider provider = RegistrationManager.this.authManagementProvider;
                Map<String, ? extends Object> data = map;
                for (Map.Entry<String, ? extends Object> entry : data.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    String itemValue = null;
                    if (value instanceof String) {
                        itemValue = (String) value;
                    }
                    if (itemValue != null) {
                        provider.setPreference(key, itemValue);
                    }
                }
                // Returns the FINISHED code, which withRegisteredState passes back to the caller.
                return 2;
            }
        }
        return withRegisteredState(guest, new StoreAuthDataAction());
    }

    static {
        singletonHolder = new Companion();
    }

    /** The logout URL is only told about the logout; its answer is not needed. */
    public static final class LogoutCallback implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            Timber.w(e, "Logout request failed");
        }

        @Override
        public void onResponse(Call call, Response response) {
            response.close();
        }
    }

    public static final class Companion extends SingletonHolder<RegistrationManager, Context> {
        public Companion() {
            super(ManagerFactory.INSTANCE);
        }

        public final RegistrationManager getInstance() {
            SingletonHolder instance = RegistrationManager.singletonHolder;
            // Keyed by the application context, so any later getInstance(context) call returns the
            // instance created here.
            Context applicationContext = DiamondApplication.Companion.getInstance().getApplicationContext();
            return (RegistrationManager) instance.getInstance(applicationContext);
        }

        public static final class ManagerFactory extends FunctionReferenceImpl implements Function1 {
            public static final ManagerFactory INSTANCE = new ManagerFactory();

            @Override
            public final Object invoke(Object context) {
                return new RegistrationManager((Context) (context));
            }

            public ManagerFactory() {
                super(1, RegistrationManager.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }
        }
    }


}
