package app.resources;

import app.billing.Purchase2;

/**
 * Contract through which BillingManager routes purchases, polling and errors to one purchase flow.
 * PurchaseListener is the UI side and may be absent.
 */
public interface PurchaseClient {
    void onPurchased(Purchase2 purchase);

    void onCompleted();

    String getAssetId();

    void startPolling(String offerToken);

    void reportError(BillingManager.PurchaseError error, String reason);

    boolean matchesPurchase(String productId, String offerToken);

    void setPurchase(Purchase2 purchase);

    boolean hasListener();

    void moveToBackground();

    String getProductType();

    void cancelTimer();

    void detach();

    boolean hasPendingPurchase();

    interface PurchaseListener {

        void onPurchased(Purchase2 purchase);

        void onCompleted();

        void onPollingStarted();

        void onTunnelError(String assetId);

        void onPurchaseError(BillingManager.PurchaseError error);
    }
}
