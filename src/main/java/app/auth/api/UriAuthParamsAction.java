/*
 * Credential-storing action run by RegistrationManager.handleUri through withRegisteredState. It
 * copies the redirect's query parameters into the auth preferences.
 */
package app.auth.api;

import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class UriAuthParamsAction extends Lambda implements Function0 {
    public final RegistrationManager registrationManager;
    public final Uri uri;

    public UriAuthParamsAction(RegistrationManager registrationManager, Uri uri) {
        super(0);
        this.registrationManager = registrationManager;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        BasicAuthManagementProvider provider = this.registrationManager.authManagementProvider;
        Uri uri = this.uri;
        for (String key : uri.getQueryParameterNames()) {
            // For a repeated parameter, getQueryParameter returns the first decoded value, so
            // later values are ignored.
            String value = uri.getQueryParameter(key);
            provider.setPreference(key, value);
        }
        // Returns 2, the FINISHED code, which handleUri passes back unchanged.
        return 2;
    }
}
