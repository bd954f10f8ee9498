/*
 * Contract between the billing manager and a purchase attempt (matching, polling, errors,
 * release), plus PurchaseListener, the callbacks a screen receives. BillingBaseClient implements
 * every method except getAssetId and getProductType, which subclasses supply.
 */
package app.resources;

import com.android.billingclient.api.Purchase;

public interface PurchaseClient {
    void onPurchased(Purchase purchase);

    void onCompleted();

    String getAssetId();

    void startPolling(String offerToken);

    void reportError(BillingManager.PurchaseError error, String reason);

    boolean matchesPurchase(String productId, String offerToken);

    void setPurchase(Purchase purchase);

    boolean hasListener();

    void moveToBackground();

    String getProductType();

    void cancelTimer();

    void detach();

    boolean hasPendingPurchase();

    interface PurchaseListener {

        void onPurchased(Purchase purchase);

        void onCompleted();

        void onPollingStarted();

        void onTunnelError(String assetId);

        void onPurchaseError(BillingManager.PurchaseError error);
    }
}
