/*
 * Backs the settings screen: reads account, version, server, token and URL details and performs
 * account and data actions such as logout, switching the registration URL, clearing caches and
 * emptying the wish list. The RegistrationManager singleton is looked up on each call rather than
 * kept in a field, so every getter reflects its current state. Logout tells the attached
 * LogoutListener view; switching the registration URL logs out first, stores the URL through the
 * provider, then restarts the app.
 */
package app.settings5;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.alrelio.diamondcore.base.DiamondApplication;

import app.util.ViewHelpers;

import config.AppConfig;

import app.resources4.StringResources;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.auth.api.BasicAuthManagementProvider;
import app.auth.api.RegistrationManager;
import app.auth.api.RegistrationUrlProvider;

import codec.CodecEnumIndex;

import app.authority.AuthoritiesManager;
import app.authority.FeedItemHandler;

import app.provider.ProviderHolder;

import app.sylenix.SyleNixManager;
import app.sylenix.request.ClearAllRequest;
import com.alrelio.diamondcore.wishlist.network.WishListRequest;
import datastore.PersonalDataStore;
import wishlist.WishListManager;

import logging.Logger2;
import prefs.PrefStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.presenter.PresenterBase;

import app.presenter.Refreshable;

public final class SettingsPresenter extends PresenterBase<LogoutListener> implements Refreshable {

    public SettingsPresenter() {
        super();
    }

    public final String formatBuildTimestamp(Context context) {
        RegistrationManager registrationManager = RegistrationManager.getInstance(context);
        long timestamp = 1671623239656L;
        Objects.requireNonNull(registrationManager);
        // Formats the fixed epoch-millisecond build time in the device locale's default date and
        // time style.
        String format = DateFormat.getDateTimeInstance().format(Long.valueOf(timestamp));
        ViewHelpers.ensureExpressionNotNull(format, "getDateTimeInstance().fo\u2026ldConfig.BUILD_TIMESTAMP)");
        return format;
    }

    public final String getVersionLabel(Context context) {
        RegistrationManager registrationManager = RegistrationManager.getInstance(context);
        int versionCode = registrationManager.versionCode;
        // A version code of 0 shows as "-"; otherwise name and code are joined, e.g. name 2.4.1
        // and code 241 give "2.4.1#241".
        return versionCode == 0 ? "-" : registrationManager.versionName + "#" + versionCode;
    }

        public final String getAccountDisplayName(Context context) {
            RegistrationManager registrationManager = RegistrationManager.getInstance(context);
            // Registered accounts show the auth provider's subscriber id; otherwise the localized
            // unregistered text is returned.
            if (registrationManager.isRegistered()) {
                return registrationManager.authManagementProvider.getSubscriberId();
            }
            return context.getString(StringResources.s_settings_user_account_unregistered);
        }


    /**
     * Returns FALSE and does nothing, not even notifying the view, when no account is registered;
     * otherwise logs out passing logoutFlag through, tells the view if one is attached and returns
     * TRUE.
     */
    public final Boolean logout(Boolean logoutFlag) {
        RegistrationManager registrationManager = RegistrationManager.getInstance();
        boolean isRegistered = registrationManager.isRegistered();
        if (!isRegistered) {
            return Boolean.FALSE;
        }
        registrationManager.logout(true, "logout from user", logoutFlag);
        // The screen may already be gone; the check keeps onLogout from being sent to no view.
        if (isViewAttached()) {
            ((LogoutListener) view).onLogout();
        }
        return Boolean.TRUE;
    }

    public final void setRegistrationUrl(Context context, String url) {
        // Setting the URL already in use is a no-op, so no logout or restart happens;
        // Objects.equals also counts two nulls as equal.
        if (Objects.equals(getRegistrationUrl(), url)) {
            return;
        }
        // Logs out with logoutFlag TRUE before switching; when nobody is registered this does
        // nothing.
        logout(Boolean.TRUE);
        RegistrationUrlProvider provider = RegistrationManager.getInstance(context).registrationUrlProvider;
        if (provider == null) {
            // Without a provider the URL is not stored, yet the restart below still runs.
            Logger2.holder.log("baseRegistrationUrl setter called, no registrationUrlProvider");
        } else {
            provider.setCurrentRegistrationUrl(url);
        }
        // Reached in both branches once the URL differs, so any real change ends in an app
        // restart.
        DiamondApplication.instanceHolder.getInstance().restartApp(context);
    }

    public final String getRegistrationUrl() {
        String registrationUrl;
        RegistrationUrlProvider provider = RegistrationManager.getInstance().registrationUrlProvider;
        // No provider gives null, with the miss logged.
        if (provider == null) {
            Logger2.holder.log("baseRegistrationUrl getter called, no registrationUrlProvider");
            registrationUrl = null;
        } else {
            registrationUrl = provider.getCurrentRegistrationUrl();
        }
        return registrationUrl;
    }

    public final void clearCaches() {
        SyleNixManager manager = SyleNixManager.getInstance();
        // Empties the store (requests in flight, statuses, changes not yet sent), then deletes the
        // viewing history on the platform.
        manager.repository.clear(new ClearAllRequest());
    }

    /**
     * Empties the wish list and sends the emptied list, since the personal-data service keeps the
     * wish list in one piece.
     */
    public final void deleteWishlist() {
        PersonalDataStore repository = WishListManager.getInstance().getRepository();
        repository.clear();
        // clear runs first so the local list is already empty when the empty list is sent.
        repository.publish(new WishListRequest(new ArrayList<>(), repository.getCurrent(), 0));
    }

    /**
     * Required by Refreshable; the getters read the managers on each call, so there is no cached
     * state to reload.
     */
    @Override
    public final void refresh() {} // NOOP

    public final void stopAllTimers() {
        // Calls release on every FeedItemHandler in AuthoritiesManager.itemAuthorities; the map
        // entries themselves stay in place.
        Iterator it = AuthoritiesManager.itemAuthorities.entrySet().iterator();
        while (it.hasNext()) {
            ((FeedItemHandler) ((Map.Entry) it.next()).getValue()).release();
        }
    }

        public final String getAccountId(Context context) {
            RegistrationManager registrationManager = RegistrationManager.getInstance(context);
            // Same rule as getAccountDisplayName, but with the application id.
            if (registrationManager.isRegistered()) {
                return registrationManager.authManagementProvider.getApplicationId();
            }
            return context.getString(StringResources.s_settings_user_account_unregistered);
        }

    public final String getServerOrigins() {
        BasicAuthManagementProvider authManagementProvider = RegistrationManager.getInstance().authManagementProvider;
        StringBuilder origins = new StringBuilder("");
        String authUrl = (String) authManagementProvider.currentPreferences.get(authManagementProvider.authDeviceUrlTag);
        if (!TextUtils.isEmpty(authUrl)) {
            Uri authUri = Uri.parse(authUrl);
            origins.append(authUri.getScheme());
            origins.append("://");
            origins.append(authUri.getAuthority());
        }
        String upgradeUrl = (String) authManagementProvider.currentPreferences.get(authManagementProvider.upgradeDeviceUrlTag);
        if (!TextUtils.isEmpty(upgradeUrl)) {
            Uri upgradeUri = Uri.parse(upgradeUrl);
            // The newline only separates two origins, so it never leads the string.
            if (origins.length() > 0) {
                origins.append('\n');
            }
            origins.append(upgradeUri.getScheme());
            origins.append("://");
            origins.append(upgradeUri.getAuthority());
        }
        return origins.toString();
    }

    public final Float getGreenStreamingMaxMbps(Context context) {
        ProviderHolder providerHolder = ProviderHolder.FACTORY.get(context);
        Resources resources = context.getResources();
        int greenStreamingMaxKey = CodecEnumIndex.indexOf(14);
        Objects.requireNonNull(providerHolder);
        ViewHelpers.ensureParameterNotNull(resources, "resources");
        // The provider resolves the value at greenStreamingMaxKey against the app resources;
        // ProviderHolder.FACTORY supplies the holder for this context.
        return providerHolder.getProvider().getDimension(resources, greenStreamingMaxKey);
    }

    /**
     * Stores whether parental content asks for the PIN (read back by ParentalControl.isPinEnabled),
     * then runs onStored.
     */
    public final void setParentalPinCodeRequired(boolean required, Function0<Unit> onStored) {
        PrefStore.putBoolean("pref_key_toggle_pin_code", required);
        // onStored runs only after the preference write call has returned.
        onStored.invoke();
    }

    /** Drops the platform token held for this session, so the next request authenticates anew. */
    public final void clearToken() {
        RegistrationManager.getInstance().authManagementProvider.token = null;
    }

    /** The push (FCM) token of this install, as the messaging service last saved it; null if none yet. */
    public final String getNotificationToken(Context context) {
        return AppConfig.from(context).fcmToken;
    }

    /** The registration (login) URLs the provider offers; empty without a provider. */
    public final List<String> getAllLoginUrls() {
        RegistrationUrlProvider provider = RegistrationManager.getInstance().registrationUrlProvider;
        if (provider == null) {
            return Collections.emptyList();
        }
        return provider.getRegistrationUrls();
    }

    /** The guest registration URLs the provider offers; null without a provider or list. */
    public final List<String> getAllGuestUrls() {
        RegistrationUrlProvider provider = RegistrationManager.getInstance().registrationUrlProvider;
        return provider == null ? null : provider.guestRegistrationUrls;
    }

    public final String getGuestRegistrationUrl() {
        RegistrationUrlProvider provider = RegistrationManager.getInstance().registrationUrlProvider;
        // No provider gives null and a log line; otherwise the provider's current guest URL.
        if (provider == null) {
            Logger2.holder.log("guestRegistrationUrl getter called, no registrationUrlProvider");
            return null;
        }
        return provider.getCurrentGuestRegistrationUrl();
    }

    public final String getSessionToken() {
        // Reads the auth provider's device key.
        return RegistrationManager.getInstance().authManagementProvider.getDeviceKey();
    }
}
