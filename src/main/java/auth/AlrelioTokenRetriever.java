/*
 * Obtains an access token through a two-step challenge exchange over Retrofit with a Moshi
 * converter. fetch first sends the client and device ids; a reply with status 201 carries a
 * challenge, which is signed as HMAC-SHA1 with the shared secret, and the device id, challenge,
 * signature and client id are then sent to get the token. The token is returned only when that
 * second reply also reports status 201. Every failure returns null and records an AuthError
 * through the BaseRetriever setters, so callers read error after a null result.
 */
package auth;

import timber.log.Timber;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.Retrofit;
import retrofit2.Response;
import retrofit2.Call;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import app.auth.api.AuthHelper;
import app.feed.ui.HttpClientProvider;

import com.alrelio.diamondcore.auth.network.AlrelioTokenChallengeRequest;
import com.alrelio.diamondcore.auth.network.AlrelioTokenResponse;
import com.alrelio.diamondcore.auth.network.TokenChallengeResponse;



import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;


import org.json.JSONObject;


public final class AlrelioTokenRetriever extends BaseRetriever<AlrelioTokenResponse> {
    public final String clientId;
    public final String deviceId;
    public final boolean legacyHmac;
    public final String secret;
    public final AuthService tokenService;

    /**
     * Rejects a null or unusable base URL and any null credential with InvalidParameterException,
     * so a constructed instance has every field set.
     */
    public AlrelioTokenRetriever(String baseUrl, String secret2, String clientId2, String deviceId2, boolean legacyHmac2) {
        this.legacyHmac = legacyHmac2;
        // Retrofit requires a base URL ending in a slash, so one is appended when missing:
        // "base/api" becomes "base/api/"; a null URL stays null and fails the check below.
        String baseUrl2 = baseUrl == null ? null : !baseUrl.endsWith("/") ? baseUrl + "/" : baseUrl;
        if (baseUrl2 != null && Uri.parse(baseUrl2) != null) {
            if (secret2 == null || clientId2 == null || deviceId2 == null) {
                throw new InvalidParameterException("AlrelioTokenRetriever: Invalid params");
            }
            this.secret = secret2;
            this.clientId = clientId2;
            this.deviceId = deviceId2;
            OkHttpClient.Builder clientBuilder = HttpClientProvider.newClientBuilder(false, false);
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(clientBuilder.build());
            builder.baseUrl(baseUrl2);
            builder.addConverterFactory(MoshiConverterFactory.create());
            // The service proxy is built once here and reused by both requests in fetch.
            Object create2 = builder.build().create(AuthService.class);
            Intrinsics.checkNotNullExpressionValue(create2, "retrofit.create(AlrelioTokenService::class.java)");
            this.tokenService = (AuthService) create2;
            return;
        }
        throw new InvalidParameterException("AlrelioTokenRetriever: Invalid URL");
    }

    @Override
    public final AlrelioTokenResponse fetch() {
        AlrelioTokenResponse token = null;
        Response<TokenChallengeResponse> response;
        try {
            // Runs synchronously on the calling thread; a network failure ends the exchange with
            // an exception error for the challenge step.
            response = this.tokenService.authenticate(new AlrelioTokenChallengeRequest(this.clientId, this.deviceId)).execute();
        } catch (IOException e7) {
            setExceptionError("Challenge request", e7);
            return token;
        }
        Intrinsics.checkNotNullExpressionValue(response, "response");
        int httpStatusCode = response.code();
        boolean successful = response.isSuccessful();
        String str = "Challenge response";
        // Default response status, used when the server gives none; it is shared by both steps and
        // is still -1 when the token step starts.
        int status = -1;
        // For a non-2xx reply the error body is appended to the step name and its JSON status
        // field is read if present; read or parse failures are ignored. Example: HTTP 403 with
        // body {"status":12} gives setStatusError(403, 12, "Challenge response: {"status":12}").
        if (!successful) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                String body = null;
                try {
                    body = errorBody.string();
                } catch (Exception ignore) {
                }
                if (body != null) {
                    StringBuilder descr = new StringBuilder();
                    descr.append("Challenge response");
                    descr.append(": ");
                    descr.append(body);
                    str = descr.toString();
                    try {
                        status = new JSONObject(body).getInt("status");
                    } catch (Exception ignore) {
                    }
                }
            }
            setStatusError(httpStatusCode, status, str);
        } else {
            TokenChallengeResponse tokenChallengeResponse = response.body();
            // A missing body counts as status -1, which fails the 201 test below.
            int challengeStatus = tokenChallengeResponse != null ? tokenChallengeResponse.status : -1;
            if (challengeStatus == 201) {
                Intrinsics.checkNotNull(tokenChallengeResponse);
                String challenge = tokenChallengeResponse.challenge;
                Intrinsics.checkNotNull(challenge);
                String hmac;
                try {
                    // legacyHmac is passed through unchanged; any of the three crypto exceptions
                    // ends the exchange with a -1/-1 error for the HMAC step.
                    hmac = AuthHelper.instance.hmacSha1(challenge, this.secret, this.legacyHmac);
                } catch (NoSuchAlgorithmException e3) {
                    Timber.e(e3, "getToken");
                    setStatusError(-1, -1, "Token HMAC");
                    return token;
                } catch (InvalidKeyException e4) {
                    Timber.e(e4, "getToken");
                    setStatusError(-1, -1, "Token HMAC");
                    return token;
                } catch (UnsupportedEncodingException e5) {
                    Timber.e(e5, "getToken");
                    setStatusError(-1, -1, "Token HMAC");
                    return token;
                }
                Call<AlrelioTokenResponse> call = this.tokenService.fetchChallenge(this.deviceId, challenge, hmac, this.clientId);
                Response<AlrelioTokenResponse> response2;
                try {
                    response2 = call.execute();
                    Intrinsics.checkNotNullExpressionValue(response2, "{\n            call.execute()\n        }");
                } catch (IOException e6) {
                    setExceptionError("Token request", e6);
                    return token;
                }
                int httpStatusCode2 = response2.code();
                boolean successful2 = response2.isSuccessful();
                String str2 = "Token response";
                // Same error-body handling as the challenge step, under the step name Token
                // response.
                if (!successful2) {
                    ResponseBody errorBody2 = response2.errorBody();
                    if (errorBody2 != null) {
                        String body2 = null;
                        try {
                            body2 = errorBody2.string();
                        } catch (Exception ignore) {
                        }
                        if (body2 != null) {
                            StringBuilder descr = new StringBuilder();
                            descr.append("Token response");
                            descr.append(": ");
                            descr.append(body2);
                            str2 = descr.toString();
                            try {
                                status = new JSONObject(body2).getInt("status");
                            } catch (Exception ignore) {
                            }
                        }
                    }
                    setStatusError(httpStatusCode2, status, str2);
                } else {
                    AlrelioTokenResponse obj = response2.body();
                    // A null body leaves status at -1, so a 2xx reply without a body is still
                    // reported as a token failure.
                    if (obj != null) {
                        status = obj.status;
                    }
                    if (status == 201) {
                        token = obj;
                    } else {
                        setStatusError(httpStatusCode2, status, "Token response");
                    }
                }
            } else {
                // A 2xx challenge reply whose status is not 201 is reported with the HTTP code and
                // that status, for example setStatusError(200, -1, ...) when the body was empty.
                setStatusError(httpStatusCode, challengeStatus, "Challenge response");
            }
        }
        // Non-null only when both steps reported 201; error is not reset here, so it may still
        // hold an earlier failure after a success.
        return token;
    }
}
