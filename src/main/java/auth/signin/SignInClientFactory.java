/*
 * Builds the remote client for the Google sign-in API. It casts the untyped options object from
 * the API framework to GoogleSignInOptions and passes it, together with the context, looper,
 * config and connection callbacks, to a new SignInServiceClient.
 */
package auth.signin;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ApiDefinition;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import common.ClientConfig;

import signinservice.SignInServiceClient;

public final class SignInClientFactory extends ApiDefinition.ClientFactory {

    @Override
    public final ApiDefinition.RemoteClient createClient(final Context context, final Looper looper, final ClientConfig config, final Object o, final ApiConnection.ConnectedCallback callback, final ApiConnection.FailureListener failureListener) {

        // A ClassCastException is thrown here if the options handed in are not
        // GoogleSignInOptions.
        final GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) o;

        return new SignInServiceClient(context, looper, config, googleSignInOptions, callback, failureListener);
    }
}
