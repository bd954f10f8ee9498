/*
 * Starts Sign in with Apple in a web form dialog. setIdpConfig must run first: it stores the
 * provider config and gives its params bundle a class loader that can read the AppleSignInOptions
 * parcelable. Without a config, startLogin posts a Failure. startLogin posts Idle, reads the
 * options and builds an authorization URL carrying a fresh random state. It then hands the URL,
 * redirect URI and state as one AuthenticationAttempt parcelable to a WebFormDialogFragment shown
 * on the activity.
 */
package auth.apple;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import app.resources6.IdpConfig;
import app.signin.AppleSignInOptions;
import app.webform.WebFormDialogFragment;
import auth.flow.FlowParameters;
import auth.flow.Resource;
import auth.login.LoginViewModel;

import java.util.UUID;

public final class AppleAuthProvider extends LoginViewModel {

    /**
     * Null until setIdpConfig runs; startLogin treats a null config or null params the same as
     * missing options.
     */
    public IdpConfig idpConfig;

    public AppleAuthProvider(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setIdpConfig(IdpConfig idpConfig) {
        Intrinsics.checkNotNullParameter(idpConfig, "idpConfig");
        this.idpConfig = idpConfig;

        // Bundle unparcels lazily, and without a class loader that can see AppleSignInOptions the
        // later getParcelable call cannot rebuild the options.
        idpConfig.params.setClassLoader(AppleSignInOptions.class.getClassLoader());
    }

    @Override
    public void startLogin(AppCompatActivity activity, String providerId, FlowParameters params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        // Idle goes out first so observers drop any earlier result before this attempt posts a
        // Failure or opens the dialog.
        postResult(Resource.Idle.instance);

        AppleSignInOptions options = null;
        if (idpConfig != null && idpConfig.params != null) {
            options = idpConfig.params.getParcelable("extra_apple_sign_in_options");
        }

        if (options == null) {
            postResult(new Resource.Failure(new Exception("options is null")));
            return;
        }

        // A new state for each attempt; the same value goes into the URL and into the
        // AuthenticationAttempt, so the state that comes back on the redirect can be compared with
        // the one sent.
        String randomState = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(randomState, "randomUUID().toString()");

        Uri.Builder builder = Uri.parse("https://appleid.apple.com/auth/authorize").buildUpon();
        // An authorization code is asked for, and form_post makes the redirect deliver code and
        // state as a POST form rather than in the query string.
        builder.appendQueryParameter("response_type", "code");
        builder.appendQueryParameter("v", "1.1.6");
        builder.appendQueryParameter("client_id", options.clientId);
        builder.appendQueryParameter("redirect_uri", options.redirectUri);
        builder.appendQueryParameter("scope", options.scope);
        builder.appendQueryParameter("state", randomState);
        builder.appendQueryParameter("response_mode", "form_post");
        Uri uri = builder.build();

        String authUri = uri.toString();
        Intrinsics.checkNotNullExpressionValue(authUri, "authenticationUri.toString()");

        AuthenticationAttempt authenticationAttempt = new AuthenticationAttempt(authUri, options.redirectUri, randomState);
        WebFormDialogFragment dialog = new WebFormDialogFragment();
        Bundle args = new Bundle();
        // The dialog reads both values back from its arguments under these keys.
        args.putInt("requestCode", 442);
        args.putParcelable("authenticationAttempt", authenticationAttempt);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "SignInWebViewDialogFragment");
    }

    /**
     * Value type for one sign-in attempt: equals and hashCode cover all three fields, and the
     * Parcel form writes and reads them in the same order.
     */
    public static final class AuthenticationAttempt implements Parcelable {

        public static final AuthenticationAttemptCreator CREATOR = new AuthenticationAttemptCreator();

        public final String authenticationUri;

        public final String redirectUri;

        public final String state;

        /**
         * Only redirectUri is checked for null; the parcel creator never passes null, as it swaps
         * a missing string for an empty one.
         */
        public AuthenticationAttempt(String authenticationUri, String redirectUri, String state) {
            Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");

            this.authenticationUri = authenticationUri;
            this.redirectUri = redirectUri;
            this.state = state;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (other instanceof AuthenticationAttempt) {
                AuthenticationAttempt rhs = (AuthenticationAttempt) other;

                if (!Intrinsics.areEqual(this.authenticationUri, rhs.authenticationUri)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.redirectUri, rhs.redirectUri)) {
                    return false;
                } else {
                    if (!Intrinsics.areEqual(this.state, rhs.state)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier combination: (hash(authenticationUri) * 31 +
            // hash(redirectUri)) * 31 + hash(state).
            int result = authenticationUri.hashCode() * 31;
            int combined = (result + redirectUri.hashCode()) * 31;
            return state.hashCode() + combined;
        }

        @Override
        public String toString() {
            return "AuthenticationAttempt(authenticationUri=" + authenticationUri + ", redirectUri=" + redirectUri
                    + ", state=" + state + ")";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // The write order must match the read order in createFromParcel: URI, redirect URI,
            // then state.
            parcel.writeString(authenticationUri);
            parcel.writeString(redirectUri);
            parcel.writeString(state);
        }

        public static final class AuthenticationAttemptCreator implements Parcelable.Creator {

            @Override
            public Object createFromParcel(Parcel p) {
                Intrinsics.checkNotNullParameter(p, "parcel");

                // Each null read becomes an empty string, so a rebuilt attempt never holds null
                // fields.
                String authUri = p.readString();
                if (authUri == null) {
                    authUri = "";
                }

                String redirUri = p.readString();
                if (redirUri == null) {
                    redirUri = "";
                }

                String uuid = p.readString();
                if (uuid == null) {
                    uuid = "";
                }

                return new AuthenticationAttempt(authUri, redirUri, uuid);
            }

            @Override
            public Object[] newArray(int size) {
                return new AuthenticationAttempt[size];
            }
        }
    }
}
