/*
 * Carries a purchase receipt, its product and the customer it belongs to, with value-style
 * equality, hashing and a string form; channel is set to the same value for every instance.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import app.util.WifiEnumUtil;

public final class ReceiptParameters {
    public final String channel;
    public final String customerId;
    public final String productId;
    public final String receipt;

    /**
     * The argument order is receipt, productId, then customerId. Only customerId is checked for
     * null; receipt and productId are stored as given.
     */
    public ReceiptParameters(String receipt, String productId, String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        this.receipt = receipt;
        this.productId = productId;
        this.customerId = customerId;
        this.channel = "play_store";
    }

    public final int hashCode() {
        // Uses the same folding scheme as the authentication parameters: receipt's hash times 31,
        // then productId and customerId through WifiEnumUtil.combineHash, with channel's hash
        // added last.
        return this.channel.hashCode() + WifiEnumUtil.combineHash(this.customerId, WifiEnumUtil.combineHash(this.productId, this.receipt.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        String receipt = this.receipt;
        String productId = this.productId;
        String customerId = this.customerId;
        String channel = this.channel;
        return "ReceiptParameters(receipt=" + receipt + ", productId=" + productId + ", customerId=" + customerId + ", channel=" + channel + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceiptParameters)) {
            return false;
        }
        ReceiptParameters receiptParameters = (ReceiptParameters) obj;
        if (!Intrinsics.areEqual(this.receipt, receiptParameters.receipt) || !Intrinsics.areEqual(this.productId, receiptParameters.productId) || !Intrinsics.areEqual(this.customerId, receiptParameters.customerId) || !Intrinsics.areEqual(this.channel, receiptParameters.channel)) {
            return false;
        }
        return true;
    }
}
