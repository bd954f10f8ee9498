/*
 * Supplies the login and guest registration URLs from two string-array resources. The first entry
 * of each array is the default. A user's other choice is kept in default shared preferences and
 * wins over the default. The constructor loads both arrays once, falling back to empty lists. The
 * get and set methods then work only through preferences, so the selection survives restarts.
 * saveState and restoreState wrap both effective URLs in a small value object, which lets a caller
 * carry the selection across a session reset. There is no remote configuration: fetchConfiguration
 * reports completion at once, and item flags and dimensions are fixed.
 */
package app.auth.api;

import timber.log.Timber;
import android.content.Context;
import androidx.preference.PreferenceManager;
import kotlin.collections.CollectionsKt;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import codec.CodecEnumIndex;
import prefs.PrefStore;
import app.resources4.ArrayResources;
import app.resources4.StringResources;
import com.alrelio.diamondcore.base.DiamondApplication;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class DefaultRegistrationUrlProvider extends RegistrationUrlProvider {
    /**
     * Set to true unconditionally at the end of the constructor, even when both URL arrays failed
     * to load and the lists are empty.
     */
    public final boolean available;
    public final Context context;

    public DefaultRegistrationUrlProvider(Context context) {
        super();
        this.context = context;
        Resources resources = context.getResources();
        List list;
        try {
            // getStringArray throws when the resource is absent; the catch turns that into an
            // empty list, so later lookups yield null instead of failing.
            String[] stringArray = resources.getStringArray(ArrayResources.registration_urls);
            list = CollectionsKt.listOf(Arrays.copyOf(stringArray, stringArray.length));
        } catch (Exception e) {
            Timber.e(e, "No registration url at all");
            list = EmptyList.INSTANCE;
        }
        // Stored in the base class field so both the getters here and the default comparison in
        // setCurrentRegistrationUrl read the same list.
        this.registrationUrls = list;
        List guestList;
        try {
            String[] stringArray = resources.getStringArray(ArrayResources.guest_registration_urls);
            guestList = CollectionsKt.listOf(Arrays.copyOf(stringArray, stringArray.length));
        } catch (Exception exception) {
            Timber.e(exception, "No registration url at all");
            guestList = EmptyList.INSTANCE;
        }
        this.guestRegistrationUrls = guestList;
        this.available = true;
    }

    @Override
    public final boolean isAvailable() {
        return this.available;
    }

    @Override
    public final void fetchConfiguration(Function1<? super Throwable, Unit> callback) {
        // No configuration is fetched; the callback runs synchronously on the caller's thread with
        // a null throwable, which means no error.
        callback.invoke(null);
    }

    @Override
    public final String getRegistrationUrl() {
        return this.getCurrentRegistrationUrl();
    }

    @Override
    public final String getCurrentRegistrationUrl() {
        // A stored preference wins; otherwise the first array entry is the default, and an empty
        // array gives null.
        String string = PrefStore.getString("current_registration_url", this.context);
        if (string == null) {
            List<String> urls = this.registrationUrls;
            string = urls != null ? CollectionsKt.firstOrNull(urls) : null;
        }
        return string;
    }

    @Override
    public final String getCurrentGuestRegistrationUrl() {
        String string = PrefStore.getString("current_guest_registration_url", this.context);
        if (string == null) {
            List<String> urls = this.guestRegistrationUrls;
            string = urls != null ? CollectionsKt.firstOrNull(urls) : null;
        }
        return string;
    }

    @Override
    public final boolean isEnabledForItem(Resources resources, int resId) {
        // Every item is reported as disabled, whatever the resources or id passed.
        return false;
    }

    @Override
    public final float getDimension(Resources resources, int resId) {
        return 0.0f;
    }

    @Override
    public final String getResourceString(Resources resources, int resId) {
        // The item id is compared against CodecEnumIndex values at positions 2 through 9 and 15,
        // each mapped to one string resource; any other id returns null.
        if (resId == CodecEnumIndex.index(2)) {
            return resources.getString(StringResources.about_us_url);
        }
        if (resId == CodecEnumIndex.index(3)) {
            return resources.getString(StringResources.customer_account_url);
        }
        if (resId == CodecEnumIndex.index(4)) {
            return resources.getString(StringResources.delete_account_url);
        }
        if (resId == CodecEnumIndex.index(5)) {
            return resources.getString(StringResources.config_feedback_email);
        }
        if (resId == CodecEnumIndex.index(6)) {
            return resources.getString(StringResources.data_policy_url);
        }
        if (resId == CodecEnumIndex.index(7)) {
            return resources.getString(StringResources.cookies_policy_url);
        }
        if (resId == CodecEnumIndex.index(8)) {
            return resources.getString(StringResources.customer_service_url);
        }
        if (resId == CodecEnumIndex.index(9)) {
            return resources.getString(StringResources.terms_and_conditions_url);
        }
        return resId == CodecEnumIndex.index(15) ? resources.getString(StringResources.s_app_onboarding_message) : null;
    }

    @Override
    public final RegistrationUrlState saveState() {
        // Captures the effective URLs, defaults included, rather than the raw preference values,
        // so a restore always has concrete strings to write back.
        return new RegistrationUrlSavedState(getCurrentRegistrationUrl(), this.getCurrentGuestRegistrationUrl());
    }

    @Override
    public final void restoreState(RegistrationUrlState savedConf) {
        // The cast means only a state produced by this provider's saveState may be passed; any
        // other RegistrationUrlState type throws ClassCastException.
        RegistrationUrlSavedState savedState = (RegistrationUrlSavedState) savedConf;
        this.setCurrentRegistrationUrl(savedState.baseUrl);
        this.setCurrentGuestRegistrationUrl(savedState.guestUrl);
    }

    @Override
    public final void setCurrentRegistrationUrl(String url) {
        List<String> urls = this.registrationUrls;
        String defaultUrl = urls != null ? CollectionsKt.firstOrNull(urls) : null;
        // A URL equal to the first array entry is stored as null. For example, with the array
        // ["u1", "u2"], setting "u1" clears the key and later reads fall back to "u1", while
        // setting "u2" stores "u2". Because a default is never pinned, a changed array default
        // takes effect.
        boolean isDefault = Intrinsics.areEqual(url, defaultUrl);
        if (isDefault) {
            url = null;
        }
        Context context = this.context;
        if (!TextUtils.isEmpty("current_registration_url")) {
            if (context == null) {
                // Falls back to the application context when the provider was built without one.
                context = DiamondApplication.Companion.getInstance().getApplicationContext();
            }
            if (context != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Android treats putString with a null value as removing the key, which is how
                    // the default case clears the stored choice.
                    editor.putString("current_registration_url", url);
                    // commit writes synchronously, so a getCurrentRegistrationUrl call right after
                    // this sees the new value.
                    editor.commit();
                }
            }
        }
    }

    @Override
    public final void setCurrentGuestRegistrationUrl(String url) {
        List<String> urls = this.guestRegistrationUrls;
        String defaultUrl = urls != null ? CollectionsKt.firstOrNull(urls) : null;
        // Same default-to-null rule as setCurrentRegistrationUrl, applied to the guest array and
        // the guest preference key.
        boolean isDefault = Intrinsics.areEqual(url, defaultUrl);
        if (isDefault) {
            url = null;
        }
        Context context = this.context;
        if (!TextUtils.isEmpty("current_guest_registration_url")) {
            if (context == null) {
                context = DiamondApplication.Companion.getInstance().getApplicationContext();
            }
            if (context != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("current_guest_registration_url", url);
                    editor.commit();
                }
            }
        }
    }

    /**
     * Immutable value object holding the two URLs captured by saveState; either field may be null
     * when its array was empty.
     */
    public static final class RegistrationUrlSavedState
    implements RegistrationUrlState {
        public final String baseUrl;
        public final String guestUrl;

        public RegistrationUrlSavedState(String baseUrl, String guestUrl) {
            this.baseUrl = baseUrl;
            this.guestUrl = guestUrl;
        }

        @Override
        public final String toString() {
            String string = this.baseUrl;
            String string2 = this.guestUrl;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("RegistrationUrlLegacySavedData(");
            stringBuilder.append("baseUrl=");
            stringBuilder.append(string);
            stringBuilder.append(", guestUrl=");
            stringBuilder.append(string2);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }

        @Override
        public final int hashCode() {
            String string = this.baseUrl;
            int n2 = string == null ? 0 : string.hashCode();
            String string2 = this.guestUrl;
            // Combines the two field hashes as 31 * hash(baseUrl) + hash(guestUrl), with a null
            // field contributing 0, matching the field-by-field equals below.
            return n2 * 31 + (string2 != null ? string2.hashCode() : 0);
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof RegistrationUrlSavedState)) {
                return false;
            }
            RegistrationUrlSavedState registrationUrlSavedState = (RegistrationUrlSavedState)object;
            // Intrinsics.areEqual is null-safe, so two states with the same null URLs compare
            // equal.
            return Intrinsics.areEqual(this.baseUrl, registrationUrlSavedState.baseUrl) && Intrinsics.areEqual(this.guestUrl, registrationUrlSavedState.guestUrl);
        }
    }
}
