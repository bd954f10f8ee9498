/*
 * Subscription purchase client: it supplies the "subs" product type that polling queries with, and
 * a required, non-null asset id.
 */
package app.resources;

import app.util.ViewHelpers;

public final class SubscriptionBillingClient extends BillingBaseClient {

    public final String assetId;

    public SubscriptionBillingClient(SubscriptionListener listener, String assetId) {
        super(listener);
        ViewHelpers.ensureParameterNotNull(assetId, "assetId");
        this.assetId = assetId;
    }

    @Override
    public final String getAssetId() {
        return assetId;
    }

    @Override
    public final String getProductType() {
        // Passed to queryPurchasesAsync on every poll tick.
        return "subs";
    }

    public interface SubscriptionListener extends PurchaseListener {
    }
}
