/*
 * Shared auth utilities for the interceptors in this package. It holds a static registry of
 * challenge handlers, a pattern that splits a WWW-Authenticate value into scheme, realm and
 * optional scope, HMAC helpers, login header building and token refresh. signAndProceed is the
 * URL-signing path: it copies the request, gets an HMAC-SHA256 signature from signRequest using a
 * key from settings, appends it to the URL and continues the chain. getToken locks on a provider
 * so re-authentication of that provider never runs on two threads at once.
 */
package app.auth.api;

import android.net.Uri;
import android.util.Base64;

import app.feed.ui.HexByteFormatter;
import auth.AuthToken;
import dms.DmsSettingsManager;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import timber.log.Timber;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class AuthHelper {
    /**
     * Group 1 is the text before the realm, group 2 the realm value and group 4 the scope value.
     * Group 3 is optional, so for Bearer realm="api" group 1 is Bearer, group 2 is api and group 4
     * is null. For Bearer realm="api", scope="read" group 4 is read.
     */
    public static final Pattern challengePattern;
    /**
     * Both interceptors iterate this map. Insertion order decides the order in which matching
     * handlers edit a request. It is a plain LinkedHashMap, so registration has to finish before
     * requests iterate it, or iteration can throw ConcurrentModificationException.
     */
    public static final LinkedHashMap<String, AuthChallengeHandler> challengeHandlers;
    public static final AuthHelper instance;

    /**
     * Lets auth failures travel through OkHttp interceptors, which only declare IOException.
     * Message, cause, equality and hash all come from the wrapped AuthError.
     */
    public static final class AuthException extends IOException {
        public final BasicAuthManagementProvider.AuthError authError;

        /**
         * Null when no AuthError was given. getMessage follows the same rule, and hashCode then
         * yields 0.
         */
        public final Throwable getCause() {
            BasicAuthManagementProvider.AuthError authError2 = this.authError;
            if (authError2 != null) {
                return authError2.throwable;
            }
            return null;
        }

        public final String getMessage() {
            BasicAuthManagementProvider.AuthError authError2 = this.authError;
            if (authError2 != null) {
                return authError2.toString();
            }
            return null;
        }

        public AuthException(BasicAuthManagementProvider.AuthError authError2) {
            this.authError = authError2;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AuthException)) {
                return false;
            }
            AuthException authException = (AuthException) other;
            if (!Objects.equals(this.authError, authException.authError)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            BasicAuthManagementProvider.AuthError authError2 = this.authError;
            if (authError2 == null) {
                return 0;
            }
            return authError2.hashCode();
        }

        public final String toString() {
            return "AuthException(error=" + this.authError + ")";
        }
    }

    static {
        AuthHelper helper = new AuthHelper();
        instance = helper;
        challengeHandlers = new LinkedHashMap<>();
        Pattern compile = Pattern.compile("(.*)\\srealm=\"([^\"]+)\"(.*scope=\"([^\"]+)\")?");
        challengePattern = compile;
    }

    /**
     * The request is copied with its method and body re-applied. If the looked-up header is
     * absent, the original request proceeds untouched. Otherwise the header's value goes to
     * signRequest for the key lookup, and the signature is appended to the full URL string. A
     * missing algorithm or rejected key only prints a stack trace, and the request is still sent.
     * Any other throwable, including checked ones from the chain, is rethrown unchecked.
     */
    public static Response signAndProceed(boolean verbose, Interceptor.Chain chain) {
        try {
            RealInterceptorChain chainImpl = (RealInterceptorChain) chain;
            Request request = chainImpl.request();
            Request.Builder newRequestBuilder = new Request.Builder(request);
            newRequestBuilder.method(request.method(), request.body());
            String header = request.header("");
            if (header == null) {
                return chainImpl.proceed(request);
            }
            // The header read above is dropped from the outgoing copy; its value is only needed
            // for signing.
            newRequestBuilder.removeHeader("");
            StringBuilder sb = new StringBuilder(request.url().toString());
            String str = "";
            try {
                AuthHelper helper = instance;
                String method = request.method();
                String sb2 = sb.toString();
                str = helper.signRequest(method, sb2, header);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e2) {
                e2.printStackTrace();
            }
            if (sb.indexOf("") != -1) {
                sb.append("");
                sb.append(str);
            } else {
                sb.append('/');
                sb.append(str);
            }
            String sb3 = sb.toString();
            if (verbose) {
                Timber.tag("getNtgSasInterceptor");
                Timber.d("intercept: url=" + sb3);
            }
            newRequestBuilder.url(sb3);
            return chainImpl.proceed(newRequestBuilder.build());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Computes HMAC-SHA1 over the message's UTF-8 bytes and joins the 20 digest bytes with no
     * separator, prefix or postfix. Each byte is formatted by HexByteFormatter, and the -1 limit
     * means nothing is truncated. The flag chooses between Base64-decoding the key and using its
     * UTF-8 bytes. A key that is not valid Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public final String hmacSha1(String message, String key, boolean isKeyBase64Encoded) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        byte[] keyBytes = isKeyBase64Encoded ? Base64.decode(key, Base64.DEFAULT) : key.getBytes(Charsets.UTF_8);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secretKey);
        byte[] bytes = message.getBytes(Charsets.UTF_8);
        byte[] bytes2 = mac.doFinal(bytes);
        return ArraysKt.joinToString(bytes2, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
    }

    /**
     * Null input returns null, not an empty map. The text is split into entries and each entry
     * into two parts. Any entry that does not yield exactly two parts is stored under one fixed
     * placeholder pair, so all such entries collapse into a single map entry. A repeated key keeps
     * its last value. Capacity is sized from the entry count with a floor of 16.
     */
    public final Map<String, String> parseParams(String params) {
        Map<String, String> map;
        if (params != null) {
            List<String> split = StringsKt.split(params, new char[]{}, false, 0);
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(split, 10));
            map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String param : split) {
                List<String> split2 = StringsKt.split(param, new char[]{}, false, 0);
                Pair<String, String> pair;
                if (split2.size() == 2) {
                    pair = new Pair<>(split2.get(0), split2.get(1));
                } else {
                    pair = new Pair<>("", "");
                }
                map.put(pair.getFirst(), pair.getSecond());
            }
        } else {
            map = null;
        }
        return map;
    }

    public final String signRequest(String method, String url, String baseUrl) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        String key = DmsSettingsManager.getInstance().getStringOrDefault("platform.sas", baseUrl, "");
        Uri parse = Uri.parse(url);
        method = method + " " + parse.getPath() + "?" + parse.getQuery();
        byte[] decode = Base64.decode(key, Base64.DEFAULT);
        SecretKeySpec secretKey = new SecretKeySpec(decode, "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(secretKey);
        byte[] bytes = method.getBytes(Charsets.UTF_8);
        byte[] doFinal = mac.doFinal(bytes);
        byte[] encode = Base64.encode(doFinal, Base64.DEFAULT);
        Charset forName = Charset.forName("UTF-8");
        String dealEncodedStr = Uri.encode(StringsKt.replace(new String(encode, forName), "\n", "", false));
        return dealEncodedStr;
    }

    /**
     * Holds the provider's monitor while it checks the token and re-authenticates when the token
     * is null or reports itself invalid. authenticate does not assign the token field itself. The
     * device key is read after the lock is released and returned whether or not authentication
     * succeeded; failures are only visible in the provider's lastError.
     */
    public final String getToken(BasicAuthManagementProvider<?> authManagementProvider) {
        synchronized (authManagementProvider) {
            AuthToken current = authManagementProvider.token;
            if (current != null ? !current.isValid() : true) {
                authManagementProvider.authenticate();
            }
        }
        return authManagementProvider.getDeviceKey();
    }

    /**
     * Builds four headers in fixed order, since mapOf keeps insertion order. Authorization is HTTP
     * Basic over login:password, encoded with NO_WRAP so no newline enters the header; login a and
     * password b give Basic YTpi. Hash is sha256Hex of a fixed prefix joined by hyphens to the
     * device id and then the login.
     */
    public final Map<String, String> buildAuthHeaders(String deviceId, String login, String password) {
        Pair[] headers = new Pair[4];
        headers[0] = new Pair("Accept", "application/json");
        headers[1] = new Pair("Accept-Charset", "utf-8");
        byte[] bytes = (login + ":" + password).getBytes(Charsets.UTF_8);
        headers[2] = new Pair("Authorization", "Basic " + Base64.encodeToString(bytes, Base64.NO_WRAP));
        headers[3] = new Pair("Hash", sha256Hex("streamco-" + deviceId + "-" + login));
        return MapsKt.mapOf(headers);
    }

    /** Lower-case hex of the SHA-256 digest of the text's UTF-8 bytes. */
    public static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(Charsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte yields two digits, high nibble first. Masking with 0xf discards sign
                // extension, so byte -1 gives ff and byte 10 gives 0a.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
