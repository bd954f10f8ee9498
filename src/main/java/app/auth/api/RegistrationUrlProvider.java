/*
 * Base type for the sources of registration URLs and configuration-driven resources. Subclasses
 * must implement the current and guest URL getters and setters, availability, configuration
 * fetching, state save and restore, and item lookups. The optional getters default to null.
 * RegistrationManager reads URLs through it and uses saveState and restoreState to keep the
 * selection across a session reset.
 */
package app.auth.api;

import android.content.res.Resources;

import com.alrelio.diamondcore.configuration.network.QuametixAppConfiguration;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public abstract class RegistrationUrlProvider {
    /**
     * Filled by subclasses; DefaultRegistrationUrlProvider treats the first entry of each list as
     * the default URL.
     */
    public List<String> registrationUrls;
    public List<String> guestRegistrationUrls;

    /**
     * The callback receives the failure, or null on success.
     */
    public abstract void fetchConfiguration(Function1<? super Throwable, Unit> function1);

    public List<String> getRegistrationUrls() {
        return null;
    }

    /**
     * Must accept what saveState returned; the pair is used to carry the URL selection across a
     * cleared session.
     */
    public abstract void restoreState(RegistrationUrlState stateSavedData);

    public abstract RegistrationUrlState saveState();

    public abstract void setCurrentRegistrationUrl(String url);

    public String getFallbackUrl() {
        return null;
    }

    public abstract boolean isAvailable();

    public String getDefaultUrl() {
        return null;
    }

    public QuametixAppConfiguration getQuametixConfiguration() {
        return null;
    }

    /** The commercial offers the configuration requires a subscriber to hold (the subscription plugin offers them at start). */
    public List<String> getProductIds() {
        return null;
    }

    public abstract String getRegistrationUrl();

    public abstract boolean isEnabledForItem(Resources resources, int item);

    public abstract float getDimension(Resources resources, int item);

    public abstract String getResourceString(Resources resources, int item);

    public String getString(Resources resources, int item) {
        return null;
    }

    public abstract void setCurrentGuestRegistrationUrl(String url);

    public abstract String getCurrentRegistrationUrl();

    public abstract String getCurrentGuestRegistrationUrl();

    public String getDefaultGuestUrl() {
        return null;
    }
}
