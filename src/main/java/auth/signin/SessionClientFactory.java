/*
 * Builds the remote client for session sign-in. It takes the untyped options object that the API
 * framework passes in and hands it, with the connection callbacks, to a new SessionClient.
 */
package auth.signin;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ApiDefinition;

import common.ClientConfig;

import session.SessionClient;

public final class SessionClientFactory extends ApiDefinition.ClientFactory {

    @Override
    public final ApiDefinition.RemoteClient createClient(final Context context, final Looper looper, final ClientConfig config, final Object o, final ApiConnection.ConnectedCallback callback, final ApiConnection.FailureListener failureListener) {

        // The cast throws ClassCastException unless the caller supplied SignInApi.Options.
        final SignInApi.Options options = (SignInApi.Options) o;

        return new SessionClient(context, looper, config, options, callback, failureListener);
    }
}
