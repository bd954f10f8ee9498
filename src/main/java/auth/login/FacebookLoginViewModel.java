package auth.login;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import auth.flow.FlowParameters;
import auth.flow.IdpResponse;
import auth.flow.Resource;
import auth.flow.User;

import collections.CollectionsKt;

import com.bumptech.glide.h_2;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;

import crash.CrashGuard;

import dispatch.AppSettings;
import app.dispatch3.ErrorKind;
import dispatch.FacebookCallback;
import dispatch.GraphRequest;
import dispatch.GraphResult;
import app.dispatch3.ReviewException;
import dispatch.SdkInstance;

import errors.CallbackManager;
import errors.SdkConfig;

import app.resources6.IdpConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import random.RandomUtils;

import ranges.CharRange;
import ranges.IntRange;

import text.TextSearch;

import tuples.Pair;

import contextmenu.CodeChallengeMethod;
import contextmenu.DefaultAudience;
import contextmenu.LoginBehavior;
import contextmenu.LoginCallbackHandler;
import contextmenu.LoginClient;
import contextmenu.LoginLogger;
import contextmenu.LoginRequestHandler;
import contextmenu.LoginResult;
import contextmenu.LoginTargetApp;
import contextmenu.PkceUtils;


public final class FacebookLoginViewModel extends LoginViewModel {
    public final FacebookLoginCallback callback;
    public final CallbackManager callbackManager;

    public FacebookLoginViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.callback = new FacebookLoginCallback();
        this.callbackManager = new CallbackManager();
    }

    @Override
    public void setIdpConfig(IdpConfig idpConfig) {
        Intrinsics.checkNotNullParameter(idpConfig, "idpConfig");
        // Registers this instance's handler under the login request code; repeat calls replace it,
        // and onCleared removes the same key.
        LoginManager loginManager = LoginManager.f.a();
        CallbackManager callbackManager = this.callbackManager;
        FacebookCallback facebookCallback = this.callback;
        if (callbackManager instanceof CallbackManager) {
            int requestCode = CallbackManager.RequestCode.Login.getRequestCode();
            LoginCallbackHandler loginCallbackHandler = new LoginCallbackHandler(loginManager, facebookCallback);
            callbackManager.callbacks.put(requestCode, loginCallbackHandler);
            return;
        }
        throw new ReviewException("Unexpected CallbackManager, please use the provided Factory.");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Instance callbacks first, then the shared static ones
        CallbackManager.Callback handler = (CallbackManager.Callback) callbackManager.callbacks.get(requestCode);
        // The static map is shared and written in startLogin, so it is read under the same lock. A
        // request code with no handler in either map is dropped.
        if (handler == null) {
            CallbackManager.Callback staticHandler;
            synchronized (CallbackManager.LOCK) {
                staticHandler = (CallbackManager.Callback) CallbackManager.staticCallbacks.get(requestCode);
            }
            if (staticHandler != null) {
                staticHandler.onActivityResult(resultCode, data);
            }
        } else {
            handler.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void startLogin(AppCompatActivity activity, String providerId, FlowParameters flowParameters) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        // A themeResId of 0 means unset and falls back to the default. The value is stored
        // statically, so it also applies to later flows.
        int i = flowParameters.themeResId;
        if (i == 0) {
            i = SdkConfig.defaultTheme;
        }
        SdkConfig.currentTheme = i;
        LoginManager loginManager = LoginManager.f.a();
        // Web-only login is forced for every request from this view model.
        LoginBehavior loginBehavior = LoginBehavior.WEB_ONLY;
        Intrinsics.checkNotNullParameter(loginBehavior, "loginBehavior");
        loginManager.a = loginBehavior;
        String[] permissions = {"email", "public_profile"};
        Collection<String> list = h_2.d(permissions);
        // Any permission for which LoginManager.f.b returns true aborts with an exception before
        // any request state is created.
        for (String permission : list) {
            if (LoginManager.f.b(permission)) {
                throw new ReviewException(android.support.v4.media.d_2.g("Cannot pass a publish or manage permission (", permission, ") to a request for read authorization"));
            }
        }
        // state must be non-empty and free of spaces; this is checked below.
        String state = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(state, "randomUUID().toString()");
        // Code verifier of 43 to 128 random characters
        IntRange lengthRange = new IntRange(43, 128);
        // A draw of 60, for example, gives a 60-character verifier.
        int length = RandomUtils.nextInt(lengthRange);
        // Alphabet of 66 characters: a-z, A-Z, 0-9 and - . _ ~.
        List allowedChars = CollectionsKt.plusElement(CollectionsKt.plusElement(CollectionsKt.plusElement(CollectionsKt.plusElement(
                CollectionsKt.plusAll(CollectionsKt.concat(new CharRange('a', 'z'), new CharRange('A', 'Z')), new CharRange('0', '9')),
                '-'), '.'), '_'), '~');
        ArrayList chars = new ArrayList<>(length);
        for (int j = 0; j < length; j++) {
            chars.add(Character.valueOf(((Character) CollectionsKt.randomElement(allowedChars)).charValue()));
        }
        String codeVerifierChallenge = CollectionsKt.joinToString(chars, "", null, null, null, 62);
        // A bad state or verifier throws before any handler is registered or activity launched.
        if (!(state.length() != 0 && TextSearch.indexOf(state, ' ', 0, false, 6) < 0
                && PkceUtils.isCodeVerifierValid(codeVerifierChallenge))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // "openid" is always requested in addition to the read permissions; the HashSet drops
        // duplicates, and the set is made unmodifiable afterwards.
        Set<String> readPermissions = new HashSet<>(list);
        readPermissions.add("openid");
        Set permissionSet = Collections.unmodifiableSet(readPermissions);
        Intrinsics.checkNotNullExpressionValue(permissionSet, "unmodifiableSet(permissions)");
        CodeChallengeMethod codeChallengeMethod = CodeChallengeMethod.S256;
        String codeChallenge;
        // If the S256 challenge cannot be generated, the PLAIN method is used and the challenge
        // equals the verifier.
        try {
            codeChallenge = PkceUtils.generateChallenge(codeVerifierChallenge, codeChallengeMethod);
        } catch (ReviewException e) {
            codeChallengeMethod = CodeChallengeMethod.PLAIN;
            codeChallenge = codeVerifierChallenge;
        }
        LoginBehavior loginBehavior2 = loginManager.a;
        Set set = CollectionsKt.toSet(permissionSet);
        DefaultAudience defaultAudience = loginManager.b;
        String applicationId = loginManager.d;
        SdkInstance sdkInstance = SdkInstance.INSTANCE;
        String authId = SdkInstance.newAuthId();
        // The nonce is drawn separately from state, so the two values never match by construction.
        String nonce = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(nonce, "randomUUID().toString()");
        LoginClient.Request loginRequest = new LoginClient.Request(loginBehavior2, set, defaultAudience, applicationId, authId, nonce, loginManager.e, state, codeVerifierChallenge, codeChallenge, codeChallengeMethod);
        // Only isReauthorize depends on a setting; the other flags are fixed for every request.
        loginRequest.isReauthorize = AppSettings.Companion.isFeatureEnabled();
        loginRequest.messengerPageId = null;
        loginRequest.resetMessengerState = false;
        loginRequest.isFamilyLogin = false;
        loginRequest.shouldSkipAccountDedupe = false;
        LoginLogger logger = LoginManager.b_2.a.a(activity);
        if (logger != null) {
            // isFamilyLogin was just set to false, so the event name is always
            // fb_mobile_login_start here.
            String eventName = loginRequest.isFamilyLogin ? "foa_mobile_login_start" : "fb_mobile_login_start";
            // Logging is skipped when CrashGuard has flagged the logger, and any throwable is
            // handed to CrashGuard, so a logging failure never stops the login.
            if (!CrashGuard.isCrashing(logger)) {
                try {
                    LoginLogger.Params params = LoginLogger.PARAMS;
                    Bundle bundle = LoginLogger.Params.createBundle(loginRequest.authId);
                    try {
                        JSONObject extras = new JSONObject();
                        extras.put("login_behavior", loginRequest.loginBehavior.toString());
                        extras.put("request_code", CallbackManager.RequestCode.Login.getRequestCode());
                        extras.put("permissions", TextUtils.join(",", loginRequest.permissions));
                        extras.put("default_audience", loginRequest.defaultAudience.toString());
                        extras.put("isReauthorize", loginRequest.isReauthorize);
                        String version = logger.version;
                        if (version != null) {
                            extras.put("facebookVersion", version);
                        }
                        LoginTargetApp loginTargetApp = loginRequest.loginTargetApp;
                        if (loginTargetApp != null) {
                            extras.put("target_app", loginTargetApp.toString());
                        }
                        // A JSONException leaves out only the extras; the event is still logged.
                        bundle.putString("6_extras", extras.toString());
                    } catch (JSONException ignored) {
                    }
                    logger.logger.logEvent(eventName, bundle);
                } catch (Throwable throwable) {
                    CrashGuard.handleThrowable(throwable, logger);
                }
            }
        }
        CallbackManager.Lock lock = CallbackManager.LOCK;
        int requestCode = CallbackManager.RequestCode.Login.getRequestCode();
        LoginRequestHandler staticHandler = new LoginRequestHandler(loginManager);
        // The static handler is added only when absent, so the first registration stays. The
        // instance handler from setIdpConfig still takes precedence in onActivityResult.
        synchronized (lock) {
            HashMap<Integer, CallbackManager.Callback> hashMap = CallbackManager.staticCallbacks;
            if (!hashMap.containsKey(Integer.valueOf(requestCode))) {
                hashMap.put(Integer.valueOf(requestCode), staticHandler);
            }
        }
        Intent intent = new Intent();
        SdkInstance sdkInstance2 = SdkInstance.INSTANCE;
        Context applicationContext = SdkInstance.getContext();
        Class<?> clazz = FacebookActivity.class;
        intent.setClass(applicationContext, clazz);
        intent.setAction(loginRequest.loginBehavior.toString());
        Bundle bundle = new Bundle();
        bundle.putParcelable("request", loginRequest);
        intent.putExtra("com.facebook.LoginFragment:Request", bundle);
        boolean started = false;
        // The activity is launched only if it resolves. If it does not resolve or cannot be
        // started, the error goes to loginManager.a and is then thrown to the caller.
        if (SdkInstance.getContext().getPackageManager().resolveActivity(intent, 0) != null) {
            try {
                activity.startActivityForResult(intent, CallbackManager.RequestCode.Login.getRequestCode());
                started = true;
            } catch (ActivityNotFoundException ignored) {
            }
        }
        if (!started) {
            ReviewException exception = new ReviewException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
            loginManager.a(activity, LoginClient.Result.Code.ERROR, null, exception, false, loginRequest);
            throw exception;
        }
    }

    @Override
    public void onCleared() {
        // Only this instance's handler is removed; the static one stays registered.
        super.onCleared();
        LoginManager.f.a();
        CallbackManager callbackManager = this.callbackManager;
        if (callbackManager instanceof CallbackManager) {
            int requestCode = CallbackManager.RequestCode.Login.getRequestCode();
            callbackManager.callbacks.remove(Integer.valueOf(requestCode));
            return;
        }
        throw new ReviewException("Unexpected CallbackManager, please use the provided Factory.");
    }

    /**
     * Login succeeds only after the profile request completes. A cancel is reported as a Failure
     * with a message-less exception.
     */
    public final class FacebookLoginCallback implements FacebookCallback {
        public FacebookLoginCallback() {
        }

        @Override
        public void onSuccess(Object o) {
            LoginResult loginResult = (LoginResult) o;
            // Idle covers the profile fetch; the final Success or Failure comes from
            // GraphProfileCallback.
            postResult(Resource.Idle.instance);
            GraphRequest graphRequest = GraphRequest.Companion.newProfileRequest(loginResult.accessToken, new GraphProfileCallback(loginResult));
            Pair[] parameters = new Pair[1];
            // These fields match what GraphProfileCallback reads: email, name and
            // picture.data.url.
            parameters[0] = new Pair("fields", "id,name,email,picture");
            Bundle bundle = BundleKt.bundleOf(parameters);
            graphRequest.setParameters(bundle);
            graphRequest.execute();
        }

        @Override
        public void onCancel() {
            postResult(new Resource.Failure(new ReviewException()));
        }

        @Override
        public void onError(ReviewException exception) {
            postResult(new Resource.Failure(exception));
        }
    }

    public final class GraphProfileCallback implements GraphRequest.Callback {
        /**
         * Holds the whole LoginResult; only its access token is read when building the response.
         */
        public final LoginResult accessToken;

        public GraphProfileCallback(LoginResult loginResult) {
            this.accessToken = loginResult;
        }

        @Override
        public void onCompleted(JSONObject object, GraphResult response) {
            // A response error wins over the body, and a missing body is also a Failure.
            ErrorKind error = response.error;
            if (error != null) {
                postResult(new Resource.Failure(new ReviewException(error.errorMessage)));
                return;
            }
            JSONObject jsonData = object;
            if (jsonData == null) {
                postResult(new Resource.Failure(new ReviewException("Facebook graph request failed")));
                return;
            }
            // Each field is read on its own, so a missing field stays null without failing the
            // login. For example, an account without an email yields a User whose email is null.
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
            IdpResponse idpResponse2 = new IdpResponse(new User("facebook.com", email, name, uri), this.accessToken.accessToken.token, 58);
            postResult(new Resource.Success(idpResponse2));
        }
    }
}
