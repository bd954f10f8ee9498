/*
 * Signs the user in with Facebook and reports each stage as a Resource on the LiveData inherited
 * from LoginViewModel. setIdpConfig must run before startLogin, so that the LoginManager result
 * reaches FacebookLoginCallback. The host must forward onActivityResult so the CallbackManager can
 * dispatch that result. On success a Graph "me" request fetches the profile, and
 * GraphProfileCallback builds a User and posts Success. Cancellation, SDK errors and Graph errors
 * each post Failure, and onCleared detaches the callback from the shared LoginManager.
 */
package auth.login;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import auth.flow.FlowParameters;
import auth.flow.IdpResponse;
import auth.flow.Resource;
import auth.flow.User;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.resources6.IdpConfig;

import java.util.Arrays;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * Facebook sign-in through the Facebook SDK's LoginManager (web login); the profile is read with a
 * Graph "me" request before the result is posted.
 */
public final class FacebookLoginViewModel extends LoginViewModel {
    /**
     * Receives the login outcome from LoginManager once setIdpConfig has registered it.
     */
    public final FacebookLoginCallback callback;
    /**
     * Routes forwarded activity results to the callback registered with it.
     */
    public final CallbackManager callbackManager;

    public FacebookLoginViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.callback = new FacebookLoginCallback();
        this.callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void setIdpConfig(IdpConfig idpConfig) {
        Intrinsics.checkNotNullParameter(idpConfig, "idpConfig");
        // Registers this instance's handler under the login request code; repeat calls replace it,
        // and onCleared removes it.
        LoginManager.getInstance().registerCallback(this.callbackManager, this.callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request code the callback manager has no handler for is dropped.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startLogin(AppCompatActivity activity, String providerId, FlowParameters flowParameters) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        LoginManager loginManager = LoginManager.getInstance();
        // Uses the web login dialog rather than an installed Facebook app.
        loginManager.setLoginBehavior(LoginBehavior.WEB_ONLY);
        // Only "email" and "public_profile" are requested; the profile fields read later must fit
        // within these permissions.
        loginManager.logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        LoginManager.getInstance().unregisterCallback(this.callbackManager);
    }

    public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        public FacebookLoginCallback() {
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            // Replaces any earlier value while the asynchronous profile request is still running.
            postResult(Resource.Idle.instance);
            GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphProfileCallback(loginResult));
            Pair[] parameters = new Pair[1];
            // The picture comes back nested as picture.data.url, which is the path onCompleted
            // walks.
            parameters[0] = new Pair("fields", "id,name,email,picture");
            Bundle bundle = BundleKt.bundleOf(parameters);
            graphRequest.setParameters(bundle);
            graphRequest.executeAsync();
        }

        @Override
        public void onCancel() {
            // Cancellation carries a FacebookException with no message, so observers see it as a
            // Failure like any error.
            postResult(new Resource.Failure(new FacebookException()));
        }

        @Override
        public void onError(FacebookException exception) {
            postResult(new Resource.Failure(exception));
        }
    }

    public final class GraphProfileCallback implements GraphRequest.GraphJSONObjectCallback {
        public final LoginResult loginResult;

        public GraphProfileCallback(LoginResult loginResult) {
            this.loginResult = loginResult;
        }

        @Override
        public void onCompleted(JSONObject object, GraphResponse response) {
            FacebookRequestError error = response.getError();
            // A Graph error wins even if a JSON body is also present.
            if (error != null) {
                postResult(new Resource.Failure(new FacebookException(error.getErrorMessage())));
                return;
            }
            JSONObject jsonData = object;
            if (jsonData == null) {
                postResult(new Resource.Failure(new FacebookException("Facebook graph request failed")));
                return;
            }
            // Each field is read in its own try, so an absent key such as "email" (getString
            // throws) leaves only that field null instead of failing the login.
            String email = null;
            try {
                email = jsonData.getString("email");
            } catch (Exception e) {
            }
            String name = null;
            try {
                name = jsonData.getString("name");
            } catch (Exception e2) {
            }
            Uri uri = null;
            try {
                uri = Uri.parse(jsonData.getJSONObject("picture").getJSONObject("data").getString("url"));
            } catch (Exception e3) {
            }
            // The token comes from the login's access token, not from the Graph response; the
            // provider id is fixed to "facebook.com".
            IdpResponse idpResponse2 = new IdpResponse(new User("facebook.com", email, name, uri), this.loginResult.getAccessToken().getToken(), 58);
            postResult(new Resource.Success(idpResponse2));
        }
    }
}
