/*
 * Token-based credential store built on BasicAuthManagementProvider. The token and its expiry are
 * mirrored in currentPreferences as the strings "token" and "expirationDate". persistPreferences
 * writes them there before the base class saves the map, and onStorageReady rebuilds the token
 * object from the loaded entries. When a token arrives, its lifetime is shortened before storing,
 * and a TokenReceivedEvent is posted.
 */
package app.auth.api;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.event.TokenReceivedEvent;
import auth.BaseRetriever;
import auth.AlrelioTokenRetriever;
import com.alrelio.diamondcore.auth.network.AlrelioTokenResponse;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public final class TokenAuthManager extends BasicAuthManagementProvider<AlrelioTokenResponse> {
    /**
     * Always false; passed to every token retriever this manager creates.
     */
    public final boolean forceRefresh;

    public TokenAuthManager(Context context) {
        super(context);
        this.forceRefresh = false;
    }

    @Override
    public final BaseRetriever<AlrelioTokenResponse> createAuthProvider() {
        // The retriever is built from the stored auth device URL and device key plus the
        // subscriber and application ids, so those must be stored first.
        return new AlrelioTokenRetriever(this.currentPreferences.get(this.authDeviceUrlTag), this.currentPreferences.get(this.deviceKeyTag), this.getSubscriberId(), this.getApplicationId(), this.forceRefresh);
    }

    @Override
    public final void onTokenMissing() {
        this.token = null;
        // With a null token, persistPreferences writes "" for the token and "0" for the expiry.
        this.persistPreferences();
    }

    @Override
    public final void onTokenReceived(AlrelioTokenResponse alrelioTokenResponse) {
        long now = new Date().getTime();
        // Only a future expiry is shortened, to 90% of the remaining time. For example, with now =
        // 1000 and expiry = 11000, the remaining 10000 becomes 9000, so the expiry becomes 10000.
        // An expiry already past is stored unchanged.
        if (now < alrelioTokenResponse.expirationDate) {
            // Keep only 90% of the remaining lifetime
            long reducedExpiration = (long) ((double) (alrelioTokenResponse.expirationDate - now) * 0.9 + now);
            alrelioTokenResponse.expirationDate = reducedExpiration;
        }
        this.token = alrelioTokenResponse;
        this.persistPreferences();
        // The token is persisted before listeners are told, so a listener reading storage sees it.
        EventBus.getDefault().post(new TokenReceivedEvent());
    }

    public final AlrelioTokenResponse getOrCreateToken() {
        AlrelioTokenResponse alrelioTokenResponse;
        alrelioTokenResponse = (AlrelioTokenResponse) this.token;
        if (alrelioTokenResponse == null) {
            // Starts an empty token so the stored "token" and "expirationDate" entries can be
            // applied in either order.
            alrelioTokenResponse = new AlrelioTokenResponse(0, null, 0L);
            this.token = alrelioTokenResponse;
        }
        return alrelioTokenResponse;
    }

    @Override
    public final String getDeviceKey() {
        AlrelioTokenResponse alrelioTokenResponse;
        String token;
        alrelioTokenResponse = (AlrelioTokenResponse) this.token;
        // Returns the token string itself, or null when no token is held.
        token = alrelioTokenResponse == null ? null : alrelioTokenResponse.token;
        return token;
    }

    @Override
    public final void onStorageReady() {
        AlrelioTokenResponse orCreateToken;
        Iterator iterator = this.currentPreferences.entrySet().iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            String key = (String) ((Map.Entry) entry).getKey();
            Object value = ((Map.Entry) entry).getValue();
            if (Intrinsics.areEqual(key, "token")) {
                orCreateToken = this.getOrCreateToken();
                orCreateToken.token = (String) value;
            } else if (Intrinsics.areEqual(key, "expirationDate")) {
                orCreateToken = this.getOrCreateToken();
                // Long.parseLong throws on a non-numeric value; the "0" written for a missing
                // token parses fine.
                orCreateToken.expirationDate = Long.parseLong((String) value);
            }
        }
    }

    @Override
    public final void persistPreferences() {
        String token;
        String tokenKey = "token";
        AlrelioTokenResponse alrelioTokenResponse = (AlrelioTokenResponse) this.token;
        String str = "";
        if (alrelioTokenResponse == null) {
            token = str;
        } else {
            token = alrelioTokenResponse.token;
            if (token == null) {
                token = str;
            }
        }
        AlrelioTokenResponse currentToken = (AlrelioTokenResponse) this.token;
        long expirationDate;
        if (currentToken != null) {
            expirationDate = currentToken.expirationDate;
        } else {
            expirationDate = 0;
        }
        String valueOf = String.valueOf(expirationDate);

        // Both entries are written into the map before the base class persists it; otherwise a
        // saved copy would miss the latest token.
        this.currentPreferences.put(tokenKey, token);
        this.currentPreferences.put("expirationDate", valueOf);
        super.persistPreferences();
    }
}
